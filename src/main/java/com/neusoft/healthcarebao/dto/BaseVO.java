/*
 * msgCode defaults to 0 when the key is absent, which reads the same as success. A reply without a
 * code therefore cannot be told apart from a successful one.
 */
package com.neusoft.healthcarebao.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 接口返回的公共信封 {msgCode, msg, data}：msgCode 为 0 表示成功，msg 为提示信息。
 * 子类各自加上 data；Gson 按字段、Jackson 按 getter/setter 填充，多出的键一律忽略。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseVO {
    private int msgCode;
    private String msg;

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
