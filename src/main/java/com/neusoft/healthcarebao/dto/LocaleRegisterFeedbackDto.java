/*
 * Holds a registration result read from JSON. After the base class reads its keys, getJsonValue
 * copies CardNO, QueueNO, DoctPlace, OperDate, SeeDateRef and ClinicCode into fields, each only
 * when its key is present. parse and parseList pass this class to the inherited JSON parsers.
 */
package com.neusoft.healthcarebao.dto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocaleRegisterFeedbackDto extends DtoBase {
	/***
	 * 交易号
	 */
	private String clinicCode;
	/***
	 * 就诊卡号
	 */
	public String cardNO = "";
	/***
	 * 就诊患者的队列号
	 */
	public String queueNO = "";
	/***
	 * 挂号科室的就诊地址
	 */
	public String doctPlace = "";
	/***
	 * 就诊时间(YYYY-MM-DD H24:mm:ss)
	 */
	public String operDate = "";
	/***
	 * 号表代号如一午别的代号
	 */
	public String seeDateRef = "";

	/***
	 * 交易号
	 */
	public String getClinicCode() {
		return clinicCode;
	}

	/***
	 * 交易号
	 */
	public void setClinicCode(String clinicCode) {
		this.clinicCode = clinicCode;
	}

	public String getCardNO() {
		return cardNO;
	}

	public void setCardNO(String cardNO) {
		this.cardNO = cardNO;
	}

	public String getQueueNO() {
		return queueNO;
	}

	public void setQueueNO(String queueNO) {
		this.queueNO = queueNO;
	}

	public String getDoctPlace() {
		return doctPlace;
	}

	public void setDoctPlace(String doctPlace) {
		this.doctPlace = doctPlace;
	}

	public String getOperDate() {
		return operDate;
	}

	public void setOperDate(String operDate) {
		this.operDate = operDate;
	}

	public String getSeeDateRef() {
		return seeDateRef;
	}

	public void setSeeDateRef(String seeDateRef) {
		this.seeDateRef = seeDateRef;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);

		if (json.has("CardNO")) {
			setCardNO(json.getString("CardNO").toString());
		}

		if (json.has("QueueNO")) {
			setQueueNO(json.getString("QueueNO").toString());

		}
		if (json.has("DoctPlace")) {
			setDoctPlace(json.getString("DoctPlace").toString());
		}
		if (json.has("OperDate")) {
			// The time is kept as raw text; no date parsing or format check happens here.
			setOperDate(json.getString("OperDate").toString());
		}
		if (json.has("SeeDateRef")) {
			setSeeDateRef(json.getString("SeeDateRef").toString());
		}
		if (json.has("ClinicCode")) {
			setClinicCode(json.getString("ClinicCode").toString());
		}
	}

	public static LocaleRegisterFeedbackDto parse(String jsonString) {
		return parse(jsonString, LocaleRegisterFeedbackDto.class);
	}

	public static List<LocaleRegisterFeedbackDto> parseList(String jsonString) {
		return parseList(jsonString, LocaleRegisterFeedbackDto.class);
	}

}
