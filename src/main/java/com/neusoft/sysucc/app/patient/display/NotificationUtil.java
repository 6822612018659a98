/*
 * Reports whether the user currently allows this app's notifications, as seen by
 * NotificationManagerCompat for the given context.
 */
package com.neusoft.sysucc.app.patient.display;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限检查。
 */
public class NotificationUtil {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
