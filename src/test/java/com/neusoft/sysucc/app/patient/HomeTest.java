package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.neusoft.sysucc.app.patient.activitys.BaseWebActivity;
import com.neusoft.sysucc.app.patient.activitys.MainActivity;
import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.display.AppPrefs;
import com.neusoft.sysucc.app.patient.display.UserSession;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hospital.HospitalServer;
import hospital.Store;

/** The main screen's home tab against the server, signed out and signed in, and its menu gates. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    /** Signs in the way LoginActivity keeps a session: the token and user id in AppPrefs. */
    static void signIn(String phone, String password, HospitalServer server) {
        Store.Session session = server.store().openSession(phone, password);
        AppPrefs.put(RuntimeEnvironment.getApplication(), AppPrefs.TOKEN_KEY, session.token);
        AppPrefs.put(RuntimeEnvironment.getApplication(), AppPrefs.USER_ID_KEY, session.userId);
        AppPrefs.put(RuntimeEnvironment.getApplication(), AppPrefs.USER_PHONE_KEY, phone);
        MyApp.currentUser = UserSession.getCurrentUser();
    }

    private Activity main() {
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.waitFor(() -> AppHost.texts().contains("预约挂号"));
        return main;
    }

    @Test
    public void signedOutHomeShowsTheServersHomeAndSendsGatedMenusToLogin() {
        Activity main = main();
        Banner banner = main.findViewById(R.id.banner);
        assertEquals(3, banner.getRealCount());
        assertTrue(AppHost.texts().containsAll(java.util.List.of("门诊楼电梯检修通知", "互联网医院", "云诊室", "候诊查询")));

        AppHost.click("预约挂号");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInHomeShowsTheUsersPatientAndVisitsAndOpensMenusWithTheUserQuery() {
        signIn("13800000001", "Test@1234", server);
        Activity main = main();
        AppHost.waitFor(() -> AppHost.texts().contains("张伟") && AppHost.texts().contains("心内科门诊"));

        AppHost.click("预约挂号");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://patient.hospital.example/register/deptList?token="
                + MyApp.currentUser.getToken() + "&userId=U20241001", web.getStringExtra("url"));
    }
}
