/* Stand-in for the volley-ext extension of Volley (not served by any registry): the callback of
   HttpTools.download, called on the main thread. Only the members the app calls. */
package com.android.volley.ext;

public interface HttpCallback {
    void onStart();

    void onFinish();

    /** 下载成功：result 为保存的文件路径 */
    void onResult(String result);

    void onError(Exception e);

    void onCancelled();

    /** count 为总字节数（未知时为 0），current 为已收到的字节数 */
    void onLoading(long count, long current);
}
