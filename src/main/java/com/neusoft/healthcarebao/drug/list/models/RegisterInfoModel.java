/*
 * Read-only holder populated by Gson through its field names; with no setters, its values come
 * only from parsing.
 */
package com.neusoft.healthcarebao.drug.list.models;

/**
 * 就诊记录（门诊或住院），用于查看该次的用药（Gson）。
 */
public class RegisterInfoModel {
    private String registerID;
    private String inDate;
    private String outDate;
    private String deptName;

    public String getRegisterID() {
        return registerID;
    }

    public String getInDate() {
        return inDate;
    }

    public String getOutDate() {
        return outDate;
    }

    public String getDeptName() {
        return deptName;
    }
}
