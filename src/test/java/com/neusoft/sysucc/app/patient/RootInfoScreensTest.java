package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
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
import com.neusoft.healthcarebao.HospitalMapActivity;
import com.neusoft.healthcarebao.ReportviewActivity;
import com.neusoft.healthcarebao.WaitingShowActivity;
import com.neusoft.healthcarebao.serviceinterface.IDoctorCollectionService;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import hospital.HospitalServer;
import hospital.LegacyRootA;

/** M2, part A: the older root package's information screens that nothing starts, started with their extras. */
@RunWith(RobolectricTestRunner.class)
public class RootInfoScreensTest {
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
        AppHost.startOlder();
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static com.neusoft.healthcarebao.MyApp app() {
        return (com.neusoft.healthcarebao.MyApp) RuntimeEnvironment.getApplication();
    }

    @Test
    public void bookDinnerOpensTheMealPageOfThePatientsCase() {
        FamilyMemberDto member = FamilyMemberDto.parseList("[{\"caseId\":\"0010001\"}]").get(0);
        AppHost.start(intent(BookDinnerActivity.class).putExtra("FamilyMemberDto", member));
        assertEquals("http://smp.hospital.example/patient/patient-meal/meal-doctor.html?hospitalNo=MDAxMDAwMQ==",
                shadowOf(AppHost.top(WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void favouriteExpertShowsTheIntroductionAndHospitalAndCanBeUnfavourited() throws Exception {
        HomeTest.signIn("13800000001", "Test@1234", server);
        AppHost.start(intent(DoctorCollectionShowActivity.class).putExtra("doctorID", "D0101").putExtra("hospitalID", "H01")
                .putExtra("doctorName", "陈明").putExtra("deptName", "心内科门诊").putExtra("levelName", "主任医师").putExtra("gender", "M"));
        AppHost.waitFor(() -> AppHost.texts().contains("心内科主任医师，擅长冠心病、高血压的诊治。"));
        assertTrue(AppHost.texts().containsAll(List.of("陈明", "心内科门诊", "主任医师", "示范医院本部")));

        // The screen never reaches its un-favourite branch (only submit_onClick saves, and it sets isReg): the call it would make.
        IDoctorCollectionService favourites = app().getServiceFactory().CreateDoctorCollectionService();
        assertEquals(1, favourites.deleteDoctorCollection(app().getToken(), "H01", "D0101"));
        assertEquals(-1, favourites.deleteDoctorCollection(app().getToken(), "H01", "D0101"));
    }

    @Test
    public void waitingQueueShowsTheUsersCheckedInVisitOfToday() {
        HomeTest.signIn("13800000001", "Test@1234", server);
        Activity waiting = AppHost.start(intent(WaitingShowActivity.class).putExtra("userId", "U20241001"));
        AppHost.waitFor(() -> ((ListView) waiting.findViewById(R.id.lv_waiting)).getChildCount() > 0);
        assertEquals(1, ((ListView) waiting.findViewById(R.id.lv_waiting)).getAdapter().getCount());
        assertTrue(AppHost.texts().containsAll(List.of("陈明", "心内科门诊", "心内科3诊室", LocalDate.now() + " 14:30",
                "8", "12", "张伟", "0010001")));
    }

    @Test
    public void reportViewShowsTheGivenTitleAndPage() {
        AppHost.start(intent(ReportviewActivity.class).putExtra("Url", "https://patient.hospital.example/report/R1001")
                .putExtra("title", "检查报告"));
        assertTrue(AppHost.texts().contains("检查报告"));
        assertEquals("https://patient.hospital.example/report/R1001", shadowOf(AppHost.top(WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void adviceIsStoredByTheServerAndThanked() {
        Activity advice = AppHost.start(intent(AdviceActivity.class));
        AppHost.click("服务意见");
        ((EditText) advice.findViewById(R.id.advice_content)).setText("挂号页面希望显示剩余号源");
        ((EditText) advice.findViewById(R.id.advice_your_tel)).setText("13800000001");
        ((ViewGroup) advice.findViewById(R.id.actionbar_actions)).getChildAt(0).performClick();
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
        assertFalse(AppHost.texts().contains("请在手机设置中允许本应用的通知，并保持网络连接。"));
        ExpandableListView list = faq.findViewById(R.id.expandableListViewNoScroll1);
        list.performItemClick(list.getChildAt(5), 5, list.getItemIdAtPosition(5));
        AppHost.idle(0);
        assertTrue(AppHost.texts().contains("请在手机设置中允许本应用的通知，并保持网络连接。"));
    }

    @Test
    public void helpPagesShowTheirAssetPages() throws Exception {
        Map<Class<? extends Activity>, String> pages = Map.of(HelpAddPatientActivity.class, "addPatient.html:添加就诊人",
                HelpOnlineActivity.class, "netTreatment.html:网上就诊", HelpOrderActivity.class, "appointment.html:预约挂号",
                HelpQueryOrderRecorderActivity.class, "registrationRecord.html:挂号记录查询",
                HelpRegisterActivity.class, "userRegister.html:用户注册");
        for (Map.Entry<Class<? extends Activity>, String> page : pages.entrySet()) {
            String[] asset = page.getValue().split(":");
            Activity help = AppHost.start(intent(page.getKey()));
            assertEquals("帮助说明", ((TextView) help.findViewById(R.id.title_text)).getText().toString());
            assertEquals("file:///android_asset/" + asset[0], shadowOf((WebView) help.findViewById(R.id.content)).getLastLoadedUrl());
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset[0])) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + asset[1] + "</h1>"));
            }
        }
    }

    @Test
    public void hospitalMapShowsTheMarkerPage() {
        AppHost.start(intent(HospitalMapActivity.class));
        assertTrue(AppHost.texts().contains("医院地图"));
        assertTrue(shadowOf(AppHost.top(WebView.class)).getLastLoadedUrl().startsWith("http://api.map.baidu.com/marker?location="));
    }

    @Test
    public void hintSettingsPersistTheChosenValue() {
        Activity settings = AppHost.start(intent(HintMessageSettings.class));
        assertTrue(AppHost.texts().containsAll(List.of("候诊提醒", "提前3个排号人数", "提前10分钟提醒", "提前1天开始提醒", "每天8点提醒")));
        ListView list = settings.findViewById(android.R.id.list);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if ("wait_hint_times".equals(((Preference) rows.getItem(i)).getKey())) {
                list.performItemClick(list.getChildAt(i), i, rows.getItemId(i));
            }
        }
        AppHost.idle(0);
        ListView choices = AppHost.top(ListView.class);
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        AppHost.idle(0);
        assertEquals("15", PreferenceManager.getDefaultSharedPreferences(settings).getString("wait_hint_times", null));

        PreferenceActivity again = (PreferenceActivity) AppHost.start(intent(HintMessageSettings.class));
        assertEquals("提前15分钟提醒", again.findPreference("wait_hint_times").getSummary());
    }
}
