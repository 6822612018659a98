/* Stand-in for the volley-ext extension of Volley (not served by any registry): file download over the
   served Volley's HurlStack, streamed to disk on a worker thread, with progress and result posted to the
   main thread. Only the members the app calls. */
package com.android.volley.ext.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ext.HttpCallback;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads a URL to a file on a new thread per call. onStart runs on the caller's thread, and the
 * body is streamed to disk through HurlStack. onLoading is posted to the main thread about every
 * 64 KiB and once at the end, then onResult and onFinish follow, or onError and onFinish on any
 * failure. On resume, a Range header starts from the existing file length; data is appended only
 * on a 206 reply, and a 200 reply restarts from zero.
 */
public class HttpTools {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HttpTools(Context context) {
    }

    /**
     * 下载 url 到 target。isResume 为 true 且文件已存在时，从已有长度处续传（服务器支持 Range 时）。
     */
    public void download(final String url, final String target, final boolean isResume, final HttpCallback callback) {
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = new File(target);
                    long done = isResume && file.exists() ? file.length() : 0;
                    Map<String, String> headers = new HashMap<String, String>();
                    if (done > 0) {
                        headers.put("Range", "bytes=" + done + "-");
                    }
                    Request<Void> request = new Request<Void>(Request.Method.GET, url, null) {
                        @Override
                        protected Response<Void> parseNetworkResponse(NetworkResponse response) {
                            return null;
                        }

                        @Override
                        protected void deliverResponse(Void response) {
                        }
                    };
                    request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
                    HttpResponse response = new HurlStack().executeRequest(request, headers);
                    int status = response.getStatusCode();
                    if (status != 200 && status != 206) {
                        throw new IOException("HTTP " + status + ": " + url);
                    }
                    if (status == 200) {
                        done = 0;
                    }
                    final long total = response.getContentLength() < 0 ? 0 : done + response.getContentLength();
                    InputStream in = response.getContent();
                    OutputStream out = new FileOutputStream(file, status == 206);
                    try {
                        byte[] buffer = new byte[8192];
                        long lastPosted = 0;
                        int n;
                        while (in != null && (n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (done - lastPosted >= 64 * 1024) {
                                lastPosted = done;
                                postLoading(callback, total, done);
                            }
                        }
                    } finally {
                        out.close();
                        if (in != null) {
                            in.close();
                        }
                    }
                    postLoading(callback, total, done);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(file.getAbsolutePath());
                            callback.onFinish();
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                            callback.onFinish();
                        }
                    });
                }
            }
        }).start();
    }

    private void postLoading(final HttpCallback callback, final long total, final long current) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoading(total, current);
            }
        });
    }
}
