/*
 * Drives the account screens end to end under Robolectric against the HospitalServer that AppHost
 * provides. Each test checks what the screens show and what the server store and local preferences
 * hold afterwards. SMS codes and image codes are read back from the server store rather than
 * guessed. main() and answerImageCode() wrap the waits that several tests share.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.neusoft.sysucc.app.patient.activitys.MainActivity;
import com.neusoft.sysucc.app.patient.activitys.base.ForgetPwdActivity;
import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.activitys.base.ModifyPwdActivity;
import com.neusoft.sysucc.app.patient.activitys.base.SignInActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityForgetPwdBinding;
import com.neusoft.sysucc.app.patient.databinding.ActivityLoginBinding;
import com.neusoft.sysucc.app.patient.databinding.ActivityModifyPwdBinding;
import com.neusoft.sysucc.app.patient.databinding.ActivitySignInBinding;
import com.neusoft.sysucc.app.patient.display.AppPrefs;
import com.neusoft.sysucc.app.patient.display.CryptoUtil;
import com.neusoft.sysucc.app.patient.display.LoginPrefs;
import com.neusoft.sysucc.app.patient.display.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import hospital.HospitalServer;

/** Log in, register, reset and change the password, log out, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Login tests expect these credentials to succeed, so the store already holds this account.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "Test@1234";
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so AppHost can settle pending work before
        // the next test starts.
        AppHost.settle();
    }

    /**
     * Returns only once the home text is visible, so callers can click home entries right away.
     */
    private Activity main() {
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.waitFor(() -> AppHost.texts().contains("预约挂号"));
        return main;
    }

    /**
     * Unlike main(), this starts the screen without waiting for any content.
     */
    private static Activity open(Class<? extends Activity> screen) {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Answers the image-code dialog with the code the server drew, which asks for the SMS code; waits
     * until the screen has the answer (its code button counts down).
     */
    private void answerImageCode(String phone) {
        AppHost.waitFor(() -> AppHost.texts().contains("请输入图形验证码"));
        // Types the code the store drew for this phone, so the dialog accepts it.
        AppHost.top(EditText.class).setText(server.store().lastImgCode(phone));
        AppHost.click("确定");
        // The countdown text shows that the screen got the server's answer and the SMS code was
        // sent.
        AppHost.waitFor(() -> AppHost.texts().stream().anyMatch(t -> t.endsWith("秒后重新获取")));
    }

    @Test
    public void loginFromHomeKeepsTheSessionSendsThePushIdAndRefreshesHome() {
        Activity main = main();
        AppHost.click("预约挂号");
        Activity login = AppHost.follow(main);
        assertTrue(login instanceof LoginActivity);
        ActivityLoginBinding b = AppHost.binding(login);
        b.etPhone.setText(PHONE);
        b.etPwd.setText(PASSWORD);
        // Saving the password is turned on so the phone number is stored for the checks below.
        b.checkboxSavePwd.setChecked(true);
        AppHost.click("我已阅读并同意");
        AppHost.click("登录");
        AppHost.waitFor(login::isFinishing);

        // The token kept in preferences must match a live session on the server and the in-memory
        // current user.
        String token = AppPrefs.getString3(login, AppPrefs.TOKEN_KEY, "");
        assertNotNull(server.store().session(token, "U20241001"));
        assertEquals(token, MyApp.currentUser.getToken());
        assertEquals(AppPrefs.getString3(login, AppPrefs.DEVICE_ID_KEY, ""), server.store().userByPhone(PHONE).deviceId);
        // The stored user name is not the plain phone number but decrypts back to it.
        assertNotEquals(PHONE, LoginPrefs.getString(login, "u", ""));
        assertEquals(PHONE, CryptoUtil.decrypt(LoginPrefs.getString(login, "u", "")));

        // Handing the login result back to the home screen makes it reload and show the signed-in
        // user's name.
        AppHost.returnResult(main, login);
        AppHost.waitFor(() -> AppHost.texts().contains("张伟"));
        // A fresh login screen is prefilled with the saved phone number.
        ActivityLoginBinding again = AppHost.binding(open(LoginActivity.class));
        assertEquals(PHONE, again.etPhone.getText().toString());
    }

    @Test
    public void loginIsRefusedWithoutAgreementAndWithTheServersMessageForAWrongPassword() {
        Activity login = open(LoginActivity.class);
        ActivityLoginBinding b = AppHost.binding(login);
        b.etPhone.setText(PHONE);
        b.etPwd.setText("Wrong@1234");
        AppHost.click("登录");
        // Checked at once without waiting: the missing agreement is refused before any request is
        // sent.
        assertEquals("请先阅读并同意协议", AppHost.toast());

        AppHost.click("我已阅读并同意");
        AppHost.click("登录");
        // With the agreement accepted, the server's own error text reaches the user, and the
        // screen stays open with no session.
        AppHost.waitFor(() -> "手机号或密码错误".equals(AppHost.toast()));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void loginWithTheVerifyCodeOnNeedsTheSmsCodeTheServerSent() {
        // With this store flag set, the login screen shows the code field, as the wait two lines
        // below confirms.
        server.store().setDictFlag("1", 1);
        Activity login = open(LoginActivity.class);
        AppHost.waitFor(() -> AppHost.texts().contains("获取验证码"));
        ActivityLoginBinding b = AppHost.binding(login);
        b.etPhone.setText(PHONE);
        b.etPwd.setText(PASSWORD);
        AppHost.click("我已阅读并同意");
        AppHost.click("登录");
        assertEquals("请填写验证码", AppHost.toast());

        AppHost.click("获取验证码");
        answerImageCode(PHONE);
        // Picks a code that surely differs from the one sent: 111111 when the sent code is 000000,
        // otherwise 000000.
        b.etVerify.setText("000000".equals(server.store().lastVerifyCode(PHONE)) ? "111111" : "000000");
        AppHost.click("登录");
        AppHost.waitFor(() -> "验证码错误".equals(AppHost.toast()));
        assertFalse(login.isFinishing());

        b.etVerify.setText(server.store().lastVerifyCode(PHONE));
        AppHost.click("登录");
        AppHost.waitFor(login::isFinishing);
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void registerCreatesTheAccountSignsInAndOpensMain() {
        Activity login = open(LoginActivity.class);
        AppHost.click("还没有账号？立即注册");
        Activity signIn = AppHost.follow(login);
        assertTrue(signIn instanceof SignInActivity);
        ActivitySignInBinding b = AppHost.binding(signIn);
        String phone = "13900000009";
        b.etPhone.setText(phone);
        AppHost.click("获取验证码");
        answerImageCode(phone);
        b.etVerify.setText(server.store().lastVerifyCode(phone));
        // A weak password is refused locally with the password rule message, even though the code
        // and agreement are valid.
        b.etPwd.setText("weak");
        b.cbxAgree.setChecked(true);
        AppHost.click("注册");
        assertEquals("密码要求8-20位，并包含大小字母、数字、字符中的三种", AppHost.toast());

        b.etPwd.setText("New@2024a");
        AppHost.click("注册");
        AppHost.waitFor(signIn::isFinishing);
        assertNotNull(server.store().userByPhone(phone));
        // The new account can open a session with the chosen password, and registering also leaves
        // the app signed in.
        assertNotNull(server.store().openSession(phone, "New@2024a"));
        assertTrue(UserSession.isLoggedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        ActivityForgetPwdBinding b = AppHost.binding(open(ForgetPwdActivity.class));
        b.etPhone.setText(PHONE);
        AppHost.click("获取验证码");
        answerImageCode(PHONE);
        b.etVerifyCode.setText(server.store().lastVerifyCode(PHONE));
        b.etNewPwd.setText("Reset@2024");
        // A confirmation that differs from the new password is refused before any request is sent.
        b.etNewPwdConfirm.setText("Reset@2025");
        AppHost.click("提交");
        assertEquals("确认密码与新密码不一致", AppHost.toast());

        b.etNewPwdConfirm.setText("Reset@2024");
        AppHost.click("提交");
        AppHost.waitFor(() -> "修改成功".equals(AppHost.toast()));
        // After the reset, the new password opens a session and the old one no longer does.
        assertNotNull(server.store().openSession(PHONE, "Reset@2024"));
        assertNull(server.store().openSession(PHONE, PASSWORD));
    }

    @Test
    public void changePasswordThenLogOutFromMine() {
        // Signs in before the home screen starts, so home shows the user's own content.
        HomeTest.signIn(PHONE, PASSWORD, server);
        Activity main = main();
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("张伟", "心内科门诊")));
        AppHost.click("我的");
        AppHost.click("修改密码");
        Activity modify = AppHost.follow(main);
        assertTrue(modify instanceof ModifyPwdActivity);
        ActivityModifyPwdBinding b = AppHost.binding(modify);
        b.etOldPwd.setText("Wrong@1234");
        b.etNewPwd.setText("Change@2024");
        b.etNewPwdAgain.setText("Change@2024");
        AppHost.click("确认修改");
        // Only checks that the toast mentions the old password. The exact wording comes from the
        // app or the server.
        AppHost.waitFor(() -> AppHost.toast() != null && AppHost.toast().contains("原密码"));
        b.etOldPwd.setText(PASSWORD);
        AppHost.click("确认修改");
        AppHost.waitFor(() -> "修改成功".equals(AppHost.toast()));
        assertNotNull(server.store().openSession(PHONE, "Change@2024"));

        // The token is kept before logging out, so the test can then show that the server no
        // longer has its session.
        String token = MyApp.currentUser.getToken();
        AppHost.click("退出登录");
        AppHost.click("退出");
        AppHost.waitFor(() -> !UserSession.isLoggedIn());
        assertNull(server.store().session(token, "U20241001"));
        // Logging out finishes the current home screen and opens a new one without any signed-in
        // content.
        Activity home = AppHost.follow(main);
        AppHost.waitFor(() -> AppHost.texts(home).contains("预约挂号"));
        assertTrue(main.isFinishing());
        assertFalse(AppHost.texts(home).contains("退出登录"));
        assertFalse(AppHost.texts(home).contains("心内科门诊") || AppHost.texts(home).contains("张伟"));
    }

    @Test
    public void anExpiredSessionLogsOutAndOpensLoginAsANewTask() {
        HomeTest.signIn(PHONE, PASSWORD, server);
        // Ends the session on the server only. The app finds out on its next request from the home
        // screen.
        server.store().logout(MyApp.currentUser.getToken());
        main();
        AppHost.waitFor(() -> !UserSession.isLoggedIn());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen must be started with FLAG_ACTIVITY_NEW_TASK, and the in-memory user
        // must be cleared.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(MyApp.currentUser);
    }
}
