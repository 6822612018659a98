/*
 * Robolectric tests that drive the older start screen and its four tabs against the HospitalServer
 * that AppHost.server() returns, and check either the texts on screen or the Intent a screen
 * starts next. Tests that need an account sign in through HomeTest.signIn before
 * AppHost.startOlder(), and some seed the server's store or legacy constants before any screen
 * reads them. setUp fetches the server before each test and tearDown calls AppHost.settle after
 * it. The reminders helper waits for the frame's reminder fetch to mark the tab before opening it,
 * so that tab shows what the fetch stored.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.CommonWebViewActivity;
import com.neusoft.healthcarebao.InPageDynamicNewActivity;
import com.neusoft.healthcarebao.OutPageDynamicNewActivity;
import com.neusoft.healthcarebao.appuser.FindPasswordActivity;
import com.neusoft.healthcarebao.appuser.LoginActivity;
import com.neusoft.healthcarebao.appuser.SelectMemberActivity;
import com.neusoft.healthcarebao.appuser.YYJCListActivity;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.NotPayActivity;
import com.neusoft.healthcarebao.insurance.MedInsuranceActivity;
import com.neusoft.healthcarebao.main.dynamic.MessageListActivity;
import com.neusoft.healthcarebao.main.news.BulletinActivity;
import com.neusoft.healthcarebao.main.news.NewsModel;
import com.neusoft.healthcarebao.newregistered.SelectDeptTypeActivity;
import com.neusoft.healthcarebao.register.appointment.history.RegisterDetailActivity;
import com.neusoft.healthcarebao.register.appointment.history.RegisterInfoListActivity;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.activitys.base.GuideActivity;

import neusoft.zhongz_doctor_android_progress_lib.NumberProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import hospital.HospitalServer;
import hospital.Store;

/** The older start, its frame and tabs, the home page's menus and their dispatch, reminders and news. */
@RunWith(RobolectricTestRunner.class)
public class OlderFrameTest {
    /**
     * Fetched again in setUp for every test; tests change its store or constants before starting
     * the screens that read them.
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
     * getNextStartedActivity removes the Intent it returns, so a second call sees the activity
     * started after it, and null means nothing was started.
     */
    private static String next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aReturningUserGetsTheFrameWithTheHomePagesMenusPatientNewsAndVisits() {
        HomeTest.signIn("13800000001", "Test@1234", server);
        Activity frame = AppHost.startOlder();
        assertTrue(AppHost.texts().containsAll(List.of("首页", "实时播报", "公告资讯", "个人中心")));
        TabHost tabs = frame.findViewById(android.R.id.tabhost);
        // The dot sits in the reminders tab's indicator view, and waitFor polls until the frame's
        // fetch has made it visible.
        View remindersDot = shadowOf(shadowOf(tabs).getSpecByTag("实时播报")).getIndicatorAsView().findViewById(R.id.iv_circle);
        AppHost.waitFor(() -> remindersDot.getVisibility() == View.VISIBLE);

        AppHost.tab(frame, 0);
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("预约挂号", "待支付", "门诊楼电梯检修通知", "陈明")));
        // The visit's date is today's date as LocalDate prints it, so the expected text is built
        // when the test runs.
        assertTrue(AppHost.texts().containsAll(List.of("张伟", "自费", LocalDate.now() + " 14:30", "心内科门诊 门诊楼3楼A区")));
    }

    @Test
    public void theFrameOffersANewerVersionAndRefusesADownloadNotSignedLikeThisApp() throws Exception {
        // Both constants are set before the frame starts so that its version check already sees a
        // newer version.
        server.legacy().setConst("AndroidLatestVersion", "196");
        server.legacy().setConst("AndroidLatestVersionName", "4.24.1.2");
        // Install requests are allowed here, so the failed update asserted below cannot come from
        // a missing install permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        AppHost.startOlder();
        assertTrue(AppHost.texts().containsAll(List.of("发现新版本", "4.24.1.2", "以后再说")));
        AppHost.click("立即更新");
        AppHost.waitFor(() -> "更新下载失败".equals(AppHost.toast()));
        // The bar's progress field is read by reflection; a value of 100 shows the download
        // finished before it was refused.
        Field progress = NumberProgressBar.class.getDeclaredField("progress");
        progress.setAccessible(true);
        assertEquals(100, progress.getInt(AppHost.top(NumberProgressBar.class)));
        // After the refusal nothing remains in the app's apk folder.
        assertEquals(0, RuntimeEnvironment.getApplication().getExternalFilesDir("apk").list().length);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "palmhospital_recorder").exists());
    }

    @Test
    public void aRequestWithAnAccessTokenTheServerNoLongerKnowsShowsTheServersMessage() {
        AppHost.startOlder();
        // Tokens are dropped only after the frame has started, so its own start-up calls succeed
        // and the next request carries a token the server no longer knows.
        server.legacy().dropAccessTokens();
        Activity find = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), FindPasswordActivity.class));
        ((TextView) find.findViewById(R.id.etx_phone)).setText("13800000001");
        find.findViewById(R.id.btn_verify).performClick();
        // The toast joins the screen's own prefix with the message the server sent back.
        AppHost.waitFor(() -> "获取验证码错误提示：访问令牌无效或已过期，请重新打开应用".equals(AppHost.toast()));
    }

    @Test
    public void aFirstRunSignsOutAndShowsTheGuide() {
        HomeTest.signIn("13800000001", "Test@1234", server);
        // The splash screen starts while a user is signed in, and the test expects the first run
        // to sign that user out.
        Activity splash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), com.neusoft.healthcarebao.SplashActivity.class));
        AppHost.waitFor(() -> {
            // Each poll idles the looper for 100 ms so work the splash screen posts with a delay
            // can run.
            AppHost.idle(100);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        assertEquals(GuideActivity.class.getName(), next(splash));
        assertTrue(!((com.neusoft.healthcarebao.MyApp) RuntimeEnvironment.getApplication()).isLogin());
    }

    @Test
    public void aSignedOutUserIsSentToLoginFromTheRemindersTabAndFromGatedMenus() {
        Activity frame = AppHost.startOlder();
        ((TabHost) frame.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        AppHost.idle(0);
        assertEquals(LoginActivity.class.getName(), next(frame));

        Activity home = AppHost.tab(frame, 0);
        AppHost.waitFor(() -> AppHost.texts().contains("预约云门诊"));
        // The booking menu opens without a sign-in, while the cloud clinic menu right after it is
        // sent to login.
        AppHost.click("预约挂号");
        assertEquals(SelectDeptTypeActivity.class.getName(), next(home));
        AppHost.click("预约云门诊");
        assertEquals(LoginActivity.class.getName(), next(home));
    }

    @Test
    public void aMenuThatNeedsAPatientOpensThePickerAndHandsThePickedMemberOn() {
        HomeTest.signIn("13800000001", "Test@1234", server);
        Activity frame = AppHost.startOlder();
        Activity home = AppHost.tab(frame, 0);
        AppHost.waitFor(() -> AppHost.texts().contains("待支付"));
        AppHost.click("待支付");
        // follow starts the activity that home launched and returns it, so the picker can be
        // driven.
        Activity picker = AppHost.follow(home);
        assertTrue(picker instanceof SelectMemberActivity);
        AppHost.waitFor(() -> AppHost.texts(picker).contains("李秀英"));
        ListView list = picker.findViewById(R.id.plv_list_view);
        // Position 1 is the second member in the list, clicked with the adapter's own id for that
        // row.
        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        // returnResult hands the picker's result to home, which only then starts the menu's target
        // with the picked member.
        AppHost.returnResult(home, picker);
        Intent notPay = shadowOf(home).getNextStartedActivity();
        assertEquals(NotPayActivity.class.getName(), notPay.getComponent().getClassName());
        assertEquals("not_pay", notPay.getStringExtra("paymentFlag"));
        FamilyMemberDto member = (FamilyMemberDto) notPay.getSerializableExtra("FamilyMemberDto");
        assertEquals("李秀英", member.getName());
        assertEquals("K1002", member.getCardNoId());
    }

    @Test
    public void theOutAndInpatientMenuScreensShowTheirTabsMenusAndDispatchLikeTheHomePage() {
        HomeTest.signIn("13800000001", "Test@1234", server);
        AppHost.startOlder();
        Activity out = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OutPageDynamicNewActivity.class));
        AppHost.waitFor(() -> AppHost.texts().contains("预约查询"));
        AppHost.click("预约查询");
        Intent list = shadowOf(out).getNextStartedActivity();
        assertEquals(RegisterInfoListActivity.class.getName(), list.getComponent().getClassName());
        // The booking query list is told by a from extra of 1 which screen opened it.
        assertEquals(1, list.getIntExtra("from", 0));

        Activity in = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), InPageDynamicNewActivity.class));
        AppHost.waitFor(() -> AppHost.texts().contains("医保查询"));
        AppHost.click("医保查询");
        assertEquals(MedInsuranceActivity.class.getName(), next(in));
    }

    @Test
    public void theCentreShowsTheAccountAndHandsAPickedMemberToItsEntryByFunctionCode() {
        Activity frame = AppHost.startOlder();
        Activity center = AppHost.tab(frame, 3);
        // The login happens inside the centre tab, so the account view refreshes in place.
        OlderUserTest.logIn(center, "13800000001", "Test@1234");
        assertTrue(AppHost.texts().containsAll(List.of("手机号:138*****0001", "退出登录")));
        AppHost.click("检查预约记录");
        Activity picker = AppHost.follow(center);
        AppHost.waitFor(() -> AppHost.texts(picker).contains("张伟"));
        ListView list = picker.findViewById(R.id.plv_list_view);
        // Position 0 is the first member, whose card id is checked below.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        AppHost.returnResult(center, picker);
        Intent records = shadowOf(center).getNextStartedActivity();
        assertEquals(YYJCListActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("K1001", ((FamilyMemberDto) records.getSerializableExtra("FamilyMemberDto")).getCardNoId());
    }

    /** The reminders tab, opened once the frame's fetch of them has marked it (the tab shows what that fetch stored). */
    private static Activity reminders(Activity frame) {
        TabHost tabs = frame.findViewById(android.R.id.tabhost);
        View remindersDot = shadowOf(shadowOf(tabs).getSpecByTag("实时播报")).getIndicatorAsView().findViewById(R.id.iv_circle);
        // Waiting for the dot first makes sure the fetch has stored the reminders before the tab
        // reads them.
        AppHost.waitFor(() -> remindersDot.getVisibility() == View.VISIBLE);
        Activity dynamic = AppHost.tab(frame, 1);
        // Opening the tab hides the dot again.
        assertEquals(View.GONE, remindersDot.getVisibility());
        return dynamic;
    }

    @Test
    public void remindersListTheAccountsNoticesByKindAndOpenTheirTargets() {
        HomeTest.signIn("13800000001", "Test@1234", server);
        // Gson reads this lenient JSON with unquoted values straight into the store's message
        // type.
        Store.Message booked = new Gson().fromJson("{patientId: P1001, noticeType: '010101', subTypeName: 预约成功, content: "
                + "您已成功预约骨科门诊刘强普通号。, clinicCode: C20240002, regPointId: S0205-0617}", Store.Message.class);
        // sent after every reminder of the seed
        long sent = LocalDate.now(Store.ZONE).atTime(23, 59).atZone(Store.ZONE).toInstant().toEpochMilli();
        // Both timestamps hold the epoch milliseconds of 23:59 today in Store.ZONE, as a string,
        // so this message sorts after the others.
        booked.sendDateTime = booked.regDate = String.valueOf(sent);
        // The message is added before the frame starts so that the frame's reminder fetch includes
        // it.
        server.store().messages().add(booked);
        Activity dynamic = reminders(AppHost.startOlder());
        assertTrue(AppHost.texts().containsAll(List.of("您已成功预约骨科门诊刘强普通号。", "陈明医生已接诊，请进入云诊室与医生沟通。")));
        AppHost.click("门诊动态");
        Activity clinic = AppHost.follow(dynamic);
        assertTrue(clinic instanceof MessageListActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("您已成功预约挂号。"));
        assertTrue(AppHost.texts(clinic).containsAll(List.of("预约成功", "骨科门诊", "刘强", "¥ 20.00")));
        // cancelling a delete only closes the dialog
        AppHost.tap(clinic, R.id.lly_bj);
        // After the dialog is cancelled the screen stays open and lly_cancel is still shown, then
        // it is tapped before the row click.
        AppHost.tap(clinic, R.id.lly_delete);
        AppHost.click("取消");
        assertFalse(clinic.isFinishing());
        assertEquals(View.VISIBLE, clinic.findViewById(R.id.lly_cancel).getVisibility());
        AppHost.tap(clinic, R.id.lly_cancel);
        AppHost.click("您已成功预约挂号。");
        Intent detail = shadowOf(clinic).getNextStartedActivity();
        assertEquals(RegisterDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P1001", detail.getStringExtra("patientId"));
        // The detail gets the message's patientId and its regPointId as schemaId.
        assertEquals("S0205-0617", detail.getStringExtra("schemaId"));
    }

    @Test
    public void anInpatientReminderShowsWhatIsLeftOfItsStaysDeposits() {
        HomeTest.signIn("13800000003", "Test@9012", server);
        Activity dynamic = reminders(AppHost.startOlder());
        AppHost.tap(dynamic, "住院动态");
        Activity inpatient = AppHost.follow(dynamic);
        // The inpatient list loads asynchronously, so its texts are polled for.
        AppHost.waitFor(() -> AppHost.texts(inpatient).containsAll(List.of("预交金不足", "ZY20240612", "260.00")));
    }

    @Test
    public void newsListsItemsByTypeAndOpensANoticeOrItsPage() {
        Activity frame = AppHost.startOlder();
        Activity news = AppHost.tab(frame, 2);
        AppHost.waitFor(() -> AppHost.texts().contains("冬季如何预防流感"));
        AppHost.click("冬季如何预防流感");
        Intent page = shadowOf(news).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // A news item opens the web view with the item's page address in the url extra.
        assertEquals("https://portal.example/news/N004.html", page.getStringExtra("url"));

        AppHost.click("公告");
        AppHost.waitFor(() -> AppHost.texts().contains("春节门诊安排"));
        AppHost.click("春节门诊安排");
        Activity bulletin = AppHost.follow(news);
        assertTrue(bulletin instanceof BulletinActivity);
        assertEquals("春节门诊安排", ((NewsModel) bulletin.getIntent().getSerializableExtra("model")).getTitle());
        // The bulletin shows its date, three days before today.
        assertTrue(AppHost.texts().contains(LocalDate.now().minusDays(3).toString()));
    }
}
