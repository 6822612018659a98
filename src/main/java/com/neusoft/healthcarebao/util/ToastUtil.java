/*
 * Wraps Android Toast. Both makeText methods store the context and message in static fields and
 * return a new instance, whose show() displays whatever those fields hold at that moment, so a
 * second makeText before show() replaces the first message. The two static helpers bypass the
 * fields and differ only in duration.
 */
package com.neusoft.healthcarebao.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtil {

    private static Context Context;

    private static String Message;

    /**
     * 消息提示
     */
    public static ToastUtil makeText(Context context, String message)
    {
        ToastUtil tu = new ToastUtil();

        Context = context;
        Message = message;

        return tu;
    }

    /**
     * 消息提示
     */
    public static ToastUtil makeText(Context context, int resId)
    {
        ToastUtil tu = new ToastUtil();

        Context = context;
        Message = context.getString(resId);

        return tu;
    }

    /**
     * 显示提示消息
     */
    public void show()
    {
        Toast.makeText(Context, Message, Toast.LENGTH_LONG).show();
    }

    /**
     * 直接显示提示消息
     */
    public static void show(Context context, String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }


    /**
     * 弹出提示
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
