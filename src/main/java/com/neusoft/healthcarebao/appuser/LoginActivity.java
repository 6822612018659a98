package com.neusoft.healthcarebao.appuser;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.neusoft.healthcarebao.MyApp;
import com.neusoft.sysucc.app.patient.display.AppPrefs;

/**
 * 旧版的登录入口：两套代码共用一个账号，登录界面和请求就是新版的 LoginActivity。
 * 调用方以 startActivityForResult 打开（可带 "requestCode"），登录成功时返回 RESULT_OK；
 * 关闭时若已登录，把新版会话里的手机号、用户 id、token 同步到旧版界面读取的 "app_info"（phone、userId、token、is_login）。
 */
public class LoginActivity extends com.neusoft.sysucc.app.patient.activitys.base.LoginActivity {

    @Override
    public void finish() {
        if (!TextUtils.isEmpty(AppPrefs.getString(this, AppPrefs.TOKEN_KEY, ""))) {
            saveLoginInfo();
        }
        super.finish();
    }

    /**
     * 同步旧版的登录信息
     */
    private void saveLoginInfo() {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("app_info", 0).edit();
        editor.putString("phone", AppPrefs.getString(this, AppPrefs.USER_PHONE_KEY, ""));
        editor.putString("userId", AppPrefs.getString(this, AppPrefs.USER_ID_KEY, ""));
        editor.putString("token", AppPrefs.getString(this, AppPrefs.TOKEN_KEY, ""));
        editor.putBoolean("is_login", true);
        editor.commit();
        ((MyApp) getApplication()).setLogin(true);
    }
}
