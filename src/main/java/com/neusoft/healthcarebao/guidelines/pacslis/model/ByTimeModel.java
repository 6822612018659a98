/*
 * Groups appointment guide items under one appointment date string, with the list left null until
 * setList is called.
 */
package com.neusoft.healthcarebao.guidelines.pacslis.model;

import java.util.ArrayList;

public class ByTimeModel {

    /**
     * 预约日期
     */
    private String appointDate;
    /**
     * 列表
     */
    private ArrayList<PacsLisAppointGuideModel> list;

    public ArrayList<PacsLisAppointGuideModel> getList() {
        return list;
    }

    public void setList(ArrayList<PacsLisAppointGuideModel> list) {
        this.list = list;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

}
