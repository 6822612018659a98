/*
 * Subclass of the shared base login screen. Its only addition is in finish(), where a stored
 * session token marks MyApp as logged in.
 */
package com.neusoft.healthcarebao.appuser;

import android.text.TextUtils;

import com.neusoft.healthcarebao.MyApp;
import com.neusoft.sysucc.app.patient.display.AppPrefs;

/**
 * 旧版的登录入口：两套代码共用一个账号，登录界面和请求就是新版的 LoginActivity。
 * 调用方以 startActivityForResult 打开（可带 "requestCode"），登录成功时返回 RESULT_OK；
 * 旧版界面读取的 "app_info" 由 MyApp 随会话同步，关闭时若已登录只刷新 MyApp 的当前用户。
 */
public class LoginActivity extends com.neusoft.sysucc.app.patient.activitys.base.LoginActivity {

    @Override
    public void finish() {
        // A non-empty token under AppPrefs.TOKEN_KEY means login succeeded. An empty or absent
        // token leaves MyApp's login flag unchanged.
        if (!TextUtils.isEmpty(AppPrefs.getString(this, AppPrefs.TOKEN_KEY, ""))) {
            ((MyApp) getApplication()).setLogin(true);
        }
        super.finish();
    }
}
