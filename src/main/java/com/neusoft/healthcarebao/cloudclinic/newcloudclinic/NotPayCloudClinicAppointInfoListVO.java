/*
 * Holds one unpaid online-clinic appointment as plain strings, read and written through one getter
 * and setter pair per field. NotPayAdapter reads it to fill group 3 rows and to build the booking
 * detail DTO, parsing regTime as a number and mapping payWay codes to labels.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

public class NotPayCloudClinicAppointInfoListVO {
	/**
	 * Copied into the booking detail DTO so the detail screen can refer to this visit.
	 */
	private String visitUid;
	/**
	 * 预约编号
	 */
	private String orderId;
	/**
	 * 挂号流水号
	 */
	private String regPointId;
	/**
	 * 科室名称
	 */
	private String deptName;
	/**
	 * 医生姓名
	 */
	private String docName;
	/**
	 * 医生ID
	 */
	private String docId;
	/**
	 * 诊疗卡号
	 */
	private String cardNo;
	/**
	 * 诊疗卡    就诊卡号
	 */
	private String cardId;
	/**
	 * 住院号
	 */
	private String patientIndexNo;
	/**
	 * 患者姓名
	 */
	private String patientName;
	/**
	 * 年龄
	 */
	private String patientAge;
	/**
	 * 性别
	 */
	private String patientGender;
	/**
	 * 诊室
	 */
	private String clinicRoomName;
	/**
	 * 就诊日期
	 */
	private String regTime;
	/**
	 * 挂号费
	 */
	private String regFee;
	/**
	 * 挂号状态
	 */
	private String state;
	/**
	 * 时间段
	 */
	private String noonCode;
	/**
	 * Carried as strings with no conversion. NotPayAdapter does not read these five fields.
	 */
	private String unreadMessageCout;
	private String latestMessage;
	private String deviceID;
	private String payWay;
	/**
	 * A separate field from orderId despite the similar name. Each has its own getter and setter,
	 * and values are not shared between them.
	 */
	private String orderID;

	public String getVisitUid() {
		return visitUid;
	}

	public void setVisitUid(String visitUid) {
		this.visitUid = visitUid;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getRegPointId() {
		return regPointId;
	}

	public void setRegPointId(String regPointId) {
		this.regPointId = regPointId;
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

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * The adapter uses this for the card column and copies it into both cardNo and cardId of the
	 * detail DTO.
	 */
	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getPatientIndexNo() {
		return patientIndexNo;
	}

	public void setPatientIndexNo(String patientIndexNo) {
		this.patientIndexNo = patientIndexNo;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getPatientAge() {
		return patientAge;
	}

	public void setPatientAge(String patientAge) {
		this.patientAge = patientAge;
	}

	public String getPatientGender() {
		return patientGender;
	}

	public void setPatientGender(String patientGender) {
		this.patientGender = patientGender;
	}

	public String getClinicRoomName() {
		return clinicRoomName;
	}

	public void setClinicRoomName(String clinicRoomName) {
		this.clinicRoomName = clinicRoomName;
	}

	/**
	 * Kept as text, but the adapter runs it through Long.parseLong. It must therefore hold decimal
	 * epoch milliseconds or the row fails to bind.
	 */
	public String getRegTime() {
		return regTime;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	/**
	 * Shown after a yuan sign and passed on as the pay fee without any numeric conversion.
	 */
	public String getRegFee() {
		return regFee;
	}

	public void setRegFee(String regFee) {
		this.regFee = regFee;
	}

	/**
	 * Turned into display text by CloudClinicStateUtil when the row is tapped.
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Turned into a period label by NoonCodeUtil when the row is tapped.
	 */
	public String getNoonCode() {
		return noonCode;
	}

	public void setNoonCode(String noonCode) {
		this.noonCode = noonCode;
	}

	public String getUnreadMessageCout() {
		return unreadMessageCout;
	}

	public void setUnreadMessageCout(String unreadMessageCout) {
		this.unreadMessageCout = unreadMessageCout;
	}

	public String getLatestMessage() {
		return latestMessage;
	}

	public void setLatestMessage(String latestMessage) {
		this.latestMessage = latestMessage;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	/**
	 * The adapter treats "0" and empty or null as 诊疗卡 and "1" as 支付宝, and leaves any other code
	 * unmapped.
	 */
	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
}
