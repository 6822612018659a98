/*
 * Turns a JSONObject into an OkHttp request body with media type application/json, logging only
 * the key names, not the values.
 */
package com.neusoft.sysucc.app.patient.http.request;

import com.neusoft.sysucc.app.patient.display.LogUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RequestBodyUtil {
    /**
     * 将JSONObject转化成RequestBody
     * @param parmas 参数
     * @return RequestBody
     */
    public static RequestBody create(JSONObject parmas) {
        // names() is null for an empty object, so the log then ends in null; a null parmas throws
        // here.
        LogUtils.d("入参 ------ " + parmas.names());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), parmas.toString());
        return requestBody;
    }
}
