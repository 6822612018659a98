/*
 * Response wrapper that adds one ExpertInfoModel payload, held in data, to whatever BaseVO
 * carries.
 */
package com.neusoft.healthcarebao.newregistered.models;

import com.neusoft.healthcarebao.dto.BaseVO;

public class GetExpertInfoResp extends BaseVO {
    private ExpertInfoModel data;

    public ExpertInfoModel getData() {
        return data;
    }

    public void setData(ExpertInfoModel data) {
        this.data = data;
    }
}
