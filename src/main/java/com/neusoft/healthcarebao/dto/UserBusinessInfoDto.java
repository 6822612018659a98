/*
 * Holds a patient's per-hospital business identifiers: hospital code, card number, outpatient case
 * number and a list of outpatient serial numbers. getJsonValue copies each key that is present. It
 * then hands the nested serial-number array to OutpatientSerialNoDto.parseList and finally lets
 * BaseDto read its own fields. The static parse and parseList go through the inherited generic
 * helpers.
 */
package com.neusoft.healthcarebao.dto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBusinessInfoDto extends BaseDto {

	private String hospitalCode = "";
	private String cardNo = "";
	private String outpatientCaseNo = "";
	
	/**
	 * Null until the JSON carries OutpatientSerialNO; the string fields default to "" instead.
	 */
	private List<OutpatientSerialNoDto> outpatientSerialNO;

	public String getHospitalCode() {
		return hospitalCode;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getOutpatientCaseNo() {
		return outpatientCaseNo;
	}

	public void setOutpatientCaseNo(String outpatientCaseNo) {
		this.outpatientCaseNo = outpatientCaseNo;
	}

	public List<OutpatientSerialNoDto> getOutpatientSerialNO() {
		return outpatientSerialNO;
	}

	public void setOutpatientSerialNO(List<OutpatientSerialNoDto> outpatientSerialNO) {
		this.outpatientSerialNO = outpatientSerialNO;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException 
	{

		if (json.has("CardNo")) {
			setCardNo(json.getString("CardNo").toString());
		}
		if (json.has("OutpatientCaseNo")) {
			setOutpatientCaseNo(json.getString("OutpatientCaseNo").toString());
		}
		if(json.has("OutpatientSerialNO")){
			// The nested array is read as text and re-parsed, so each element becomes an
			// OutpatientSerialNoDto.
			String jsonString=json.getString("OutpatientSerialNO").toString();
			List<OutpatientSerialNoDto> osnd=OutpatientSerialNoDto.parseList(jsonString);
			this.setOutpatientSerialNO(osnd);
		}
		// This key starts in lower case, unlike the others, and must be matched exactly.
		if (json.has("hospitalCode")) {
			setHospitalCode(json.getString("hospitalCode").toString());
		}
		// Runs last, so base fields are skipped if any lookup above throws.
		super.getJsonValue(json);
	}

	public static List<UserBusinessInfoDto> parseList(String jsonString) {
		return parseList(jsonString, UserBusinessInfoDto.class);
	}

	public static UserBusinessInfoDto parse(String jsonString) {
		return parse(jsonString, UserBusinessInfoDto.class);
	}
}
