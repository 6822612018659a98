/*
 * Holds one outpatient payment record read from a JSON object: identifiers, department, doctor and
 * patient names, total fee and card data as text, plus the pay time as a long with formatted text.
 * It overrides getId, setId, getName and setName to use its own id and name fields. getJsonValue
 * fills those fields after the base class has read the object. parse and parseList forward to the
 * inherited generic helpers.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryOutpatientSpendListDto extends BaseDto {

	/**
	 * These public fields back the overridden id and name accessors below, so they are storage
	 * separate from any id or name state kept by BaseDto.
	 */
	public String id;
	public String name;
	public long payTime;
	public String payDateTimeText;
	public String totalFee;
	public String deptName;
	public String doctorName;
	public String patientName;
	public String prescriptionId;
	public String visitUid;
	public String cardId;
	public String cardNo;
	public String patientIndex;
	
	public String getPayDateTimeText() {
		return payDateTimeText;
	}
	public void setPayDateTimeText(String payDateTimeText) {
		this.payDateTimeText = payDateTimeText;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public long getPayTime() {
		return payTime;
	}
	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}
	public String getTotalFee() {
		return totalFee;
	}
	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public String getPatientName() {
		return patientName;
	}
	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}
	public String getPrescriptionId() {
		return prescriptionId;
	}
	public void setPrescriptionId(String prescriptionId) {
		this.prescriptionId = prescriptionId;
	}
	public String getVisitUid() {
		return visitUid;
	}
	public void setVisitUid(String visitUid) {
		this.visitUid = visitUid;
	}
	public String getCardId() {
		return cardId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public String getPatientIndex() {
		return patientIndex;
	}
	public void setPatientIndex(String patientIndex) {
		this.patientIndex = patientIndex;
	}
	
	/**
	 * Because setId and setName are overridden, any call to them, including one made from
	 * base-class code, writes these fields.
	 */
	@Override
	public String getId() {
		return id;
	}
	@Override
	public void setId(String id) {
		this.id = id;
	}
	
	@Override
	public String getName() {
		return name;
	}
	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		
		if(json.has("payTime")){
			// The pay time must be a numeric string or Long.parseLong throws
			// NumberFormatException; unlike the inpatient dates there is no special case for 0, so
			// 0 is formatted like any other value.
			long time = Long.parseLong(json.getString("payTime").toString());
			setPayTime(time);
			setPayDateTimeText(DateTimeUtil.getDateTimeText(time));
		  }
		if(json.has("totalFee")){
			setTotalFee(json.getString("totalFee").toString());
		  }
		if(json.has("deptName")){
			setDeptName(json.getString("deptName").toString());
		  }
		if(json.has("doctorName")){
			setDoctorName(json.getString("doctorName").toString());
		  }
		if(json.has("patientName")){
			setPatientName(json.getString("patientName").toString());
		  }
		if(json.has("prescriptionId")){
			setPrescriptionId(json.getString("prescriptionId").toString());
		  }
		if(json.has("visitUid")){
			setVisitUid(json.getString("visitUid").toString());
		  }
		if(json.has("cardId")){
			setCardId(json.getString("cardId").toString());
		  }
		if(json.has("patientIndex")){
			setPatientIndex(json.getString("patientIndex").toString());
		  }
		// id and name are read after super.getJsonValue, so when the keys exist these values
		// replace whatever the base call left in the fields.
		if(json.has("id")){
			setId(json.getString("id").toString());
		  }
		if(json.has("name")){
			setName(json.getString("name").toString());
		  }
		if(json.has("cardNo")){
			setCardNo(json.getString("cardNo").toString());
		  }
	}
	public static QueryOutpatientSpendListDto parse(String jsonString) {
		return parse(jsonString, QueryOutpatientSpendListDto.class);
	}

	public static List<QueryOutpatientSpendListDto> parseList(String jsonString) {
		return parseList(jsonString, QueryOutpatientSpendListDto.class);
	}
}
