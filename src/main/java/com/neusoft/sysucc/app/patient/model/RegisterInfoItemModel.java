/*
 * Holder for one appointment record in the appointment list. It has a subset of RegingModel's
 * fields under the same names, without the department and doctor codes, the address, or the noon
 * and slot fields. All values are strings as received.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 预约挂号记录（Register/QueryAppoitmentListNew 返回的列表元素）
 */
public class RegisterInfoItemModel implements Serializable {
    private String clinicNo; // 挂号流水号
    private String patientId; // 就诊人ID
    private String patientName; // 就诊人姓名
    private String deptName; // 科室名称
    private String doctorName; // 医生姓名
    private String regLevel; // 号别
    /**
     * A text amount; convert it before doing any arithmetic.
     */
    private String regFee; // 挂号费
    /**
     * Unlike RegingModel, no format is noted for this time, so do not assume it is a millisecond
     * timestamp.
     */
    private String seeTime; // 就诊时间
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

    public String getDeptName() {
        return deptName;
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

    public String getSeeTime() {
        return seeTime;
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

    public void setDeptName(String deptName) {
        this.deptName = deptName;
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

    public void setSeeTime(String seeTime) {
        this.seeTime = seeTime;
    }

    public void setRegState(String regState) {
        this.regState = regState;
    }
}
