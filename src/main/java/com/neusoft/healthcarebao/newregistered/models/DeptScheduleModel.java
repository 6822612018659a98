/*
 * Holds one department schedule entry as twelve strings with plain accessors, the same fields as
 * ComScheduleModel and the first twelve of DocScheduleModel. Unlike those two, it implements
 * Serializable, so instances can go through Java serialization, for example as an Intent extra.
 */
package com.neusoft.healthcarebao.newregistered.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the fields, and changing them
 * stops earlier serialized forms from reading back.
 */
public class DeptScheduleModel implements Serializable {
    private String id;
    private String date;
    private String date2;
    private String name;
    private String week;
    /**
     * Remaining count and fee arrive as strings; convert them before comparing or adding.
     */
    private String regRemainder;
    private String regFee;
    private String noonCode;
    private String scheduleHint;
    /**
     * is4Online and normalNoticeFlag are string flags, and this class fixes no set of allowed
     * values for them.
     */
    private String is4Online;
    private String normalNoticeFlag;
    private String normalNoticeText;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate2() {
        return date2;
    }

    public void setDate2(String date2) {
        this.date2 = date2;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getRegRemainder() {
        return regRemainder;
    }

    public void setRegRemainder(String regRemainder) {
        this.regRemainder = regRemainder;
    }

    public String getRegFee() {
        return regFee;
    }

    public void setRegFee(String regFee) {
        this.regFee = regFee;
    }

    public String getNoonCode() {
        return noonCode;
    }

    public void setNoonCode(String noonCode) {
        this.noonCode = noonCode;
    }

    public String getScheduleHint() {
        return scheduleHint;
    }

    public void setScheduleHint(String scheduleHint) {
        this.scheduleHint = scheduleHint;
    }

    public String getIs4Online() {
        return is4Online;
    }

    public void setIs4Online(String is4Online) {
        this.is4Online = is4Online;
    }

    public String getNormalNoticeFlag() {
        return normalNoticeFlag;
    }

    public void setNormalNoticeFlag(String normalNoticeFlag) {
        this.normalNoticeFlag = normalNoticeFlag;
    }

    public String getNormalNoticeText() {
        return normalNoticeText;
    }

    public void setNormalNoticeText(String normalNoticeText) {
        this.normalNoticeText = normalNoticeText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
