/*
 * Runs one download per call on a new thread. The URL passes through
 * RetrofitUtils.applyServerSetting, a Retrofit DownloadService is built against its scheme, host
 * and port, and the response body is streamed to savePath. The listener sees onStart first, then
 * progress values, then onFinish or onFail. Every callback runs on the worker thread.
 */
package com.neusoft.sysucc.app.patient.display;

import com.neusoft.sysucc.app.patient.http.DownloadListener;
import com.neusoft.sysucc.app.patient.http.DownloadService;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 通过 http.DownloadService 下载文件（如新版本安装包）到指定路径。
 * 下载在后台线程进行，DownloadListener 的回调也在该线程，调用方自行切回主线程。
 */
public class DownloadUtils {

    public static void download(final String url, final String savePath, final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                try {
                    String target = RetrofitUtils.applyServerSetting(url);
                    // An unparsable URL throws IllegalArgumentException, which is reported through
                    // onFail.
                    HttpUrl httpUrl = HttpUrl.get(target);
                    // HttpUrl.port() falls back to the scheme's default port, and the base URL
                    // ends in "/" as Retrofit requires. service.download receives the full target.
                    String baseUrl = httpUrl.scheme() + "://" + httpUrl.host() + ":" + httpUrl.port() + "/";
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .build();
                    DownloadService service = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(client)
                            .build()
                            .create(DownloadService.class);

                    Response<ResponseBody> response = service.download(target).execute();
                    ResponseBody body = response.body();
                    // A non-2xx status or a missing body ends the download, with the status code
                    // in the message.
                    if (!response.isSuccessful() || body == null) {
                        listener.onFail("下载失败：HTTP " + response.code());
                        return;
                    }
                    writeFile(body, savePath, listener);
                    listener.onFinish(savePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail("下载失败：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 边写边按百分比（0-100）回调进度；长度未知时只在完成时回调 100。
     */
    private static void writeFile(ResponseBody body, String savePath, DownloadListener listener) throws Exception {
        File file = new File(savePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // OkHttp reports -1 when the length is unknown, which turns off percentage updates.
        long total = body.contentLength();
        long written = 0;
        int lastProgress = -1;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                written += len;
                if (total > 0) {
                    // Multiplying as long avoids overflow. With 20000 bytes read in 8192-byte
                    // chunks the values are 40, 81 and 100. The lastProgress check drops repeats
                    // when a chunk moves less than one percent.
                    int progress = (int) (written * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(progress);
                    }
                }
            }
            out.flush();
            // Guarantees a final 100 when the length was unknown or the last reported value fell
            // short.
            if (lastProgress != 100) {
                listener.onProgress(100);
            }
        } finally {
            out.close();
            in.close();
        }
    }
}
