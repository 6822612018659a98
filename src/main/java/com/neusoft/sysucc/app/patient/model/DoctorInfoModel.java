/*
 * Holds a doctor's name, department, registration level and image link. The only constructor takes
 * name, department and level, so doctorImgUrl stays null until setDoctorImgUrl is called.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

public class DoctorInfoModel implements Serializable{
    private String doctorImgUrl;
    private String doctorName;
    private String deptName;
    private String regLevel;

    /**
     * No no-argument constructor is declared, so every instance is created with these three
     * values, any of which may be null; docName is stored as doctorName.
     */
    public DoctorInfoModel(String docName, String deptName, String regLevel) {
        this.doctorName = docName;
        this.deptName = deptName;
        this.regLevel = regLevel;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctorImgUrl() {
        return doctorImgUrl;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getRegLevel() {
        return regLevel;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorImgUrl(String doctorImgUrl) {
        this.doctorImgUrl = doctorImgUrl;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setRegLevel(String regLevel) {
        this.regLevel = regLevel;
    }
}
