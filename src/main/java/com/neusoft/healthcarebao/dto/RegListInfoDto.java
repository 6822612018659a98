/*
 * Only adds a typed parseList that passes RegListInfoDto.class to the base parser.
 */
package com.neusoft.healthcarebao.dto;

import java.util.List;

/**
 * 挂号列表/挂号导航项；只用到基类的 Id、Name、Memo。
 */
public class RegListInfoDto extends DtoBase {

	public static List<RegListInfoDto> parseList(String jsonStr) {
		return parseList(jsonStr, RegListInfoDto.class);
	}
}
