/*
 * Extends BaseVO with one string payload, which is null when the response omits data.
 */
package com.neusoft.healthcarebao.newregistered.models;

import com.neusoft.healthcarebao.dto.BaseVO;

/**
 * 挂号须知的应答：data 为须知文字。
 */
public class GetRegNoticeResp extends BaseVO {
    private String data;

    public String getData() {
        return data;
    }
}
