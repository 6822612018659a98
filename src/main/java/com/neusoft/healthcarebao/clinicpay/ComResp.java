/*
 * BaseVO response whose only payload is a plain text data field, read through getData.
 */
package com.neusoft.healthcarebao.clinicpay;

import com.neusoft.healthcarebao.dto.BaseVO;

/**
 * 通用应答：data 为一段文字（如提示语）。
 */
public class ComResp extends BaseVO {
    private String data;

    public String getData() {
        return data;
    }
}
