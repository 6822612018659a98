/*
 * Response bean holding a list of MedicareDetailVO in data next to the status fields inherited
 * from BaseVO; getData returns the stored list itself.
 */
package com.neusoft.healthcarebao.newappuser.models;

import com.neusoft.healthcarebao.appuser.MedicareDetailVO;
import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class QueryMedicalInsurance2ListResp extends BaseVO {
	public ArrayList<MedicareDetailVO> getData() {
		return data;
	}
	public void setData(ArrayList<MedicareDetailVO> data) {
		this.data = data;
	}
	private  ArrayList<MedicareDetailVO> data;
	
}
