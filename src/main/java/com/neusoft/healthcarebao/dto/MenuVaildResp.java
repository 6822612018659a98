/*
 * Response wrapper that adds a list of MenuVaildVO entries to BaseVO as its data.
 */
package com.neusoft.healthcarebao.dto;

import java.util.List;

public class MenuVaildResp extends BaseVO{
	public List<MenuVaildVO> data;

	public List<MenuVaildVO> getData() {
		return data;
	}

	public void setData(List<MenuVaildVO> data) {
		this.data = data;
	}
}
