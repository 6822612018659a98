/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): the share
 * callback the app implements. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    /** The older releases of the SDK had no onStart: listeners written for them need not implement it. */
    default void onStart(SHARE_MEDIA platform) {
    }

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
