/*
 * Logs each request and its full response body through LogUtils.debug. Calling string() consumes
 * the body, so a new ResponseBody with the same content type and text is built and returned for
 * later consumers.
 */
package com.neusoft.sysucc.app.patient.http;

import com.neusoft.sysucc.app.patient.display.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        //拦截请求,打印请求信息
        Request request = chain.request();
        LogUtils.debug("request:" + request.toString());

        // 结果请求返回的数据
        Response response = chain.proceed(request);

        // 得到返回的数据体
        ResponseBody requestBody = response.body();

        // 返回的媒体类型
        MediaType bodyType = requestBody.contentType();

        // 返回的json string
        String bodyStr = requestBody.string();
        // The whole body is held in memory as one String here, whatever its size.
        LogUtils.debug("response body:" + bodyStr);

        // 从新构建返回的数据体
        return response
                .newBuilder()
                .body(ResponseBody.create(bodyType, bodyStr))
                .build();
    }
}
