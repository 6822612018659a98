/*
 * Pairs an order record with a patient record; reading JSON into it sets neither field nor any
 * base field.
 */
package com.neusoft.healthcarebao.dto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 现场挂号传到HIS
 * 
 */
public class LocaleRegisterToHisDto extends BaseDto {

	private MetNuoOrderDto metNuoOrderDto;
	private UserInfoDtoV2 patientInfo;

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		
	}

	

}
