/*
 * Extends BaseVO with a data list of ComRegPointModel entries; the list is null until setData is
 * called.
 */
package com.neusoft.healthcarebao.newregistered.models;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class QueryDeptRegPointNewResp extends BaseVO {
    private ArrayList<ComRegPointModel> data;

    public ArrayList<ComRegPointModel> getData() {
        return data;
    }

    public void setData(ArrayList<ComRegPointModel> data) {
        this.data = data;
    }
}
