/*
 * Callback contract for a download's start, progress, finished file path and failure.
 */
package com.neusoft.sysucc.app.patient.http;

public interface DownloadListener {
    void onStart();
    void onProgress(int currentLength);
    void onFinish(String path);
    void onFail( String errorInfo);
}
