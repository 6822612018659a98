/*
 * Response wrapper extending BaseVO whose data list holds InfoForCalendar rows; data is null until
 * setData is called.
 */
package com.neusoft.healthcarebao.drug.remind.models;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class QueryPPRInfoForCalendarResp extends BaseVO{
	private ArrayList<InfoForCalendar> data;

	public ArrayList<InfoForCalendar> getData() {
		return data;
	}

	public void setData(ArrayList<InfoForCalendar> data) {
		this.data = data;
	}
}
