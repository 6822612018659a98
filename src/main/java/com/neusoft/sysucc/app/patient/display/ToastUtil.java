/*
 * Shows toasts from any thread. Every public overload ends in showInternal, which skips a null
 * context or an empty message and switches to the application context. It then shows the toast
 * directly on the main thread, or posts it to a main-looper Handler from any other thread.
 */
package com.neusoft.sysucc.app.patient.display;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.neusoft.sysucc.app.patient.MyApp;

/**
 * Toast 提示；可在任意线程调用（切到主线程显示）。空消息不显示。
 */
public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so any thread can post to it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        show(MyApp.getAppContext(), msg);
    }

    public static void showToast(String msg) {
        show(MyApp.getAppContext(), msg);
    }

    public static void show(Context context, String msg) {
        showInternal(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    /**
     * durationMs 为 2000 及以下时短显示，否则长显示（系统 Toast 只有这两档）。
     */
    public static void show(Context context, String msg, int durationMs) {
        // For example, 2000 gives a short toast and 2001 gives a long one.
        showInternal(context, msg, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, String msg, int durationMs) {
        show(context, msg, durationMs);
    }

    private static void showInternal(final Context context, final String msg, final int length) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Using the application context means a posted toast does not keep an activity that may be
        // destroyed before the toast runs.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Comparing loopers detects the main thread. From any other thread the toast is posted and
        // appears after the main-thread work already queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, length).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, length).show();
                }
            });
        }
    }
}
