/*
 * Only adds a typed parseList that passes AdDto.class to the base parser.
 */
package com.neusoft.healthcarebao.dto;

import java.util.List;

/**
 * 广告(QueryAdvertisement 的结果项)；只用到基类的 Id、Name、Memo。
 */
public class AdDto extends DtoBase {

	public static List<AdDto> parseList(String jsonStr) {
		return parseList(jsonStr, AdDto.class);
	}
}
