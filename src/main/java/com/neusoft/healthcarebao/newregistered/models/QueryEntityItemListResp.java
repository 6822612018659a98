/*
 * Extends BaseVO with an ArrayList of EntityDocModel in data, returned by reference exactly as it
 * was set.
 */
package com.neusoft.healthcarebao.newregistered.models;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class QueryEntityItemListResp extends BaseVO {
    private ArrayList<EntityDocModel> data;

    public ArrayList<EntityDocModel> getData() {
        return data;
    }

    public void setData(ArrayList<EntityDocModel> data) {
        this.data = data;
    }
}
