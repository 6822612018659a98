/*
 * Response wrapper whose payload is a list of ComScheduleModel entries, on top of the BaseVO
 * fields; the setter stores the list by reference.
 */
package com.neusoft.healthcarebao.newregistered.models;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class QueryRegDeptScheduleResp extends BaseVO{

    private ArrayList<ComScheduleModel> data;

    public ArrayList<ComScheduleModel> getData() {
        return data;
    }

    public void setData(ArrayList<ComScheduleModel> data) {
        this.data = data;
    }
}
