/*
 * Response wrapper that adds a one-day schedule payload to the fields inherited from BaseVO; data
 * stays null until set.
 */
package com.neusoft.healthcarebao.newregistered.models;

import com.neusoft.healthcarebao.dto.BaseVO;

public class QueryOneDayScheduleListResp extends BaseVO{
    private QueryOneDayScheduleListModel data;

    public QueryOneDayScheduleListModel getData() {
        return data;
    }

    public void setData(QueryOneDayScheduleListModel data) {
        this.data = data;
    }
}
