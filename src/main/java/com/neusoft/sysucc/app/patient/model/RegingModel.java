/*
 * Holder for one current registration not yet attended, shown in the home reminder list. Every
 * value, including the fee and the visit time, is a string as received. seeTime is a millisecond
 * timestamp in text form and must be parsed into a number before it can be formatted.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 当前挂号（待就诊）信息，首页就诊提醒列表元素
 */
public class RegingModel implements Serializable {
    /**
     * clinicNo is a string identifier and may be null if the field is absent.
     */
    private String clinicNo; // 挂号流水号
    private String patientId; // 就诊人ID
    private String patientName; // 就诊人姓名
    private String cardNo; // 病历号
    private String deptCode; // 科室编码
    private String deptName; // 科室名称
    private String deptAddress; // 科室位置
    private String doctorCode; // 医生编码
    private String doctorName; // 医生姓名
    private String regLevel; // 号别
    /**
     * Kept as text, so the amount is not rounded or reformatted here; convert it before doing any
     * arithmetic.
     */
    private String regFee; // 挂号费
    /**
     * noonName and appointPierod describe the visit slot as text, and neither is checked against
     * seeTime.
     */
    private String noonName; // 午别
    /**
     * For example, "1700000000000" must go through Long.parseLong before it becomes a Date; text
     * that is not numeric throws NumberFormatException.
     */
    private String seeTime; // 就诊时间（毫秒时间戳）
    private String appointPierod; // 就诊时段
    /**
     * A status code string; its possible values are not defined in this class.
     */
    private String regState; // 挂号状态

    public String getClinicNo() {
        return clinicNo;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptAddress() {
        return deptAddress;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getRegLevel() {
        return regLevel;
    }

    public String getRegFee() {
        return regFee;
    }

    public String getNoonName() {
        return noonName;
    }

    public String getSeeTime() {
        return seeTime;
    }

    public String getAppointPierod() {
        return appointPierod;
    }

    public String getRegState() {
        return regState;
    }

    public void setClinicNo(String clinicNo) {
        this.clinicNo = clinicNo;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptAddress(String deptAddress) {
        this.deptAddress = deptAddress;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setRegLevel(String regLevel) {
        this.regLevel = regLevel;
    }

    public void setRegFee(String regFee) {
        this.regFee = regFee;
    }

    public void setNoonName(String noonName) {
        this.noonName = noonName;
    }

    public void setSeeTime(String seeTime) {
        this.seeTime = seeTime;
    }

    public void setAppointPierod(String appointPierod) {
        this.appointPierod = appointPierod;
    }

    public void setRegState(String regState) {
        this.regState = regState;
    }
}
