package com.neusoft.healthcarebao.insurance.dto;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.List;

/**
 * Response wrapper carrying the card list in data; data stays null when the response has no list.
 */
public class InsCardListResp extends BaseVO {

	public List<InsCardInfoDto> data;

	/**
	 * @return the data
	 */
	public List<InsCardInfoDto> getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(List<InsCardInfoDto> data) {
		this.data = data;
	}
}
