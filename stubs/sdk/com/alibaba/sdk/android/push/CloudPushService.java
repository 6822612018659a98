/* Stand-in for the Alibaba push SDK (com.alibaba.sdk.android.push, not served by any registry):
 * the push service the app registers with to get its device id. */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
