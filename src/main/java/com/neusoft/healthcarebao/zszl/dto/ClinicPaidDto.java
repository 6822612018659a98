/*
 * Holds one paid clinic record from JSON: the pay time as a long plus display text, the total fee,
 * department, doctor, patient, card number and card id, visit uid and prescription id.
 * getJsonValue runs the base mapping, then reads each key that is present. Several JSON keys
 * differ from the names of the fields they fill. parse and parseList build one record or a list
 * through BaseDto.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClinicPaidDto extends BaseDto {

	/**
	 * payDateTime stays 0 and payDateTimeText stays null when the JSON has no payTime key.
	 */
	private long payDateTime;
	private String payDateTimeText;
	/**
	 * payFee keeps the totalFee text exactly as given, with no numeric conversion.
	 */
	private String payFee;
	private String deptName;
	private String cardNo;
	private String patientName;
	private String docName;
	/**
	 * cardNoId is filled from the cardId key and is separate from cardNo, which comes from the
	 * cardNo key.
	 */
	private String cardNoId;
	private String visitUid;
	private String prescriptionId;

	public String getVisitUid() {
		return visitUid;
	}

	public void setVisitUid(String visitUid) {
		this.visitUid = visitUid;
	}

	public String getCardNoId() {
		return cardNoId;
	}

	public void setCardNoId(String cardNoId) {
		this.cardNoId = cardNoId;
	}

	public long getPayDateTime() {
		return payDateTime;
	}

	public void setPayDateTime(long payDateTime) {
		this.payDateTime = payDateTime;
	}

	public String getPayDateTimeText() {
		return payDateTimeText;
	}

	public void setPayDateTimeText(String payDateTimeText) {
		this.payDateTimeText = payDateTimeText;
	}

	public String getPayFee() {
		return payFee;
	}

	public void setPayFee(String payFee) {
		this.payFee = payFee;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		// payTime is parsed to a long once, stored, and formatted by DateTimeUtil.getDateTimeText
		// into the text field. A non-numeric value throws NumberFormatException and stops the
		// mapping before any of the later keys.
		if (json.has("payTime")) {
			long dateTime = Long.parseLong(json.getString("payTime").toString());
			setPayDateTime(dateTime);
			setPayDateTimeText(DateTimeUtil.getDateTimeText(dateTime));
		}
		if (json.has("totalFee")) {
			String payFee = json.getString("totalFee").toString();
			setPayFee(payFee);
		}
		if (json.has("deptName")) {
			String deptName = json.getString("deptName").toString();
			setDeptName(deptName);
		}
		// The doctorName key fills docName, in the same way totalFee fills payFee above.
		if (json.has("doctorName")) {
			String docName = json.getString("doctorName").toString();
			setDocName(docName);
		}
		if (json.has("patientName")) {
			String patientName = json.getString("patientName").toString();
			setPatientName(patientName);
		}
		if (json.has("cardNo")) {
			String cardNo = json.getString("cardNo").toString();
			setCardNo(cardNo);
		}
		if (json.has("cardId")) {
			String cardId = json.getString("cardId").toString();
			setCardNoId(cardId);
		}
		if (json.has("visitUid")) {
			String visitUid = json.getString("visitUid").toString();
			setVisitUid(visitUid);
		}
		// The prescriptionId accessors are declared after the parse helpers, but they follow the
		// same getter and setter pattern as the other fields.
		if (json.has("prescriptionId")) {
			String prescriptionId = json.getString("prescriptionId").toString();
			setPrescriptionId(prescriptionId);
		}
	}

	public static ClinicPaidDto parse(String jsonString) {
		return BaseDto.parse(jsonString, ClinicPaidDto.class);
	}

	public static List<ClinicPaidDto> parseList(String jsonString) {
		return BaseDto.parseList(jsonString, ClinicPaidDto.class);
	}

	public String getPrescriptionId() {
		return prescriptionId;
	}

	public void setPrescriptionId(String prescriptionId) {
		this.prescriptionId = prescriptionId;
	}
}
