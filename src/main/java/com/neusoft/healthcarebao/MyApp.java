/*
 * Bridges the legacy screens onto the newer session: getToken, isLogin and setLogin read or change
 * AppPrefs and UserSession, while a preference listener copies the session into the app_info file
 * that the legacy screens read. Startup registers the listener and syncs once; from then on every
 * change to the session preferences rewrites app_info. It also hands out a service factory built
 * on first use, the server URL and the parsed app parameters.
 */
package com.neusoft.healthcarebao;

import android.app.Activity;
import android.content.SharedPreferences;

import com.neusoft.healthcarebao.dto.AppParamsDto;
import com.neusoft.healthcarebao.httpservice.HttpServiceFactory;
import com.neusoft.healthcarebao.serviceinterface.IServiceFactory;
import com.neusoft.sysucc.app.patient.display.AppPrefs;
import com.neusoft.sysucc.app.patient.display.UserSession;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版代码的 Application。继承新版的 MyApp，清单中登记本类，两套代码对 getApplication() 的强转都成立；
 * 登录状态与 token 读写新版的会话（AppPrefs 的 "token"），一次登录两边通用。
 */
public class MyApp extends com.neusoft.sysucc.app.patient.MyApp {

    /**
     * 访问令牌（SplashActivity 从 Token 接口取得），GET 请求以 Bearer 头带上。
     */
    public static String access_token;

    /**
     * 签名用私钥（PKCS#8 的 Base64），SplashActivity 从文件读入。
     */
    public static String privatekey;

    /**
     * One static list shared by the whole process and returned as is, so callers add and remove
     * activities on it directly.
     */
    private static final List<Activity> activityList = new ArrayList<Activity>();

    private IServiceFactory serviceFactory;

    /**
     * 新版会话（AppPrefs 的 "share_data"）每次变化都同步到旧版界面读取的 "app_info"，哪边登录都一样；
     * SharedPreferences 只弱引用监听器，所以存在字段里。
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener sessionListener = (prefs, key) -> syncLoginInfo();

    public MyApp() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The listener fires only on changes, so an explicit sync follows to cover a session
        // already stored before startup.
        getSharedPreferences(AppPrefs.PREFS_NAME, MODE_PRIVATE).registerOnSharedPreferenceChangeListener(sessionListener);
        syncLoginInfo();
    }

    /**
     * 已登录时写入会话的手机号、用户 id、token 和 is_login；未登录时如旧版的退出，去掉 is_login 和 token。
     */
    private void syncLoginInfo() {
        SharedPreferences.Editor editor = getSharedPreferences("app_info", 0).edit();
        if (UserSession.isLoggedIn()) {
            editor.putString("phone", AppPrefs.getString(this, AppPrefs.USER_PHONE_KEY, ""));
            editor.putString("userId", AppPrefs.getString(this, AppPrefs.USER_ID_KEY, ""));
            editor.putString("token", getToken());
            editor.putBoolean("is_login", true);
        } else {
            editor.remove("is_login");
            editor.remove("token");
        }
        // commit writes synchronously, so app_info is updated before this returns.
        editor.commit();
    }

    public static List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * 当前登录用户的 token，未登录时为 ""。
     */
    public String getToken() {
        return AppPrefs.getString(this, AppPrefs.TOKEN_KEY, "");
    }

    public boolean isLogin() {
        return UserSession.isLoggedIn();
    }

    /**
     * false 时退出登录（清掉会话的 token）；之后按会话重新取当前用户。
     */
    public void setLogin(boolean login) {
        if (!login) {
            AppPrefs.remove(this, AppPrefs.TOKEN_KEY);
        }
        // currentUser is inherited and refreshed after any token removal, so it follows whatever
        // UserSession then reports.
        currentUser = UserSession.isLoggedIn() ? UserSession.getCurrentUser() : null;
    }

    /**
     * 服务端地址，不带末尾的 "/"，调用方再拼 "/控制器/方法"；app.server 设置时替换协议、主机和端口。
     */
    public String getServerUrl() {
        return RetrofitUtils.applyServerSetting(BASE_URL.substring(0, BASE_URL.length() - 1));
    }

    public IServiceFactory getServiceFactory() {
        // Built on the first call and reused afterwards.
        if (serviceFactory == null) {
            serviceFactory = new HttpServiceFactory(this);
        }
        return serviceFactory;
    }

    /**
     * 应用参数：SplashActivity 等存入 "app_info" 的 "app_param"（{"data":[...]}）；尚未取得时为 null。
     */
    public AppParamsDto getAppParam() {
        SharedPreferences preferences = getSharedPreferences("app_info", 0);
        String param = preferences.getString("app_param", null);
        if (param == null) {
            return null;
        }
        // The stored JSON is parsed again on every call; nothing is cached.
        return AppParamsDto.parse(param);
    }
}
