/*
 * Adds no behaviour. Subclasses must still implement parseResponse, which the library calls for
 * both success and failure bodies, with isFailure telling which one.
 */
package com.neusoft.healthcarebao.network.http;

/**
 * 自行解析响应的回调：子类在 parseResponse(String, boolean) 里把响应文本转成 T，
 * 结果连同原文交给 onSuccess / onFailure。沿用 android-async-http 的 BaseJsonHttpResponseHandler。
 */
public abstract class BaseJsonHttpResponseHandler<T> extends com.loopj.android.http.BaseJsonHttpResponseHandler<T> {

    public BaseJsonHttpResponseHandler() {
    }
}
