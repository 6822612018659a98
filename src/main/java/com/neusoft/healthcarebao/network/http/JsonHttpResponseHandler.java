/*
 * Adds no behaviour of its own, so it must be created on a thread that has a Looper for its
 * callbacks to be delivered.
 */
package com.neusoft.healthcarebao.network.http;

/**
 * JSON 响应回调：沿用 android-async-http 的 JsonHttpResponseHandler。回调（onStart、onSuccess、onFailure、
 * onFinish）投递到创建本对象的线程的 Looper（界面上创建即主线程）。
 */
public class JsonHttpResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {

    public JsonHttpResponseHandler() {
    }
}
