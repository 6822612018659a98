/*
 * One static timestamp is shared by every caller in the process, so an accepted click on any
 * button blocks clicks on all buttons for a second.
 */
package com.neusoft.widget;

/**
 * 防止按钮被连续点击
 */
public class ButtonFastClick {

    /** 两次点击的最小间隔（毫秒） */
    private static final long MIN_INTERVAL = 1000;

    private static long lastClickTime;

    /**
     * 距上次点击不足一秒返回 true（这次点击应被忽略）
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        // A negative interval, after the clock was set back, counts as a new click. Ignored clicks
        // do not move lastClickTime: with clicks at 0, 600 and 1100 ms, the 600 ms click is
        // ignored and the 1100 ms click is accepted.
        if (interval >= 0 && interval < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
