/*
 * Response wrapper that adds one GetRegNoticeDoctorsModel payload, in data, to the fields
 * inherited from BaseVO.
 */
package com.neusoft.healthcarebao.newregistered.models;

import com.neusoft.healthcarebao.dto.BaseVO;

public class GetRegNoticeDoctorsResp extends BaseVO {
    private GetRegNoticeDoctorsModel data;

    public GetRegNoticeDoctorsModel getData() {
        return data;
    }

    public void setData(GetRegNoticeDoctorsModel data) {
        this.data = data;
    }
}
