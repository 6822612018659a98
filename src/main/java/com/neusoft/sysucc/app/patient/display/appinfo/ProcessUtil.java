/*
 * Returns the current process's name. On API 28 and later it first tries
 * Application.getProcessName. Otherwise, or if that name is empty, it looks for this pid in
 * ActivityManager's list of running processes.
 */
package com.neusoft.sysucc.app.patient.display.appinfo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * 取当前进程名，用来区分主进程和推送等子进程。
 */
public class ProcessUtil {

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            // A null or empty name falls through to the ActivityManager lookup.
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // Returns null when the service or the list is unavailable or no entry matches this pid,
        // so callers must handle null.
        return null;
    }
}
