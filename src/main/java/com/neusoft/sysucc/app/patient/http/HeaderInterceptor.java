/*
 * OkHttp interceptor that signs each outgoing request and attaches the common headers. It builds a
 * string from the current millisecond timestamp, a random UUID nonce, a suffix of that nonce and
 * the request body as UTF-8 text. SignUtils.sign turns that string into the signature header,
 * which is sent next to the nonce and timestamp so the server can rebuild the same string. Token
 * and userId are read from AppPrefs on every request, so a newly stored login applies from the
 * next call.
 */
package com.neusoft.sysucc.app.patient.http;

import com.neusoft.sysucc.app.patient.MyApp;
import com.neusoft.sysucc.app.patient.display.AppPrefs;
import com.neusoft.sysucc.app.patient.display.SignUtils;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HeaderInterceptor implements Interceptor{
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String salt = UUID.randomUUID().toString();
        // The suffix starts at index timestamp mod 10 of the 36-character UUID string, so the
        // index is always in range. For example, a timestamp ending in 7 drops the first 7
        // characters.
        String charStr = salt.substring((int) (Long.parseLong(timeStamp) % 10));
        // The body is copied into a buffer only to read its text; the original request body is
        // still what gets sent.
        String jsonStr = bodyToString(original.body());
        String signStr = timeStamp + salt + charStr + jsonStr;
        String sign = SignUtils.sign(signStr);

        //添加请求头
        Request.Builder headers = original.newBuilder()
                .header("nonce", salt)//盐值
                .header("timestamp", timeStamp)//时间戳
                .header("appCode","")//appCode 为空
                .header("appVersion","4.0.0")
                .header("signature", sign)//签名
                .header("token",AppPrefs.getString(MyApp.getAppContext(),"token",""))
                .header("userId",AppPrefs.getString(MyApp.getAppContext(),"userId",""))
                .header("Accept","application/json")
                .header("Content-Type","application/json");

        // The rebuilt request keeps the original method, URL and body and only replaces these
        // headers.
        Request request = headers.build();
        return chain.proceed(request);
    }

    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            // A null body, as on GET requests, signs as an empty string.
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            // If writing the body fails, this fixed text is signed in its place and the request
            // still proceeds.
            return "did not work";
        }
    }
}
