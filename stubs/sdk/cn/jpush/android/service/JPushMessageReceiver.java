/* Stand-in for the JPush push SDK (not served by any registry): the base receiver for push callbacks. As a
   plain stand-in it handles no broadcast. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    /**
     * Empty here; the SDK's receiver dispatches to callback methods.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
