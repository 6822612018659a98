/*
 * Wraps one SITrialFeeDto as data on top of BaseVO's inherited fields, with the same
 * public-field-plus-accessor pattern.
 */
package com.neusoft.healthcarebao.clinicpay;

import com.neusoft.healthcarebao.dto.BaseVO;
import com.neusoft.healthcarebao.zszl.dto.SITrialFeeDto;

public class SITrialFeeResp extends BaseVO {
    public SITrialFeeDto data;

    public SITrialFeeDto getData() {
        return data;
    }

    public void setData(SITrialFeeDto data) {
        this.data = data;
    }
}
