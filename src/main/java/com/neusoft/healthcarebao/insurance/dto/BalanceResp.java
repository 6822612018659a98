package com.neusoft.healthcarebao.insurance.dto;

import com.neusoft.healthcarebao.dto.BaseVO;

/**
 * Response wrapper whose payload sits in data, next to the status fields inherited from BaseVO.
 */
public class BalanceResp extends BaseVO {

	private BalanceDto data;

	/**
	 * @return the data
	 */
	public BalanceDto getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(BalanceDto data) {
		this.data = data;
	}
}
