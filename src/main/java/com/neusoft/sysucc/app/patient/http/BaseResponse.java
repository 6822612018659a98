/*
 * Generic holder for the common response envelope. The no-argument constructor and setters let the
 * three fields be filled in after construction, and T is the type of data.
 */
package com.neusoft.sysucc.app.patient.http;

/**
 * 接口统一返回结构 {status, msg, data}；status 为 0 表示成功。
 */
public class BaseResponse<T> {

    /**
     * An int defaults to 0 when it is never set, which the class comment treats as success.
     */
    private int status;

    private String msg;

    private T data;

    public BaseResponse() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
