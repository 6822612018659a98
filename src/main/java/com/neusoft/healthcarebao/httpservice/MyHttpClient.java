/*
 * Builds a new Apache DefaultHttpClient on every call, preset to HTTP/1.1 and a UTF-8 content
 * charset, so each caller gets its own client and sets its own timeouts.
 */
package com.neusoft.healthcarebao.httpservice;

import org.apache.http.HttpVersion;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * HttpExecutor 每次请求用的 HttpClient（HTTP/1.1，UTF-8；超时由调用方设置）。
 */
public class MyHttpClient {

    public static DefaultHttpClient getNewHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        // Charset used for entity content when none is declared.
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
        return new DefaultHttpClient(params);
    }
}
