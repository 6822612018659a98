/*
 * Response type extending BaseVO whose data property carries a list of RegisterInfoModel entries;
 * data stays null until it is set.
 */
package com.neusoft.healthcarebao.drug.list.models;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class QueryRegisterInfoListResp extends BaseVO {

    private ArrayList<RegisterInfoModel> data;

    public ArrayList<RegisterInfoModel> getData() {
        return data;
    }

    public void setData(ArrayList<RegisterInfoModel> data) {
        this.data = data;
    }
}
