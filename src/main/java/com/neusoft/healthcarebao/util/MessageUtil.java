/*
 * Turns a network error code into a toast. showErrorMessage maps Message.what values -2, -3 or -4,
 * and -6 to string resources. Every other code, including one taken from a NetworkException, goes
 * to showUnknowErrorMessage, which appends msg.obj to a fixed text.
 */
package com.neusoft.healthcarebao.util;

import android.content.Context;
import android.os.Message;

import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.sysucc.app.patient.R;

public class MessageUtil {
    private static void showUnknowErrorMessage(Context context, Message msg) {
        // Writes a fallback text into the caller's Message when obj is null, so the Message passed
        // in is modified.
        if (msg.obj == null) {
            msg.obj = "您懂的，很抱歉发生了位置错误，请重新启动或更新新版本";
        }
        ToastUtil.makeText(context, "您懂的，很抱歉发生了错误，请重新启动或更新新版本。"+msg.obj).show();
    }

    public static void showNetworkErrorMessage(Context context, NetworkException e) {
        Message msg = new Message();
        msg.what = e.getErrorCode();
        msg.obj = e.getMessage();
        showErrorMessage(context,msg);
    }

    public static void showNetworkErrorMessage(Context context, Message msg) {
        showErrorMessage(context,msg);
    }

    private static void showErrorMessage(Context context, Message msg) {
        switch (msg.what){
            case -2://无网络连接！

                ToastUtil.makeText(context, R.string.network_connect_error).show();
                break;
            case -3://网络连接请求超时，请重试！
            case -4://与服务器连接请求超时，请稍后再试！
                ToastUtil.makeText(context, R.string.network_timeout_error).show();
                break;
            case -6://服务器未开放，请稍后重试！
                ToastUtil.makeText(context, R.string.hint_server_no_access).show();
                break;

            default:
                showUnknowErrorMessage(context, msg);
        }
    }
}
