/*
 * Wraps a single ProgressDialog per instance: showWaiting creates it on first use and then reuses
 * it, and hideWaiting dismisses it only while it is showing.
 */
package com.neusoft.healthcarebao.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 等待框：显示“请稍候...”，加载完成后关闭。
 */
public class WaitingUtil {

    private final Context context;
    private ProgressDialog dialog;

    public WaitingUtil(Context context) {
        this.context = context;
    }

    /**
     * @param cancelable 是否允许按返回键关闭
     */
    public void showWaiting(boolean cancelable) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("请稍候...");
        }
        // Set on every call, so a reused dialog takes the latest cancelable value.
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void hideWaiting() {
        // The isShowing check lets hideWaiting run before showWaiting, or twice, without error.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
