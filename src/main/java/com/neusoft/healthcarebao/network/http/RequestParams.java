/*
 * Adds nothing; values put here go out as form fields or query parameters, depending on the
 * request method.
 */
package com.neusoft.healthcarebao.network.http;

/**
 * 请求参数：沿用 android-async-http 的 RequestParams（put(String, String/int/long/Object) 等）。
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

    public RequestParams() {
    }
}
