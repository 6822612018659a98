/*
 * Wraps one QuerySIRecipeStateDto as data on top of the fields inherited from BaseVO.
 */
package com.neusoft.healthcarebao.clinicpay;

import com.neusoft.healthcarebao.dto.BaseVO;

public class QuerySIRecipeStateResp extends BaseVO {
    /**
     * Public and also reachable through the accessors, which read and write this same field.
     */
    public QuerySIRecipeStateDto data;

    public QuerySIRecipeStateDto getData() {
        return data;
    }

    public void setData(QuerySIRecipeStateDto data) {
        this.data = data;
    }
}
