/*
 * Holds one lab-test record for a patient and fills it from either a SOAP response or a JSON
 * object. The SOAP path (parse and parseList) copies each named property as raw text. The JSON
 * path (getJsonValue) acts only on items whose ItemType is "0", maps keys such as ExecDeptCode
 * onto the room fields and turns ExecState into a display label. Both paths skip keys that are
 * absent, so a field with no source stays null and callers must accept partial records.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ViewLisDto extends DtoBase {
	// 编号+检查指征
	private String itemId;
	private String itemName;
	// 检查号
	private String execSqnAll;
	// 患者姓名
	private String PatientName;

	public String getExecSqnAll() {
		return execSqnAll;
	}

	public void setExecSqnAll(String execSqnAll) {
		this.execSqnAll = execSqnAll;
	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	public String getExecSqn() {
		return ExecSqn;
	}

	public void setExecSqn(String execSqn) {
		ExecSqn = execSqn;
	}

	private String ExecSqn;

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getPatientType() {
		return patientType;
	}

	public void setPatientType(String patientType) {
		this.patientType = patientType;
	}

	private String roomName;
	private String patientType;

	private String roomCode;
	private Date finishedTime;
	private String state;
	private String patientId;
	private String orderId;

	public String getRoomCode() {
		return roomCode;
	}

	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	public Date getFinishedTime() {
		return finishedTime;
	}

	public void setFinishedTime(Date finishedTime) {
		this.finishedTime = finishedTime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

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

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/**
	 * Builds one record from a single SOAP element. Each property is copied only when it is
	 * present, and Id goes to the inherited id through setId.
	 */
	public static ViewLisDto parse(SoapObject so) {
		ViewLisDto model = new ViewLisDto();
		if (so.hasProperty("Id")) {
			model.setId(so.getProperty("Id").toString());
		}
		if (so.hasProperty("RoomCode")) {
			model.setRoomCode(so.getProperty("RoomCode").toString());
		}

		if (so.hasProperty("FinishedTime")) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			// The incoming value is expected in ISO form, with a "T" between date and time;
			// replacing it with a space lets the "yyyy-MM-dd HH:mm:ss" pattern match ("…T08:30:00"
			// becomes "… 08:30:00"). Parsing with a ParsePosition returns null instead of throwing
			// when the text does not match, and any trailing text such as fractional seconds is
			// ignored.
			Date strtodate = df.parse(
					so.getProperty("FinishedTime").toString()
							.replace("T", " "), pos);
			model.setFinishedTime(strtodate);
		}
		// State is kept here as the raw service value, while getJsonValue stores a Chinese label
		// in the same field.
		if (so.hasProperty("State")) {
			model.setState(so.getProperty("State").toString());
		}

		if (so.hasProperty("PatientId")) {
			model.setPatientId(so.getProperty("PatientId").toString());
		}
		if (so.hasProperty("OrderId")) {
			model.setOrderId(so.getProperty("OrderId").toString());
		}
		if (so.hasProperty("ItemId")) {
			model.setItemId(so.getProperty("ItemId").toString());
		}
		if (so.hasProperty("ItemName")) {
			model.setItemName(so.getProperty("ItemName").toString());
		}
		
		if (so.hasProperty("PatientType")) {
			model.setPatientType(so.getProperty("PatientType").toString());
		}
		if (so.hasProperty("PatientName")) {
			model.setPatientName(so.getProperty("PatientName").toString());
		}
		if (so.hasProperty("ExecSqn")) {
			model.setExecSqn(so.getProperty("ExecSqn").toString());
		}
		if (so.hasProperty("ExecSqnAll")) {
			model.setExecSqnAll(so.getProperty("ExecSqnAll").toString());
		}
		if (so.hasProperty("RoomName")) {
			model.setRoomName(so.getProperty("RoomName").toString());
		}
		return model;
	}

	/**
	 * Treats every child property of the element as one record, in order. Each child must be a
	 * SoapObject or the cast throws ClassCastException, and an element with no children gives an
	 * empty list.
	 */
	public static List<ViewLisDto> parseList(SoapObject so) {
		int cnt = so.getPropertyCount();
		List<ViewLisDto> list = new ArrayList<ViewLisDto>();
		for (int i = 0; i < cnt; i++) {
			SoapObject so2 = (SoapObject) so.getProperty(i);
			ViewLisDto model = parse(so2);
			list.add(model);
		}
		return list;
	}

	/**
	 * The base fields are read first. The rest runs only when ItemType is present and equals "0";
	 * otherwise the object keeps only what the base call set.
	 */
	@Override
	public void getJsonValue(JSONObject object) throws JSONException {
		super.getJsonValue(object);

		// ItemType "0" marks a lab item
		if (object.has("ItemType")
				&& object.getString("ItemType").toString().equals("0")) {
			if (object.getString("ItemType").toString().equals("0")) {
				if (object.has("ExecDeptCode")) {
					setRoomCode(object.getString("ExecDeptCode").toString());
				}
				if (object.has("ExecDeptName")) {
					setRoomName(object.getString("ExecDeptName").toString());
				}
				// The JSON report id is stored as ExecSqn. ExecSqnAll and PatientName have no JSON
				// source, so they stay null on this path.
				if (object.has("ItemReportId")) {
					setExecSqn(object.getString("ItemReportId"));
				}
				if (object.has("ItemId")) {
					setItemId(object.getString("ItemId").toString());
				}
				if (object.has("ItemName")) {
					setItemName(object.getString("ItemName").toString());
				}
				if (object.has("PatientVisitType")) {
					setPatientType(object.getString("PatientVisitType")
							.toString());
				}
				if (object.has("ExecState")) {

					// Only the exact string "1" counts as finished. Any other value, such as "" or
					// "2", becomes the unfinished label.
					if (object.getString("ExecState").equals("1")) {
						setState("完成");
					} else {
						setState("未完成");
					}

				}
				// PlaceDate is parsed without the "T" replacement, so it must already use a space
				// separator; a string that does not match gives null. The placement date is stored
				// as finishedTime.
				if (object.has("PlaceDate")) {
					SimpleDateFormat df = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					ParsePosition pos = new ParsePosition(0);
					Date strtodate = df.parse(object.getString("PlaceDate")
							.toString(), pos);
					setFinishedTime(strtodate);
				}

			}
		}
	}

	/**
	 * Passes the JSON text to the inherited generic parse together with this class, so the result
	 * is typed as ViewLisDto.
	 */
	public static ViewLisDto parse(String content) {
		return parse(content, ViewLisDto.class);
	}

	public static List<ViewLisDto> parseList(String content) {
		return parseList(content, ViewLisDto.class);
	}
}
