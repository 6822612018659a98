/*
 * Drives MainActivity under Robolectric against the HospitalServer that AppHost hands out, once
 * with no stored session and once after signIn has written one into AppPrefs. setUp fetches the
 * server, and AppHost.settle runs after every test. main() starts the activity and blocks until
 * the home menu text appears, so no assertion sees a half-loaded screen. Signed out, the gated
 * booking menu must start LoginActivity. Signed in, it must start BaseWebActivity with a URL that
 * carries the session's token and user id.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.neusoft.sysucc.app.patient.activitys.BaseWebActivity;
import com.neusoft.sysucc.app.patient.activitys.MainActivity;
import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.display.AppPrefs;
import com.neusoft.sysucc.app.patient.display.UserSession;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import hospital.HospitalServer;
import hospital.Store;

/** The main screen's home tab against the server, signed out and signed in, and its menu gates. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private HospitalServer server;

    @Before
    public void setUp() {
        // The server is fetched before each test so the activity's requests have something to
        // answer them, and the field keeps it for signIn.
        server = AppHost.server();
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passes or fails, so whatever one test leaves in
        // AppHost is settled before the next one starts.
        AppHost.settle();
    }

    /** Signs in the way LoginActivity keeps a session: the token and user id in AppPrefs. */
    static void signIn(String phone, String password, HospitalServer server) {
        // openSession makes the server issue the token and user id that later requests are checked
        // against, so the prefs must hold that same token or the signed-in home would load nothing
        // for the user.
        Store.Session session = server.store().openSession(phone, password);
        AppPrefs.put(RuntimeEnvironment.getApplication(), AppPrefs.TOKEN_KEY, session.token);
        AppPrefs.put(RuntimeEnvironment.getApplication(), AppPrefs.USER_ID_KEY, session.userId);
        AppPrefs.put(RuntimeEnvironment.getApplication(), AppPrefs.USER_PHONE_KEY, phone);
        // The static is refreshed from the prefs just written, so code that reads
        // MyApp.currentUser rather than the prefs also sees the signed-in user; it must come after
        // the three puts.
        MyApp.currentUser = UserSession.getCurrentUser();
    }

    private Activity main() {
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The home menu text appears only once the home tab is laid out, so the caller always gets
        // a screen ready for clicks.
        AppHost.waitFor(() -> AppHost.texts().contains("预约挂号"));
        return main;
    }

    @Test
    public void signedOutHomeShowsTheServersHomeAndSendsGatedMenusToLogin() {
        Activity main = main();
        Banner banner = main.findViewById(R.id.banner);
        // getRealCount counts the server's banner items without any extra copies the banner adds
        // for looping, so it must be exactly three.
        assertEquals(3, banner.getRealCount());
        assertTrue(AppHost.texts().containsAll(java.util.List.of("门诊楼电梯检修通知", "互联网医院", "云诊室", "候诊查询")));
        ViewPager menus = main.findViewById(R.id.vp_modules);
        // Clicking a module tab changes the ViewPager's current page, and pageShows searches only
        // that page, so a text on another page cannot pass the check.
        AppHost.click("检查服务");
        assertTrue(pageShows(menus, "检查预约"));
        AppHost.click("住院服务");
        assertTrue(pageShows(menus, "住院预交金"));

        AppHost.click("预约挂号");
        // With no session, the gated menu starts LoginActivity in place of its target.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean pageShows(ViewPager pager, String text) {
        ArrayList<View> found = new ArrayList<>();
        // getItem gives the fragment at the current index and getView its root; this relies on the
        // adapter being a FragmentPagerAdapter and on that fragment's view already existing.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        page.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void signedInHomeShowsTheUsersPatientAndVisitsAndOpensMenusWithTheUserQuery() {
        signIn("13800000001", "Test@1234", server);
        Activity main = main();
        // The patient name and the visit's department arrive from the server only for a signed-in
        // user, so waiting for both proves the user's data has loaded.
        AppHost.waitFor(() -> AppHost.texts().contains("张伟") && AppHost.texts().contains("心内科门诊"));

        AppHost.click("预约挂号");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        // The expected URL joins the token the server just issued with the user id of the account
        // that signIn opened.
        assertEquals("https://patient.hospital.example/register/deptList?token="
                + MyApp.currentUser.getToken() + "&userId=U20241001", web.getStringExtra("url"));
    }
}
