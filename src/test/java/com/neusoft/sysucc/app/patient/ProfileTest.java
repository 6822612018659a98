/*
 * Robolectric tests of the profile ("我的") screens against the shared hospital server: WeChat
 * binding and unbinding, the about page with its version list and logout, the in-app update
 * download, and sharing the app. Each test signs a seeded account in through mine(), opens the 我的
 * tab of MainActivity and walks from screen to screen with AppHost.follow. The tests check what
 * the app showed through AppHost's texts and toasts, and they check what its calls changed by
 * reading server.store() directly.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.neusoft.sysucc.app.patient.activitys.MainActivity;
import com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity;
import com.neusoft.sysucc.app.patient.activitys.mine.AppVersionActivity;
import com.neusoft.sysucc.app.patient.activitys.mine.BindWxActivity;
import com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity;
import com.neusoft.sysucc.app.patient.display.UserSession;
import com.neusoft.sysucc.app.patient.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import hospital.HospitalServer;

/** Bind WeChat, about and the version list, system update, share the app. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The server AppHost hands out; its store is read after the app's calls to confirm the
     * binding, the unbinding and the closed session.
     */
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    /**
     * The home tab must show 预约挂号 before 我的 is clicked, so the main screen has loaded before the
     * tab switch. MainActivity is returned because every profile page is started from it, and
     * AppHost.follow needs that activity to find the next one.
     */
    private Activity mine(String phone, String password) {
        HomeTest.signIn(phone, password, server);
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.waitFor(() -> AppHost.texts().contains("预约挂号"));
        AppHost.click("我的");
        return main;
    }

    @Test
    public void bindWeChatThroughItsAuthorisationThenUnbind() {
        // This account starts with no WeChat bound, as the wait for 当前账号未绑定微信 confirms.
        Activity main = mine("13800000002", "Test@5678");
        AppHost.click("微信绑定");
        Activity bind = AppHost.follow(main);
        assertTrue(bind instanceof BindWxActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("当前账号未绑定微信"));

        // WeChat is not installed here: the authorisation comes back without a code.
        AppHost.click("绑定微信");
        Activity wx = AppHost.follow(bind);
        assertTrue(wx instanceof WXEntryActivity);
        // The entry activity finishes as soon as it starts, and returnResult hands its outcome to
        // the bind page, which reports 授权取消.
        assertTrue(wx.isFinishing());
        AppHost.returnResult(bind, wx);
        assertEquals("授权取消", AppHost.toast());

        // The test answers for WeChat: the user authorised and WeChat hands back a code.
        AppHost.click("绑定微信");
        WXEntryActivity entry = AppHost.follow(bind);
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code. The server turns this code into a WeChat user only
        // if its store knows the code, and refuses any other code as an invalid authorisation.
        resp.errCode = 0;
        resp.code = "wxcode-chen";
        entry.onResp(resp);
        AppHost.returnResult(bind, entry);
        AppHost.waitFor(() -> AppHost.texts().contains("已绑定微信：小陈"));
        // The binding is checked in the store itself. The openId there is the one the store maps
        // to the code given above.
        assertEquals("wx-open-C2001", server.store().userByPhone("13800000002").wxUserInfo.get("openId").getAsString());

        AppHost.click("解除绑定");
        // Only after both clicks on 解除绑定 does the page return to the unbound state; the server's
        // unbindWx clears wxUserInfo, which the null check confirms.
        AppHost.click("解除绑定");
        AppHost.waitFor(() -> AppHost.texts().contains("当前账号未绑定微信"));
        assertNull(server.store().userByPhone("13800000002").wxUserInfo);
    }

    @Test
    public void aboutShowsTheNewerVersionAndTheVersionList() {
        Activity main = mine("13800000001", "Test@1234");
        AppHost.click("关于我们");
        Activity about = AppHost.follow(main);
        assertTrue(about instanceof AboutActivity);
        // The newer version comes from the server's version info. The wait is needed because the
        // page fills in only after that call answers.
        AppHost.waitFor(() -> AppHost.texts().contains("发现新版本 V4.24.1.2"));
        assertTrue(AppHost.texts().contains("V4.23.3.15"));

        AppHost.click("版本说明");
        Activity versions = AppHost.follow(about);
        assertTrue(versions instanceof AppVersionActivity);
        AppHost.waitFor(() -> AppHost.texts().stream().anyMatch(t -> t.startsWith("4.22.0.3 版本")));

        // 注销登录 closes the session on the server too.
        String token = MyApp.currentUser.getToken();
        AppHost.click("注销登录");
        AppHost.click("确定");
        AppHost.waitFor(about::isFinishing);
        // user/logout removes the session from the store, so looking it up by the token and user
        // id now gives null.
        assertNull(server.store().session(token, "U20241001"));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void systemUpdateDownloadsTheNewVersionFromTheServerAndRefusesAnUnsignedFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The storage grants and the install permission let the update run through to its download
        // instead of stopping at a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        mine("13800000001", "Test@1234");
        AppHost.click("系统更新");
        AppHost.waitFor(() -> AppHost.texts().contains("立即更新"));
        assertTrue(AppHost.texts().stream().anyMatch(t -> t.contains("4.24.1.2")));

        AppHost.click("立即更新");
        // The app's own external folder named apk, where the download is expected to land.
        File folder = app.getExternalFilesDir("apk");
        // The failure toast marks the end of the attempt, after the download has arrived and been
        // rejected.
        AppHost.waitFor(() -> "更新失败，请重试！".equals(AppHost.toast()));
        // The served file is not an APK signed like this app, so it is deleted, not installed.
        File[] left = folder.listFiles();
        // The folder may not exist at all (listFiles gives null) or may exist with nothing left in
        // it.
        assertTrue(left == null || left.length == 0);
        // it went to the app's own folder, not to shared storage
        assertFalse(new File(Environment.getExternalStorageDirectory(), "palmhospital_recorder").exists());
    }

    /** The share targets are icons with their platform's name under them. */
    private static void tapIcon(String label) {
        ((android.view.ViewGroup) AppHost.viewWithText(label).getParent()).getChildAt(0).performClick();
        // Runs AppHost.idle(0) after the click so the caller reads the state the tap produced.
        AppHost.idle(0);
    }

    @Test
    public void shareTheAppToWeChatWhenItIsInstalled() {
        Activity main = mine("13800000001", "Test@1234");
        AppHost.click("应用分享");
        Activity share = AppHost.follow(main);
        assertTrue(share instanceof ShareAppActivity);

        tapIcon("微信");
        // Nothing answering to WeChat is installed yet, so the share is reported as failed.
        assertEquals("分享失败", AppHost.toast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package under WeChat's package name is what makes the app find WeChat
        // installed on the second tap.
        shadowOf(share.getPackageManager()).installPackage(weChat);
        tapIcon("微信");
        assertEquals("分享成功", AppHost.toast());
        // The share is an intent aimed at that package, and its text carries a link to the app.
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http"));
        // The share page stays open after sharing.
        assertFalse(share.isFinishing());
    }
}
