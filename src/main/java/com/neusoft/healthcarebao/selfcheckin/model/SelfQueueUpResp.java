/*
 * Carries a list of SelfQueueUpModel records as the data of a BaseVO response; the list is null
 * until setData is called.
 */
package com.neusoft.healthcarebao.selfcheckin.model;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class SelfQueueUpResp extends BaseVO {
    private ArrayList<SelfQueueUpModel> data;

    public ArrayList<SelfQueueUpModel> getData() {
        return data;
    }

    public void setData(ArrayList<SelfQueueUpModel> data) {
        this.data = data;
    }
}
