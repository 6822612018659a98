/*
 * Robolectric tests that start the older root package's screens directly by intent, giving each
 * the extras it reads, and check what each shows or sends. The checks cover the web pages the
 * screens load, lists filled from the server, advice the server stores, answers that expand in the
 * FAQ list, the help screens' asset pages, and a preference that persists. Every test runs after
 * AppHost.startOlder(). Cases that need a session first sign in through HomeTest.signIn, and
 * LegacyRootA reads back what the older API stored on the server.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.neusoft.healthcarebao.AdviceActivity;
import com.neusoft.healthcarebao.BookDinnerActivity;
import com.neusoft.healthcarebao.CommonProblemActivity;
import com.neusoft.healthcarebao.DoctorCollectionShowActivity;
import com.neusoft.healthcarebao.HelpAddPatientActivity;
import com.neusoft.healthcarebao.HelpOnlineActivity;
import com.neusoft.healthcarebao.HelpOrderActivity;
import com.neusoft.healthcarebao.HelpQueryOrderRecorderActivity;
import com.neusoft.healthcarebao.HelpRegisterActivity;
import com.neusoft.healthcarebao.HintMessageSettings;
import com.neusoft.healthcarebao.WaitingShowActivity;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import hospital.HospitalServer;
import hospital.LegacyRootA;

/** The older root package's information screens that nothing starts, started with their extras. */
@RunWith(RobolectricTestRunner.class)
public class RootInfoScreensTest {
    /**
     * Read through LegacyRootA to check what the advice screen submitted.
     */
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
        AppHost.startOlder();
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    /**
     * An explicit intent on the application context; each caller adds the extras its screen
     * expects.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void bookDinnerOpensTheMealPageOfThePatientsCase() {
        // The member is built with FamilyMemberDto.parseList from JSON holding only a caseId, so
        // the screen gets a real dto without the rest of the member's fields.
        FamilyMemberDto member = FamilyMemberDto.parseList("[{\"caseId\":\"0010001\"}]").get(0);
        AppHost.start(intent(BookDinnerActivity.class).putExtra("FamilyMemberDto", member));
        // AppHost.top finds the screen's web view, and its last loaded URL is compared exactly,
        // query included.
        assertEquals("http://smp.hospital.example/patient/patient-meal/meal-doctor.html?hospitalNo=MDAxMDAwMQ==",
                shadowOf(AppHost.top(WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void favouriteExpertShowsTheIntroductionAndHospital() {
        HomeTest.signIn("13800000001", "Test@1234", server);
        // The doctor's introduction and hospital come from the server, which is why the user is
        // signed in first. The name, department, level and gender are taken from the extras.
        AppHost.start(intent(DoctorCollectionShowActivity.class).putExtra("doctorID", "D0101").putExtra("hospitalID", "H01")
                .putExtra("doctorName", "陈明").putExtra("deptName", "心内科门诊").putExtra("levelName", "主任医师").putExtra("gender", "M"));
        AppHost.waitFor(() -> AppHost.texts().contains("心内科主任医师，擅长冠心病、高血压的诊治。"));
        assertTrue(AppHost.texts().containsAll(List.of("陈明", "心内科门诊", "主任医师", "示范医院本部")));
        // he is booked in one department, so registration can be pressed
        assertTrue(AppHost.viewWithText("预约挂号").isEnabled());
    }

    @Test
    public void waitingQueueShowsTheUsersCheckedInVisitOfToday() {
        HomeTest.signIn("13800000001", "Test@1234", server);
        Activity waiting = AppHost.start(intent(WaitingShowActivity.class).putExtra("userId", "U20241001"));
        // The wait is on laid-out rows (child views); the next line counts the adapter's data,
        // which must be exactly one visit.
        AppHost.waitFor(() -> ((ListView) waiting.findViewById(R.id.lv_waiting)).getChildCount() > 0);
        assertEquals(1, ((ListView) waiting.findViewById(R.id.lv_waiting)).getAdapter().getCount());
        // The visit time is built from LocalDate.now(), so the expectation holds on whatever day
        // the test runs.
        assertTrue(AppHost.texts().containsAll(List.of("陈明", "心内科门诊", "心内科3诊室", LocalDate.now() + " 14:30",
                "8", "12", "张伟", "0010001")));
    }

    @Test
    public void adviceIsStoredByTheServerAndThanked() {
        Activity advice = AppHost.start(intent(AdviceActivity.class));
        // The chosen category is stored ahead of the typed text, joined by a semicolon, as the
        // assertion on content shows.
        AppHost.click("服务意见");
        ((EditText) advice.findViewById(R.id.advice_content)).setText("挂号页面希望显示剩余号源");
        ((EditText) advice.findViewById(R.id.advice_your_tel)).setText("13800000001");
        // tap() is used rather than a click on the view, so the touch goes through the window's
        // dispatch to whatever lies under the label.
        tap(AppHost.viewWithText("提交"));
        // The screen finishes once the server has accepted the advice; only then are the toast and
        // the store checked.
        AppHost.waitFor(advice::isFinishing);
        assertEquals(advice.getString(R.string.advice_thanks), AppHost.toast());
        List<JsonObject> stored = LegacyRootA.advices(server);
        assertEquals(1, stored.size());
        assertEquals("服务意见;挂号页面希望显示剩余号源", stored.get(0).get("content").getAsString());
        assertEquals("13800000001", stored.get(0).get("mobileNumber").getAsString());
    }

    @Test
    public void commonProblemsExpandToTheirAnswers() {
        Activity faq = AppHost.start(intent(CommonProblemActivity.class));
        assertTrue(AppHost.texts().containsAll(List.of("常见问题", "如何注册和登录？", "为什么收不到消息提醒？")));
        // The answer is hidden until its question is expanded.
        assertFalse(AppHost.texts().contains("请在手机设置中允许本应用的通知，并保持网络连接。"));
        ExpandableListView list = faq.findViewById(R.id.expandableListViewNoScroll1);
        // Position 5 is the flat list position of the question whose answer is checked, and
        // getItemIdAtPosition supplies the matching id.
        list.performItemClick(list.getChildAt(5), 5, list.getItemIdAtPosition(5));
        AppHost.idle(0);
        assertTrue(AppHost.texts().contains("请在手机设置中允许本应用的通知，并保持网络连接。"));
    }

    @Test
    public void helpPagesShowTheirAssetPages() {
        // Map.of gives no fixed iteration order. The order does not matter here, because each help
        // screen is started fresh.
        Map<Class<? extends Activity>, String> pages = Map.of(HelpAddPatientActivity.class, "addPatient.html",
                HelpOnlineActivity.class, "netTreatment.html", HelpOrderActivity.class, "appointment.html",
                HelpQueryOrderRecorderActivity.class, "registrationRecord.html",
                HelpRegisterActivity.class, "userRegister.html");
        for (Map.Entry<Class<? extends Activity>, String> page : pages.entrySet()) {
            Activity help = AppHost.start(intent(page.getKey()));
            assertEquals("帮助说明", ((TextView) help.findViewById(R.id.title_text)).getText().toString());
            assertEquals("file:///android_asset/" + page.getValue(), shadowOf((WebView) help.findViewById(R.id.content)).getLastLoadedUrl());
        }
    }

    @Test
    public void hintSettingsPersistTheChosenValue() {
        Activity settings = AppHost.start(intent(HintMessageSettings.class));
        // The summaries show the defaults before anything is chosen.
        assertTrue(AppHost.texts().containsAll(List.of("候诊提醒", "提前3个排号人数", "提前10分钟提醒", "提前1天开始提醒", "每天8点提醒")));
        ListView list = settings.findViewById(android.R.id.list);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // The row is found by its preference key rather than by position, so added or
            // reordered preferences do not break the search.
            if ("wait_hint_times".equals(((Preference) rows.getItem(i)).getKey())) {
                list.performItemClick(list.getChildAt(i), i, rows.getItemId(i));
            }
        }
        AppHost.idle(0);
        // The choice dialog's list is the topmost ListView. Position 2 in it is the choice stored
        // as "15".
        ListView choices = AppHost.top(ListView.class);
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        AppHost.idle(0);
        // The value is read straight from the default shared preferences, where the preference
        // screen saved it.
        assertEquals("15", PreferenceManager.getDefaultSharedPreferences(settings).getString("wait_hint_times", null));

        PreferenceActivity again = (PreferenceActivity) AppHost.start(intent(HintMessageSettings.class));
        // A new instance of the screen reads the saved value, so its summary now says 提前15分钟提醒.
        assertEquals("提前15分钟提醒", again.findPreference("wait_hint_times").getSummary());
    }

    /** A finger's tap on the middle of the view, through its window's touch dispatch (it reaches what lies under a word). */
    private static void tap(View view) {
        // getLocationInWindow fills the view's top-left corner in window coordinates; adding half
        // the size gives the centre. For example, a 200x48 view at (40, 600) is tapped at (140,
        // 624).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share one timestamp, which makes a tap with no hold, and both go to the root
        // view so hit-testing runs through the whole hierarchy.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            // Obtained events are recycled back to MotionEvent's pool once dispatched.
            event.recycle();
        }
        // AppHost.idle(0) lets the work the tap queued run before the caller checks.
        AppHost.idle(0);
    }
}
