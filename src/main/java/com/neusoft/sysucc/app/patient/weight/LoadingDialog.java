/*
 * Dialog showing the dialog_loading layout in AlertDialogStyle. Taps outside never close it, and
 * other dismissal follows Dialog's defaults.
 */
package com.neusoft.sysucc.app.patient.weight;

import android.app.Dialog;
import android.content.Context;

import com.neusoft.sysucc.app.patient.R;

/**
 * 加载中提示框：转圈进度和“加载中...”文字，点击外部不关闭。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
