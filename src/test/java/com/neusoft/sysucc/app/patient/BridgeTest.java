/*
 * Exercises BaseWebActivity by calling the JavaScript interface objects the app registers on its
 * WebView, the way page scripts would. It then checks what the app does in response: the screens
 * it starts, the results it sets, the session state, and the javascript: call it evaluates back
 * into the page. Each test signs in against a freshly reset server, opens the page through a home
 * menu, and runs settle() in tearDown so late requests finish. Payment, authorisation, download,
 * navigation and file picking are driven by following the activities the page starts and handing
 * their results back with AppHost.returnResult.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.neusoft.sysucc.app.patient.activitys.BaseWebActivity;
import com.neusoft.sysucc.app.patient.activitys.MainActivity;
import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.display.UserSession;
import com.neusoft.sysucc.app.patient.wxapi.WXEntryActivity;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import hospital.HospitalServer;

/** H5 services in BaseWebActivity and the page's calls into AndroidInterface (vueRequest). */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * The exact calls the page receives after a payment; tests compare the last evaluated
     * JavaScript against these.
     */
    private static final String PAY_OK = "javascript:nativeRequest({\"typeCode\":\"001\",\"code\":\"0\"})";
    private static final String PAY_FAILED = "javascript:nativeRequest({\"typeCode\":\"001\",\"code\":\"1\"})";
    private HospitalServer server;
    /**
     * Set by page(); the logout test needs the main screen the page was opened from.
     */
    private Activity main;

    @Before
    public void setUp() {
        // server() must come first, because it sets the property the sign-in uses and reloads the
        // store.
        server = AppHost.server();
        HomeTest.signIn("13800000001", "Test@1234", server);
    }

    @After
    public void tearDown() {
        AppHost.settle();
        // Cleared so a location set by one test does not reach the next.
        System.clearProperty("app.location");
    }

    /** Opens a home menu's H5 page the way the user does: home -> menu -> BaseWebActivity. */
    private BaseWebActivity page() {
        // Each call starts a new MainActivity, so calling page() twice in a test leaves the first
        // main screen running.
        main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // the visit list shows 张伟 too: the menus need the home page's own member list
        AppHost.waitFor(() -> "张伟".equals(AppHost.homePatient(main)));
        AppHost.click("门诊缴费");
        return AppHost.follow(main);
    }

    private static WebView web(Activity page) {
        return page.findViewById(R.id.com_web);
    }

    /** The page calls AndroidInterface.vueRequest(json), as the H5 code does. */
    private static void vue(Activity page, String json) throws Throwable {
        // The interface object is the app's own, so its method is looked up and called by
        // reflection; setAccessible covers a class that is not public.
        Object bridge = shadowOf(web(page)).getJavascriptInterface("AndroidInterface");
        Method method = bridge.getClass().getMethod("vueRequest", String.class);
        method.setAccessible(true);
        try {
            method.invoke(bridge, json);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so tests can catch the app's own exception, such as
            // JsonSyntaxException for malformed input.
            throw e.getCause();
        }
        // Runs what the request posted to the main thread before the test checks the outcome.
        AppHost.idle(0);
    }

    private static String lastJs(Activity page) {
        // Null until the app has evaluated any JavaScript in this WebView.
        return shadowOf(web(page)).getLastEvaluatedJavascript();
    }

    @Test
    public void menuPageLoadsWithTheUserQueryAndBackAndHomeLeaveIt() throws Throwable {
        BaseWebActivity page = page();
        // The expected URL carries the token of the signed-in user, read from MyApp.currentUser
        // after sign-in.
        assertEquals("https://patient.hospital.example/outPatientPay/outPatientPayHome?token="
                + MyApp.currentUser.getToken() + "&userId=U20241001", shadowOf(web(page)).getLastLoadedUrl());

        // Expected to finish the page with RESULT_OK; the 003 request below is expected to finish
        // it and start MainActivity.
        vue(page, "{\"typeCode\":\"002\"}");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        BaseWebActivity again = page();
        vue(again, "{\"typeCode\":\"003\"}");
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void titleButtonLoginAndLogoutRequests() throws Throwable {
        BaseWebActivity page = page();
        // A typeName puts that text on the title button, which is why the whole screen's texts are
        // searched.
        vue(page, "{\"typeCode\":\"007\",\"showNavDownload\":\"0\",\"typeName\":\"报告下载\"}");
        assertTrue(AppHost.texts().contains("报告下载"));

        vue(page, "{\"typeCode\":\"006\"}");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Waits until the main screen has loaded its visit list, so that its absence after logout
        // actually shows something.
        AppHost.waitFor(() -> AppHost.texts(main).contains("心内科门诊"));
        // Logout is expected to clear both the session and MyApp.currentUser and to start
        // MainActivity.
        vue(page, "{\"typeCode\":\"011\"}");
        assertTrue(!UserSession.isLoggedIn());
        assertNull(MyApp.currentUser);
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // The main screen, already running, is started again: it shows the signed-out session.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, home);
        Activity shown = AppHost.follow(main);
        AppHost.waitFor(() -> AppHost.texts(shown).contains("+ 添加就诊人，绑定就诊卡"));
        assertTrue(main.isFinishing());
        assertTrue(!AppHost.texts(shown).contains("张伟") && !AppHost.texts(shown).contains("心内科门诊"));
        assertTrue(!AppHost.texts(shown).contains("退出登录"));
    }

    @Test
    public void unknownAndMalformedRequestsChangeNothing() throws Throwable {
        BaseWebActivity page = page();
        // An unknown typeCode is ignored without an exception, while the malformed request throws
        // through vue.
        vue(page, "{\"typeCode\":\"999\"}");
        try {
            vue(page, "{typeCode: ");
            fail("a malformed request is refused");
        } catch (com.google.gson.JsonSyntaxException expected) {
            // the page's call fails; the screen is unchanged
        }
        // Neither request started a screen, evaluated script, finished the page or signed out.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(lastJs(page));
        assertTrue(!page.isFinishing() && UserSession.isLoggedIn());
    }

    @Test
    public void locationIsReportedToThePage() throws Throwable {
        // The expected reply carries exactly the two numbers of this property.
        System.setProperty("app.location", "23.1291,113.2644");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        BaseWebActivity page = page();
        vue(page, "{\"typeCode\":\"004\"}");
        // Gives the location request's delayed messages virtual time to run.
        AppHost.idle(100);
        assertEquals("javascript:nativeRequest({\"typeCode\":\"004\",\"latitude\":23.1291,\"longitude\":113.2644})", lastJs(page));
    }

    @Test
    public void weChatAuthorisationGivesThePageTheOpenId() throws Throwable {
        BaseWebActivity page = page();
        // Starts WXEntryActivity; the test plays the SDK's answer by calling onResp with a zero
        // errCode and a code.
        vue(page, "{\"typeCode\":\"009\"}");
        WXEntryActivity entry = AppHost.follow(page);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wxcode-zhang";
        entry.onResp(resp);
        AppHost.returnResult(page, entry);
        // The open id reaches the page only after a background step, so it is awaited rather than
        // checked at once.
        AppHost.waitFor(() -> lastJs(page) != null);
        assertEquals("javascript:nativeRequest({\"typeCode\":\"009\",\"openId\":\"wx-open-U20241001\"})", lastJs(page));
    }

    @Test
    public void weChatPayIsUnpaidWithoutWeChatAndPaidOnlyWhenWeChatSaysSo() throws Throwable {
        // The order's parameters are a JSON string inside the request's JSON, hence the double
        // escaping.
        String order = "{\"typeCode\":\"001\",\"payWay\":\"2\",\"params\":\"{\\\"appid\\\":\\\"wx-app-patient-0001\\\","
                + "\\\"partnerid\\\":\\\"1900000109\\\",\\\"prepayid\\\":\\\"wx201410272009395522657a690389285100\\\","
                + "\\\"package\\\":\\\"Sign=WXPay\\\",\\\"noncestr\\\":\\\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\\\","
                + "\\\"timestamp\\\":\\\"1412000000\\\",\\\"sign\\\":\\\"C380BEC2BFD727A4B6845133519F3AD6\\\"}\"}";
        BaseWebActivity page = page();
        vue(page, order);
        Activity unpaid = AppHost.follow(page);
        // With no WeChat app the pay screen finishes straight away, and its result must make the
        // page report a failure.
        assertTrue(unpaid instanceof WXPayEntryActivity && unpaid.isFinishing());
        AppHost.returnResult(page, unpaid);
        assertEquals(PAY_FAILED, lastJs(page));

        vue(page, order);
        WXPayEntryActivity cancelled = AppHost.follow(page);
        PayResp resp = new PayResp();
        // A non-zero errCode, here the one the test treats as a cancel, must also report a
        // failure.
        resp.errCode = -2;
        cancelled.onResp(resp);
        AppHost.returnResult(page, cancelled);
        assertEquals(PAY_FAILED, lastJs(page));

        vue(page, order);
        WXPayEntryActivity paid = AppHost.follow(page);
        // The same PayResp is reused; only errCode 0 must report the payment as made.
        resp.errCode = 0;
        paid.onResp(resp);
        AppHost.returnResult(page, paid);
        assertEquals(PAY_OK, lastJs(page));
    }

    @Test
    public void unionPayAnswersUnpaidUnlessTheTestSaysPaid() throws Throwable {
        BaseWebActivity page = page();
        String order = "{\"typeCode\":\"001\",\"payWay\":\"3\",\"params\":\"201912031234567890123\"}";
        // First the pay screen asks for the location; once it is granted the payment starts.
        UPPayAssistEx.setTestResult("success");
        vue(page, order);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Robolectric never answers a permission request, so the test answers it, with one granted
        // code for each of the two permissions it passes.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Activity pay = AppHost.follow(page);
        // The page started the pay screen for a result, so the answer comes back to the page.
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        // Entries are drained until the one whose Intent matches the pay screen's under
        // filterEquals, which compares action, data, type, component and categories but not
        // extras.
        do {
            started = shadowOf(page).getNextStartedActivityForResult();
        } while (!started.intent.filterEquals(pay.getIntent()));
        // A non-negative request code means the screen was started for a result, so its answer
        // goes to the page's onActivityResult.
        assertTrue(started.requestCode >= 0);
        AppHost.returnResult(page, pay);
        assertEquals(PAY_OK, lastJs(page));

        // No new test result is set for this order, and the permission is already granted; the
        // page must receive a failure.
        vue(page, order);
        pay = AppHost.follow(page);
        AppHost.returnResult(page, pay);
        assertEquals(PAY_FAILED, lastJs(page));
    }

    @Test
    public void aliPayWithoutTheAlipayAppIsUnpaid() throws Throwable {
        BaseWebActivity page = page();
        // payWay 1 with an order string; with no Alipay app installed the page must get the
        // failure call.
        vue(page, "{\"typeCode\":\"001\",\"payWay\":\"1\",\"params\":\"app_id=2015052600090779&biz_content=%7B%7D&sign=abc\"}");
        AppHost.waitFor(() -> lastJs(page) != null);
        assertEquals(PAY_FAILED, lastJs(page));
    }

    @Test
    public void reportDownloadSavesThePdfAndOffersToShareIt() throws Throwable {
        BaseWebActivity page = page();
        vue(page, "{\"typeCode\":\"007\",\"showNavDownload\":\"0\",\"typeName\":\"报告下载\","
                + "\"reportNo\":\"R2024050001\",\"reportType\":\"1\",\"checkType\":\"LIS\"}");
        // Tapping the title button downloads the report named in the request.
        AppHost.click("报告下载");
        // The expected path is the app's external downloads folder, then PatientReports, then the
        // report number with .pdf.
        java.io.File pdf = new java.io.File(page.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS),
                "PatientReports/R2024050001.pdf");
        AppHost.waitFor(pdf::exists);
        // The share Intent comes after the save, so it is awaited separately.
        AppHost.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        byte[] saved = java.nio.file.Files.readAllBytes(pdf.toPath());
        // Checks only the first five bytes, the PDF header, not the whole file.
        assertEquals("%PDF-", new String(saved, 0, 5, java.nio.charset.StandardCharsets.US_ASCII));
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());

        // Downloading it again replaces the file.
        AppHost.click("报告下载");
        // The first share Intent was consumed above, so this waits for the second one; the same
        // bytes at the same path show the file was replaced.
        AppHost.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertArrayEquals(saved, java.nio.file.Files.readAllBytes(pdf.toPath()));
    }

    @Test
    public void navigationOffersTheMapAppsAndOpensBaiduWhenInstalled() throws Throwable {
        BaseWebActivity page = page();
        // A second interface, registered under the name android, handles map navigation; NavLatLng
        // takes the latitude and longitude as one comma-separated string.
        Object map = shadowOf(web(page)).getJavascriptInterface("android");
        Method nav = map.getClass().getMethod("NavLatLng", String.class);
        nav.setAccessible(true);
        nav.invoke(map, "23.1291,113.2644");
        AppHost.idle(0);
        assertTrue(AppHost.texts().containsAll(java.util.List.of("百度地图", "高德地图")));
        AppHost.click("百度地图");
        assertEquals("没有安装百度地图客户端", AppHost.toast());
        // With the map app missing, the user gets a toast plus an Intent that opens the store page
        // for that package.
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(page).getNextStartedActivity().getDataString());

        android.content.pm.PackageInfo baidu = new android.content.pm.PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registers a bare package entry so the package manager reports the map app as installed.
        shadowOf(page.getPackageManager()).installPackage(baidu);
        // The navigation call is repeated to bring the map choice up again.
        nav.invoke(map, "23.1291,113.2644");
        AppHost.idle(0);
        AppHost.click("百度地图");
        Intent navigate = shadowOf(page).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navigate.getPackage());
        assertTrue(navigate.getDataString().contains("location=23.1291,113.2644"));
    }

    @Test
    public void fileChooserHandsThePickedPictureToThePage() throws Throwable {
        // Granted before the page opens so no permission request interrupts the choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        BaseWebActivity page = page();
        // A one-slot array lets the lambda keep the Uris that the page's callback receives.
        android.net.Uri[][] picked = new android.net.Uri[1][];
        // Opens the chooser through the app's own WebChromeClient, as the WebView would, passing
        // null for the chooser params.
        shadowOf(web(page)).getWebChromeClient().onShowFileChooser(web(page), uris -> picked[0] = uris, null);
        AppHost.idle(0);
        assertTrue(AppHost.texts().contains("请选择图片来源"));
        AppHost.click("相册");
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser Intent itself is passed back so it matches the pending request, with the
        // picked Uri as the result data.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        assertEquals("content://media/external/images/media/7", picked[0][0].toString());
    }
}
