/*
 * Counts down on a button. Every tick makes the button unclickable and shows the whole seconds
 * left. At the end only the listener runs, so the button keeps its last text and stays unclickable
 * unless the listener restores it.
 */
package com.neusoft.sysucc.app.patient.display;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束时回调 OnFinishListener
 * （由调用方恢复按钮文字和可点状态）。
 */
public class VerifyCodeTimer extends CountDownTimer {

    private final Button button;
    /**
     * Optional; when it is null, finishing does nothing.
     */
    private OnFinishListener onFinishListener;

    public VerifyCodeTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Adding 999 rounds up: 59001 ms shows 60 and 1 ms shows 1, so the label never shows 0.
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
