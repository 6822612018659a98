/*
 * Response bean whose PatientVO list in data is what SelectPatientActivity copies into its
 * adapter's list when the inherited msgCode is 0.
 */
package com.neusoft.healthcarebao.newappuser.models;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class QueryFamilyMemberListResp extends BaseVO {
	public ArrayList<PatientVO> getData() {
		return data;
	}
	public void setData(ArrayList<PatientVO> data) {
		this.data = data;
	}
	private  ArrayList<PatientVO> data;
	
}
