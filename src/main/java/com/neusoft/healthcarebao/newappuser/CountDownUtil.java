/*
 * Owns one CountDownTimer for one button. The setters return this for chaining and must be called
 * before start, since start reads their values when it builds the timer.
 */
package com.neusoft.healthcarebao.newappuser;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 按钮倒计时：开始后按钮不可点，文字显示 "N秒后重发"，结束后恢复原文字并可再点。
 * setCountDownColor 给出倒计时中和结束后的文字颜色（颜色资源 id）。
 */
public class CountDownUtil {

    private final Button button;
    /**
     * Defaults to one minute, counted down in one-second ticks.
     */
    private long countDownMillis = 60000;
    /**
     * Zero means the text colour is left unchanged.
     */
    private int countDownColor = 0;
    private int finishColor = 0;
    private CountDownTimer timer;

    public CountDownUtil(Button button) {
        this.button = button;
    }

    /**
     * 倒计时时长（毫秒）
     */
    public CountDownUtil setCountDownMillis(long millis) {
        this.countDownMillis = millis;
        return this;
    }

    /**
     * @param countDownColor 倒计时中的文字颜色（资源 id）
     * @param finishColor    结束后的文字颜色（资源 id）
     */
    public CountDownUtil setCountDownColor(int countDownColor, int finishColor) {
        this.countDownColor = countDownColor;
        this.finishColor = finishColor;
        return this;
    }

    public void start() {
        // Calling start again cancels the running timer, so two timers never update the button
        // together.
        if (timer != null) {
            timer.cancel();
        }
        // The current text is captured now so that onFinish can put it back.
        final CharSequence text = button.getText();
        button.setEnabled(false);
        if (countDownColor != 0) {
            button.setTextColor(button.getResources().getColor(countDownColor));
        }
        timer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up, so the label never reads 0 while counting: 59,400 ms left
                // shows 60, and 400 ms left shows 1.
                button.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
                if (finishColor != 0) {
                    button.setTextColor(button.getResources().getColor(finishColor));
                }
            }
        };
        timer.start();
    }
}
