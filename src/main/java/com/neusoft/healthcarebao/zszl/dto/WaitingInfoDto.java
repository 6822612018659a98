/*
 * Maps one JSON object of waiting or visit information onto fields for room, department, doctor,
 * patient and visit details. getJsonValue lets the base class read first, then copies each known
 * key when present. Several JSON keys differ from the field names, and most values have every
 * plain space removed. The visit date arrives as a number, and only its formatted date text is
 * stored.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitingInfoDto extends DtoBase {

	/**
	 * 诊室ID
	 */
	private String clinicRoomId;

	/**
	 * 诊室名称
	 */
	private String clinicRoomName;
	/**
	 * 科室ID
	 */
	private String deptId;
	/**
	 * 科室名称
	 */
	private String deptName;
	/**
	 * 医生名称
	 */
	private String docName;

	private String patientName;

	/**
	 * Filled from the JSON key patientVisitNo, not from a key named patientNumber.
	 */
	private String patientNumber;

	/**
	 * 就诊时间 long值
	 */
	private long seeDateTime;

	/**
	 * 就诊日期文本
	 */
	private String seeDateTimeText;

	/**
	 * 就诊时间文字
	 */
	private String visitTime;

	/**
	 * 序号
	 */
	private String sequenceNumber;

	public String getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}

	/**
	 * getJsonValue here reads no key into clinicRoomId or deptId, so they hold only what setters
	 * store.
	 */
	public String getClinicRoomId() {
		return clinicRoomId;
	}

	public void setClinicRoomId(String clinicRoomId) {
		this.clinicRoomId = clinicRoomId;
	}

	public String getClinicRoomName() {
		return clinicRoomName;
	}

	public void setClinicRoomName(String clinicRoomName) {
		this.clinicRoomName = clinicRoomName;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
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

	public String getPatientNumber() {
		return patientNumber;
	}

	public void setPatientNumber(String patientNumber) {
		this.patientNumber = patientNumber;
	}

	/**
	 * getJsonValue never sets this field. It stays 0 unless setSeeDateTime is called, because the
	 * parsed visitDate goes only into seeDateTimeText.
	 */
	public long getSeeDateTime() {
		return seeDateTime;
	}

	public void setSeeDateTime(long seeDateTime) {
		this.seeDateTime = seeDateTime;
	}

	public String getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getSeeDateTimeText() {
		return seeDateTimeText;
	}

	public void setSeeDateTimeText(String seeDateTimeText) {
		this.seeDateTimeText = seeDateTimeText;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		if (json.has("clinicRoomName")) {
			this.setClinicRoomName(json.getString("clinicRoomName").toString()
					.replace(" ", ""));
		}
		// Unlike the other text values here, the department name keeps its spaces.
		if (json.has("deptName")) {
			this.setDeptName(json.getString("deptName").toString());
		}

		// The JSON key is doctorName while the field is docName.
		if (json.has("doctorName")) {
			this.setDocName(json.getString("doctorName").toString()
					.replace(" ", ""));
		}
		if (json.has("visitTime")) {
			this.setVisitTime(json.getString("visitTime").toString()
					.replace(" ", ""));
		}
		if (json.has("patientName")) {
			this.setPatientName(json.getString("patientName").toString()
					.replace(" ", ""));
		}
		if (json.has("patientVisitNo")) {
			this.setPatientNumber(json.getString("patientVisitNo").toString()
					.replace(" ", ""));
		}
		// Spaces are removed before parsing, so "12 34" becomes 1234. A non-numeric value throws
		// NumberFormatException, and then currentVisitNo is never read.
		if (json.has("visitDate")) {
			long dateTime = Long.parseLong(json.getString("visitDate")
					.toString().replace(" ", ""));
			this.setSeeDateTimeText(DateTimeUtil.getDateText(dateTime));
		}
		// The JSON key currentVisitNo fills sequenceNumber, which is kept as text and not parsed
		// as a number.
		if (json.has("currentVisitNo")) {
			this.setSequenceNumber(json.getString("currentVisitNo").toString()
					.replace(" ", ""));
		}
	}

	/**
	 * Passes this class so the inherited helper returns WaitingInfoDto objects.
	 */
	public static WaitingInfoDto parse(String jsonString) {
		return parse(jsonString, WaitingInfoDto.class);
	}

	public static List<WaitingInfoDto> parseList(String jsonString) {
		return parseList(jsonString, WaitingInfoDto.class);
	}

}
