/*
 * Adds one string payload to the BaseVO envelope; getData returns it as parsed, or null when
 * absent.
 */
package com.neusoft.healthcarebao.newappuser.models;

import com.neusoft.healthcarebao.dto.BaseVO;

/**
 * 发送验证码的应答（Jackson）：data 为验证码编号 VCID。
 */
public class SendVCForAPPResp extends BaseVO {
    private String data;

    public String getData() {
        return data;
    }
}
