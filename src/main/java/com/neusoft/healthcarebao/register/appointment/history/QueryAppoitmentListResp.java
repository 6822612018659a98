/*
 * Response holder that adds a list of RegisterInfoItem records to what BaseVO carries; setData
 * keeps the caller's list itself, not a copy.
 */
package com.neusoft.healthcarebao.register.appointment.history;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class QueryAppoitmentListResp extends BaseVO {
    private ArrayList<RegisterInfoItem> data;
    public ArrayList<RegisterInfoItem> getData() {
        return data;
    }
    public void setData(ArrayList<RegisterInfoItem> datas) {
        data = datas;
    }
}
