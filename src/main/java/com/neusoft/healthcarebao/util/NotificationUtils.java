/*
 * Construct one per posting context; the constructor makes sure CHANNEL_ID exists before
 * sendNotification builds against it, and each call posts its own auto-cancelling entry.
 */
package com.neusoft.healthcarebao.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.neusoft.sysucc.app.patient.R;

/**
 * 在通知栏显示推送消息；Android 8.0 起发到本应用的消息通道。
 */
public class NotificationUtils {

    /**
     * Every notification uses this id; changing it creates a new channel and leaves the old one in
     * the user's settings.
     */
    public static final String CHANNEL_ID = "palm_hospital_message";
    private static final String CHANNEL_NAME = "消息通知";

    private final Context context;
    private final NotificationManager manager;

    public NotificationUtils(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating a channel that already exists keeps the
        // importance the user chose, so running this on every construction does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * 每条通知用各自的编号，点击后打开 intent 并从通知栏移除
     */
    public void sendNotification(String title, String content, PendingIntent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true);
        // The id is the current time truncated to int, so successive messages get different ids
        // and stack instead of replacing each other.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
