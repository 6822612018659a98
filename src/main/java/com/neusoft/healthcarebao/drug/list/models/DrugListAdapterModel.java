/*
 * Holds a list of RegisterInfoModel entries together with a fromType string as plain get/set
 * properties; both stay null until their setters are called.
 */
package com.neusoft.healthcarebao.drug.list.models;

import java.util.ArrayList;

public class DrugListAdapterModel {

    private String fromType;

    private ArrayList<RegisterInfoModel> list;

    public ArrayList<RegisterInfoModel> getList() {
        return list;
    }

    public void setList(ArrayList<RegisterInfoModel> list) {
        this.list = list;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }
}
