/*
 * Robolectric tests of the launch path. On a first launch, SplashActivity shows the agreement
 * after its delay; agreeing leads to GuideActivity and then to MainActivity, and later launches
 * skip the agreement. The tests also cover declining twice, leaving before the delay, the 360dp
 * width the screens are laid out for, and the link inside the agreement. splash() starts
 * SplashActivity and idles 2000 ms so its delayed step has run.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.neusoft.sysucc.app.patient.activitys.MainActivity;
import com.neusoft.sysucc.app.patient.activitys.NoticeWebViewActivity;
import com.neusoft.sysucc.app.patient.activitys.base.GuideActivity;
import com.neusoft.sysucc.app.patient.activitys.base.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Start, the agreement on first launch, the guide, and the returning user. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Called for its side effects only: no test here reads the server.
        AppHost.server();
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    private Activity splash() {
        Activity splash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // 2000 ms is enough for the splash's delayed step to show the agreement or move on.
        AppHost.idle(2000);
        return splash;
    }

    @Test
    public void firstLaunchAgreesThenGuideThenMainAndIsNotAskedAgain() {
        Activity splash = splash();
        assertTrue(AppHost.texts().contains("用户协议和隐私政策"));
        AppHost.click("同意");
        Activity guide = AppHost.follow(splash);
        assertTrue(guide instanceof GuideActivity);

        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        AppHost.idle(0);
        AppHost.click("立即体验");
        assertTrue(AppHost.follow(guide) instanceof MainActivity);

        Activity again = splash();
        // The second launch follows the first one's agreement, so no agreement dialog appears and
        // the splash leads straight to MainActivity.
        assertFalse(AppHost.texts().contains("不同意"));
        assertTrue(AppHost.follow(again) instanceof MainActivity);
    }

    @Test
    public void declineOffersTheAgreementOnceMoreThenExits() {
        Activity splash = splash();
        AppHost.click("不同意");
        // Declining once brings a second prompt instead of exiting.
        assertTrue(AppHost.texts().contains("同意协议"));
        AppHost.click("退出登录");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backingOutOfTheSplashBeforeItsDelayShowsNoAgreement() {
        Activity splash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Leaving before the delay must cancel the pending step: even after 2000 ms no agreement
        // dialog appears.
        splash.onBackPressed();
        AppHost.idle(2000);
        assertFalse(AppHost.texts().contains("用户协议和隐私政策"));
    }

    /**
     * Screens are laid out 360dp wide, also where the width in pixels is no multiple of 360, and
     * rotate freely unless a screen disallows it.
     */
    @Test
    @Config(qualifiers = "w333dp-h640dp-xxhdpi")
    public void theScreenIs360dpWideAndRotatesFreely() {
        Activity splash = splash();
        DisplayMetrics metrics = splash.getResources().getDisplayMetrics();
        // The qualifiers give a 333dp screen at density 3, about 999 pixels wide, which is not a
        // multiple of 360. Pixels divided by density must still come out at 360, within 0.5.
        assertEquals(360f, metrics.widthPixels / metrics.density, 0.5f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, splash.getRequestedOrientation());
    }

    @Test
    public void agreementLinkOpensTheNoticePage() {
        Activity splash = splash();
        // The agreement message is the text that begins with 感谢您使用.
        TextView message = (TextView) AppHost.viewWithText(AppHost.texts().stream()
                .filter(t -> t.startsWith("感谢您使用")).findFirst().get());
        Spanned text = (Spanned) message.getText();
        // The first ClickableSpan in the message is invoked directly, as a tap on the linked words
        // would invoke it.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        Activity notice = AppHost.follow(splash);
        assertTrue(notice instanceof NoticeWebViewActivity);
        assertTrue(AppHost.texts().contains("用户服务协议"));
        WebView web = notice.findViewById(R.id.com_web);
        // The notice page loads the service agreement's URL into its web view.
        assertEquals("https://portal.example/S3/PrivacyServiceAgreement/ServiceAgree_patient.html",
                shadowOf(web).getLastLoadedUrl());
    }
}
