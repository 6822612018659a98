/*
 * Carries one dynamic entry as thirteen String fields. Each field is read and written through a
 * plain getter and setter pair that does no checking, conversion or defaulting, so a field stays
 * null until its setter runs. Implementing Serializable lets a whole entry be written with Java
 * serialization, which works here because every field is a String.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 首页动态数据模型实体类
 */

public class DynamicItemModel implements Serializable {
    private String clinicCode;
    private String content;
    private String id;
    private String linkedUrl;
    private String noticeName;
    private String noticeType;
    private String patientId;
    /**
     * readFlag is a String, not a boolean, so whatever text is set is kept verbatim and no read or
     * unread meaning is checked here.
     */
    private String readFlag;
    /**
     * regDate is stored as unparsed text; any date format, parsing or comparison is left to the
     * code that sets or reads it.
     */
    private String regDate;
    private String regPointId;
    /**
     * sendDateTime is also plain text, so ordering entries by it compares strings and only matches
     * time order if every value uses one fixed-width format.
     */
    private String sendDateTime;
    private String subType;
    private String subTypeName;

    public String getClinicCode() {
        return clinicCode;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored link text unchanged; nothing here checks that it is well formed or
     * non-empty.
     */
    public String getLinkedUrl() {
        return linkedUrl;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegPointId() {
        return regPointId;
    }

    public String getSendDateTime() {
        return sendDateTime;
    }



    public String getSubType() {
        return subType;
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public void setClinicCode(String clinicCode) {
        this.clinicCode = clinicCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkedUrl(String linkedUrl) {
        this.linkedUrl = linkedUrl;
    }

    public void setNoticeName(String noticeName) {
        this.noticeName = noticeName;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setRegPointId(String regPointId) {
        this.regPointId = regPointId;
    }

    public void setSendDateTime(String sendDateTime) {
        this.sendDateTime = sendDateTime;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }
}
