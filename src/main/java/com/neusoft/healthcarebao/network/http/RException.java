/*
 * A checked exception, so callers of checkStatus must catch or declare it. getMessage gives the
 * server's text and getMsgCode gives the raw code string.
 */
package com.neusoft.healthcarebao.network.http;

/**
 * 服务端返回的业务错误：msgCode 不为 "0" 时由 Response.checkStatus 抛出，带返回编号和信息。
 */
public class RException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String msgCode;

    public RException(String msgCode, String msg) {
        super(msg);
        this.msgCode = msgCode;
    }

    public String getMsgCode() {
        return msgCode;
    }
}
