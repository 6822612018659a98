/*
 * Reads device and app details for logging during push setup: the IMEI, the push AppKey from the
 * application's manifest meta-data, and the versionName. Each method catches its own lookup
 * failure and returns a fallback instead, so callers need no try/catch.
 */
package com.neusoft.healthcarebao.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * 推送初始化时记日志用的设备与应用信息（SplashActivity）。
 */
public class ExampleUtil {

    /**
     * 清单 meta-data 中推送 AppKey 的键名
     */
    public static final String KEY_APP_KEY = "JPUSH_APPKEY";

    /**
     * 设备 IMEI；取不到时返回传入的 imei
     */
    public static String getImei(Context context, String imei) {
        try {
            // getDeviceId needs the phone-state permission; without it the platform throws
            // SecurityException, which is caught below so the caller's fallback is returned.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm == null ? null : tm.getDeviceId();
            // An empty device id counts the same as none, so the fallback is used.
            if (deviceId != null && deviceId.length() > 0) {
                return deviceId;
            }
        } catch (SecurityException e) {
        }
        return imei;
    }

    /**
     * 清单中配置的推送 AppKey；未配置时为 null
     */
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (metaData != null) {
                // Read as Object and converted with toString, because the manifest parser stores a
                // numeric-looking value as a number rather than a String.
                Object value = metaData.get(KEY_APP_KEY);
                return value == null ? null : value.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    /**
     * 本应用的 versionName；取不到时为 "Unknown"
     */
    public static String GetVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "Unknown" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "Unknown";
        }
    }
}
