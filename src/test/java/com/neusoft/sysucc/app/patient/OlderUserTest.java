package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.neusoft.healthcarebao.appuser.FindPasswordActivity;
import com.neusoft.healthcarebao.appuser.SigninActivity;
import com.neusoft.healthcarebao.appuser.UserCenterActivity;
import com.neusoft.healthcarebao.main.center.CenterActivity;
import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityLoginBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hospital.HospitalServer;

/** The older classes' account screens: sign-up, password reset, login and logout. */
@RunWith(RobolectricTestRunner.class)
public class OlderUserTest {
    private static final String PHONE = "13900000099";
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    private static com.neusoft.healthcarebao.MyApp app() {
        return (com.neusoft.healthcarebao.MyApp) RuntimeEnvironment.getApplication();
    }

    /** Gets an SMS code on a sign-up or reset screen; answers the code the server sent. */
    private String smsCode(Activity screen) {
        AppHost.type(screen, R.id.etx_phone, PHONE);
        AppHost.tap(screen, R.id.btn_verify);
        AppHost.waitFor(() -> "成功获取验证码".equals(AppHost.toast()));
        return server.store().lastVerifyCode(PHONE);
    }

    /** From the older centre, its login (the current app's screen) and back. */
    private void logIn(Activity center, String password) {
        AppHost.click("登录/注册");
        Activity login = AppHost.follow(center);
        assertTrue(login instanceof com.neusoft.healthcarebao.appuser.LoginActivity);
        ActivityLoginBinding b = AppHost.binding(login);
        b.etPhone.setText(PHONE);
        b.etPwd.setText(password);
        b.llyAgree.performClick();
        AppHost.click("登录");
        AppHost.waitFor(login::isFinishing);
        AppHost.returnResult(center, login);
    }

    @Test
    public void anAccountMadeOnTheOlderSignUpLogsInTakesANewPasswordAndLogsOutFromBothCentres() {
        Activity frame = AppHost.startOlder();
        Activity signin = AppHost.start(new Intent(app(), SigninActivity.class));
        String code = smsCode(signin);
        AppHost.type(signin, R.id.etx_verfiy, code);
        AppHost.type(signin, R.id.etx_pwd, "Pass@5678");
        AppHost.tap(signin, R.id.cbx_agree);
        AppHost.tap(signin, R.id.btn_signin);
        AppHost.waitFor(() -> "注册成功。".equals(AppHost.toast()));
        assertTrue(signin.isFinishing());
        assertNotNull(server.store().userByPhone(PHONE));

        Activity center = AppHost.tab(frame, 3);
        logIn(center, "Pass@5678");
        assertTrue(app().isLogin());
        assertTrue(AppHost.texts().contains("手机号:139*****0099"));

        Activity find = AppHost.start(new Intent(app(), FindPasswordActivity.class));
        code = smsCode(find);
        AppHost.type(find, R.id.etx_verfiy, code);
        AppHost.type(find, R.id.etx_pwd, "Newer@2468");
        AppHost.type(find, R.id.etx_pwd_again, "Newer@2468");
        AppHost.tap(find, R.id.btn_submit);
        AppHost.waitFor(find::isFinishing);
        assertEquals("密码重置成功，请使用新密码登录", AppHost.toast());

        String token = app().getToken();
        center.findViewById(R.id.lly_uc_tcdl).performClick();
        AppHost.click("退出");
        AppHost.waitFor(() -> AppHost.texts().contains("登录/注册"));
        assertNull(server.store().sessionUser(token));
        assertFalse(app().isLogin());

        logIn(center, "Newer@2468");
        assertTrue(AppHost.texts().contains("手机号:139*****0099"));
        String second = app().getToken();
        Activity userCenter = AppHost.start(new Intent(app(), UserCenterActivity.class));
        AppHost.tap(userCenter, R.id.ll_logout);
        AppHost.click("确定");
        AppHost.waitFor(() -> server.store().sessionUser(second) == null);
        AppHost.waitFor(() -> !app().isLogin());
    }
}
