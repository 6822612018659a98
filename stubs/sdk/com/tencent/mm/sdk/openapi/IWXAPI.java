/* Stand-in for the old WeChat SDK package com.tencent.mm.sdk (not served by any registry; the
   served SDK lives under com.tencent.mm.opensdk): only the members the code calls. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    /** Registers the app id with the WeChat client; false when no WeChat client is installed. */
    boolean registerApp(String appId);
}
