/*
 * Flat record for one registration entry: every field but one is a String, the exception being a
 * nested DoctUserConfigInfoModel, and each has a plain getter and setter with no checks. No
 * constructor is declared, so an instance starts with every field null. Because the nested model
 * is also Serializable, a whole record including the doctor settings can be written and read back
 * by Java serialization. CloudRegsterListModel holds a list of these records.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

public class CloudRegModel implements Serializable {

    /**
     * countDown is text; parse it before any arithmetic and expect null when it was never set.
     */
    private String countDown;
    /**
     * Nested settings object, null until setDoctUserConfigInfo is called, so check it before
     * reading isMute or the mute times.
     */
    private DoctUserConfigInfoModel doctUserConfigInfo;
    /**
     * Stored apart from the doctorCode inside doctUserConfigInfo; nothing here keeps the two
     * equal.
     */
    private String doctorCode;
    private String doctImgUrl;
    private String doctorName;
    private String groupId;
    /**
     * operTime, like seeTime and birthday, is kept as a raw string; no format is parsed or checked
     * in this class.
     */
    private String operTime;
    private String regLevel;
    private String regState;
    private String tradeNo;
    private String isChaim;
    /**
     * deptCode and deptName are independent fields; setting one never updates the other, and the
     * same holds for doctorCode with doctorName and noonCode with noonName.
     */
    private String deptCode;
    private String doctSpe;
    private String doctIntro;
    private String deptName;
    private String clinicNo;
    private String userId;
    /**
     * icCardNo, cardNo, patientId and userId are separate identifiers; the model neither links nor
     * validates them.
     */
    private String icCardNo;
    private String cardNo;
    private String appointPierod;
    private String gender;
    private String patientName;
    private String patientId;
    private String reason;
    private String invoiceType;
    private String schemaId;
    private String invoiceNo;
    private String regPointId;
    /**
     * regFee is text, so no rounding happens in this class; convert it only where an amount is
     * computed.
     */
    private String regFee;
    private String seeTime;
    private String payWay;
    private String noonName;
    private String noonCode;
    private String birthday;

    public String getAppointPierod() {
        return appointPierod;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getClinicNo() {
        return clinicNo;
    }

    public String getCountDown() {
        return countDown;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctImgUrl() {
        return doctImgUrl;
    }

    public String getDoctIntro() {
        return doctIntro;
    }

    public String getDoctSpe() {
        return doctSpe;
    }

    public DoctUserConfigInfoModel getDoctUserConfigInfo() {
        // Returns the nested object itself, so changes made through it show up in this record.
        return doctUserConfigInfo;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getGender() {
        return gender;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getIcCardNo() {
        return icCardNo;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getIsChaim() {
        return isChaim;
    }

    public String getNoonCode() {
        return noonCode;
    }

    public String getNoonName() {
        return noonName;
    }

    public String getOperTime() {
        return operTime;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getReason() {
        return reason;
    }

    public String getRegFee() {
        return regFee;
    }

    public String getRegLevel() {
        return regLevel;
    }

    public String getRegPointId() {
        return regPointId;
    }

    public String getRegState() {
        return regState;
    }

    public String getSchemaId() {
        return schemaId;
    }

    public String getSeeTime() {
        return seeTime;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppointPierod(String appointPierod) {
        this.appointPierod = appointPierod;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setClinicNo(String clinicNo) {
        this.clinicNo = clinicNo;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctImgUrl(String doctImgUrl) {
        this.doctImgUrl = doctImgUrl;
    }

    public void setDoctIntro(String doctIntro) {
        this.doctIntro = doctIntro;
    }

    public void setDoctSpe(String doctSpe) {
        this.doctSpe = doctSpe;
    }

    /**
     * Stores the reference as given; passing null clears the nested settings.
     */
    public void setDoctUserConfigInfo(DoctUserConfigInfoModel doctUserConfigInfo) {
        this.doctUserConfigInfo = doctUserConfigInfo;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIcCardNo(String icCardNo) {
        this.icCardNo = icCardNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setIsChaim(String isChaim) {
        this.isChaim = isChaim;
    }

    public void setNoonCode(String noonCode) {
        this.noonCode = noonCode;
    }

    public void setNoonName(String noonName) {
        this.noonName = noonName;
    }

    public void setOperTime(String operTime) {
        this.operTime = operTime;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRegFee(String regFee) {
        this.regFee = regFee;
    }

    public void setRegLevel(String regLevel) {
        this.regLevel = regLevel;
    }

    public void setRegPointId(String regPointId) {
        this.regPointId = regPointId;
    }

    public void setRegState(String regState) {
        this.regState = regState;
    }

    public void setSchemaId(String schemaId) {
        this.schemaId = schemaId;
    }

    public void setSeeTime(String seeTime) {
        this.seeTime = seeTime;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
