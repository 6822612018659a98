/*
 * Hooks the one method that every android-async-http request passes through before it is queued.
 * All calls made with this client therefore get the same address rewriting and their own context,
 * with no change at the call sites.
 */
package com.neusoft.healthcarebao.network.http;

import android.content.Context;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;

import java.net.URI;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 异步 HTTP 客户端：沿用 android-async-http 的 AsyncHttpClient，请求在其线程池里执行。
 * 每个请求的地址在发出前经过 app.server 设置（RetrofitUtils.applyServerSetting），并有自己的 HttpContext。
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {

    public AsyncHttpClient() {
    }

    /**
     * The wrapping BasicHttpContext falls back to the shared context for any attribute it does not
     * hold itself, so shared attributes still apply to each request.
     */
    @Override
    protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                        String contentType, ResponseHandlerInterface responseHandler, Context context) {
        // Only HttpRequestBase exposes setURI, so any other request type is sent with its address
        // unchanged.
        if (uriRequest instanceof HttpRequestBase) {
            // The rewrite works on the full URL string, and the result is parsed again with
            // URI.create, which throws IllegalArgumentException if the rewritten string is not a
            // valid URI.
            String url = RetrofitUtils.applyServerSetting(uriRequest.getURI().toString());
            ((HttpRequestBase) uriRequest).setURI(URI.create(url));
        }
        // Each request gets its own context over the client's shared one: HttpClient keeps the
        // request's connection in the context, and requests running at once on one shared context
        // read each other's (already released) connection ("Connection has been shut down").
        return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
    }
}
