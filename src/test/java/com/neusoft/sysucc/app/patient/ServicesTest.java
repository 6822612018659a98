/*
 * Robolectric tests of MainActivity's dynamic, news and mine tabs and of its QR scanner.
 * main(signedIn) optionally signs in, starts MainActivity and waits for the home content. Menus
 * that open pages are checked through openedUrl, which expects a BaseWebActivity start and returns
 * its url extra; query() appends the session's token and user id. Some tests edit the server's
 * store directly to set up a case, such as a notice without a date or a new default patient. The
 * scan test encodes a QR code and feeds it to the scanner view as a camera frame.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.neusoft.sysucc.app.patient.activitys.BaseWebActivity;
import com.neusoft.sysucc.app.patient.activitys.MainActivity;
import com.neusoft.sysucc.app.patient.activitys.ScanActivity;
import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityScanBinding;
import com.neusoft.sysucc.app.patient.databinding.FragmentHomeBinding;
import com.neusoft.sysucc.app.patient.fragment.HomeFragment;
import com.neusoft.sysucc.app.patient.fragment.InfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import hospital.HospitalServer;
import hospital.Store;

/** Notices and news, the personal centre pages, and scanning a QR code. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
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
     * Signing in is optional so a test can first check the signed-out path and then start a
     * second, signed-in MainActivity.
     */
    private Activity main(boolean signedIn) {
        if (signedIn) {
            HomeTest.signIn("13800000001", "Test@1234", server);
        }
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.waitFor(() -> AppHost.texts().contains("预约挂号"));
        return main;
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so successive calls see
     * successive starts.
     */
    private static String openedUrl(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    /**
     * Built from the current session's token, so it is only valid after sign-in. The user id is
     * that of the seeded account.
     */
    private static String query() {
        return "?token=" + MyApp.currentUser.getToken() + "&userId=U20241001";
    }

    /** Taps a tab of the main screen's tab bar by its label's id. */
    private static void tab(Activity main, int label) {
        ((View) main.findViewById(label).getParent()).performClick();
        AppHost.idle(0);
    }

    @Test
    public void dynamicTabListsTheDefaultPatientsNoticesAndOpensTheirPages() {
        Activity signedOut = main(false);
        tab(signedOut, R.id.tv_dynamic);
        // Signed out, the dynamic tab sends the user to LoginActivity instead of listing notices.
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        // a payment notice that comes without a registration date
        server.store().messages().stream().filter(m -> m.id.equals("M1003")).findFirst().get().regDate = null;
        Activity main = main(true);
        tab(main, R.id.tv_dynamic);
        AppHost.waitFor(() -> AppHost.texts().contains("您前面还有3位患者，请留意叫号。"));
        // The payment notice is still listed although its regDate was set to null.
        assertTrue(AppHost.texts().contains("立即交费"));
        // This notice belongs to the other patient, who is not the default yet.
        assertFalse(AppHost.texts().contains("您预约的内分泌科门诊周静主任号就诊时间为明天10:00。"));

        AppHost.click("您前面还有3位患者，请留意叫号。");
        assertEquals("https://portal.hospital.example/waitingInfo" + query(), openedUrl(main));

        AppHost.click("切换就诊人");
        org.robolectric.shadows.ShadowActivity.IntentForResult change = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("https://portal.hospital.example/changePatient" + query(), change.intent.getStringExtra("url"));
        // 9001 is the request code of the patient switch; receiveResult below answers that
        // request.
        assertEquals(9001, change.requestCode);
        // The page makes 李秀英 the default patient and closes: the tab shows her notices.
        for (Store.Patient p : server.store().user("U20241001").patients) {
            // Exactly one patient, P1002, is left as the default, as the page would have set it.
            p.defaultFlag = p.patientId.equals("P1002") ? "1" : "0";
        }
        // Delivering RESULT_OK makes the tab reload its notices for the new default patient.
        shadowOf(main).receiveResult(change.intent, Activity.RESULT_OK, null);
        AppHost.waitFor(() -> AppHost.texts().contains("您预约的内分泌科门诊周静主任号就诊时间为明天10:00。"));
        assertFalse(AppHost.texts().contains("您前面还有3位患者，请留意叫号。"));
    }

    @Test
    public void newsTabLoadsTheNewsPageAndSharesAnArticleToWeChat() throws Exception {
        FragmentActivity main = (FragmentActivity) main(false);
        tab(main, R.id.tv_Information);
        // After the news tab is opened, the third fragment is the InfoFragment.
        InfoFragment info = (InfoFragment) main.getSupportFragmentManager().getFragments().get(2);
        WebView web = info.getView().findViewById(R.id.web_view);
        // Signed out, the news URL carries an empty token.
        assertEquals("https://news.hospital.example:9203/#/infoHome?token=&type=app", shadowOf(web).getLastLoadedUrl());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(weChat);
        // The object the page's JavaScript sees under the name AndroidInterface.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidInterface");
        Method share = bridge.getClass().getMethod("shareNews", String.class);
        // The method is called by reflection, since the bridge's class is not visible to the test.
        // setAccessible allows the call even when that class is not public.
        share.setAccessible(true);
        // The same JSON the page would pass: a type, a title and the article URL that the shared
        // text must contain.
        share.invoke(bridge, "{\"type\":1,\"title\":\"冬季养生\",\"url\":\"https://news.hospital.example:9203/#/detail?id=9\"}");
        AppHost.idle(0);
        assertEquals("分享成功", AppHost.toast());
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("detail?id=9"));
    }

    @Test
    public void mineMenusOpenTheirPagesWithTheUserQueryOrLogin() {
        Activity signedOut = main(false);
        AppHost.click("我的");
        AppHost.click("挂号记录");
        // Signed out, the registration record menu opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        Activity main = main(true);
        AppHost.click("我的");
        AppHost.click("挂号记录");
        assertEquals("https://web.hospital.example/appointRecords" + query(), openedUrl(main));
        AppHost.click("在线反馈");
        assertEquals("https://app.hospital.example:9005/#/feedbackType?token=" + MyApp.currentUser.getToken(), openedUrl(main));
        AppHost.click("停车码");
        // The parking code page starts asynchronously, so the test waits for it.
        // peekNextStartedActivity leaves the intent queued for openedUrl.
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("https://app.hospital.example:9005/#/park?token=" + MyApp.currentUser.getToken() + "&hospitalIndex=P1001",
                openedUrl(main));
    }

    /** A camera frame (its luminance plane) showing a QR code of the text, the size of the view. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code fills three quarters of the shorter side and is centred on a white luminance
        // plane. For a 1080x1920 view: side 810, left (1080-810)/2 = 135, top (1920-810)/2 = 555.
        int side = Math.min(width, height) * 3 / 4;
        // BitMatrix.get takes the column first, then the row, as the loop below uses it.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // width*height luminance bytes followed by half as many chroma bytes: 1080*1920*3/2 =
        // 3,110,400 for the example above. Only the luminance part is drawn; the rest stays 0xFF.
        byte[] y = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(y, (byte) 0xFF);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int r = 0; r < side; r++) {
            for (int c = 0; c < side; c++) {
                if (code.get(c, r)) {
                    // Dark modules become 0 at row top+r and column left+c of the plane.
                    y[(top + r) * width + left + c] = 0;
                }
            }
        }
        return y;
    }

    /**
     * Expects the camera permission to be granted already, so the click opens ScanActivity
     * straight away.
     */
    private ScanActivity scan(Activity main) {
        // The first fragment of MainActivity is the HomeFragment that holds the scan icon.
        HomeFragment home = (HomeFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        FragmentHomeBinding b = DataBindingUtil.getBinding(home.getView());
        b.ivScan.performClick();
        AppHost.idle(0);
        return AppHost.follow(main);
    }

    @Test
    public void scanAsksForTheCameraThenOpensAScannedLinkOrShowsTheText() throws Exception {
        Activity main = main(false);
        HomeFragment home = (HomeFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        ((FragmentHomeBinding) DataBindingUtil.getBinding(home.getView())).ivScan.performClick();
        // Without the camera permission, the first click only requests it, with CAMERA asked
        // first.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        // The grant is reported under request code 9995, as the platform would after the user
        // agreed, and that answer leads on to ScanActivity.
        main.onRequestPermissionsResult(9995, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ScanActivity scan = AppHost.follow(main);

        ActivityScanBinding b = AppHost.binding(scan);
        // The frame is made the size of the scanner view.
        int w = b.zxingView.getWidth();
        int h = b.zxingView.getHeight();
        // A null camera is passed; the frame bytes alone carry the code.
        b.zxingView.onPreviewFrame(frame("https://patient.hospital.example/selfCheckIn?room=3", w, h), null);
        AppHost.waitFor(scan::isFinishing);
        // A scanned link closes the scanner and opens the link in BaseWebActivity.
        assertEquals("https://patient.hospital.example/selfCheckIn?room=3", openedUrl(scan));

        ScanActivity again = scan(main);
        ActivityScanBinding b2 = AppHost.binding(again);
        b2.zxingView.onPreviewFrame(frame("CARD:0010001", w, h), null);
        // Text that is not a link is shown in a 扫描结果 dialog, and the scanner stays open.
        AppHost.waitFor(() -> AppHost.texts().contains("扫描结果"));
        assertTrue(AppHost.texts().contains("CARD:0010001"));
        assertFalse(again.isFinishing());
    }
}
