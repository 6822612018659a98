/* Stand-in for the Tencent IM SDK (its Android native libraries cannot load on a JVM): main-thread helper. */
package com.tencent.imsdk.base;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /**
     * 在主线程执行：已在主线程时直接执行，否则投递到主线程的消息队列。
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
