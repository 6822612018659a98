/*
 * Robolectric tests that drive the app's older patient screens against a HospitalServer test
 * double, then check both the text on screen and the records in the server's store. The flows
 * covered are sign-up and password reset by SMS code, login and logout, insurance cards, the ward
 * door, hospital messages and push broadcasts, the help, about, share, invoice and update screens,
 * and exam and registration records. Each test gets the server in setUp and often starts the older
 * frame with AppHost before reaching screens through its tabs or by starting activities directly.
 * wardDoorAt sets the app.location system property, and tearDown clears it after AppHost.settle()
 * so no later test inherits a position.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.neusoft.healthcarebao.ContentActivity;
import com.neusoft.healthcarebao.PersonalCenterActivity;
import com.neusoft.healthcarebao.access.AccessActivity;
import com.neusoft.healthcarebao.appuser.AboutActivity;
import com.neusoft.healthcarebao.appuser.FindPasswordActivity;
import com.neusoft.healthcarebao.appuser.SbInfoActivity;
import com.neusoft.healthcarebao.appuser.SbInfoListActivity;
import com.neusoft.healthcarebao.appuser.YYJCListActivity;
import com.neusoft.healthcarebao.help.HelpUserActivity;
import com.neusoft.healthcarebao.help.HelpUserActivity_Remove;
import com.neusoft.healthcarebao.appuser.SigninActivity;
import com.neusoft.healthcarebao.appuser.UserCenterActivity;
import com.neusoft.healthcarebao.im.ReceivedDialog;
import com.neusoft.healthcarebao.insurance.MedInsuranceActivity;
import com.neusoft.healthcarebao.invoice.InvoiceActivity;
import com.neusoft.healthcarebao.register.appointment.history.RegisterDetailActivity;
import com.neusoft.healthcarebao.mymsg.NoticeActivity;
import com.neusoft.healthcarebao.entity.ChatMsgEntity;
import com.neusoft.healthcarebao.sqlite.MessageSqlLiteDataBase;
import com.neusoft.healthcarebao.util.SharePrefsUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.RegHistoryDto;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityLoginBinding;
import com.neusoft.sysucc.app.patient.databinding.ActivityModifyPwdBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.LocalDate;
import java.util.List;

import hospital.HospitalServer;
import hospital.LegacyApi;

/** The older classes' account screens: sign-up, password reset, login and logout. */
@RunWith(RobolectricTestRunner.class)
public class OlderUserTest {
    /**
     * Number used only for sign-up. The wrong-code test expects no user with it after a failed
     * sign-up, and the centre shows it masked as 139*****0099, keeping the first three and last
     * four digits.
     */
    private static final String PHONE = "13900000099";
    /**
     * Replaced before each test by setUp; tests read its store for verify codes, users, sessions
     * and passwords.
     */
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    private static com.neusoft.healthcarebao.MyApp app() {
        // Cast to the older MyApp class so tests can read its isLogin() and getToken() state.
        return (com.neusoft.healthcarebao.MyApp) RuntimeEnvironment.getApplication();
    }

    /** Gets an SMS code on a sign-up or reset screen; answers the code the server sent. */
    private String smsCode(Activity screen) {
        // The code is read from the server's store rather than from any message, so the test needs
        // no SMS.
        AppHost.type(screen, R.id.etx_phone, PHONE);
        AppHost.tap(screen, R.id.btn_verify);
        // Waiting for the success toast first means the server has answered, so lastVerifyCode
        // below finds the code just sent.
        AppHost.waitFor(() -> "成功获取验证码".equals(AppHost.toast()));
        return server.store().lastVerifyCode(PHONE);
    }

    /** From the older centre, its login (the current app's screen) and back. */
    static void logIn(Activity center, String phone, String password) {
        // The centre's login entry opens the current app's LoginActivity, which the assertion
        // below checks.
        AppHost.click("登录/注册");
        Activity login = AppHost.follow(center);
        assertTrue(login instanceof com.neusoft.healthcarebao.appuser.LoginActivity);
        ActivityLoginBinding b = AppHost.binding(login);
        b.etPhone.setText(phone);
        b.etPwd.setText(password);
        // Ticks the agreement row; the login is clicked only after it.
        b.llyAgree.performClick();
        AppHost.click("登录");
        AppHost.waitFor(login::isFinishing);
        // Hands the finished login's result back to the centre; callers then expect the centre to
        // show the masked phone.
        AppHost.returnResult(center, login);
    }

    @Test
    public void anAccountMadeOnTheOlderSignUpLogsInTakesANewPasswordAndLogsOutFromBothCentres() {
        Activity frame = AppHost.startOlder();
        // The sign-up screen is started directly, with the older frame already running underneath.
        Activity signin = AppHost.start(new Intent(app(), SigninActivity.class));
        String code = smsCode(signin);
        AppHost.type(signin, R.id.etx_verfiy, code);
        AppHost.type(signin, R.id.etx_pwd, "Pass@5678");
        AppHost.tap(signin, R.id.cbx_agree);
        AppHost.tap(signin, R.id.btn_signin);
        AppHost.waitFor(() -> "注册成功。".equals(AppHost.toast()));
        assertTrue(signin.isFinishing());
        assertNotNull(server.store().userByPhone(PHONE));
        // A successful sign-up also stores the phone in the app_info preferences under "phone".
        assertEquals(PHONE, app().getSharedPreferences("app_info", 0).getString("phone", ""));

        // Tab index 3 of the older frame is the personal centre.
        Activity center = AppHost.tab(frame, 3);
        logIn(center, PHONE, "Pass@5678");
        assertTrue(app().isLogin());
        assertTrue(AppHost.texts().contains("手机号:139*****0099"));

        Activity find = AppHost.start(new Intent(app(), FindPasswordActivity.class));
        code = smsCode(find);
        AppHost.type(find, R.id.etx_verfiy, code);
        AppHost.type(find, R.id.etx_pwd, "Newer@2468");
        AppHost.type(find, R.id.etx_pwd_again, "Newer@2468");
        AppHost.tap(find, R.id.btn_submit);
        AppHost.waitFor(find::isFinishing);
        // The toast is checked only after the reset screen finishes, so it is the reset's own
        // message.
        assertEquals("密码重置成功，请使用新密码登录", AppHost.toast());

        // Token captured before logout so the server session it names can be checked as ended
        // afterwards.
        String token = app().getToken();
        // The centre's logout row opens a confirmation, answered with "退出".
        center.findViewById(R.id.lly_uc_tcdl).performClick();
        AppHost.click("退出");
        AppHost.waitFor(() -> AppHost.texts().contains("登录/注册"));
        assertNull(server.store().sessionUser(token));
        assertFalse(app().isLogin());

        // Logging in with the new password proves the reset reached the server.
        logIn(center, PHONE, "Newer@2468");
        assertTrue(AppHost.texts().contains("手机号:139*****0099"));
        AppHost.clickIn(center, "修改密码");
        Activity modify = AppHost.follow(center);
        assertTrue(modify instanceof com.neusoft.healthcarebao.appuser.ModifyPasswordActivity);
        ActivityModifyPwdBinding m = AppHost.binding(modify);
        m.etOldPwd.setText("Newer@2468");
        m.etNewPwd.setText("Third@1357");
        m.etNewPwdAgain.setText("Third@1357");
        AppHost.clickIn(modify, "确认修改");
        AppHost.waitFor(modify::isFinishing);
        // The store keeps the password as plain text, so the change can be compared directly.
        assertEquals("Third@1357", server.store().userByPhone(PHONE).password);
        String second = app().getToken();
        // A second logout path, through the user centre's logout row and a "确定" confirmation.
        Activity userCenter = AppHost.start(new Intent(app(), UserCenterActivity.class));
        AppHost.tap(userCenter, R.id.ll_logout);
        AppHost.click("确定");
        // Both the server session and the app's login flag are waited for rather than asserted,
        // since the logout may complete asynchronously.
        AppHost.waitFor(() -> server.store().sessionUser(second) == null);
        AppHost.waitFor(() -> !app().isLogin());
    }

    @Test
    public void aWrongVerifyCodeIsRefusedWithTheServersMessage() {
        AppHost.startOlder();
        Activity signin = AppHost.start(new Intent(app(), SigninActivity.class));
        String code = smsCode(signin);
        // Enters a six-digit code that is always wrong: "000000", unless the server happened to
        // send that, in which case "111111".
        AppHost.type(signin, R.id.etx_verfiy, code.equals("000000") ? "111111" : "000000");
        AppHost.type(signin, R.id.etx_pwd, "Pass@5678");
        AppHost.tap(signin, R.id.cbx_agree);
        AppHost.tap(signin, R.id.btn_signin);
        AppHost.waitFor(() -> "注册失败,验证码错误".equals(AppHost.toast()));
        // A refused code keeps the sign-up screen open and creates no user.
        assertFalse(signin.isFinishing());
        assertNull(server.store().userByPhone(PHONE));
    }

    /** The home page of the older start, signed in, with its menus shown. */
    private Activity home() {
        // Signs in the seeded user through HomeTest, then waits for the "医保查询" menu so callers can
        // click it at once.
        HomeTest.signIn("13800000001", "Test@1234", server);
        Activity home = AppHost.tab(AppHost.startOlder(), 0);
        AppHost.waitFor(() -> AppHost.texts().contains("医保查询"));
        return home;
    }

    /** The insurance platform's page the screen was given leads back to the app (its callback address). */
    private static void platformPageReturns(Activity page) {
        WebView web = page.findViewById(R.id.wv_ins_bind);
        // The URL is passed as the assertion message so a failure shows what was actually loaded.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("app.server") + "/Insurance/Platform/"));
        // Simulates the platform redirecting to the app's callback address, which should make the
        // page finish with result code 101.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, System.getProperty("app.server") + "/appCallbackUrl");
        assertTrue(page.isFinishing());
        assertEquals(101, shadowOf(page).getResultCode());
    }

    @Test
    public void theInsuranceCardShowsItsBalanceChangesItsPasswordAndANewCardIsBound() {
        Activity home = home();
        AppHost.click("医保查询");
        Activity cards = AppHost.follow(home);
        assertTrue(cards instanceof MedInsuranceActivity);
        // Only 张伟 has a bound card at first, shown with a masked ID number and card number; 李秀英
        // appears only after binding.
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("张伟", "110************234", "****5678")));
        assertFalse(AppHost.texts().contains("李秀英"));
        AppHost.clickIn(cards, "张伟");
        Activity detail = AppHost.follow(cards);
        AppHost.waitFor(() -> AppHost.texts().contains("¥ 1520.35"));
        assertTrue(AppHost.texts().contains("2018-03-15"));
        // Changing the card password goes through the insurance platform's web page.
        AppHost.tap(detail, R.id.ins_pwd_upd_btn);
        platformPageReturns(AppHost.follow(detail));

        AppHost.clickIn(cards, "添加医保卡");
        Activity picker = AppHost.follow(cards);
        // Adding a card first asks which family member; the picker's result decides which unbound
        // screen follows.
        AppHost.waitFor(() -> AppHost.texts(picker).contains("李秀英"));
        AppHost.pick("李秀英");
        AppHost.returnResult(cards, picker);
        Activity unbound = AppHost.follow(cards);
        assertTrue(AppHost.texts().contains("110************528"));
        AppHost.type(unbound, R.id.ins_detail_insno, "4401000087654321");
        AppHost.tap(unbound, R.id.ins_detail_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 5 sets 1 June 2015.
        date.updateDate(2015, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's button posted before binding.
        AppHost.idle(0);
        AppHost.tap(unbound, R.id.ins_bind_btn);
        Activity page = AppHost.follow(unbound);
        platformPageReturns(page);
        // The platform page's 101 result is passed back to the unbound screen, which then finishes
        // with 101 as well.
        AppHost.returnResult(unbound, page);
        assertEquals(101, shadowOf(unbound).getResultCode());
        AppHost.returnResult(cards, unbound);
        // After the cards list gets that result it shows the new card masked to its last four
        // digits: 4401000087654321 becomes ****4321.
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("李秀英", "****4321")));
    }

    /** The ward door from the home page's menu, with the phone at this position (lat,lng). */
    private Activity wardDoorAt(String position) {
        // Set before home() starts the app; tearDown clears it.
        System.setProperty("app.location", position);
        Activity home = home();
        AppHost.click("门禁");
        Activity door = AppHost.follow(home);
        assertTrue(door instanceof AccessActivity);
        // The door list shows the signed-in user's current stay, with its ward and admission
        // number.
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("张伟", "骨科一病区", "ZY20240502")));
        RecyclerView stays = door.findViewById(R.id.rcv_inhosp);
        // The first stay's picture opens its door; idle runs the resulting work.
        stays.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        AppHost.idle(0);
        return door;
    }

    @After
    public void tearDown() {
        // Settles pending app work before the location property is removed.
        AppHost.settle();
        System.clearProperty("app.location");
    }

    @Test
    public void theWardDoorOfAStayOpensNearTheHospital() {
        wardDoorAt("23.131600,113.289000");
        AppHost.waitFor(() -> AppHost.texts().contains("骨科一病区门禁已打开， 请推门."));
    }

    @Test
    public void theWardDoorStaysShutFartherThan250mAway() {
        // 0.003 degrees of longitude east of the position in the opening test, about 307 m at this
        // latitude (0.003 × 111,320 m × cos 23.13°).
        wardDoorAt("23.131551,113.292000");
        assertEquals("请在医院附近开门禁", AppHost.toast());
    }

    @Test
    public void hospitalMessagesListAndOpenAndPushesBecomeANotificationADialogAndAMessageBoxEntry() {
        HomeTest.signIn("13800000001", "Test@1234", server);
        Activity frame = AppHost.startOlder();
        Activity center = AppHost.tab(frame, 3);
        AppHost.clickIn(center, "院内消息");
        Activity notices = AppHost.follow(center);
        assertTrue(notices instanceof NoticeActivity);
        // The notice list shows the server's three hospital messages, each as type and title.
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("挂号通知：预约成功", "候诊通知：候诊提醒", "缴费通知：待缴费")));
        AppHost.pick("挂号通知：预约成功");
        AppHost.follow(notices);
        assertTrue(AppHost.texts().contains("您已成功预约心内科门诊陈明专家号，请于今天14:30前到门诊楼3楼A区候诊。"));

        Application app = RuntimeEnvironment.getApplication();
        // The package is set so only this app's receivers get the push registration, whose ID must
        // land in the Reg_ID preference.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-20240601"));
        AppHost.idle(0);
        assertEquals("reg-20240601", SharePrefsUtil.getValue(app, "Reg_ID", ""));

        // Makes the older frame the top task; the pushed message is then expected to open
        // ReceivedDialog over it.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = frame.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(top));
        // The same send time goes into the push's JSON extra and the message box's XML below.
        String sent = String.valueOf(System.currentTimeMillis());
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.TITLE", "退费结果").putExtra("cn.jpush.android.MESSAGE", "您的退费申请未通过")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"SystemFeeFaild\",\"obj\":{\"Title\":\"退费失败\",\"TypeName\":\"系统消息\","
                        + "\"Content\":\"处方RX20240301退费未通过：药品已发出\",\"SendDateTime\":\"" + sent + "\"}}"));
        AppHost.idle(0);
        // The push first shows a notification carrying the broadcast's title and message.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("退费结果", shadowOf(shown).getContentTitle().toString());
        assertEquals("您的退费申请未通过", shadowOf(shown).getContentText().toString());
        Activity dialog = AppHost.follow(frame);
        assertTrue(dialog instanceof ReceivedDialog);
        assertTrue(AppHost.texts().containsAll(List.of("退费结果", "您的退费申请未通过")));
        // "查看" opens the detail built from the extra's obj fields: title, type name and content.
        AppHost.click("查看");
        AppHost.follow(dialog);
        assertTrue(AppHost.texts().containsAll(List.of("退费失败", "系统消息", "处方RX20240301退费未通过：药品已发出")));

        Activity box = AppHost.start(new Intent(app, com.neusoft.healthcarebao.im.MessageListActivity.class));
        // An XML message addressed to the current token; the box should list it with an unread
        // count of 1.
        app.sendBroadcast(new Intent(PersonalCenterActivity.MESSAGE_RECEIVED_ACTION).setPackage(app.getPackageName())
                .putExtra(PersonalCenterActivity.KEY_MESSAGE, "<messages><message2 fromUser=\"hospital\" toUser=\""
                        + app().getToken() + "\" sendTime=\"" + sent + "\">请于明日8:00前空腹到医技楼抽血</message2></messages>"));
        AppHost.idle(0);
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("请于明日8:00前空腹到医技楼抽血", "1")));
        AppHost.pick("请于明日8:00前空腹到医技楼抽血");
        Activity message = AppHost.follow(box);
        assertTrue(message instanceof com.neusoft.healthcarebao.im.MessageActivity);
        assertTrue(AppHost.texts().contains("请于明日8:00前空腹到医技楼抽血"));
        // History is stored per token; opening the message must leave one row marked read.
        List<ChatMsgEntity> stored = new MessageSqlLiteDataBase(app).findChatHistory(app().getToken());
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).isReadFlag());
    }

    @Test
    public void helpAboutShareInvoiceAndTheCentresUpdateOffer() throws Exception {
        server.legacy().setConst("AndroidLatestVersion", "196");
        server.legacy().setConst("AndroidLatestVersionName", "4.24.1.2");
        Activity home = home();
        AppHost.click("以后再说");
        AppHost.click("使用帮助");
        Activity guide = AppHost.follow(home);
        assertTrue(guide instanceof HelpUserActivity);
        assertEquals("http://patientguide.example/", shadowOf(AppHost.top(WebView.class)).getLastLoadedUrl());

        Activity helps = AppHost.start(new Intent(app(), HelpUserActivity_Remove.class));
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("预约挂号", "添加就诊人")));
        AppHost.pick("添加就诊人");
        // The pick only records the next intent; its title and two-item list are checked, then the
        // intent is started by hand.
        Intent sub = shadowOf(helps).getNextStartedActivity();
        assertEquals("添加就诊人", sub.getStringExtra("title"));
        assertEquals(2, sub.getExtras().getParcelableArrayList("list").size());
        Activity subList = AppHost.start(sub);
        assertTrue(subList instanceof HelpUserActivity_Remove);
        AppHost.waitFor(() -> AppHost.texts(subList).containsAll(List.of("绑定已有诊疗卡", "申请新诊疗卡")));

        Activity center = AppHost.tab(AppHost.startOlder(), 3);
        AppHost.click("以后再说");
        AppHost.clickIn(center, "关于我们");
        Activity about = AppHost.follow(center);
        assertTrue(about instanceof AboutActivity);
        // The about screen shows the app's own version, which is lower than the one the server
        // offers.
        assertTrue(AppHost.texts().contains("4.23.3.15"));
        AppHost.clickIn(about, "版权声明");
        Activity content = AppHost.follow(about);
        assertTrue(content instanceof ContentActivity);
        assertTrue(AppHost.texts().contains(app().getString(R.string.AboutActivity_Copyright_Content)));

        AppHost.clickIn(center, "应用分享");
        Activity share = AppHost.follow(center);
        // A WeChat package is installed before "微信" is chosen so the share intent can target it.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weixin);
        AppHost.clickIn(share, "微信");
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://app.hospital.example:8080"));

        byte[] png;
        // The asset's bytes are passed in the intent; the screen must decode them to a
        // 160-pixel-wide bitmap.
        try (InputStream in = app().getAssets().open("code.png")) {
            png = in.readAllBytes();
        }
        Activity invoice = AppHost.start(new Intent(app(), InvoiceActivity.class).putExtra("bytes", png));
        ImageView picture = invoice.findViewById(R.id.iv_invoice);
        AppHost.waitFor(() -> picture.getDrawable() != null);
        assertEquals(160, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        AppHost.clickIn(center, "系统更新");
        // The centre's update entry shows the same offer as on start.
        assertTrue(AppHost.texts().containsAll(List.of("4.24.1.2", "以后再说")));
    }

    @Test
    public void bookedExamsPlusNumberApplicationsAndARegistrationsDetailWithItsPayment() {
        HomeTest.signIn("13800000001", "Test@1234", server);
        Activity center = AppHost.tab(AppHost.startOlder(), 3);
        AppHost.clickIn(center, "检查预约记录");
        Activity picker = AppHost.follow(center);
        AppHost.waitFor(() -> AppHost.texts(picker).contains("张伟"));
        // The patient picker's result is returned to the centre, which then opens the exam list
        // for 张伟.
        AppHost.pick("张伟");
        AppHost.returnResult(center, picker);
        Activity exams = AppHost.follow(center);
        assertTrue(exams instanceof YYJCListActivity);
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("超声预约", "腹部彩超", "门诊楼2楼超声科", "影像预约", "胸部CT平扫", "医技楼1楼CT室")));

        // Reuses the patient the exam list was given to open the other booking list directly.
        FamilyMemberDto zhang = (FamilyMemberDto) exams.getIntent().getSerializableExtra("FamilyMemberDto");
        AppHost.start(new Intent(app(), SbInfoListActivity.class).putExtra("FamilyMemberDto", zhang));
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("腹部彩超", "超声科", "已预约", "张伟",
                LocalDate.now(LegacyApi.ZONE).plusDays(2) + " 08:30-09:00")));

        AppHost.clickIn(center, "在线加号记录");
        Activity applyPicker = AppHost.follow(center);
        // Waiting for 李秀英 shows the picker's list has loaded; 张伟 is then picked.
        AppHost.waitFor(() -> AppHost.texts(applyPicker).contains("李秀英"));
        AppHost.pick("张伟");
        AppHost.returnResult(center, applyPicker);
        Activity applies = AppHost.follow(center);
        AppHost.waitFor(() -> AppHost.texts().contains("已审批"));
        AppHost.clickIn(applies, "已审批");
        // Only the intent is captured; the detail screen is not started, just its schema and
        // patient IDs checked.
        Intent detail = shadowOf(applies).getNextStartedActivity();
        assertEquals(RegisterDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S0101-0614", detail.getStringExtra("schemaId"));
        assertEquals("P1001", detail.getStringExtra("patientId"));

        RegHistoryDto booked = new RegHistoryDto();
        // The registration is built from JSON through getJsonValue; its checked JSONException
        // becomes an AssertionError so the test fails plainly.
        try {
            booked.getJsonValue(new org.json.JSONObject().put("visitUid", "V100001").put("regPointId", "S101_2").put("cardId", "K1001")
                    .put("cardNo", "0010001").put("patientIndexNo", "P1001").put("state", "1").put("payWay", "-1").put("regFee", "25.00")
                    .put("visitNo", "2").put("deptName", "心内科").put("docName", "王建国"));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        // The patient name is not in the JSON and is set separately for the payment screen.
        booked.setPatientName("张伟");
        Activity registration = AppHost.start(new Intent(app(), SbInfoActivity.class).putExtra("RegHistoryDto", booked));
        assertTrue(AppHost.texts().containsAll(List.of("心内科", "王建国", "25.00")));
        AppHost.tap(registration, R.id.btn_fee);
        Activity pay = AppHost.follow(registration);
        assertTrue(pay instanceof WXPayEntryActivity);
        assertTrue(AppHost.texts().containsAll(List.of("预约挂号支付", "就诊人：张伟", "诊疗卡号：0010001", "支付金额：¥ 25.00")));
        // Cancelling happens on the registration screen, not on the payment screen.
        AppHost.tap(registration, R.id.btn_cancel);
        // Waits for any toast starting with "操作", then checks it is the success message.
        AppHost.waitFor(() -> AppHost.toast() != null && AppHost.toast().startsWith("操作"));
        assertEquals("操作成功。", AppHost.toast());
    }
}
