/*
 * Builds the single shared ApiUrl client: an OkHttp client with 30-second timeouts and three
 * interceptors, wrapped in Retrofit with RxJava2 call adapters and Gson conversion. The base URL
 * goes through applyServerSetting once, when the singleton is built. Setting the app.server
 * property after the first getApiUrl() call therefore has no effect on the existing client.
 */
package com.neusoft.sysucc.app.patient.http;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    private static final String TAG = "RetrofitUtils";

    /**
     * Created lazily on the first getApiUrl() call and reused after that.
     */
    private static ApiUrl mApiUrl;

    private RetrofitUtils() {
    }

    public static ApiUrl getApiUrl() {
        if (mApiUrl == null) {
            synchronized (RetrofitUtils.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building a client.
                if (mApiUrl == null) {
                    mApiUrl = new RetrofitUtils().getRetrofit();
                }
            }
        }
        return mApiUrl;
    }


    @NonNull
    private OkHttpClient initOkHttp() {
        return new OkHttpClient()
                .newBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())      // 添加请求头拦截器
                .addInterceptor(new LogInterceptor())         // 添加获取响应体日志拦截器
                .addInterceptor(new TokenInterceptor())
                .retryOnConnectionFailure(true)
                .build();
    }

    @NonNull
    private Retrofit initRetrofit(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(applyServerSetting("https://patientcloud.example/h5union/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 系统属性 app.server（如 http://127.0.0.1:1234）设置时，用它替换 url 的协议、主机和端口，保留路径；
     * 未设置时原样返回。
     */
    public static String applyServerSetting(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty() || url == null || !url.contains("://")) {
            return url;
        }
        // start skips past "://". end then becomes the first '/', '?' or '#' after the host, or
        // the string's length if none exists.
        int start = url.indexOf("://") + 3;
        int end = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, start);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        String rest = url.substring(end);
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + rest;
    }

    /**
     * Each call builds a fresh OkHttp client and Retrofit instance, separate from the cached
     * singleton.
     */
    public ApiUrl getRetrofit() {
        return initRetrofit(initOkHttp()).create(ApiUrl.class);
    }

}
