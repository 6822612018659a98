/*
 * Response type extending BaseVO whose data property carries a list of DrugDetialModel entries;
 * data stays null until it is set.
 */
package com.neusoft.healthcarebao.drug.list.models;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class QueryDrugDetialListResp extends BaseVO {

    private ArrayList<DrugDetialModel> data;

    public ArrayList<DrugDetialModel> getData() {
        return data;
    }

    public void setData(ArrayList<DrugDetialModel> data) {
        this.data = data;
    }
}
