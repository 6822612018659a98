/*
 * Static helpers that send every request through one shared AsyncHttpClient. They differ only in
 * how the final address is formed: prefixed with BASE_URL, prefixed with YYJC_BASE_URL, or used
 * exactly as given.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Context;

import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.network.http.AsyncHttpClient;
import com.neusoft.healthcarebao.network.http.BaseJsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;

/**
 * 掌上医院网络请求入口：共用一个 AsyncHttpClient。
 * get 的相对地址接在服务端地址后（"控制器/方法"），getyyjc 的接在预约检查（Booking）接口地址后，
 * post 与 NoBase 的方法用调用方给的完整地址。地址都经 AsyncHttpClient 套用 app.server 设置。
 */
public class PalmhostpitalHttpClient {

    /** 服务端地址（即 MyApp.getServerUrl() + "/"） */
    private static final String BASE_URL = MyApp.BASE_URL;

    /** 预约检查接口地址 */
    private static final String YYJC_BASE_URL = "https://app.hospital.example:9012/api/";

    /**
     * Created once when the class loads and shared by every caller, so any setting applied to it
     * affects all requests.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * url is appended to BASE_URL with nothing in between. For example, "CloudClinic/X" becomes
     * BASE_URL + "CloudClinic/X", so a leading slash would give a doubled separator.
     */
    public static void get(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    /**
     * Same relative-address rule as above, with the Context also handed to the client.
     */
    public static void get(Context context, String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
        client.get(context, getAbsoluteUrl(url), params, responseHandler);
    }

    /**
     * 调用方给的是完整地址。
     */
    public static void post(Context context, String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
        client.post(context, url, params, responseHandler);
    }

    /**
     * url must already be absolute, as OnlineRefundDetailActivity builds it from
     * app.getServerUrl().
     */
    public static void getNoBaseURl(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }

    public static <T> void postNoBaseUrl(Context context, String url, RequestParams params,
                                         BaseJsonHttpResponseHandler<T> responseHandler) {
        client.post(context, url, params, responseHandler);
    }

    /**
     * The relative path is appended directly to the booking API base, with no separator added.
     */
    public static <T> void getyyjc(String url, RequestParams params, BaseJsonHttpResponseHandler<T> responseHandler) {
        client.get(YYJC_BASE_URL + url, params, responseHandler);
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        return BASE_URL + relativeUrl;
    }
}
