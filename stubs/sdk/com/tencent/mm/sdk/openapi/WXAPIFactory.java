/* Stand-in for the old WeChat SDK package com.tencent.mm.sdk (not served by any registry; the
   served SDK lives under com.tencent.mm.opensdk): only the members the code calls. There is no
   WeChat client to register with: registering succeeds only when the WeChat client is installed. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

public class WXAPIFactory {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // The id is ignored; the SDK also checks WeChat's signature and registers the id.
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
                return true;
            }
        };
    }
}
