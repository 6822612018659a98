/* Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by any registry; a push
 * service). registerPush only records the registration (app id and key) in the app's own
 * SharedPreferences; nothing goes over the network. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private static final String PREFS_NAME = "xiaomi_mipush";

    public static void registerPush(Context context, String appId, String appKey) {
        // Unlike the real client, no registration id ever reaches a push receiver.
        context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("appId", appId)
                .putString("appKey", appKey)
                .commit();
    }
}
