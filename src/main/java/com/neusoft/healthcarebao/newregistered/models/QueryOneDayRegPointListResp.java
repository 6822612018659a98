/*
 * Extends BaseVO with a data list of QueryOneDayRegPointModel entries; the list is null until
 * setData is called.
 */
package com.neusoft.healthcarebao.newregistered.models;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class QueryOneDayRegPointListResp extends BaseVO {
    private ArrayList<QueryOneDayRegPointModel> data;

    public ArrayList<QueryOneDayRegPointModel> getData() {
        return data;
    }

    public void setData(ArrayList<QueryOneDayRegPointModel> data) {
        this.data = data;
    }
}
