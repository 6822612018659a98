/*
 * Holds a record of patient, doctor, room, queue and time fields and converts ksoap2 SoapObject
 * data into it. fromSoapObject creates an empty instance and copies each property that is present
 * into the matching field. Strings are copied with toString, six timestamps go through a fixed
 * yyyy-MM-dd HH:mm:ss formatter in the device's default time zone, and two counters go through
 * Integer.parseInt. fromRootSoapObject runs that conversion over every child of a root object and
 * gathers the results into a list. Fields whose property is absent keep their defaults: null for
 * objects and 0 for the ints.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class MetNuoAssignrecordDto extends DtoBase {
	// 分配标志
	private String assignFlag;
	// 是否预约
	private String ynbook;
	// 医生代码
	private String doctCode;
	// 输入锁定时间
	private Date outDate;
	// 工作台名称
	private String consoleName;
	// 分诊锁时间
	private Date triageDate;
	// 操作员代码
	private String operCode;
	// 诊室代码
	private String roomId;
	// 人流队列
	private String queueCode;
	// 诊室名称
	private String roomName;
	// 工作台代码
	private String consoleCode;
	// 优先标志
	private String priority;
	// 网络序号
	private String netCode;
	// 就诊卡号
	private String cardNo;
	// 就诊日期
	private Date seeDate;
	// 人流队列
	private String queueName;
	// 操作时间
	private Date operDate;
	// 性别
	private String sexCode;
	// 付款类型代码
	private String paykindCode;
	// 修改次数
	private int returnNo;
	// 病区代码
	private String nurseCellCode;
	// 门诊代码
	private String clinicCode;
	// 代号代码
	private String deptCode;
	// 急诊标志
	private String ynurg;
	// 代号名称
	private String deptName;
	// 登记时间
	private Date inDate;
	// 就诊时间
	private Date regDate;
	// 就诊次序
	private int seeSequence;
	// 名字
	private String name;
	public String getAssignFlag() {
		return assignFlag;
	}
	public void setAssignFlag(String assignFlag) {
		this.assignFlag = assignFlag;
	}
	public String getYnbook() {
		return ynbook;
	}
	public void setYnbook(String ynbook) {
		this.ynbook = ynbook;
	}
	public String getDoctCode() {
		return doctCode;
	}
	public void setDoctCode(String doctCode) {
		this.doctCode = doctCode;
	}
	public Date getOutDate() {
		return outDate;
	}
	public void setOutDate(Date outDate) {
		this.outDate = outDate;
	}
	public String getConsoleName() {
		return consoleName;
	}
	public void setConsoleName(String consoleName) {
		this.consoleName = consoleName;
	}
	public Date getTriageDate() {
		return triageDate;
	}
	public void setTriageDate(Date triageDate) {
		this.triageDate = triageDate;
	}
	public String getOperCode() {
		return operCode;
	}
	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}
	public String getRoomId() {
		return roomId;
	}
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	public String getQueueCode() {
		return queueCode;
	}
	public void setQueueCode(String queueCode) {
		this.queueCode = queueCode;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public String getConsoleCode() {
		return consoleCode;
	}
	public void setConsoleCode(String consoleCode) {
		this.consoleCode = consoleCode;
	}
	public String getPriority() {
		return priority;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}
	public String getNetCode() {
		return netCode;
	}
	public void setNetCode(String netCode) {
		this.netCode = netCode;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public Date getSeeDate() {
		return seeDate;
	}
	public void setSeeDate(Date seeDate) {
		this.seeDate = seeDate;
	}
	public String getQueueName() {
		return queueName;
	}
	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}
	public Date getOperDate() {
		return operDate;
	}
	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}
	public String getSexCode() {
		return sexCode;
	}
	public void setSexCode(String sexCode) {
		this.sexCode = sexCode;
	}
	public String getPaykindCode() {
		return paykindCode;
	}
	public void setPaykindCode(String paykindCode) {
		this.paykindCode = paykindCode;
	}
	/**
	 * Returns 0 both when the ReturnNo property was absent and when the server sent 0; the two
	 * cases can't be told apart here.
	 */
	public int getReturnNo() {
		return returnNo;
	}
	public void setReturnNo(int returnNo) {
		this.returnNo = returnNo;
	}
	public String getNurseCellCode() {
		return nurseCellCode;
	}
	public void setNurseCellCode(String nurseCellCode) {
		this.nurseCellCode = nurseCellCode;
	}
	public String getClinicCode() {
		return clinicCode;
	}
	public void setClinicCode(String clinicCode) {
		this.clinicCode = clinicCode;
	}
	public String getDeptCode() {
		return deptCode;
	}
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}
	public String getYnurg() {
		return ynurg;
	}
	public void setYnurg(String ynurg) {
		this.ynurg = ynurg;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public Date getInDate() {
		return inDate;
	}
	public void setInDate(Date inDate) {
		this.inDate = inDate;
	}
	public Date getRegDate() {
		return regDate;
	}
	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}
	/**
	 * Same as getReturnNo: 0 may mean the property was absent or a real zero.
	 */
	public int getSeeSequence() {
		return seeSequence;
	}
	public void setSeeSequence(int seeSequence) {
		this.seeSequence = seeSequence;
	}

	/**
	 * Overrides the inherited accessor so it returns this class's own name field, which
	 * fromSoapObject fills from the Name property.
	 */
	@Override
	public String getName() {
		return name;
	}
	/**
	 * Writes only this class's field; it does not call the inherited setName.
	 */
	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Builds a new record from one SoapObject, checking hasProperty before each read so a missing
	 * key leaves the field at its default instead of failing. The checks run in a fixed order. An
	 * exception from any step, such as a non-numeric ReturnNo, abandons the whole object, so none
	 * of the fields set so far reach the caller.
	 */
	public static MetNuoAssignrecordDto fromSoapObject(SoapObject so){
		MetNuoAssignrecordDto result =new MetNuoAssignrecordDto();
		if(so.hasProperty("AssignFlag"))
		result.setAssignFlag(so.getProperty("AssignFlag").toString());
		if(so.hasProperty("Ynbook"))
		result.setYnbook(so.getProperty("Ynbook").toString());
		if(so.hasProperty("DoctCode"))
		result.setDoctCode(so.getProperty("DoctCode").toString());
		// Dates use parse(String, ParsePosition), which returns null instead of throwing on a
		// mismatch. Text with 'T' between date and time gives null, while extra text after the
		// seconds, such as a fraction, is ignored. No time zone is set, so the device's default
		// zone decides the instant.
		if(so.hasProperty("OutDate"))
		{SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ParsePosition pos1= new ParsePosition(0);
		Date d1 = f1.parse(so.getProperty("OutDate").toString(),pos1);
		result.setOutDate(d1);
		}
		if(so.hasProperty("ConsoleName"))
		result.setConsoleName(so.getProperty("ConsoleName").toString());
		// Each date property gets its own new formatter and a ParsePosition starting at index 0.
		// TriageDate follows the same null-on-mismatch rule as OutDate.
		if(so.hasProperty("TriageDate"))
		{SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ParsePosition pos1= new ParsePosition(0);
		Date d1 = f1.parse(so.getProperty("TriageDate").toString(),pos1);
		result.setTriageDate(d1);
		}
		if(so.hasProperty("OperCode"))
		result.setOperCode(so.getProperty("OperCode").toString());
		if(so.hasProperty("RoomId"))
		result.setRoomId(so.getProperty("RoomId").toString());
		if(so.hasProperty("QueueCode"))
		result.setQueueCode(so.getProperty("QueueCode").toString());
		if(so.hasProperty("RoomName"))
		result.setRoomName(so.getProperty("RoomName").toString());
		if(so.hasProperty("ConsoleCode"))
		result.setConsoleCode(so.getProperty("ConsoleCode").toString());
		if(so.hasProperty("Priority"))
		result.setPriority(so.getProperty("Priority").toString());
		if(so.hasProperty("NetCode"))
		result.setNetCode(so.getProperty("NetCode").toString());
		if(so.hasProperty("CardNo"))
		result.setCardNo(so.getProperty("CardNo").toString());
		// The pattern requires the time part, so a date-only value fails at the missing space and
		// SeeDate is set to null.
		if(so.hasProperty("SeeDate"))
		{SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ParsePosition pos1= new ParsePosition(0);
		Date d1 = f1.parse(so.getProperty("SeeDate").toString(),pos1);
		result.setSeeDate(d1);
		}
		if(so.hasProperty("QueueName"))
		result.setQueueName(so.getProperty("QueueName").toString());
		if(so.hasProperty("OperDate"))
		{SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ParsePosition pos1= new ParsePosition(0);
		Date d1 = f1.parse(so.getProperty("OperDate").toString(),pos1);
		result.setOperDate(d1);
		}
		if(so.hasProperty("SexCode"))
		result.setSexCode(so.getProperty("SexCode").toString());
		if(so.hasProperty("PaykindCode"))
		result.setPaykindCode(so.getProperty("PaykindCode").toString());
		// Integer.parseInt throws NumberFormatException on an empty or non-numeric value, for
		// example "" or "1.0", and the exception leaves fromSoapObject without a result.
		if(so.hasProperty("ReturnNo"))
		result.setReturnNo(Integer.parseInt(so.getProperty("ReturnNo").toString()));
		if(so.hasProperty("NurseCellCode"))
		result.setNurseCellCode(so.getProperty("NurseCellCode").toString());
		if(so.hasProperty("ClinicCode"))
		result.setClinicCode(so.getProperty("ClinicCode").toString());
		if(so.hasProperty("DeptCode"))
		result.setDeptCode(so.getProperty("DeptCode").toString());
		if(so.hasProperty("Ynurg"))
		result.setYnurg(so.getProperty("Ynurg").toString());
		if(so.hasProperty("DeptName"))
		result.setDeptName(so.getProperty("DeptName").toString());
		// InDate and RegDate below are parsed exactly like OutDate, in the default time zone.
		if(so.hasProperty("InDate"))
		{SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ParsePosition pos1= new ParsePosition(0);
		Date d1 = f1.parse(so.getProperty("InDate").toString(),pos1);
		result.setInDate(d1);
		}
		if(so.hasProperty("RegDate"))
		{SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ParsePosition pos1= new ParsePosition(0);
		Date d1 = f1.parse(so.getProperty("RegDate").toString(),pos1);
		result.setRegDate(d1);
		}
		// Same integer rule as ReturnNo: the value must be digits with an optional sign and within
		// int range. For example, "2147483648" throws.
		if(so.hasProperty("SeeSequence"))
		result.setSeeSequence(Integer.parseInt(so.getProperty("SeeSequence").toString()));
		// Name is read last, through the overriding setName, so it lands in this class's own
		// field.
		if(so.hasProperty("Name"))
		result.setName(so.getProperty("Name").toString());
		return result;
	}
	/**
	 * Converts each child of the root in index order, so the list keeps the server's order, and an
	 * empty root gives an empty list. Every child is cast to SoapObject, and a child of any other
	 * type throws ClassCastException. That exception, or any failure inside fromSoapObject, loses
	 * the whole list.
	 */
	public static List<MetNuoAssignrecordDto> fromRootSoapObject(SoapObject so){
		int length = so.getPropertyCount();
		List<MetNuoAssignrecordDto> result = new ArrayList<MetNuoAssignrecordDto>();
		for(int i =0;i< length ;i++){
			SoapObject obj =(SoapObject) so.getProperty(i);
			MetNuoAssignrecordDto dto = fromSoapObject(obj);
			result.add(dto);
		}
		return result;
	}

}
