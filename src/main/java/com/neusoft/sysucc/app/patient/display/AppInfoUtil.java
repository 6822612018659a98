/*
 * Reads this app's own PackageInfo on each call and reduces it to a version name or code, turning
 * a lookup failure into "" or 0.
 */
package com.neusoft.sysucc.app.patient.display;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 读取本应用安装包的版本信息。
 */
public class AppInfoUtil {

    /**
     * 版本名，如 "4.23.3.15"；读取失败时返回空字符串。
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号（整数），与服务器返回的 versionCode 比较以判断是否有新版本；读取失败时返回 0。
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Flags 0 asks for no extra sections. NameNotFoundException is caught here, so both public
     * methods only ever see a PackageInfo or null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
