/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): the WeChat
 * callback activity the app's wxapi entry extends. WeChat starts it with the result of a share or
 * sign-in; the stand-in's shares report their result at once (ShareAction.share()), so there is
 * nothing left to hand over and the screen closes. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
