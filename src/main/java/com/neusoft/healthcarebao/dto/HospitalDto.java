/*
 * Holds a hospital data payload as one raw string plus a version string. They are filled from the
 * HospitalJson and Version keys after the base class reads its own keys.
 */
package com.neusoft.healthcarebao.dto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: The Class HospitalDto.
 *               医院项目参数模型
 */
public class HospitalDto extends BaseDto  {

	private String hospitalJson;

	private String verson;
	
	
	public String getHospitalJson() {
		return hospitalJson;
	}

	public void setHospitalJson(String hospitalJson) {
		this.hospitalJson = hospitalJson;
	}

	public String getVerson() {
		return verson;
	}

	public void setVerson(String verson) {
		this.verson = verson;
	}


	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		if (json.has("HospitalJson")) {
			setHospitalJson(json.getString("HospitalJson"));
		}
		// The key is Version while the field and its accessors are spelled verson.
		if (json.has("Version")) {
			setVerson(json.getString("Version"));
		}
	}

}
