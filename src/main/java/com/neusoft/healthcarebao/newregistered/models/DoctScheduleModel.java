/*
 * Holds one doctor's clinic on a given day as Gson reads it from a schedule reply; there are no
 * setters, so every field, the fee and remaining count included, stays a string that callers parse
 * or compare themselves.
 */
package com.neusoft.healthcarebao.newregistered.models;

import java.io.Serializable;

/**
 * 某一天出诊的医生（Gson）。is4Online "0" 仅现场挂号；regRemainder 为剩余号数（数字字符串）；
 * tk 为特需门诊标志；isAddRegPoint "1" 保留加号。
 */
public class DoctScheduleModel implements Serializable {
    private String id;
    private String deptId;
    private String is4Online;
    private String imageUrl;
    private String name;
    private String regLevel;
    private String specialty;
    private String regFee;
    private String regRemainder;
    private String scheduleHint;
    private String tk;
    private String isAddRegPoint;
    private String noonCode;

    public String getId() {
        return id;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getIs4Online() {
        return is4Online;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getRegLevel() {
        return regLevel;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getRegFee() {
        return regFee;
    }

    public String getRegRemainder() {
        return regRemainder;
    }

    public String getScheduleHint() {
        return scheduleHint;
    }

    public String getTk() {
        return tk;
    }

    public String getIsAddRegPoint() {
        return isAddRegPoint;
    }

    public String getNoonCode() {
        return noonCode;
    }
}
