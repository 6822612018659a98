/*
 * Generic storage in the "share_data" preferences file: put chooses the stored type from the
 * value's runtime class, and get chooses the read type from the default's class. A key written as
 * one type must be read back with a default of that same type.
 */
package com.neusoft.healthcarebao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * "share_data" 偏好文件的通用读写：值的类型由传入的对象（或默认值）决定。
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * String、Integer、Boolean、Float、Long 按各自类型保存，其它对象保存其 toString()
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other value, null included, is stored as text: null becomes the string "null"
            // and a Double 1.5 becomes "1.5".
            editor.putString(key, String.valueOf(object));
        }
        // commit writes synchronously on the calling thread, so the value is on disk when put
        // returns.
        editor.commit();
    }

    /**
     * 按默认值的类型读取；默认值为其它类型或 null 时返回 null
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = prefs(context);
        // SharedPreferences throws ClassCastException when the stored type differs from the
        // default's, for example an Integer key read with a Long default.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A Double or any other default matches no branch, so even a value stored as its text
        // comes back null.
        return null;
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }
}
