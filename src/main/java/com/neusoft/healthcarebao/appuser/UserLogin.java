/*
 * Login gate shared by menu screens: it either opens the login screen for a result or, when
 * already signed in, dispatches the request code straight to CallFunctionControl.
 */
package com.neusoft.healthcarebao.appuser;

import android.app.Activity;
import android.content.Intent;

import com.neusoft.healthcarebao.CallFunctionControl;
import com.neusoft.healthcarebao.MyApp;

public class UserLogin {

    /**
     * 判断用户是否登陆，没有登陆进入登陆界面。否则执行后续操作
     *
     * @param activity    当前的Activity
     * @param requestCode 当前点击或者要执行请求的requestCode
     */
    public static void GotoLogin(Activity activity, int requestCode) {
        MyApp my = (MyApp) activity.getApplication();
        if (!my.isLogin()) {
            Intent intent = new Intent(activity, com.neusoft.healthcarebao.appuser.LoginActivity.class);
            intent.putExtra("requestCode", requestCode);
            // The code is sent both as an extra and as the request code, so the caller's
            // onActivityResult receives it back and dispatches after login.
            activity.startActivityForResult(intent, requestCode);
        } else {
            CallFunctionControl call = new CallFunctionControl(activity);
            // The caller's own launching intent is passed here, not any result data.
            call.CallActivity(requestCode, activity.getIntent());

        }
    }
}
