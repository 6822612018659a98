/* Stand-in for Tencent TUICore (not served by any registry; it needs the IM SDK's native libraries): the UI
 * components' sign-in, which signs in to the IM SDK stand-in (V2TIMManager) with the same user. */
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    private static final int ERR_INVALID_PARAMETERS = 6017;

    public static void login(Context context, int sdkAppId, String userId, String userSig, final TUICallback callback) {
        if (context == null || sdkAppId <= 0) {
            if (callback != null) {
                callback.onError(ERR_INVALID_PARAMETERS, "context is null or sdkAppId is invalid");
            }
            return;
        }
        // Only the sdkAppId > 0 check uses the app id, and context is otherwise unused; TUICore's
        // login also initialises the IM SDK with that app id.
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }
}
