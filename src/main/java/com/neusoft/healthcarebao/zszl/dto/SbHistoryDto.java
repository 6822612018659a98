/*
 * Copies one JSON object of a history record into string fields and adds a display text derived
 * from the numeric date. getJsonValue reads each of its seven keys only when present, so a missing
 * key leaves that field unchanged. Unlike the other DtoBase subclasses in this package, it does
 * not call super.getJsonValue, so only those seven keys are read. parse and parseList hand this
 * class to the inherited helpers to get typed results.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SbHistoryDto extends DtoBase {

	/**
	 * 日期文字
	 */
	private String dateText;

	/**
	 * 审单名称
	 */
	private String name;
	/**
	 * 审单时间
	 */
	private String time;
	/**
	 * 就诊日期
	 */
	private String date;
	/**
	 * 该条目是否可用
	 */
	private String validFlag;
	/**
	 * 审单科室信息
	 */
	private String deptName;

	private String patientVisitNo;

	private String id;

	public String getDateText() {
		return dateText;
	}

	public void setDateText(String dateText) {
		this.dateText = dateText;
	}

	/**
	 * Overrides the inherited accessor so name is read from and written to this class's own field.
	 */
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getValidFlag() {
		return validFlag;
	}

	public void setValidFlag(String validFlag) {
		this.validFlag = validFlag;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getPatientVisitNo() {
		return patientVisitNo;
	}

	public void setPatientVisitNo(String patientVisitNo) {
		this.patientVisitNo = patientVisitNo;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		if (json.has("name")) {
			this.setName(json.getString("name").toString());
		}
		if (json.has("time")) {
			this.setTime(json.getString("time").toString());
		}
		// The raw date string is stored before parsing. A non-numeric value such as "abc"
		// therefore throws NumberFormatException, which is not a JSONException, after date is set
		// but before dateText, validFlag, deptName, patientVisitNo and id are read.
		if (json.has("date")) {
			this.setDate(json.getString("date").toString());
			long dateTime = Long.parseLong(json.getString("date").toString());
			this.setDateText(DateTimeUtil.getDateText(dateTime));
		}
		if (json.has("validFlag")) {
			this.setValidFlag(json.getString("validFlag").toString());
		}
		if (json.has("deptName")) {
			this.setDeptName(json.getString("deptName").toString());
		}
		if (json.has("patientVisitNo")) {
			this.setPatientVisitNo(json.getString("patientVisitNo").toString());
		}
		if (json.has("id")) {
			this.setId(json.getString("id").toString());
		}
	}

	/**
	 * Passes this class so the inherited helper builds SbHistoryDto objects; parseList does the
	 * same for many records.
	 */
	public static SbHistoryDto parse(String jsonString) {
		return parse(jsonString, SbHistoryDto.class);
	}

	public static List<SbHistoryDto> parseList(String jsonString) {
		return parseList(jsonString, SbHistoryDto.class);
	}

}
