/*
 * d, debug and log all print at debug level under the fixed tag. e prints at error level under the
 * caller's tag.
 */
package com.neusoft.sysucc.app.patient.display;

import android.util.Log;

import com.neusoft.sysucc.app.patient.BuildConfig;

/**
 * 日志输出，只在 BuildConfig.LOG_ENABLED 为 true 时打印。
 */
public class LogUtils {

    private static final String TAG = "PatientApp";

    public static void d(String msg) {
        if (BuildConfig.LOG_ENABLED) {
            // String.valueOf turns a null message into "null" instead of passing null to Log.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.LOG_ENABLED) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
