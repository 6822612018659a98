package com.neusoft.healthcarebao.insurance.dto;

import com.neusoft.healthcarebao.dto.BaseVO;

/**
 * Response wrapper for binding an insurance card; data is public as well as reachable through the
 * accessors.
 */
public class BindInsCardResp extends BaseVO {

	public BindInsCardDto data;

	/**
	 * @return the data
	 */
	public BindInsCardDto getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(BindInsCardDto data) {
		this.data = data;
	}
}
