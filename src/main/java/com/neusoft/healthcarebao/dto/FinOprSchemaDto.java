/*
 * Holds one schedule record from a SOAP service: department, doctor, noon code, registration
 * limits and counts, and several timestamps. fromRootSoapObject walks the children of a response
 * node and passes each one to fromSoapObject. fromSoapObject copies every property present on the
 * node into a new instance through the setters. Text values are stored with toString, counts go
 * through Integer.parseInt, and timestamps are parsed with the pattern yyyy-MM-dd HH:mm:ss in the
 * device's default time zone. A property missing from the node leaves its field at the Java
 * default: null for objects and 0 for ints.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * @Desc 医生排班信息Dto
 * 
 */
public class FinOprSchemaDto extends DtoBase {

	private String confirmFlag;// 挂号确认标记
	private int reged;// 已挂号人数
	private int telReged;// 电话已预约人数
	/**
	 * Filled from SeeDate after every T in the text becomes a space, so text of the form
	 * yyyy-MM-ddTHH:mm:ss and yyyy-MM-dd HH:mm:ss give the same Date.
	 */
	private Date seeDate;
	private Date confirmDate;// 确认日期
	private String doctType;// 门诊类型
	private String deptCode;// 科室代码
	private String doctCode;// 医生编号
	private String noonCode;// 上下午代码
	private String newDocd;
	private String interval;
	/**
	 * Parsed without the T replacement, so the text must already have a space between date and
	 * time; with a T the parse stops at index 10 and the field is set to null.
	 */
	private Date endTime;
	private String roomCode;// 科室科目序号
	private String queuecode;
	private int regLmt;// 挂号数量限制
	private String confirmOper;// 确认操作员
	private int speLmt;// 特需限制数
	private String doctName;// 医生姓名
	private String appendFlag;
	private int telLmt;// 电话预约数
	/**
	 * Count read with Integer.parseInt from TelReging; it stays 0 when that property is absent,
	 * the same as an explicit 0.
	 */
	private int telReging;
	private String stopOpcd;
	/**
	 * Same parsing rule as endTime: the text needs a space separator, otherwise this field is set
	 * to null.
	 */
	private Date beginTime;
	private String askFlag;// 申请标记
	private String schemaType;// 排班类型
	private String reglevlName;// 排班级别名称
	private String operCode;// 排班维护操作员
	private String ext2Flag;
	private String roomName;// 科室科目名称
	private String reasonNo;
	private String reasonName;
	private int orderNo;// 排班操作序号
	private String reglevlCode;// 排班级别序号
	private Date stopDate;
	/**
	 * Parsed like endTime from AskDate, so a value the pattern cannot match leaves null here
	 * rather than raising an error.
	 */
	private Date askDate;
	private int speReged;// 特需已准入数
	private String validFlag;
	private Date operDate;// 排班日期
	private String newDonm;
	private String askReason;
	private String week;// 周
	private String askOper;
	private String ext1Flag;
	private String remark;
	private String deptName;// 科室名称
	/**
	 * Backs the overridden getId and setId below and is filled from the Id property of the SOAP
	 * node.
	 */
	private String id;

	public Date getConfirmDate() {
		return confirmDate;
	}

	public void setConfirmDate(Date confirmDate) {
		this.confirmDate = confirmDate;
	}

	public int getReged() {
		return reged;
	}

	public void setReged(int reged) {
		this.reged = reged;
	}

	public String getDoctType() {
		return doctType;
	}

	public void setDoctType(String doctType) {
		this.doctType = doctType;
	}

	public int getTelReged() {
		return telReged;
	}

	public void setTelReged(int telReged) {
		this.telReged = telReged;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public String getNoonCode() {
		return noonCode;
	}

	public void setNoonCode(String noonCode) {
		this.noonCode = noonCode;
	}

	public String getNewDocd() {
		return newDocd;
	}

	public void setNewDocd(String newDocd) {
		this.newDocd = newDocd;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getRoomCode() {
		return roomCode;
	}

	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	public String getQueuecode() {
		return queuecode;
	}

	public void setQueuecode(String queuecode) {
		this.queuecode = queuecode;
	}

	public String getConfirmOper() {
		return confirmOper;
	}

	public void setConfirmOper(String confirmOper) {
		this.confirmOper = confirmOper;
	}

	public int getSpeLmt() {
		return speLmt;
	}

	public void setSpeLmt(int speLmt) {
		this.speLmt = speLmt;
	}

	public String getAppendFlag() {
		return appendFlag;
	}

	public void setAppendFlag(String appendFlag) {
		this.appendFlag = appendFlag;
	}

	public String getStopOpcd() {
		return stopOpcd;
	}

	public void setStopOpcd(String stopOpcd) {
		this.stopOpcd = stopOpcd;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public String getAskFlag() {
		return askFlag;
	}

	public void setAskFlag(String askFlag) {
		this.askFlag = askFlag;
	}

	public String getSchemaType() {
		return schemaType;
	}

	public void setSchemaType(String schemaType) {
		this.schemaType = schemaType;
	}

	public String getReglevlName() {
		return reglevlName;
	}

	public void setReglevlName(String reglevlName) {
		this.reglevlName = reglevlName;
	}

	public String getOperCode() {
		return operCode;
	}

	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}

	/**
	 * Overrides the base accessor so that reads and writes of the id go to this class's own id
	 * field.
	 */
	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public Date getAskDate() {
		return askDate;
	}

	public void setAskDate(Date askDate) {
		this.askDate = askDate;
	}

	public String getExt2Flag() {
		return ext2Flag;
	}

	public void setExt2Flag(String ext2Flag) {
		this.ext2Flag = ext2Flag;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public int getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}

	public int getTelLmt() {
		return telLmt;
	}

	public void setTelLmt(int telLmt) {
		this.telLmt = telLmt;
	}

	public String getReglevlCode() {
		return reglevlCode;
	}

	public void setReglevlCode(String reglevlCode) {
		this.reglevlCode = reglevlCode;
	}

	public Date getStopDate() {
		return stopDate;
	}

	public void setStopDate(Date stopDate) {
		this.stopDate = stopDate;
	}

	public String getDoctName() {
		return doctName;
	}

	public void setDoctName(String doctName) {
		this.doctName = doctName;
	}

	public Date getSeeDate() {
		return seeDate;
	}

	public void setSeeDate(Date seeDate) {
		this.seeDate = seeDate;
	}

	public String getValidFlag() {
		return validFlag;
	}

	public void setValidFlag(String validFlag) {
		this.validFlag = validFlag;
	}

	public String getNewDonm() {
		return newDonm;
	}

	public void setNewDonm(String newDonm) {
		this.newDonm = newDonm;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getSpeReged() {
		return speReged;
	}

	public void setSpeReged(int speReged) {
		this.speReged = speReged;
	}

	public String getConfirmFlag() {
		return confirmFlag;
	}

	public void setConfirmFlag(String confirmFlag) {
		this.confirmFlag = confirmFlag;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getAskReason() {
		return askReason;
	}

	public void setAskReason(String askReason) {
		this.askReason = askReason;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public int getTelReging() {
		return telReging;
	}

	public void setTelReging(int telReging) {
		this.telReging = telReging;
	}

	public String getReasonNo() {
		return reasonNo;
	}

	public void setReasonNo(String reasonNo) {
		this.reasonNo = reasonNo;
	}

	public String getReasonName() {
		return reasonName;
	}

	public void setReasonName(String reasonName) {
		this.reasonName = reasonName;
	}

	public Date getOperDate() {
		return operDate;
	}

	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}

	public String getAskOper() {
		return askOper;
	}

	public void setAskOper(String askOper) {
		this.askOper = askOper;
	}

	public String getExt1Flag() {
		return ext1Flag;
	}

	public void setExt1Flag(String ext1Flag) {
		this.ext1Flag = ext1Flag;
	}

	public String getDoctCode() {
		return doctCode;
	}

	public void setDoctCode(String doctCode) {
		this.doctCode = doctCode;
	}

	public int getRegLmt() {
		return regLmt;
	}

	public void setRegLmt(int regLmt) {
		this.regLmt = regLmt;
	}

	/**
	 * Each block checks hasProperty before reading, so the blocks are independent and their order
	 * does not matter. A non-numeric count makes Integer.parseInt throw NumberFormatException,
	 * which aborts the whole call and returns no partially filled object. Each date block builds
	 * its own SimpleDateFormat and a ParsePosition at 0 and calls the ParsePosition overload. That
	 * overload returns null on a mismatch instead of throwing ParseException.
	 */
	public static FinOprSchemaDto fromSoapObject(SoapObject so) {
		FinOprSchemaDto m = new FinOprSchemaDto();

		// Parsing starts at index 0 and stops once the pattern is matched. Trailing text after the
		// seconds, such as .123, is ignored, while a T at index 10 makes the result null.
		if (so.hasProperty("ConfirmDate")) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date finishDate = format.parse(
					so.getProperty("ConfirmDate").toString(), pos);
			m.setConfirmDate(finishDate);
		}

		// parseInt accepts only an optional sign and digits: "12" becomes 12, but " 12" or ""
		// throws NumberFormatException.
		if (so.hasProperty("Reged")) {
			m.setReged(Integer.parseInt(so.getProperty("Reged").toString()));
		}
		if (so.hasProperty("DoctType")) {
			m.setDoctType(so.getProperty("DoctType").toString());
		}
		if (so.hasProperty("TelReged")) {
			m.setTelReged(Integer
					.parseInt(so.getProperty("TelReged").toString()));
		}
		if (so.hasProperty("DeptCode")) {
			m.setDeptCode(so.getProperty("DeptCode").toString());
		}
		if (so.hasProperty("NoonCode")) {
			m.setNoonCode(so.getProperty("NoonCode").toString());
		}
		if (so.hasProperty("NewDocd")) {
			m.setNewDocd(so.getProperty("NewDocd").toString());
		}
		if (so.hasProperty("Interval")) {
			m.setInterval(so.getProperty("Interval").toString());
		}
		if (so.hasProperty("EndTime")) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date finishDate = format.parse(
					so.getProperty("EndTime").toString(), pos);
			m.setEndTime(finishDate);
		}
		if (so.hasProperty("RoomCode")) {
			m.setRoomCode(so.getProperty("RoomCode").toString());
		}
		if (so.hasProperty("Queuecode")) {
			m.setQueuecode(so.getProperty("Queuecode").toString());
		}
		if (so.hasProperty("ConfirmOper")) {
			m.setConfirmOper(so.getProperty("ConfirmOper")
					.toString());
		}
		if (so.hasProperty("SpeLmt")) {
			m.setSpeLmt(Integer.parseInt(so.getProperty("SpeLmt").toString()));
		}
		if (so.hasProperty("AppendFlag")) {
			m.setAppendFlag(so.getProperty("AppendFlag")
					.toString());
		}
		if (so.hasProperty("StopOpcd")) {
			m.setStopOpcd(so.getProperty("StopOpcd").toString());
		}
		if (so.hasProperty("BeginTime")) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date finishDate = format.parse(
					so.getProperty("BeginTime").toString(), pos);
			m.setBeginTime(finishDate);
		}
		if (so.hasProperty("AskFlag")) {
			m.setAskFlag(so.getProperty("AskFlag").toString());
		}
		if (so.hasProperty("SchemaType")) {
			m.setSchemaType(so.getProperty("SchemaType")
					.toString());
		}
		if (so.hasProperty("ReglevlName")) {
			m.setReglevlName(so.getProperty("ReglevlName")
					.toString());
		}
		if (so.hasProperty("OperCode")) {
			m.setOperCode(so.getProperty("OperCode").toString());
		}
		// The Id property goes to the overridden setId, so getId returns it later.
		if (so.hasProperty("Id")) {
			m.setId(so.getProperty("Id")
					.toString());
		}
		if (so.hasProperty("AskDate")) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date finishDate = format.parse(
					so.getProperty("AskDate").toString(), pos);
			m.setAskDate(finishDate);
		}
		if (so.hasProperty("Ext2Flag")) {
			m.setExt2Flag(so.getProperty("Ext2Flag").toString());
		}
		if (so.hasProperty("RoomName")) {
			m.setRoomName(so.getProperty("RoomName").toString());
		}
		if (so.hasProperty("OrderNo")) {
			m.setOrderNo(Integer.parseInt(so.getProperty("OrderNo").toString()));
		}
		if (so.hasProperty("TelLmt")) {
			m.setTelLmt(Integer.parseInt(so.getProperty("TelLmt").toString()));
		}
		if (so.hasProperty("ReglevlCode")) {
			m.setReglevlCode(so.getProperty("ReglevlCode")
					.toString());
		}
		if (so.hasProperty("StopDate")) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date finishDate = format.parse(
					so.getProperty("StopDate").toString(), pos);
			m.setStopDate(finishDate);
		}
		if (so.hasProperty("DoctName")) {
			m.setDoctName(so.getProperty("DoctName").toString());
		}
		// replace swaps every T, not only the first. For digit-only date text the only T is the
		// separator, which turns yyyy-MM-ddTHH:mm:ss into the form the pattern expects.
		if (so.hasProperty("SeeDate")) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date finishDate = format.parse(
					so.getProperty("SeeDate")
							.toString().replace("T", " "), pos);
			m.setSeeDate(finishDate);
		}
		if (so.hasProperty("ValidFlag")) {
			m.setValidFlag(so.getProperty("ValidFlag").toString());
		}
		if (so.hasProperty("NewDonm")) {
			m.setNewDonm(so.getProperty("NewDonm").toString());
		}
		if (so.hasProperty("Remark")) {
			m.setRemark(so.getProperty("Remark").toString());
		}
		if (so.hasProperty("SpeReged")) {
			m.setSpeReged(Integer.parseInt(so.getProperty("SpeReged").toString()));
		}
		if (so.hasProperty("ConfirmFlag")) {
			m.setConfirmFlag(so.getProperty("ConfirmFlag")
					.toString());
		}
		if (so.hasProperty("DeptName")) {
			m.setDeptName(so.getProperty("DeptName").toString());
		}
		if (so.hasProperty("AskReason")) {
			m.setAskReason(so.getProperty("AskReason").toString());
		}
		if (so.hasProperty("Week")) {
			m.setWeek(so.getProperty("Week")
					.toString());
		}
		if (so.hasProperty("TelReging")) {
			m.setTelReging(Integer.parseInt(so.getProperty("TelReging").toString()));
		}
		if (so.hasProperty("ReasonNo")) {
			m.setReasonNo(so.getProperty("ReasonNo").toString());
		}
		if (so.hasProperty("ReasonName")) {
			m.setReasonName(so.getProperty("ReasonName")
					.toString());
		}
		// Uses the same T-to-space conversion as SeeDate, so both separator styles parse the same
		// way.
		if (so.hasProperty("OperDate")) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date finishDate = format.parse(
					so.getProperty("OperDate")
							.toString().replace("T", " "), pos);
			m.setOperDate(finishDate);
		}
		if (so.hasProperty("AskOper")) {
			m.setAskOper(so.getProperty("AskOper").toString());
		}
		if (so.hasProperty("Ext1Flag")) {
			m.setExt1Flag(so.getProperty("Ext1Flag").toString());
		}
		if (so.hasProperty("DoctCode")) {
			m.setDoctCode(so.getProperty("DoctCode").toString());
		}
		if (so.hasProperty("RegLmt")) {
			m.setRegLmt(Integer.parseInt(so.getProperty("RegLmt").toString()));
		}
		return m;
	}

	/**
	 * Converts the children in index order, so the list keeps the order of the response; a node
	 * with no children gives an empty list. Each child is cast to SoapObject, so a child holding a
	 * primitive value throws ClassCastException.
	 */
	public static List<FinOprSchemaDto> fromRootSoapObject(SoapObject so) {
		int count = so.getPropertyCount();
		List<FinOprSchemaDto> ar = new ArrayList<FinOprSchemaDto>();
		SoapObject task;
		for (int i = 0; i < count; i++) {
			task = (SoapObject) so.getProperty(i);
			ar.add(fromSoapObject(task));
		}
		return ar;
	}

}
