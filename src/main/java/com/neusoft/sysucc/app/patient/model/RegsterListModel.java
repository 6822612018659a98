/*
 * Wrapper holding the current registration list as an ArrayList of RegingModel. The list is
 * returned and stored by reference, and it is null until set.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 当前挂号列表（register/getRegingList 返回）
 */
public class RegsterListModel implements Serializable {
    private ArrayList<RegingModel> regsterList;

    public ArrayList<RegingModel> getRegsterList() {
        return regsterList;
    }

    public void setRegsterList(ArrayList<RegingModel> regsterList) {
        this.regsterList = regsterList;
    }
}
