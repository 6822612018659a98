/*
 * Answers version and server-parameter questions from two static references that CreateUtil.Create
 * must set before use. Version numbers come from the package manager. The update checks and config
 * lookups read the AppParamsDto held by the application object. When either source is missing,
 * each method returns 0, false or an empty string rather than throwing.
 */
package com.neusoft.healthcarebao.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.dto.AppParamsDto;
import com.neusoft.healthcarebao.dto.ConfigDto;

/**
 * 应用级工具：时间戳、应用编码、版本号，以及从应用参数（Common/QueryConstList）中读取的更新信息和配置值。
 * app 与 myContext 由 CreateUtil.Create 填入。
 */
public class AppUtil {

    /**
     * Null until CreateUtil.Create runs. Until then every parameter lookup reports no data.
     */
    public static MyApp app;

    public static Context myContext;

    /**
     * 应用编码：不带登录令牌的请求以 MD5(appCode + timeStamp) 签名（见 HttpServiceBase.addTempTokenParam）。
     */
    private static final String APP_CODE = "YOUR_APP_CODE";

    /**
     * 请求签名用的时间戳（毫秒）
     */
    public static long GetTimeStamp() {
        return System.currentTimeMillis();
    }

    public static String getAppCode() {
        return APP_CODE;
    }

    /**
     * 本应用的 versionCode；取不到时为 0
     */
    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 本应用的 versionName；取不到时为 ""
     */
    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 服务端最新版本号高于本机版本时需要更新
     */
    public static boolean GetIsAppUpdate() {
        AppParamsDto param = getAppParam();
        // Without loaded parameters this is false, so a missing parameter set never prompts an
        // update.
        return param != null && param.getLatestVersion() > getAppVersionCode();
    }

    /**
     * 本机版本低于服务端允许的最低版本时必须更新
     */
    public static boolean GetIsHaveToUpdate() {
        AppParamsDto param = getAppParam();
        return param != null && getAppVersionCode() < param.getMinVersion();
    }

    /**
     * 按配置键取应用参数中的配置值（如 "apk_url"）；没有该键时为 ""
     */
    public static String GetConfigValueByKey(String key) {
        AppParamsDto param = getAppParam();
        if (param != null && param.getList() != null) {
            for (ConfigDto dto : param.getList()) {
                // Returns the first matching entry and ignores any later duplicates. A null key
                // throws NullPointerException once the list has at least one entry.
                if (key.equals(dto.getConfigKey())) {
                    return dto.getConfigValue() == null ? "" : dto.getConfigValue();
                }
            }
        }
        return "";
    }

    private static AppParamsDto getAppParam() {
        return app == null ? null : app.getAppParam();
    }

    private static PackageInfo getPackageInfo() {
        // Prefers myContext and falls back to the application object. After CreateUtil.Create both
        // hold the same application context.
        Context context = myContext != null ? myContext : app;
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
