/*
 * Response holder that adds one RegisterInfoItem to what BaseVO carries, read and written through
 * getData and setData.
 */
package com.neusoft.healthcarebao.register.appointment.history;

import com.neusoft.healthcarebao.dto.BaseVO;

public class QueryAppoitmentInfoResp extends BaseVO {
    private RegisterInfoItem data;
    public RegisterInfoItem getData() {
        return data;
    }
    public void setData(RegisterInfoItem datas) {
        data = datas;
    }
}
