/*
 * Gson fills data from the response's data object, and the status fields come from BaseVO. data
 * stays null if the response has no data object.
 */
package com.neusoft.healthcarebao.cloudclinic.history;

import com.neusoft.healthcarebao.dto.BaseVO;
import com.neusoft.healthcarebao.zszl.dto.RegNoticeDto;

/**
 * 云诊室预约须知的应答：data 为 {notice, doctorList}。
 */
public class GetRegNoticeResp extends BaseVO {
    private RegNoticeDto data;

    public RegNoticeDto getData() {
        return data;
    }
}
