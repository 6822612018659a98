/*
 * Response wrapper carrying one SelectDeptEntityModel, with its department and entity lists, on
 * top of the fields inherited from BaseVO.
 */
package com.neusoft.healthcarebao.newregistered.models;

import com.neusoft.healthcarebao.dto.BaseVO;

/**
 * json返回类
 */

public class QueryRegisiterWayListResp extends BaseVO{

    private SelectDeptEntityModel data;

    public SelectDeptEntityModel getData() {
        return data;
    }

    public void setData(SelectDeptEntityModel data) {
        this.data = data;
    }
}
