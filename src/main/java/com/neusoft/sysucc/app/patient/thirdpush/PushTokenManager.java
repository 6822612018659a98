/*
 * Lazily created singleton that keeps the vendor push token in AppPrefs. setThirdPushToken writes
 * under THIRD_PUSH_TOKEN_KEY and uploadPushToken reads the same key, so a token must be saved
 * first. uploadPushToken logs only when the stored token is non-empty and UserSession reports a
 * logged-in user. Both methods reach storage through the application context from MyApp.
 */
package com.neusoft.sysucc.app.patient.thirdpush;

import android.content.Context;
import android.text.TextUtils;

import com.neusoft.sysucc.app.patient.MyApp;
import com.neusoft.sysucc.app.patient.display.AppPrefs;
import com.neusoft.sysucc.app.patient.display.LogUtils;
import com.neusoft.sysucc.app.patient.display.UserSession;

/**
 * 厂商推送通道（华为、小米）的 token：保存在 AppPrefs 中。
 * 服务端接口（http.ApiUrl）里没有上报推送 token 的地址，因此 uploadPushToken 只在登录状态下
 * 确认本地已保存的 token 并记录日志，不发请求。
 */
public class PushTokenManager {

    public static final String THIRD_PUSH_TOKEN_KEY = "thirdPushToken";

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile PushTokenManager instance;

    private PushTokenManager() {
    }

    public static PushTokenManager getInstance() {
        if (instance == null) {
            synchronized (PushTokenManager.class) {
                if (instance == null) {
                    instance = new PushTokenManager();
                }
            }
        }
        return instance;
    }

    public void setThirdPushToken(String token) {
        // A null token is stored as the empty string, which uploadPushToken treats the same as
        // having no token.
        AppPrefs.put(context(), THIRD_PUSH_TOKEN_KEY, token == null ? "" : token);
    }

    public void uploadPushToken() {
        String token = AppPrefs.getString(context(), THIRD_PUSH_TOKEN_KEY, "");
        if (TextUtils.isEmpty(token) || !UserSession.isLoggedIn()) {
            return;
        }
        LogUtils.log("third push token kept locally (no upload endpoint): " + token);
    }

    private static Context context() {
        return MyApp.getAppContext();
    }
}
