/*
 * Gathers device facts from a passed Context: the version code, IMEI, SIM carrier code and a
 * derived device id. Each falls back to 0, an empty string or OPERATOR_UNKNOWN when the system
 * provides nothing.
 */
package com.neusoft.healthcarebao.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 设备与应用信息，随用户接口（UserService）一起上报。
 */
public class CommonUtil {

    /**
     * 运营商编码：0 未知，1 中国移动，2 中国联通，3 中国电信
     */
    public static final int OPERATOR_UNKNOWN = 0;
    public static final int OPERATOR_CMCC = 1;
    public static final int OPERATOR_UNICOM = 2;
    public static final int OPERATOR_TELECOM = 3;

    public static int getAppVersionCode(Context context) {
        try {
            // Reads the running package's own info, so NameNotFoundException is not expected. If
            // it happens, 0 is returned.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 设备 IMEI；没有电话功能或无权限时返回 ""
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service or a null device id both become an empty string, so
            // callers never receive null.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 按 SIM 卡的 MCC+MNC 判断运营商
     */
    public static int getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) {
            return OPERATOR_UNKNOWN;
        }
        // The SIM's MCC+MNC string must equal one of the listed values exactly. Any other value
        // falls through to OPERATOR_UNKNOWN.
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004")
                || operator.equals("46007") || operator.equals("46008")) {
            return OPERATOR_CMCC;
        }
        if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
            return OPERATOR_UNICOM;
        }
        if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
            return OPERATOR_TELECOM;
        }
        return OPERATOR_UNKNOWN;
    }

    /**
     * 由 ANDROID_ID 和 IMEI 得出的设备标识，同一台设备上不变
     */
    public static String getUUID(Context context) {
        // Prefixing with "" turns a null ANDROID_ID into the text "null", so hashCode never
        // throws.
        String androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String imei = getImei(context);
        // The high half is the ANDROID_ID hash sign-extended to 64 bits. The low half holds the
        // IMEI hash in its upper 32 bits and the IMEI length in its lower 32. Equal inputs
        // therefore always give the same UUID string.
        UUID uuid = new UUID(androidId.hashCode(), ((long) imei.hashCode() << 32) | (imei.length() & 0xffffffffL));
        return uuid.toString();
    }
}
