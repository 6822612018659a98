/*
 * Read-only Gson holder for one doctor entry. With no setters, fields change only through
 * deserialization, and any key absent from the JSON leaves its getter returning null.
 */
package com.neusoft.healthcarebao.newregistered.models;

/**
 * 某病种/实体下的医生（Gson）；url 为头像，intro 为 HTML 简介。
 */
public class EntityDocModel {
    private String url;
    private String doctorName;
    private String deptName;
    private String regLevel;
    private String intro;
    private String doctorId;
    private String deptId;

    public String getUrl() {
        return url;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getRegLevel() {
        return regLevel;
    }

    /**
     * Because this holds markup, it needs HTML rendering before it is shown in a TextView.
     */
    public String getIntro() {
        return intro;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDeptId() {
        return deptId;
    }
}
