/*
 * Builds visit-list records from SOAP or JSON. The SOAP parser reads registration, hospital,
 * department, doctor, room and completion keys. getJsonValue first runs the inherited handler,
 * then reads a differently named key set that also covers patient name, report name, type, id,
 * confirmation time and a separate completion flag. Both paths turn the registration-time text
 * into a Date with the same pattern and store null when it cannot be parsed. parseList walks the
 * children of a list node, and the string overloads go through inherited generic helpers.
 */
package com.neusoft.healthcarebao.dto;

import android.annotation.SuppressLint;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * 就诊列表信息实体
 * 
 */
public class ViewJiuzhenInfoDto extends DtoBase {

	private String deptName; // 科室名
	/**
	 * May be null even when a registration key was present, because both parsers store null for
	 * text that does not match the date pattern.
	 */
	private Date registDate; // 挂号日期
	private String hospitalID; // 医院ID
	private String deptCode; // 科室编号
	private String doctorName; // 医生名
	private String patientSerialNo; // 就诊序号
	private String patientId; // 就诊者Id
	private String roomCode; // 诊室编号
	private String doctorId; // 医生Id
	private String roomName; // 诊室名
	/**
	 * Filled from the key Finished by both parsers; it is separate from isFinished, which only
	 * JSON sets.
	 */
	private String finished; // 就诊状态(是否完成)
	private String doctorLevelName; // 医生等级名
	private String doctorLevelCode; // 医生等级编号
	/**
	 * This field, the report name, confirmation time, report type and report id are filled only by
	 * getJsonValue; SOAP-built records leave them null.
	 */
	private String patientName;
	private String reportName;
	private String confirmDateTimeShow;
	/**
	 * JSON input without IsFinished sets this to the text "false", while SOAP-built records leave
	 * it null.
	 */
	private String isFinished;
	private String reportType;
	private String reportRid;

	/**
	 * @return the reportRid
	 */
	public String getReportRid() {
		return reportRid;
	}

	/**
	 * @param reportRid
	 *            the reportRid to set
	 */
	public void setReportRid(String reportRid) {
		this.reportRid = reportRid;
	}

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
	 * @return 项目名
	 */
	public String getReportName() {
		return reportName;
	}

	/**
	 * @param reportName
	 *            项目名
	 */
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	/**
	 * @return 确认时间（显示用）
	 */
	public String getConfirmDateTimeShow() {
		return confirmDateTimeShow;
	}

	/**
	 * @param confirmDateTimeShow
	 *            确认时间（显示用）
	 */
	public void setConfirmDateTimeShow(String confirmDateTimeShow) {
		this.confirmDateTimeShow = confirmDateTimeShow;
	}

	/**
	 * @return 是否完成
	 */
	public String getIsFinished() {
		return isFinished;
	}

	/**
	 * @param isFinished
	 *            是否完成
	 */
	public void setIsFinished(String isFinished) {
		this.isFinished = isFinished;
	}

	/**
	 * @return 项目类型
	 */
	public String getReportType() {
		return reportType;
	}

	/**
	 * @param reportType
	 *            项目类型
	 */
	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	/**
	 * @return 医生等级编号
	 */
	public String getDoctorLevelCode() {
		return doctorLevelCode;
	}

	/**
	 * @param doctorLevelCode
	 *            医生等级编号
	 */
	public void setDoctorLevelCode(String doctorLevelCode) {
		this.doctorLevelCode = doctorLevelCode;
	}

	/**
	 * @return 医院ID
	 */
	public String getHospitalID() {
		return hospitalID;
	}

	/**
	 * @param hospitalID
	 *            医院ID
	 */
	public void setHospitalID(String hospitalID) {
		this.hospitalID = hospitalID;
	}

	/**
	 * @return 医生等级名
	 */
	public String getDoctorLevelName() {
		return doctorLevelName;
	}

	/**
	 * @param doctorLevelName
	 *            医生等级名
	 */
	public void setDoctorLevelName(String doctorLevelName) {
		this.doctorLevelName = doctorLevelName;
	}

	/**
	 * @return 挂号日期
	 */
	public Date getRegistDate() {
		return registDate;
	}

	/**
	 * @param registDate
	 *            挂号日期
	 */
	public void setRegistDate(Date registDate) {
		this.registDate = registDate;
	}

	/**
	 * @return 科室编号
	 */
	public String getDeptCode() {
		return deptCode;
	}

	/**
	 * @param deptCode
	 *            科室编号
	 */
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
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
	 * @return 医生名
	 */
	public String getDoctorName() {
		return doctorName;
	}

	/**
	 * @param doctorName
	 *            医生名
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
	 * @return 完成状态
	 */
	public String getFinished() {
		return finished;
	}

	/**
	 * @param finished
	 *            完成状态
	 */
	public void setFinished(String finished) {
		this.finished = finished;
	}

	/**
	 * 根据soap对象生成对应Dto
	 * 
	 * @param so
	 *            soap对象
	 * @return Dto
	 */
	@SuppressLint("SimpleDateFormat")
	public static ViewJiuzhenInfoDto parse(SoapObject so) {
		ViewJiuzhenInfoDto tempViewJiuzhenInfoDto = new ViewJiuzhenInfoDto();

		// In the pattern, kk is the 1-to-24 hour field. parse with a ParsePosition returns null
		// instead of throwing when the text does not match, and it stops after the seconds, so any
		// trailing fraction or zone text is ignored.
		if (so.hasProperty("RegistDate")) {
			SimpleDateFormat simpledateformat = new SimpleDateFormat(
					"yyyy-MM-dd kk:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			String registDate = so.getProperty("RegistDate").toString();
			// Swaps the T separator for a space, so text of the form yyyy-MM-ddThh:mm:ss becomes
			// yyyy-MM-dd hh:mm:ss and matches the pattern. String.replace changes every T in the
			// text, not just the first.
			registDate = registDate.replace("T", " ");
			Date strtodate = simpledateformat.parse(registDate, pos);
			tempViewJiuzhenInfoDto.setRegistDate(strtodate);
		}

		if (so.hasProperty("HospitalID")) {
			tempViewJiuzhenInfoDto.setHospitalID(so.getProperty("HospitalID")
					.toString());
		}
		if (so.hasProperty("DeptCode")) {
			tempViewJiuzhenInfoDto
					.setDeptCode(so.getProperty("DeptCode").toString());
		}
		if (so.hasProperty("DeptName")) {
			tempViewJiuzhenInfoDto
					.setDeptName(so.getProperty("DeptName").toString());
		}

		if (so.hasProperty("DoctorName")) {
			tempViewJiuzhenInfoDto.setDoctorName(so.getProperty("DoctorName")
					.toString());
		}

		// On the SOAP path, VisitUId feeds the serial number and PatientId feeds the patient id.
		if (so.hasProperty("VisitUId")) {
			tempViewJiuzhenInfoDto.setPatientSerialNo(so
					.getProperty("VisitUId").toString());
		}

		if (so.hasProperty("PatientId")) {
			tempViewJiuzhenInfoDto.setPatientId(so.getProperty("PatientId")
					.toString());
		}

		if (so.hasProperty("RoomCode")) {
			tempViewJiuzhenInfoDto.setRoomCode(so.getProperty("RoomCode")
					.toString());
		}

		if (so.hasProperty("DoctorId")) {
			tempViewJiuzhenInfoDto.setDoctorId(so.getProperty("DoctorId")
					.toString());
		}

		// The SOAP key Id goes to the inherited id, where the JSON path uses RId.
		if (so.hasProperty("Id")) {
			tempViewJiuzhenInfoDto.setId(so.getProperty("Id").toString());
		}

		if (so.hasProperty("RoomName")) {
			tempViewJiuzhenInfoDto.setRoomName(so.getProperty("RoomName")
					.toString());
		}

		if (so.hasProperty("Finished")) {
			tempViewJiuzhenInfoDto
					.setFinished(so.getProperty("Finished").toString());
		}

		if (so.hasProperty("DoctorLevelName")) {
			tempViewJiuzhenInfoDto.setDoctorLevelName(so.getProperty(
					"DoctorLevelName").toString());
		}

		if (so.hasProperty("DoctorLevelCode")) {
			tempViewJiuzhenInfoDto.setDoctorLevelCode(so.getProperty(
					"DoctorLevelCode").toString());
		}

		return tempViewJiuzhenInfoDto;
	}

	/**
	 * 根据soap对象序列生成对应Dto序列
	 * 
	 * @param so
	 *            soap对象序列
	 * @return Dto序列
	 */
	public static List<ViewJiuzhenInfoDto> parseList(SoapObject so) {
		// Each child of the list node becomes one record, in index order. Zero children give an
		// empty list, and a child that is not a SoapObject makes the cast throw
		// ClassCastException.
		int listCount = so.getPropertyCount();
		List<ViewJiuzhenInfoDto> viewJiuzhenInfoDtoList = new ArrayList<ViewJiuzhenInfoDto>();
		SoapObject soapPart = null;
		for (int i = 0; i < listCount; i++) {
			soapPart = (SoapObject) so.getProperty(i);
			viewJiuzhenInfoDtoList.add(parse(soapPart));
		}

		return viewJiuzhenInfoDtoList;
	}

	@Override
	public void getJsonValue(JSONObject jo) throws JSONException {

		// The inherited handler runs before any key here, so for a field both write, the value set
		// below wins. ViewHouzhenInfoDto orders this the other way.
		super.getJsonValue(jo);

		// This path parses RegisterDateTime without replacing T, so text with a T between date and
		// time fails at the space in the pattern and stores null.
		if (jo.has("RegisterDateTime")) {
			SimpleDateFormat simpledateformat = new SimpleDateFormat(
					"yyyy-MM-dd kk:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			String registDate = jo.getString("RegisterDateTime").toString();
			Date strtodate = simpledateformat.parse(registDate, pos);
			this.setRegistDate(strtodate);
		}

		if (jo.has("HisHospitalID")) {
			setHospitalID(jo.getString("HisHospitalID").toString());
		}
		if (jo.has("DepartmentCode")) {
			setDeptCode(jo.getString("DepartmentCode").toString());
		}
		if (jo.has("DepartmentName")) {
			setDeptName(jo.getString("DepartmentName").toString());
		}
		if (jo.has("DoctorName")) {
			setDoctorName(jo.getString("DoctorName").toString());
		}

		if (jo.has("VisitUId")) {
			this.setPatientSerialNo(jo.getString("VisitUId").toString());
		}

		// JSON takes the patient id from VisitId, whereas the SOAP parser reads PatientId.
		if (jo.has("VisitId")) {
			this.setPatientId(jo.getString("VisitId").toString());
		}

		if (jo.has("RoomCode")) {
			this.setRoomCode(jo.getString("RoomCode").toString());
		}

		if (jo.has("DoctorCode")) {
			this.setDoctorId(jo.getString("DoctorCode").toString());
		}

		// RId becomes the inherited id, matching the key Id on the SOAP path.
		if (jo.has("RId")) {
			this.setId(jo.getString("RId").toString());
		}

		if (jo.has("RoomName")) {
			this.setRoomName(jo.getString("RoomName").toString());
		}

		if (jo.has("Finished")) {
			this.setFinished(jo.getString("Finished").toString());
		}

		if (jo.has("DoctorLevelName")) {
			this.setDoctorLevelName(jo.getString("DoctorLevelName").toString());
		}

		if (jo.has("DoctorLevelCode")) {
			this.setDoctorLevelCode(jo.getString("DoctorLevelCode").toString());
		}

		if (jo.has("PatientName")) {
			this.setPatientName(jo.getString("PatientName").toString());
		}

		if (jo.has("ReportName")) {
			this.setReportName(jo.getString("ReportName").toString());
		}

		if (jo.has("ConfirmDateTimeShow")) {
			this.setConfirmDateTimeShow(jo.getString("ConfirmDateTimeShow")
					.toString());
		}

		// A missing key gives the text "false", not null, so code comparing this text always sees
		// a value for JSON-built records.
		if (jo.has("IsFinished")) {
			this.setIsFinished(jo.getString("IsFinished")
					.toString());
		}else{
			this.setIsFinished("false");
		}
		
		if (jo.has("ReportType")) {
			this.setReportType(jo.getString("ReportType").toString());
		}
		
		if (jo.has("ReportRid")) {
		  setReportRid(jo.getString("ReportRid").toString());
		}
	}

	/**
	 * 根据Json字符串生成对应Dto
	 * 
	 * @param Json
	 *            json字符串
	 * @return Dto
	 */
	public static ViewJiuzhenInfoDto parse(String Json) {
		// Delegates to the inherited generic parser and passes this class as the target type.
		return parse(Json, ViewJiuzhenInfoDto.class);
	}

	/**
	 * 根据Json字符串生成对应Dto实例序列
	 * 
	 * @param Json
	 *            json字符串
	 * @return Dto序列
	 */
	public static List<ViewJiuzhenInfoDto> parseList(String Json) {
		// Works like parse(String) but for a JSON list, passing this class as the element type.
		return parseList(Json, ViewJiuzhenInfoDto.class);
	}

}
