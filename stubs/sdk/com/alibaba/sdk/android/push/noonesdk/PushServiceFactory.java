/* Stand-in for the Alibaba push SDK (com.alibaba.sdk.android.push, not served by any registry; a
 * push service). Registering makes a device id once per install (a random UUID kept in the app's
 * own SharedPreferences) and reports success on the main thread; nothing goes over the network. */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static final String PREFS_NAME = "alibaba_cloud_push";
    private static final String DEVICE_ID_KEY = "deviceId";

    private static Context appContext;
    private static final CloudPushService service = new PushService();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        anet.channel.util.Utils.context = appContext;
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }

    private static class PushService implements CloudPushService {

        @Override
        public void register(Context context, final CommonCallback callback) {
            if (appContext == null) {
                init(context);
            }
            final String deviceId;
            synchronized (this) {
                SharedPreferences prefs = prefs();
                String stored = prefs.getString(DEVICE_ID_KEY, null);
                if (stored == null) {
                    stored = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString(DEVICE_ID_KEY, stored).commit();
                }
                deviceId = stored;
            }
            // This stub always reports success; the Alibaba SDK's register can call onFailed
            // instead, for instance when its servers cannot be reached.
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(deviceId);
                    }
                });
            }
        }

        /** The id made by register(); null while the app has never registered. */
        @Override
        public synchronized String getDeviceId() {
            if (appContext == null) {
                return null;
            }
            return prefs().getString(DEVICE_ID_KEY, null);
        }

        private SharedPreferences prefs() {
            return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }
}
