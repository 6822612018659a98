/*
 * Wraps a ClinicGuideInfoModel as the data payload of a response, with the other response fields
 * inherited from BaseVO.
 */
package com.neusoft.healthcarebao.medicalguide.model;

import com.neusoft.healthcarebao.dto.BaseVO;

public class OutPatientGuideLinesResp extends BaseVO {

    private ClinicGuideInfoModel data;

    public ClinicGuideInfoModel getData() {
        return data;
    }

    public void setData(ClinicGuideInfoModel data) {
        this.data = data;
    }
}
