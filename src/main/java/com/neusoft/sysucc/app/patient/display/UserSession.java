/*
 * Builds the signed-in user's data from values stored by AppPrefs, using the MyApp instance as the
 * Context.
 */
package com.neusoft.sysucc.app.patient.display;

import android.text.TextUtils;

import com.neusoft.sysucc.app.patient.MyApp;
import com.neusoft.sysucc.app.patient.model.User;

public class UserSession {

    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, or three days; the product is computed in int and
     * stays below Integer.MAX_VALUE, so it does not overflow before widening to long.
     */
    private static final long TOKEN_LIFETIME_MS = 3 * 24 * 60 * 60 * 1000;

    /**
     * Returns a new User on each call, with every missing key filled as an empty string rather
     * than null.
     */
    public static User getCurrentUser() {
        MyApp mApp = MyApp.getInstance();
        User user = new User();
        user.setPhone(AppPrefs.getString3(mApp, AppPrefs.USER_PHONE_KEY, ""));
        user.setToken(AppPrefs.getString3(mApp, AppPrefs.TOKEN_KEY, ""));
        user.setUserId(AppPrefs.getString3(mApp, AppPrefs.USER_ID_KEY, ""));
        user.setDeviceId(AppPrefs.getString3(mApp, AppPrefs.DEVICE_ID_KEY, ""));
        user.setHeadurl(AppPrefs.getString3(mApp, AppPrefs.HEAD_URL_KEY, ""));
        return user;
    }

    /**
     * Only the token decides: null or empty means logged out.
     */
    public static boolean isLoggedIn() {
        MyApp mApp = MyApp.getInstance();
        String token = AppPrefs.getString3(mApp, AppPrefs.TOKEN_KEY, "");
        return !TextUtils.isEmpty(token);
    }
}
