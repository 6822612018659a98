/*
 * Holds the identifiers for one medical-record request and fills them from SOAP or JSON. Both
 * paths read the same five keys (PatientId, OrderId, IsAllow, PathographyId, PatientSerialNo) into
 * the same setters, so a record looks the same whichever source built it. Keys that are missing
 * leave their fields null.
 */
package com.neusoft.healthcarebao.dto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ViewPathographyDto extends DtoBase {

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getIsAllow() {
		return isAllow;
	}

	public void setIsAllow(String isAllow) {
		this.isAllow = isAllow;
	}

	private String patientId;
	private String orderId;
	/**
	 * Kept as the raw response text, not turned into a boolean.
	 */
	private String isAllow;
	private String pathographyId;
	private String patientSerialNo;

	public String getPathographyId() {
		return pathographyId;
	}

	public void setPathographyId(String pathographyId) {
		this.pathographyId = pathographyId;
	}

	public String getPatientSerialNo() {
		return patientSerialNo;
	}

	public void setPatientSerialNo(String patientSerialNo) {
		this.patientSerialNo = patientSerialNo;
	}

	public static ViewPathographyDto parse(SoapObject so) {
		ViewPathographyDto model = new ViewPathographyDto();
		if (so.hasProperty("PatientId")) {
			model.setPatientId(so.getProperty("PatientId").toString());
		}
		if (so.hasProperty("OrderId")) {
			model.setOrderId(so.getProperty("OrderId").toString());
		}
		if (so.hasProperty("IsAllow")) {
			model.setIsAllow(so.getProperty("IsAllow").toString());
		}
		if (so.hasProperty("PathographyId")) {
			model.setPathographyId(so.getProperty("PathographyId").toString());
		}
		if (so.hasProperty("PatientSerialNo")) {
			model.setPatientSerialNo(so.getProperty("PatientSerialNo")
					.toString());
		}

		return model;
	}

	/**
	 * Converts each child SoapObject in order. Any other child type makes the cast throw, and no
	 * children gives an empty list.
	 */
	public static List<ViewPathographyDto> parseList(SoapObject so) {
		int cnt = so.getPropertyCount();
		List<ViewPathographyDto> list = new ArrayList<ViewPathographyDto>();
		for (int i = 0; i < cnt; i++) {
			SoapObject so2 = (SoapObject) so.getProperty(i);
			ViewPathographyDto model = parse(so2);
			list.add(model);
		}
		return list;
	}

	@Override
	public void getJsonValue(JSONObject object) throws JSONException {

		// The base fields are read first. Unlike the lab and exam records, there is no ItemType
		// filter, so every object is accepted.
		super.getJsonValue(object);

		if (object.has("PatientId")) {
			setPatientId(object.getString("PatientId").toString());
		}
		if (object.has("OrderId")) {
			setOrderId(object.getString("OrderId").toString());
		}
		if (object.has("IsAllow")) {
			setIsAllow(object.getString("IsAllow").toString());
		}
		if (object.has("PathographyId")) {
			setPathographyId(object.getString("PathographyId").toString());
		}
		if (object.has("PatientSerialNo")) {
			setPatientSerialNo(object.getString("PatientSerialNo").toString());
		}

	}

	public static ViewPathographyDto parse(String content) {
		return parse(content, ViewPathographyDto.class);
	}

	/**
	 * Passes the JSON text and this class to the inherited generic list parser.
	 */
	public static List<ViewPathographyDto> parseList(String content) {
		return parseList(content, ViewPathographyDto.class);
	}

}
