/*
 * Adds one read-only string, data, to what BaseVO carries.
 */
package com.neusoft.healthcarebao.newregistered.models;

import com.neusoft.healthcarebao.dto.BaseVO;

/**
 * data 为一段文字的通用应答。
 */
public class StringCommonResp extends BaseVO {
    private String data;

    public String getData() {
        return data;
    }
}
