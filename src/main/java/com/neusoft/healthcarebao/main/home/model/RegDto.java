/*
 * Holds one registration's check-in details as plain strings filled by Gson. It has getters only,
 * so every field keeps what the JSON gave it and stays null when a key is absent.
 */
package com.neusoft.healthcarebao.main.home.model;

/**
 * 一次挂号的签到信息（Gson）。reportTime 以 "yyyy-MM-dd HH:mm" 开头。
 */
public class RegDto {
    private String regState;
    /**
     * Only the leading date-and-minute part has a known layout, so a caller that parses it should
     * take the first 16 characters ("yyyy-MM-dd HH:mm") before parsing.
     */
    private String reportTime;
    private String patientID;
    private String appointTime;
    private String resNo;
    private String currentVisitNo;
    private String deptName;
    private String roomName;
    private String doctName;

    public String getRegState() {
        return regState;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getPatientID() {
        return patientID;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public String getResNo() {
        return resNo;
    }

    public String getCurrentVisitNo() {
        return currentVisitNo;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getDoctName() {
        return doctName;
    }
}
