/*
 * Builds queue-status records for a clinic visit from either a SOAP node or a JSON object. Each
 * parser copies only the keys it finds into matching fields, so absent ones stay null or 0. The
 * SOAP pair parse and parseList reads one node or every child of a list node. getJsonValue reads
 * JSON keys and then hands the same object to the inherited handler, while the string overloads
 * route through inherited generic helpers. The two sources use different key names for several
 * fields, and map shape, queue type, patient name and memo are filled only from JSON.
 */
package com.neusoft.healthcarebao.dto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * 队列信息实体
 * 
 */
public class ViewHouzhenInfoDto extends DtoBase {
	private String patientId;
	private String patientSerialNo;
	private String roomCode;
	/**
	 * Set only from the JSON key ShapeId; the SOAP parser never fills it, so it stays null for
	 * SOAP-built records.
	 */
	private String mapShapeId;
	private String doctorId;
	private String patientNumber;
	private String roomName;
	public String queueCode;
	/**
	 * Filled only by getJsonValue from QueueType; SOAP input leaves it null.
	 */
	private String queueType;
	private int manCount;
	public int timeCount;
	public int seeSequence;
	private String doctorName;
	/**
	 * Only the JSON key patientName fills this; SOAP-built records keep null.
	 */
	public String patientName;
	public String seeDatetime;
	public String cardNo;
	public String deptName;

	/**
	 * @return 就诊者名
	 */
	public String getPatientName() {
		return patientName;
	}

	/**
	 * @param patientName
	 *            就诊者名
	 */
	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	/**
	 * @return 看诊日期
	 */
	public String getSeeDatetime() {
		return seeDatetime;
	}

	/**
	 * @param seeDatetime
	 *            看诊日期
	 */
	public void setSeeDatetime(String seeDatetime) {
		this.seeDatetime = seeDatetime;
	}

	/**
	 * @return 就诊卡号
	 */
	public String getCardNo() {
		return cardNo;
	}

	/**
	 * @param cardNo
	 *            就诊卡号
	 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * @return 科室名
	 */
	public String getDeptName() {
		return deptName;
	}

	/**
	 * @param deptName
	 *            科室名
	 */
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	/**
	 * @return 排队时间
	 */
	public int getTimeCount() {
		return timeCount;
	}

	/**
	 * @param timeCount
	 *            排队时间
	 */
	public void setTimeCount(int timeCount) {
		this.timeCount = timeCount;
	}

	/**
	 * @return 医生名字
	 */
	public String getDoctorName() {
		return doctorName;
	}

	/**
	 * @return 队列号
	 */
	public String getQueueCode() {
		return queueCode;
	}

	/**
	 * @param queueCode
	 *            队列号
	 */
	public void setQueueCode(String queueCode) {
		this.queueCode = queueCode;
	}

	/**
	 * @return 排队序号
	 */
	public int getSeeSequence() {
		return seeSequence;
	}

	/**
	 * @param seeSequence
	 *            排队序号
	 */
	public void setSeeSequence(int seeSequence) {
		this.seeSequence = seeSequence;
	}

	/**
	 * @param doctorName
	 *            医生名字
	 */
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	/**
	 * @return 就诊序号
	 */
	public String getPatientSerialNo() {
		return patientSerialNo;
	}

	/**
	 * @param patientSerialNo
	 *            就诊序号
	 */
	public void setPatientSerialNo(String patientSerialNo) {
		this.patientSerialNo = patientSerialNo;
	}

	/**
	 * @return 就诊者Id
	 */
	public String getPatientId() {
		return patientId;
	}

	/**
	 * @param patientId
	 *            就诊者Id
	 */
	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	/**
	 * @return 诊室编号
	 */
	public String getRoomCode() {
		return roomCode;
	}

	/**
	 * @param roomCode
	 *            诊室编号
	 */
	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	/**
	 * @return 图号
	 */
	public String getMapShapeId() {
		return mapShapeId;
	}

	/**
	 * @param mapShapeId
	 *            图号
	 */
	public void setMapShapeId(String mapShapeId) {
		this.mapShapeId = mapShapeId;
	}

	/**
	 * @return 医生Id
	 */
	public String getDoctorId() {
		return doctorId;
	}

	/**
	 * @param doctorId
	 *            医生Id
	 */
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	/**
	 * @return 用户编号
	 */
	public String getPatientNumber() {
		return patientNumber;
	}

	/**
	 * @param patientNumber
	 *            用户编号
	 */
	public void setPatientNumber(String patientNumber) {
		this.patientNumber = patientNumber;
	}

	/**
	 * @return 诊室名
	 */
	public String getRoomName() {
		return roomName;
	}

	/**
	 * @param roomName
	 *            诊室名
	 */
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	/**
	 * @return 排队等候人数
	 */
	public int getManCount() {
		return manCount;
	}

	/**
	 * @param manCount
	 *            排队等候人数
	 */
	public void setManCount(int manCount) {
		this.manCount = manCount;
	}

	/**
	 * 根据soap对象生成对应Dto
	 * 
	 * @param so
	 *            soap对象
	 * @return Dto
	 */
	public static ViewHouzhenInfoDto parse(SoapObject so) {
		// Each key is checked with hasProperty before it is read, so a missing key leaves the
		// field at its default rather than failing, and each present value is taken through
		// toString.
		ViewHouzhenInfoDto tempViewHouzhenInfoDto = new ViewHouzhenInfoDto();

		if (so.hasProperty("doctorName")) {
			tempViewHouzhenInfoDto.setDoctorName(so.getProperty("doctorName")
					.toString());
		}

		// The SOAP key for the visit serial number is PatientSerialNo, while the JSON path reads
		// it from VisitUId.
		if (so.hasProperty("PatientSerialNo")) {
			tempViewHouzhenInfoDto.setPatientSerialNo(so.getProperty(
					"PatientSerialNo").toString());
		}

		if (so.hasProperty("PatientId")) {
			tempViewHouzhenInfoDto.setPatientId(so.getProperty("PatientId")
					.toString());
		}

		if (so.hasProperty("RoomCode")) {
			tempViewHouzhenInfoDto.setRoomCode(so.getProperty("RoomCode")
					.toString());
		}

		if (so.hasProperty("DoctorId")) {
			tempViewHouzhenInfoDto.setDoctorId(so.getProperty("DoctorId")
					.toString());
		}

		// The SOAP key Id goes to the inherited id, where the JSON path uses RId.
		if (so.hasProperty("Id")) {
			tempViewHouzhenInfoDto.setId(so.getProperty("Id").toString());
		}

		if (so.hasProperty("patientNumber")) {
			tempViewHouzhenInfoDto.setPatientNumber(so.getProperty(
					"patientNumber").toString());
		}

		// The SOAP path copies clinicRoomName as it arrives; unlike getJsonValue, it does not
		// replace the text "null".
		if (so.hasProperty("clinicRoomName")) {
			tempViewHouzhenInfoDto.setRoomName(so.getProperty("clinicRoomName")
					.toString());
		}

		// Integer fields go through Integer.parseInt on the property text, so "4" gives 4, while
		// an empty or non-integer value such as "4.0" throws NumberFormatException out of parse
		// and no record is returned.
		if (so.hasProperty("ManCount")) {
			tempViewHouzhenInfoDto.setManCount(Integer.parseInt(so.getProperty(
					"ManCount").toString()));
		}
		if (so.hasProperty("QueueCode")) {
			tempViewHouzhenInfoDto.setQueueCode(so.getProperty("QueueCode")
					.toString());
		}
		// sequenceNumber feeds seeSequence, the queue position, not the patient serial number.
		if (so.hasProperty("sequenceNumber")) {
			tempViewHouzhenInfoDto.setSeeSequence(Integer.parseInt(so
					.getProperty("sequenceNumber").toString()));
		}
		if (so.hasProperty("TimeCount")) {
			tempViewHouzhenInfoDto.setTimeCount(Integer.parseInt(so
					.getProperty("TimeCount").toString()));
		}
		if (so.hasProperty("deptName")) {
			tempViewHouzhenInfoDto.setDeptName(so.getProperty("deptName")
					.toString());
		}
		if (so.hasProperty("seeDatetime")) {
			tempViewHouzhenInfoDto.setSeeDatetime(so.getProperty("seeDatetime")
					.toString());
		}
		if (so.hasProperty("cardNo")) {
			tempViewHouzhenInfoDto.setCardNo(so.getProperty("cardNo")
					.toString());
		}

		return tempViewHouzhenInfoDto;
	}

	/**
	 * 根据soap对象序列生成对应Dto序列
	 * 
	 * @param so
	 *            soap对象序列
	 * @return Dto序列
	 */
	public static List<ViewHouzhenInfoDto> parseList(SoapObject so) {
		// Each child of the list node becomes one record, kept in index order. Zero children yield
		// an empty list, and a child that is not a SoapObject makes the cast throw
		// ClassCastException.
		int listCount = so.getPropertyCount();
		List<ViewHouzhenInfoDto> viewHouzhenInfoList = new ArrayList<ViewHouzhenInfoDto>();
		SoapObject soapPart = null;
		for (int i = 0; i < listCount; i++) {
			soapPart = (SoapObject) so.getProperty(i);
			viewHouzhenInfoList.add(parse(soapPart));
		}

		return viewHouzhenInfoList;
	}

	/**
	 * Reads each known key when present and renames several on the way: Position to memo, VisitUId
	 * to serial number, DoctorCode to doctor id, RId to id and ShapeId to map shape.
	 */
	@Override
	public void getJsonValue(JSONObject jo) throws JSONException {
		if (jo.has("Position")) {
			setMemo(jo.getString("Position"));
		}

		if (jo.has("VisitUId")) {
			setPatientSerialNo(jo.getString("VisitUId").toString());
		}

		if (jo.has("PatientId")) {
			setPatientId(jo.getString("PatientId").toString());
		}

		if (jo.has("RoomCode")) {
			setRoomCode(jo.getString("RoomCode").toString());
		}

		if (jo.has("ShapeId")) {
			setMapShapeId(jo.getString("ShapeId").toString());
		}

		if (jo.has("DoctorCode")) {
			setDoctorId(jo.getString("DoctorCode").toString());
		}

		if (jo.has("RId")) {
			setId(jo.getString("RId").toString());
		}

		// Only this field turns the text "null" into a single space; every other string field
		// stores "null" exactly as received.
		if (jo.has("clinicRoomName")) {
			if (jo.getString("clinicRoomName").equals("null")) {
				setRoomName(" ");
			} else {
				setRoomName(jo.getString("clinicRoomName"));
			}
		}

		// Numbers are read as text with getString and then parsed, so "3" gives 3 but "3.5" fails
		// with NumberFormatException, which is unchecked and not covered by the declared
		// JSONException.
		if (jo.has("ManCount")) {
			setManCount(Integer
					.parseInt(jo.getString("ManCount").toString()));
		}

		if (jo.has("QueueCode")) {
			setQueueCode(jo.getString("QueueCode").toString());
		}

		if (jo.has("TimeCount")) {
			setTimeCount(Integer.parseInt(jo.getString("TimeCount").toString()));
		}

		if (jo.has("QueueType")) {
			setQueueType(jo.getString("QueueType").toString());
		}
		
		if (jo.has("doctorName")) {
			setDoctorName(jo.getString("doctorName").toString());
		}
		
		if (jo.has("patientName")) {
			setPatientName(jo.getString("patientName").toString());
		}
		
		if (jo.has("patientNumber")) {
			setPatientNumber(jo.getString("patientNumber").toString());
		}
		
		// sequenceNumber fills the queue position here as well, matching the SOAP parser.
		if (jo.has("sequenceNumber")) {
			setSeeSequence(Integer.parseInt(jo.getString("sequenceNumber").toString()));
		}
		if (jo.has("deptName")) {
			setDeptName(jo.getString("deptName").toString());
		}
		
		if (jo.has("seeDatetime")) {
			setSeeDatetime(jo.getString("seeDatetime").toString());
		}
		
		if (jo.has("cardNo")) {
			setCardNo(jo.getString("cardNo").toString());
		}
		
		// Runs after every field above is set, so if the inherited handler writes any of the same
		// fields, its value is the one kept.
		super.getJsonValue(jo);
	}

	/**
	 * 根据Json字符串生成对应Dto
	 * 
	 * @param Json
	 *            json字符串
	 * @return Dto
	 */
	public static ViewHouzhenInfoDto parse(String Json) {
		// Delegates to the inherited generic parser and passes this class as the target type.
		return parse(Json, ViewHouzhenInfoDto.class);
	}

	/**
	 * 根据Json字符串生成对应Dto实例序列
	 * 
	 * @param Json
	 *            json字符串
	 * @return Dto序列
	 */
	public static List<ViewHouzhenInfoDto> parseList(String Json) {
		// Works like parse(String) but for a JSON list, again passing this class as the element
		// type.
		return parseList(Json, ViewHouzhenInfoDto.class);
	}

	public String getQueueType() {
		return queueType;
	}

	public void setQueueType(String queueType) {
		this.queueType = queueType;
	}

}
