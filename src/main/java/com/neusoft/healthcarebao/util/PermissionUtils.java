/*
 * Lets callers ask for runtime permissions by integer code, supporting only the two storage
 * permissions (codes 7 and 8). requestMultiPermissions first reports each code already held
 * through PermissionGrant. It then sends the missing permissions to the system as one request
 * under code 100. The activity must pass its onRequestPermissionsResult arguments to
 * requestPermissionsResult, which reports each newly granted permission by its code. Unknown codes
 * are dropped without notice, and denials are never reported.
 */
package com.neusoft.healthcarebao.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：调用方用整数编号指代权限，授权后按编号回调 PermissionGrant。
 */
public class PermissionUtils {

    /** 读存储 */
    public static final int CODE_READ_EXTERNAL_STORAGE = 7;
    /** 写存储 */
    public static final int CODE_WRITE_EXTERNAL_STORAGE = 8;

    /** 一次申请多项权限时用的请求码 */
    public static final int CODE_MULTI_PERMISSION = 100;

    /**
     * Called once per granted permission with its code, 7 or 8; it is never called with 100 and
     * never for a denied permission.
     */
    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * Code-to-permission half of the mapping; null for any other code, which
     * requestMultiPermissions treats as "skip this entry".
     */
    private static String permissionOf(int code) {
        switch (code) {
            case CODE_READ_EXTERNAL_STORAGE:
                return Manifest.permission.READ_EXTERNAL_STORAGE;
            case CODE_WRITE_EXTERNAL_STORAGE:
                return Manifest.permission.WRITE_EXTERNAL_STORAGE;
            default:
                return null;
        }
    }

    /**
     * Reverse of permissionOf, for reading the system's result arrays; -1 marks a permission this
     * class does not map, so it is not reported.
     */
    private static int codeOf(String permission) {
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return CODE_READ_EXTERNAL_STORAGE;
        }
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return CODE_WRITE_EXTERNAL_STORAGE;
        }
        return -1;
    }

    /**
     * 已有的权限立即按编号回调；缺少的一次性向系统申请，结果由 requestPermissionsResult 处理
     */
    public static void requestMultiPermissions(Activity activity, List<Integer> codes, PermissionGrant grant) {
        // missing collects permission strings for the system request and granted collects codes
        // for immediate callbacks, so every immediate callback runs before the request is sent.
        List<String> missing = new ArrayList<String>();
        List<Integer> granted = new ArrayList<Integer>();
        for (Integer code : codes) {
            String permission = permissionOf(code);
            // An unmapped code, e.g. 100, gives null and is neither reported nor requested.
            if (permission == null) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(code);
            } else {
                missing.add(permission);
            }
        }
        for (Integer code : granted) {
            grant.onPermissionGranted(code);
        }
        // When everything is already held, no request is sent, so the activity gets no result for
        // this call.
        if (missing.isEmpty()) {
            return;
        }
        // Example: codes [7, 8] with only 7 held reports 7 at once and requests just the write
        // permission, under the only request code requestPermissionsResult accepts.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]),
                CODE_MULTI_PERMISSION);
    }

    /**
     * 在 Activity.onRequestPermissionsResult 中调用：每项获准的权限按其编号回调
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant grant) {
        if (requestCode != CODE_MULTI_PERMISSION || permissions == null || grantResults == null) {
            return;
        }
        // Permissions and results are paired by index, and the bound takes the shorter array, so
        // arrays of unequal length cannot overrun.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            int code = codeOf(permissions[i]);
            if (code != -1 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grant.onPermissionGranted(code);
            }
        }
    }
}
