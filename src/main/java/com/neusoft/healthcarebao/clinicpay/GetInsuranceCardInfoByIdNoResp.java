/*
 * Response wrapper that adds a GetInsuranceCardInfoByIdNoDto payload to the shared BaseVO fields.
 * The data field is public and also has accessors.
 */
package com.neusoft.healthcarebao.clinicpay;

import com.neusoft.healthcarebao.dto.BaseVO;
import com.neusoft.healthcarebao.zszl.dto.GetInsuranceCardInfoByIdNoDto;

public class GetInsuranceCardInfoByIdNoResp extends BaseVO {

    public GetInsuranceCardInfoByIdNoDto data;

    public GetInsuranceCardInfoByIdNoDto getData() {
        return data;
    }

    public void setData(GetInsuranceCardInfoByIdNoDto data) {
        this.data = data;
    }

}
