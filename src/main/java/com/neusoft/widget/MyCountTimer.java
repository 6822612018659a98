/*
 * Drives a countdown on a button: each tick disables it and shows the whole seconds left, and
 * finishing enables it again with an end label taken from a string resource or a plain string.
 */
package com.neusoft.widget;

import android.os.CountDownTimer;
import android.widget.Button;

public class MyCountTimer extends CountDownTimer {

    /**
     * Total length in milliseconds used by the two-argument constructor, which pairs it with a
     * one-second tick.
     */
    public static final int TIME_COUNT = 61000;
    private Button btn;
    private String endStr;
    private int endStrRid;

    // 自定义一个构造器作为构造函数，用于接收相关变量，例如Button等;
    // 构造器的参数有四个：
    // 第一个时间单位为毫秒的millisInFuture;第二个时间单位为毫秒的countDownInterval;
    // 第三个为Button;第四个为int。
    public MyCountTimer(long millisInFuture, long countDownInterval, Button btn, int endStrRid) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.endStrRid = endStrRid;
    }
    
    public MyCountTimer(Button btn, String endStr) {
        super(TIME_COUNT, 1000);
        this.btn = btn;
        this.endStr = endStr;
    }

    @Override
    public void onFinish() {
        // With the first constructor endStr stays null, so the text comes from endStrRid.
        if (endStrRid != 0) {
            btn.setText(endStrRid);
        } else {
            btn.setText(endStr);
        }
        btn.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        btn.setEnabled(false);
        // Integer division drops the remainder, so 4999 ms left shows 4 seconds.
        btn.setText("大约需" + millisUntilFinished / 1000 + "秒");
    }
}
