/*
 * getJsonValue lets the base class read its keys first, then copies this class's keys.
 * toJsonObject writes them back onto the base object. parse and parseList pass RegPayDto.class to
 * the base class's generic parsers. The round trip is not symmetric: RegisterResourceTime comes in
 * as milliseconds but only its formatted text is kept, and that text is never written out.
 */
package com.neusoft.healthcarebao.dto;

import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂号记录（挂号历史、挂号详情与提交挂号共用）。
 * registProcessState：0 未交费、1 挂号成功、2 已就诊、-1/10 已取消、3 退号中、4 退号成功、5 已取号、
 * 6 交费失败、7 超时的交费、8 已在网站交费、9 已窗口取号、11 对账中。orderPoint 为所选时间（毫秒字符串）。
 * JSON 键为字段名的首字母大写形式；RegisterResourceTime（毫秒）转成就诊时间文字。
 */
public class RegPayDto extends DtoBase {
	private String registProcessState;
	private String doctorCode;
	private String doctorName;
	private String deptCode;
	private String hospitalName;
	private String deptName;
	private String patientName;
	private String isfirst;
	private String orderid;
	private String regFee;
	private String diagFee;
	private String metNouOrderId;
	private String roomPosition;
	private String roomCode;
	private String paymode;
	private String roomName;
	private String visitId;
	private String totalCost;
	/**
	 * Milliseconds kept as text and copied unchanged in both directions.
	 */
	private String orderPoint;
	/**
	 * Set only from RegisterResourceTime through DateTimeUtil, and never written by toJsonObject.
	 */
	private String registerResourceTimeText;

	public String getRegistProcessState() {
		return registProcessState;
	}

	public void setRegistProcessState(String registProcessState) {
		this.registProcessState = registProcessState;
	}

	public String getDoctorCode() {
		return doctorCode;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getIsfirst() {
		return isfirst;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getRegFee() {
		return regFee;
	}

	public String getDiagFee() {
		return diagFee;
	}

	public String getMetNouOrderId() {
		return metNouOrderId;
	}

	public String getRoomPosition() {
		return roomPosition;
	}

	public String getRoomCode() {
		return roomCode;
	}

	public String getPaymode() {
		return paymode;
	}

	public String getRoomName() {
		return roomName;
	}

	public String getVisitId() {
		return visitId;
	}

	public String getTotalCost() {
		return totalCost;
	}

	public String getOrderPoint() {
		return orderPoint;
	}

	public String getRegisterResourceTimeText() {
		return registerResourceTimeText;
	}

	/**
	 * A field is overwritten only when its key is present. Absent keys leave the current value,
	 * which is null on a fresh object.
	 */
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		// Base keys are read first, so a JSONException there stops before any field of this class
		// is set.
		super.getJsonValue(json);
		if (json.has("RegistProcessState")) {
			// Goes through the setter while the other keys assign fields directly; both store the
			// same string.
			setRegistProcessState(json.getString("RegistProcessState"));
		}
		if (json.has("DoctorCode")) {
			doctorCode = json.getString("DoctorCode");
		}
		if (json.has("DoctorName")) {
			doctorName = json.getString("DoctorName");
		}
		if (json.has("DeptCode")) {
			deptCode = json.getString("DeptCode");
		}
		if (json.has("HospitalName")) {
			hospitalName = json.getString("HospitalName");
		}
		if (json.has("DeptName")) {
			deptName = json.getString("DeptName");
		}
		if (json.has("PatientName")) {
			patientName = json.getString("PatientName");
		}
		if (json.has("Isfirst")) {
			isfirst = json.getString("Isfirst");
		}
		if (json.has("Orderid")) {
			orderid = json.getString("Orderid");
		}
		if (json.has("RegFee")) {
			regFee = json.getString("RegFee");
		}
		if (json.has("DiagFee")) {
			diagFee = json.getString("DiagFee");
		}
		if (json.has("MetNouOrderId")) {
			metNouOrderId = json.getString("MetNouOrderId");
		}
		if (json.has("RoomPosition")) {
			roomPosition = json.getString("RoomPosition");
		}
		if (json.has("RoomCode")) {
			roomCode = json.getString("RoomCode");
		}
		if (json.has("Paymode")) {
			paymode = json.getString("Paymode");
		}
		if (json.has("RoomName")) {
			roomName = json.getString("RoomName");
		}
		if (json.has("VisitId")) {
			visitId = json.getString("VisitId");
		}
		if (json.has("TotalCost")) {
			totalCost = json.getString("TotalCost");
		}
		if (json.has("OrderPoint")) {
			orderPoint = json.getString("OrderPoint");
		}
		if (json.has("RegisterResourceTime")) {
			// The only numeric read. A value that is not a number or numeric string throws
			// JSONException out of this method, after every other field has already been set.
			registerResourceTimeText = DateTimeUtil.getDateTimeText(json.getLong("RegisterResourceTime"));
		}
	}

	@Override
	public JSONObject toJsonObject() {
		// Starts from the base class's object so one JSON holds both sets of keys.
		JSONObject json = super.toJsonObject();
		// Every value is a String and every name a literal, so these puts give org.json nothing to
		// reject; the catch is not reached for them.
		try {
			// In org.json, put with a null value removes the key, so fields never set are left out
			// of the output rather than written as null.
			json.put("RegistProcessState", getRegistProcessState());
			json.put("DoctorCode", getDoctorCode());
			json.put("DoctorName", getDoctorName());
			json.put("DeptCode", getDeptCode());
			json.put("HospitalName", getHospitalName());
			json.put("DeptName", getDeptName());
			json.put("PatientName", getPatientName());
			json.put("Isfirst", getIsfirst());
			json.put("Orderid", getOrderid());
			json.put("RegFee", getRegFee());
			json.put("DiagFee", getDiagFee());
			json.put("MetNouOrderId", getMetNouOrderId());
			json.put("RoomPosition", getRoomPosition());
			json.put("RoomCode", getRoomCode());
			json.put("Paymode", getPaymode());
			json.put("RoomName", getRoomName());
			json.put("VisitId", getVisitId());
			json.put("TotalCost", getTotalCost());
			// RegisterResourceTime is not written back; only its text form was kept, in a field
			// this method does not output.
			json.put("OrderPoint", getOrderPoint());
		} catch (JSONException e) {
		}
		return json;
	}

	/**
	 * Single-object counterpart of parseList, typed by passing RegPayDto.class to the base parser.
	 */
	public static RegPayDto parse(String jsonStr) {
		return parse(jsonStr, RegPayDto.class);
	}

	public static List<RegPayDto> parseList(String jsonStr) {
		return parseList(jsonStr, RegPayDto.class);
	}
}
