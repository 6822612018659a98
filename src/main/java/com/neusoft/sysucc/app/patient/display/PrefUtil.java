/*
 * Reads and writes booleans in the private "app_settings" shared-preferences file. Writes go
 * through apply(), so the disk write happens in the background, but a read made right after
 * already sees the new value.
 */
package com.neusoft.sysucc.app.patient.display;

import android.content.Context;

/**
 * 与登录无关的应用设置（如是否首次启动），存放在单独的 "app_settings" 文件中，
 * 退出登录时清空 AppPrefs 不会影响它们。
 */
public class PrefUtil {

    private static final String PREFS_NAME = "app_settings";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
