/*
 * Holds the outcome of a service call as a numeric code (Rn), a message (Rd) and the raw data
 * text, filled from one JSON object by getJsonValue. getJsonValue does not set returnValue, so
 * callers set it themselves.
 */
package com.neusoft.healthcarebao.dto;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultDto<T>  extends DtoBase {
	private T returnValue =null;
	private String resultString ="";
	/**
	 * Stays -1 when msgCode is absent, and is reset to -1 when msgCode is present but empty.
	 */
	int Rn =-1;
	private String Rd ="";
	public String getResultString() {
		return resultString;
	}
	public void setResultString(String resultString) {
		this.resultString = resultString;
	}
	public T getReturnValue() {
		return returnValue;
	}
	public void setReturnValue(T returnValue) {
		this.returnValue = returnValue;
	}
	public int getRn() {
		return Rn;
	}
	public void setRn(int Rn) {
		this.Rn = Rn;
	}
	public String getRd() {
		return Rd;
	}
	public void setRd(String Rd) {
		this.Rd = Rd;
	}	

	public static ResultDto<?> parse(String jsonString)
	{
		return parse(jsonString, ResultDto.class);
	}
	@Override
	public void getJsonValue( JSONObject json) throws JSONException {	
		if ( json.has("msgCode") ) {
			String code=json.getString("msgCode").toString();
			if ( code == null ) {
				setRn(-1);
			} else if ( code.length() == 0 ) {
				setRn(-1);
			} else {
				// A non-numeric msgCode makes parseInt throw NumberFormatException, which is not a
				// JSONException and is not caught here.
				setRn(Integer.parseInt(code));
			}
		}
		
		if ( json.has("msg") ) {
			setRd(json.getString("msg").toString());
		}
		
		if ( json.has("data") ) {
			setResultString(json.getString("data").toString());
		}
	}

}
