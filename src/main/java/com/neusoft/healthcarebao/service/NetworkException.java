/*
 * Network failure exception that adds an integer error code, normally one of the negative
 * constants below, to NeusoftException's message or cause.
 */
package com.neusoft.healthcarebao.service;

public class NetworkException extends NeusoftException {

    public static final int UNKNOWN = -1;

    public static final int NOT_CONNECTED = -2;

    public static final int TIME_OUT = -3;

    public static final int NETWORK_ERROR = -4;

    public static final int OTHER_ERROR = -5;

    /**
     * 接口未找到（404）
     */
    public static final int WEB_API_NOT_FOUND = -6;
    /**
     * 错误码，取值见上方常量
     */
    private int errorCode;

    public NetworkException() {
        super();
    }

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
    /**
     * Wraps the underlying exception as the cause and records which kind of failure it was.
     */
    public NetworkException(Exception e,int errorCode) {
        super(e);
        this.errorCode = errorCode;
    }


    public NetworkException(String message ,int errorCode, String detail) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
