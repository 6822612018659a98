/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): the Weibo
 * share callback activity the app extends. Weibo starts it with the result of a share; the
 * stand-in's shares report their result at once (ShareAction.share()), so the screen closes. */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
