/*
 * Response wrapper that adds a single MenuVO data payload to BaseVO.
 */
package com.neusoft.healthcarebao.dto;

public class MenuResp extends BaseVO{
	public MenuVO data;

	public MenuVO getData() {
		return data;
	}

	public void setData(MenuVO data) {
		this.data = data;
	}

	
}
