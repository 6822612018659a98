/*
 * Read-only registration record for the medical guide. Every value, the times and the state code
 * included, arrives as a string, so callers must turn beginTime, endTime and regDate into a long
 * before formatting them.
 */
package com.neusoft.healthcarebao.medicalguide.model;

/**
 * 就医指引中的挂号信息（Gson）。beginTime、endTime、regDate 为毫秒时间戳字符串；regState 为 "0".."5"。
 */
public class RegInfo {
    private String cardNo;
    private String schemaId;
    private String name;
    private String roomName;
    private String deptName;
    private String doctName;
    /**
     * Parse with Long.parseLong after a null or empty check, because either one makes the parse
     * throw.
     */
    private String beginTime;
    private String endTime;
    private String regDate;
    private String resNo;
    private String regState;
    private String currentVisitNo;

    public String getCardNo() {
        return cardNo;
    }

    public String getSchemaId() {
        return schemaId;
    }

    public String getName() {
        return name;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctName() {
        return doctName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getResNo() {
        return resNo;
    }

    public String getRegState() {
        return regState;
    }

    public String getCurrentVisitNo() {
        return currentVisitNo;
    }
}
