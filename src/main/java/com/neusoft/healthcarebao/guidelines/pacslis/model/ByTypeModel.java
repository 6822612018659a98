/*
 * Groups guide items under one fee category. getList returns the stored list itself, so changes
 * made through it affect this group.
 */
package com.neusoft.healthcarebao.guidelines.pacslis.model;

import java.util.ArrayList;

/**
 * 按检查类别分组的预约指引：类别编码、名称及该类别下的项目。
 */
public class ByTypeModel {
    private String feeCode;
    private String feeName;
    /**
     * Null until set or parsed, so code iterating it must allow for that.
     */
    private ArrayList<PacsLisAppointGuideModel> list;

    public String getFeeCode() {
        return feeCode;
    }

    public void setFeeCode(String feeCode) {
        this.feeCode = feeCode;
    }

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public ArrayList<PacsLisAppointGuideModel> getList() {
        return list;
    }

    public void setList(ArrayList<PacsLisAppointGuideModel> list) {
        this.list = list;
    }
}
