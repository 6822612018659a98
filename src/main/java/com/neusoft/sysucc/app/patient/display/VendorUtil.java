/*
 * Identifies the phone maker from Build.MANUFACTURER, ignoring case. Honor devices count as
 * Huawei.
 */
package com.neusoft.sysucc.app.patient.display;

import android.os.Build;

/**
 * 按手机厂商选择推送通道。
 */
public class VendorUtil {

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
