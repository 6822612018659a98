/*
 * Response wrapper extending BaseVO whose data list holds QueryPPRInfoModel rows; data is null
 * until setData is called.
 */
package com.neusoft.healthcarebao.drug.remind.models;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class QueryPPRInfoResp extends BaseVO{
	private ArrayList<QueryPPRInfoModel> data;

	public ArrayList<QueryPPRInfoModel> getData() {
		return data;
	}

	public void setData(ArrayList<QueryPPRInfoModel> data) {
		this.data = data;
	}
}
