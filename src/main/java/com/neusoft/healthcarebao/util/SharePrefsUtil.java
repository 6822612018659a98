/*
 * Typed get and put overloads over the "share_prefs" file, chosen at compile time by the type of
 * the default or value. It is a separate file from SPUtils' "share_data", so a key written through
 * one class cannot be seen through the other.
 */
package com.neusoft.healthcarebao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 私有偏好文件中的键值读写：访问令牌（"Token"、"Token_Expires_In"、"Token_Private_Key"）、
 * 推送注册号（"Reg_ID"）和各帮助页的显示标记。
 */
public class SharePrefsUtil {

    public static final String PREFS_NAME = "share_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * Reading a key stored as another type throws ClassCastException instead of returning
     * defValue.
     */
    public static long getValue(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putValue(Context context, String key, String value) {
        // commit blocks until the write is on disk, and each put opens its own editor, so several
        // values are written one at a time.
        prefs(context).edit().putString(key, value).commit();
    }

    public static void putValue(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).commit();
    }

    public static void putValue(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }
}
