/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry). Shares made
 * by this stand-in's ShareAction report their result at once, so no activity result needs to be
 * handled here. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Nothing is waiting for an activity result: the result of a share is reported by share(). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
