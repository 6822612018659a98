/*
 * Checks each response's JSON "status" after the call returns. For status -411 or -412 it cancels
 * the call and, on the UI thread, shows a toast and calls MyApp's logout. The response object is
 * passed back unchanged in every case that reaches the end.
 */
package com.neusoft.sysucc.app.patient.http;

import com.neusoft.sysucc.app.patient.MyApp;
import com.neusoft.sysucc.app.patient.display.ToastUtil;
import com.tencent.imsdk.base.ThreadUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {
	@Override
	public Response intercept(Chain chain) throws IOException {
		//executed before request
		Request request = chain.request();
		Response response = chain.proceed(request);
		//executed after response
		ResponseBody responseBody = response.body();
		if (responseBody != null) {
			BufferedSource source = responseBody.source();
			// Requesting Long.MAX_VALUE bytes makes the source buffer the whole body. Reading from
			// a clone of that buffer leaves the original bytes for later consumers.
			source.request(Long.MAX_VALUE);
			Buffer buffer = source.buffer();
			try {
				String bodyString;
				Charset UTF8 = StandardCharsets.UTF_8;
				bodyString = buffer.clone().readString(UTF8);
				JSONObject jsonObject = new JSONObject(bodyString);
				int status = jsonObject.getInt("status");
				if (status == -411 || status == -412) {
					chain.call().cancel();  //取消当前请求
					// The toast and logout are posted to the UI thread because the interceptor
					// runs on OkHttp's worker thread.
					ThreadUtils.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show("");
							MyApp.getInstance().logout();
						}
					});
				}
			}catch (Exception e){
				// A body that is not a JSON object or has no integer status throws here and is
				// only printed, so the response still passes through.
				e.printStackTrace();
			}
		}
		return response;
	}
}
