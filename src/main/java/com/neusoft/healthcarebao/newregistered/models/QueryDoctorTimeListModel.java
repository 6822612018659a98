/*
 * Read-only Gson holder pairing a doctor's identity and profile text with the schedule dates. Each
 * date entry needs Long.parseLong before use, and the list is null rather than empty if its key is
 * missing.
 */
package com.neusoft.healthcarebao.newregistered.models;

import java.util.ArrayList;

/**
 * 医生的出诊日期（毫秒时间戳字符串）及医生信息（Gson）。
 */
public class QueryDoctorTimeListModel {
    private ArrayList<String> scheduleDateList;
    private String imageUrl;
    private String deptName;
    private String doctorName;
    private String speciality;
    private String doctorId;

    public ArrayList<String> getScheduleDateList() {
        return scheduleDateList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getDoctorId() {
        return doctorId;
    }
}
