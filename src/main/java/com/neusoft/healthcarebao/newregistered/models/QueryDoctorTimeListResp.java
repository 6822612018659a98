/*
 * Response wrapper that holds one QueryDoctorTimeListModel in data, alongside whatever BaseVO
 * provides.
 */
package com.neusoft.healthcarebao.newregistered.models;

import com.neusoft.healthcarebao.dto.BaseVO;

public class QueryDoctorTimeListResp extends BaseVO {
    private QueryDoctorTimeListModel data;

    public QueryDoctorTimeListModel getData() {
        return data;
    }


    public void setData(QueryDoctorTimeListModel data) {
        this.data = data;
    }
}
