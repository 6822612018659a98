/* Stand-in for the Tencent IM SDK (its Android native libraries cannot load on a JVM). Sign-in is a plain
 * stand-in: any non-empty user id and signature are accepted; the logged-in user, the login status and each
 * user's nickname are kept in memory for the process. Callbacks run on the main thread. */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.tencent.imsdk.base.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    /** 登录进行中；本替身的登录是同步完成的，不会停留在此状态。 */
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_LOGIN_REFUSED = 70001;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private String loginUser;
    private int loginStatus = V2TIM_STATUS_LOGOUT;
    private final Map<String, String> nickNames = new HashMap<>();
    /** Set only by a test's own call: while set, the IM service refuses logins with this reason. */
    private static volatile String loginRefused;

    public static void setLoginRefused(String desc) {
        loginRefused = desc;
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * 登录；已登录其他用户时切换为新用户，已登录同一用户时直接成功。
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        if (loginRefused != null) {
            fail(callback, ERR_LOGIN_REFUSED, loginRefused);
            return;
        }
        synchronized (this) {
            loginUser = userID;
            loginStatus = V2TIM_STATUS_LOGINED;
        }
        succeed(callback);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
            loginStatus = V2TIM_STATUS_LOGOUT;
        }
        succeed(callback);
    }

    /** 当前登录的用户 id，未登录时为 null。 */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized int getLoginStatus() {
        return loginStatus;
    }

    /** 保存当前登录用户的资料（昵称），之后发出的消息带上该昵称。 */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        boolean loggedIn;
        synchronized (this) {
            loggedIn = loginUser != null;
            if (loggedIn && info != null) {
                nickNames.put(loginUser, info.getNickName());
            }
        }
        if (!loggedIn) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (info == null) {
            fail(callback, ERR_INVALID_PARAMETERS, "info is null");
        } else {
            succeed(callback);
        }
    }

    synchronized String getNickName(String userID) {
        return nickNames.get(userID);
    }

    private static void succeed(final V2TIMCallback callback) {
        if (callback == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private static void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }
}
