/*
 * Carries a message and a nested order read from one JSON object. getJsonValue reads Message and
 * OrderPoint first, and only then lets BaseDto read its own fields.
 */
package com.neusoft.healthcarebao.dto;

import org.json.JSONException;
import org.json.JSONObject;

public class UpompPayMessageAndOrderPointDto extends BaseDto {
	private String message="";
	/**
	 * Stays null when the JSON has no OrderPoint key.
	 */
	private MetNuoOrderDto metNuoOrderDto;
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message=message;
	}
	public MetNuoOrderDto getMetNuoOrderDto() {
		return metNuoOrderDto;
	}
	public void setMetNuoOrderDto(MetNuoOrderDto metNuoOrderDto) {
		this.metNuoOrderDto = metNuoOrderDto;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		if ( json.has("Message") ) {
			setMessage(json.getString("Message"));
		}
		
		if ( json.has("OrderPoint") ){
			// The OrderPoint value is read as text and re-parsed by MetNuoOrderDto.parse.
			MetNuoOrderDto uniDto = MetNuoOrderDto.parse(json.getString("OrderPoint"));
			setMetNuoOrderDto(uniDto);
		}
		super.getJsonValue(json);
	}
	public static UpompPayMessageAndOrderPointDto parse(String jsonString)
	{
		return parse(jsonString, UpompPayMessageAndOrderPointDto.class);
	}
}
