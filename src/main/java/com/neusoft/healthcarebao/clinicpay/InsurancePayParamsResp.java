/*
 * Response wrapper that adds an InsurancePayParamsDto payload, held in a private data field with
 * bean accessors, to the shared BaseVO fields.
 */
package com.neusoft.healthcarebao.clinicpay;

import com.neusoft.healthcarebao.dto.BaseVO;

public class InsurancePayParamsResp extends BaseVO
{
    private InsurancePayParamsDto data;

    public InsurancePayParamsDto getData() {
        return data;
    }

    public void setData(InsurancePayParamsDto data) {
        this.data = data;
    }
}
