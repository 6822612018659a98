/*
 * Extends BaseVO with one QueryExpertListbyDocIDModel, reached through data.
 */
package com.neusoft.healthcarebao.newregistered.models;

import com.neusoft.healthcarebao.dto.BaseVO;

public class QueryExpertListbyDocIDResp extends BaseVO {
    private QueryExpertListbyDocIDModel data;

    public QueryExpertListbyDocIDModel getData() {
        return data;
    }

    public void setData(QueryExpertListbyDocIDModel data) {
        this.data = data;
    }
}
