package com.neusoft.sysucc.app.patient.http;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.annotations.e;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.v.a.a_2;

public class RetrofitUtils {
    private static final String TAG = "RetrofitUtils";

    private static ApiUrl mApiUrl;

    private RetrofitUtils() {
    }

    public static ApiUrl getApiUrl() {
        if (mApiUrl == null) {
            synchronized (RetrofitUtils.class) {
                if (mApiUrl == null) {
                    mApiUrl = new RetrofitUtils().getRetrofit();
                }
            }
        }
        return mApiUrl;
    }


    @e
    private OkHttpClient initOkHttp() {
        return new OkHttpClient()
                .t()
                .C(30, TimeUnit.SECONDS)
                .i(30, TimeUnit.SECONDS)
				.J(30, TimeUnit.SECONDS)
                .a(new HeaderInterceptor())      // 添加请求头拦截器
                .a(new LogInterceptor())         // 添加获取响应体日志拦截器
                .a(new TokenInterceptor())
                .E(true)
                .d();
    }

    @e
    private Retrofit initRetrofit(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("https://patientcloud.example/h5union/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.d())
                .b(a_2.f())
                .e();
    }

    public ApiUrl getRetrofit() {
        return initRetrofit(initOkHttp()).create(ApiUrl.class);
    }

}
