/*
 * Response bean pairing BaseVO's inherited status fields with one PatientInfoNew payload in data.
 */
package com.neusoft.healthcarebao.newappuser.models;

import com.neusoft.healthcarebao.dto.BaseVO;

public class GetPatientInfoNewResp extends BaseVO {
	public PatientInfoNew getData() {
		return data;
	}
	public void setData(PatientInfoNew data) {
		this.data = data;
	}
	private  PatientInfoNew data;
	
}
