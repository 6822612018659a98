/*
 * Robolectric tests of the older booking screens inside the current app. Each test runs from a
 * sign-in through taps to a result, checking both the texts shown and the HospitalServer's state,
 * such as card balances read through the app's own finance service. Shared helpers open a home
 * menu, pick members, reach the confirm screen of the first free time point, and open the personal
 * centre's booking records. The flow keeps its selection in static RegisterSelectedDto fields,
 * which tearDown clears. The helpers keep the frame and centre in static fields, which each helper
 * call sets again. Payment goes through WXPayEntryActivity, either by hospital card or by the test
 * calling its third-party callbacks directly.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.healthcarebao.CallFunctionControl;
import com.neusoft.healthcarebao.EinvoiceWebViewActivity;
import com.neusoft.healthcarebao.appuser.SelectMemberActivity;
import com.neusoft.healthcarebao.newappuser.ChoosePatientActivity;
import com.neusoft.healthcarebao.newregistered.AddConfirmActivity;
import com.neusoft.healthcarebao.newregistered.AddPointResultActivity;
import com.neusoft.healthcarebao.newregistered.RegisterConfirmActivity;
import com.neusoft.healthcarebao.newregistered.SelectDocByDayActivity;
import com.neusoft.healthcarebao.register.appointment.RegErrorActivity;
import com.neusoft.healthcarebao.register.appointment.RegResultActivity;
import com.neusoft.healthcarebao.register.appointment.RegWaitActivity;
import com.neusoft.healthcarebao.register.appointment.SubmitRegActivity;
import com.neusoft.healthcarebao.register.appointment.history.RegisterDetailActivity;
import com.neusoft.healthcarebao.register.appointment.history.RegisterInfoListActivity;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import hospital.HospitalServer;

/** The older booking screens: book, add a number, the booking records, and the payment screen they open. */
@RunWith(RobolectricTestRunner.class)
public class OlderBookingTest {
    /**
     * Static so the static helpers can use it; setUp replaces it before every test.
     */
    private static HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    /** The older flow keeps its selection in statics (RegisterSelectedDto): the next test starts as a fresh process does. */
    @After
    public void tearDown() {
        AppHost.settle();
        RegisterSelectedDto.Clear();
    }

    /** The balance of a hospital card, as the app's own finance service reads it. */
    static BigDecimal balance(String cardId) throws Exception {
        // The balance arrives as a string and is parsed into BigDecimal, so before-and-after
        // amounts such as balance minus 25.00 compare exactly.
        com.neusoft.healthcarebao.MyApp app = (com.neusoft.healthcarebao.MyApp) RuntimeEnvironment.getApplication();
        return new BigDecimal(app.getServiceFactory().CreateFinanceService().GetCardBalance(cardId).getReturnValue().getBalance());
    }

    /** The frame of the older start of the test. */
    private static Activity frame;

    /** Signs in, runs the older start and taps the home page's menu of this name; the screen it opens. */
    static Activity menu(String phone, String password, String name) {
        HomeTest.signIn(phone, password, server);
        // Kept so that a later step can switch to another tab of the same frame, as the
        // extra-number test does with tab 3.
        frame = AppHost.startOlder();
        Activity home = AppHost.tab(frame, 0);
        AppHost.tap(home, name);
        return AppHost.follow(home);
    }

    /** Picks a member on the member picker the screen opened for a result and hands it back. */
    static void pickMember(Activity screen, String name) {
        // The picker was started for a result; returnResult hands the chosen row back to the
        // screen that asked.
        Activity picker = AppHost.follow(screen);
        assertTrue(picker instanceof SelectMemberActivity);
        AppHost.tapRow(picker.findViewById(R.id.plv_list_view), name);
        AppHost.returnResult(screen, picker);
    }

    /** Home, 预约挂号: department, doctor, time of the doctor's schedule and the confirmation, up to the confirm screen. */
    private static RegisterConfirmActivity confirmOfFirstFreePoint(Activity[] doctorScreen) {
        Activity types = menu("13800000001", "Test@1234", "预约挂号");
        // A notice dialog comes first and must be dismissed before the department list is tapped.
        AppHost.waitFor(() -> AppHost.texts().contains("我知道了"));
        AppHost.click("我知道了");
        // the recommended doctors show 心内科门诊 too: tap it once the department list is there
        AppHost.shown(types, "内分泌科门诊");
        AppHost.tap(types, "心内科门诊");
        Activity byDay = AppHost.follow(types);
        AppHost.tap(byDay, "陈明");
        Activity doctor = AppHost.follow(byDay);
        AppHost.shown(doctor, "余号: 1");
        doctorScreen[0] = doctor;
        // The doctor's screen is ready once a point with one place left is shown; it is returned
        // through doctorScreen so a caller can tap a point again later.
        AppHost.tap(doctor, "陈明 — 心内科门诊");
        Activity introduction = AppHost.follow(doctor);
        AppHost.shown(introduction, "主任医师");
        // The introduction is only checked, then finished, so the point row below is tapped on the
        // doctor's screen.
        introduction.finish();
        AppHost.tapRow(doctor.findViewById(R.id.ev_regpoint), "08:00-08:30");
        RegisterConfirmActivity confirm = AppHost.follow(doctor);
        // The confirm screen fills in a member without any pick, asynchronously; waiting for the
        // name ensures the booking has its patient.
        AppHost.waitFor(() -> ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString().equals("张伟"));
        return confirm;
    }

    @Test
    public void aBookingFromTheHomeMenuIsPaidByCardAndConfirmed() throws Exception {
        Activity[] doctor = new Activity[1];
        RegisterConfirmActivity confirm = confirmOfFirstFreePoint(doctor);
        for (String text : List.of("陈明 — 心内科门诊", "专家号", "08:30-09:00", "约满")) {
            AppHost.shown(doctor[0], text);
        }
        // Exactly three rows read 余号: 1 at this point.
        assertEquals(3, java.util.Collections.frequency(AppHost.texts(), "余号: 1"));
        BigDecimal before = balance("K1001");
        confirm.findViewById(R.id.cb_notice).performClick();
        AppHost.tap(confirm, "确认挂号");
        WXPayEntryActivity pay = AppHost.follow(confirm);
        for (String text : List.of("预约挂号支付", "就诊人：张伟", "支付金额：¥ 25.00", "挂号费含诊查费，就诊当天请提前30分钟到诊区签到。")) {
            AppHost.shown(pay, text);
        }
        // The countdown starts at 30 minutes. The pattern accepts 30分00秒 or 29分50–59秒, which
        // allows for a few seconds' delay before the texts are read.
        assertTrue(AppHost.texts().stream().anyMatch(t -> t.matches("剩余支付时间：(29分5\\d|30分00)秒")));

        AppHost.tap(pay, "诊疗卡支付");
        Activity waiting = AppHost.follow(pay);
        assertTrue(waiting instanceof RegWaitActivity);
        // One simulated second moves the waiting screen on to the result.
        AppHost.idle(1000);
        Activity result = AppHost.follow(waiting);
        assertTrue(result instanceof RegResultActivity);
        for (String text : List.of("预约成功", "张伟", "心内科门诊", "陈明", "(专家号)")) {
            AppHost.shown(result, text);
        }
        // The card is charged exactly the 25.00 fee.
        assertEquals(before.subtract(new BigDecimal("25.00")), balance("K1001"));
    }

    /** Leaving the doctors listed by department before their reply comes. */
    @Test
    public void leavingTheDepartmentsDoctorsBeforeTheirReplyKeepsTheApp() {
        AppHost.startOlder();
        ActivityController<SelectDocByDayActivity> screen = Robolectric.buildActivity(SelectDocByDayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectDocByDayActivity.class).putExtra("deptId", "0101")
                        .putExtra("deptName", "心内科门诊")).setup();
        // The screen is torn down right after the tab tap, before its reply arrives; settle() then
        // delivers the late reply, and the test passes if nothing crashes.
        screen.get().findViewById(R.id.tv_bar_doc).performClick();
        screen.pause().stop().destroy();
        AppHost.settle();
    }

    /** The doctors the account booked before: one opens its schedule with its own department. */
    @Test
    public void aDoctorBookedBeforeOpensTheScheduleOfItsDepartment() {
        HomeTest.signIn("13800000001", "Test@1234", server);
        AppHost.startOlder();
        Activity doctors = AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                com.neusoft.healthcarebao.register.appointment.MainActivity.class));
        AppHost.shown(doctors, "陈明");
        AppHost.tapRow(doctors.findViewById(R.id.gv_registed_doctor), "陈明");
        AppHost.follow(doctors);
        // Opening a previously booked doctor puts that doctor's own department into the static
        // selection, not whatever an earlier step left there.
        assertEquals("心内科门诊", RegisterSelectedDto.getDeptDto().getName());
    }

    /** The screen of a department's doctors, by day and by department, is rebuilt after a rotation. */
    @Test
    public void theDepartmentsDoctorsComeBackAfterARotation() {
        AppHost.startOlder();
        ActivityController<SelectDocByDayActivity> screen = Robolectric.buildActivity(SelectDocByDayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectDocByDayActivity.class).putExtra("deptId", "0101")
                        .putExtra("deptName", "心内科门诊")).setup();
        AppHost.waitFor(() -> AppHost.texts(screen.get()).contains("陈明"));
        screen.get().findViewById(R.id.tv_bar_doc).performClick();
        AppHost.settle();
        // recreate() destroys and rebuilds the activity as a configuration change does; the doctor
        // list must load again in the new instance.
        screen.recreate();
        AppHost.waitFor(() -> AppHost.texts(screen.get()).contains("陈明"));
    }

    /** The pathology consultation: consent, its notice (a PDF the hospital serves), booking, payment and its mailing page. */
    @Test
    public void aPathologyConsultationIsBookedAfterConsentAndItsNotice() throws Exception {
        Activity types = menu("13800000001", "Test@1234", "预约挂号");
        AppHost.waitFor(() -> AppHost.texts().contains("我知道了"));
        AppHost.click("我知道了");
        AppHost.tap(types, "病理会诊");
        AppHost.waitFor(() -> AppHost.texts().contains("院际病理会诊知情同意书"));
        AppHost.click("同意");
        // Agreeing to the consent dialog opens the pathology booking screen.
        Activity doctor = AppHost.follow(types);
        AppHost.shown(doctor, "病理会诊预约");
        AppHost.tapRow(doctor.findViewById(R.id.ev_regpoint), "09:00-10:00");
        RegisterConfirmActivity confirm = AppHost.follow(doctor);
        AppHost.shown(confirm, "病理会诊预约确认");
        AppHost.tap(confirm, "《预约须知》");
        Activity notice = AppHost.follow(confirm);
        java.io.File pdf = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "notice_recorder/预约须知.pdf");
        // The notice downloads to notice_recorder on external storage; the wait ends once the file
        // exceeds five bytes, and those first five bytes must be the PDF signature.
        AppHost.waitFor(() -> pdf.length() > 5);
        byte[] head = java.util.Arrays.copyOf(java.nio.file.Files.readAllBytes(pdf.toPath()), 5);
        assertEquals("%PDF-", new String(head, java.nio.charset.StandardCharsets.US_ASCII));
        notice.finish();

        AppHost.shown(confirm, "张伟");
        confirm.findViewById(R.id.cb_notice).performClick();
        AppHost.tap(confirm, "确定预约");
        WXPayEntryActivity pay = AppHost.follow(confirm);
        AppHost.shown(pay, "支付金额：¥ 400.00");
        AppHost.tap(pay, "诊疗卡支付");
        Activity waiting = AppHost.follow(pay);
        AppHost.idle(1000);
        Activity result = AppHost.follow(waiting);
        AppHost.shown(result, "邮寄病理资料");
        AppHost.tap(result, "邮寄病理资料");
        Activity mailing = AppHost.follow(result);
        // The mailing page gets a URL on the local server carrying the new visit's id.
        assertTrue(mailing.getIntent().getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/mailing\\?visitUid=V\\d+"));
    }

    /** The ordinary clinic of a day: a place of a time segment is booked, and the segment has one place less. */
    @Test
    public void anOrdinaryClinicPlaceIsBookedAndTheSegmentHasOneLess() {
        Activity types = menu("13800000001", "Test@1234", "预约挂号");
        AppHost.waitFor(() -> AppHost.texts().contains("我知道了"));
        AppHost.click("我知道了");
        // the recommended doctors show 心内科门诊 too: tap it once the department list is there
        AppHost.shown(types, "内分泌科门诊");
        AppHost.tap(types, "心内科门诊");
        Activity byDay = AppHost.follow(types);
        AppHost.tap(byDay, "普通门诊");
        Activity places = AppHost.follow(byDay);
        // The segment starts with 20 places.
        AppHost.shown(places, "余号: 20");
        AppHost.tap(places, "08:00-10:00");
        RegisterConfirmActivity confirm = AppHost.follow(places);
        AppHost.shown(confirm, "张伟");
        AppHost.shown(confirm, "普通号");
        confirm.findViewById(R.id.cb_notice).performClick();
        AppHost.tap(confirm, "确认挂号");
        WXPayEntryActivity pay = AppHost.follow(confirm);
        AppHost.shown(pay, "支付金额：¥ 10.00");

        // The booking is not paid, yet reopening shows 19 for the booked segment while another
        // segment still shows 20.
        AppHost.tap(byDay, "普通门诊");
        Activity again = AppHost.follow(byDay);
        AppHost.shown(again, "余号: 19");
        assertTrue(AppHost.texts(again).contains("余号: 20"));
    }

    /** A doctor with every point booked offers the extra number; the application shows the hospital's answer. */
    @Test
    public void anExtraNumberIsAskedForWhenTheDoctorIsFullyBooked() {
        Activity types = menu("13800000001", "Test@1234", "预约挂号");
        AppHost.waitFor(() -> AppHost.texts().contains("我知道了"));
        AppHost.click("我知道了");
        // the recommended doctors show 心内科门诊 too: tap it once the department list is there
        AppHost.shown(types, "内分泌科门诊");
        AppHost.tap(types, "心内科门诊");
        Activity byDay = AppHost.follow(types);
        AppHost.tap(byDay, "王磊");
        Activity doctor = AppHost.follow(byDay);
        // The add-point header exists only once the schedule has loaded, so the wait is on the
        // view itself.
        AppHost.waitFor(() -> doctor.findViewById(R.id.rp_head_add_point) != null);
        // No point of this doctor shows a free place.
        assertFalse(AppHost.texts().contains("余号: 1"));
        View add = doctor.findViewById(R.id.rp_head_add_point);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Activity confirm = AppHost.follow(doctor);
        assertTrue(confirm instanceof AddConfirmActivity);
        AppHost.shown(confirm, "张伟");
        for (String text : List.of("王磊", "副主任号", "15.00", "心内科门诊")) {
            AppHost.shown(confirm, text);
        }
        AppHost.tap(confirm, "申请加号");
        // 确认 answers the confirmation dialog before the result screen opens.
        AppHost.click("确认");
        Activity result = AppHost.follow(confirm);
        assertTrue(result instanceof AddPointResultActivity);
        for (String text : List.of("加号申请已提交，请于就诊当天到诊区护士站确认。", "张伟", "0010001")) {
            AppHost.shown(result, text);
        }

        // the personal centre's plus-number applications list it, waiting for approval
        Activity center = AppHost.tab(frame, 3);
        // frame still holds the frame from menu(), so tab 3 is its personal centre.
        AppHost.tap(center, "在线加号记录");
        pickMember(center, "张伟");
        Activity applies = AppHost.follow(center);
        AppHost.shown(applies, "王磊");
        AppHost.shown(applies, "待审批");
    }

    /** The older flow (function 1001): department, by doctor, date, time, the member picker, submit and pay. */
    @Test
    public void theOlderFlowBooksThroughTheMemberPickerAndPays() throws Exception {
        HomeTest.signIn("13800000001", "Test@1234", server);
        Activity frame = AppHost.startOlder();
        // Function code 1001 starts the older flow's main screen directly.
        new CallFunctionControl(frame).CallActivity(1001, new Intent().putExtras(new Bundle()));
        Activity main = AppHost.follow(frame);
        AppHost.shown(main, "陈明");
        AppHost.tap(main, "挂号");
        Activity depts = AppHost.follow(main);
        AppHost.tap(depts, "心内科门诊");
        Activity levels = AppHost.follow(depts);
        AppHost.tap(levels, "专家门诊（按医生）");
        Activity doctors = AppHost.follow(levels);
        AppHost.tapRow(doctors.findViewById(R.id.plv_list_view), "陈明");
        Activity dates = AppHost.follow(doctors);
        // The date row is picked by its remaining-count text, 3 places.
        AppHost.tapRow(dates.findViewById(R.id.plv_list_view), "剩余3个号");
        Activity points = AppHost.follow(dates);
        // This flow's time rows use a long dash, unlike the hyphen used by the confirm path's
        // point rows.
        AppHost.tapRow(points.findViewById(R.id.plv_list_view), "08:00—08:30");
        // Tapping a point opens the member picker first; the submit screen starts only after the
        // member is handed back.
        pickMember(points, "张伟");
        Activity submit = AppHost.follow(points);
        assertTrue(submit instanceof SubmitRegActivity);
        for (String text : List.of("25.00", "张伟", "0010001", "心内科门诊", "陈明", "专家号")) {
            AppHost.shown(submit, text);
        }
        BigDecimal before = balance("K1001");
        AppHost.tap(submit, "确认并支付");
        WXPayEntryActivity pay = AppHost.follow(submit);
        AppHost.tap(pay, "诊疗卡支付");
        // Here the card payment leads straight to the result, with no waiting screen.
        Activity result = AppHost.follow(pay);
        assertTrue(result instanceof RegResultActivity);
        for (String text : List.of("预约成功", "(0010001)", "心内科门诊", "陈明", "(专家号)")) {
            AppHost.shown(result, text);
        }
        assertEquals(before.subtract(new BigDecimal("25.00")), balance("K1001"));
    }

    /**
     * Set by records() and reused by recordsAgain(), which taps the same centre tab.
     */
    private static Activity center;

    /** From the personal centre's booking records, once they are shown (each row with its state). */
    private static RegisterInfoListActivity records(String phone, String password) {
        HomeTest.signIn(phone, password, server);
        center = AppHost.tab(AppHost.startOlder(), 3);
        return recordsAgain();
    }

    /** The personal centre's booking records opened once more, as they now stand. */
    private static RegisterInfoListActivity recordsAgain() {
        AppHost.tap(center, "预约挂号记录");
        RegisterInfoListActivity records = AppHost.follow(center);
        // Waits for at least one row, so callers can read the texts at once.
        AppHost.waitFor(() -> ((android.support.v7.widget.RecyclerView) records.findViewById(R.id.rcv_list)).getChildCount() > 0);
        return records;
    }

    /** The records: a booking's detail, cancelling it there, and the electronic invoice of a paid one. */
    @Test
    public void bookingRecordsShowDetailsCancelAndIssueTheElectronicInvoice() {
        RegisterInfoListActivity records = records("13800000001", "Test@1234");
        for (String text : List.of(" (未支付)", " (已支付)", "刘强", "骨科门诊(门诊二楼B区)")) {
            AppHost.shown(records, text);
        }
        AppHost.tap(records, "刘强");
        Activity detail = AppHost.follow(records);
        assertTrue(detail instanceof RegisterDetailActivity);
        // The detail shows the fee, member, department, location and doctor of the tapped row.
        for (String text : List.of("¥ 25.00", "张伟", "骨科门诊", "门诊二楼B区", "刘强", "2")) {
            AppHost.shown(detail, text);
        }
        AppHost.tap(detail, "取消预约");
        AppHost.click("确定");
        AppHost.waitFor(() -> "取消成功".equals(AppHost.toast()));
        // Finishing the detail brings the records list back for the invoice tap.
        detail.finish();

        AppHost.tap(records, "申请电子票据");
        AppHost.click("确认");
        AppHost.waitFor(() -> AppHost.texts().contains("开立成功"));
        AppHost.click("查看电子票据");
        Activity invoice = AppHost.follow(records);
        assertTrue(invoice instanceof EinvoiceWebViewActivity);
        assertTrue(invoice.getIntent().getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/einvoice\\?billNo=E\\d+"));

        // A freshly opened list shows the cancelled row and the issued invoice's button.
        Activity again = recordsAgain();
        AppHost.shown(again, " (已取消)");
        AppHost.shown(again, "查看电子票据");
    }

    /** The records' unpaid booking paid with the hospital card; the result screen shows the booking. */
    @Test
    public void anUnpaidBookingIsPaidByHospitalCardOnThePaymentScreen() throws Exception {
        RegisterInfoListActivity records = records("13800000001", "Test@1234");
        BigDecimal before = balance("K1001");
        AppHost.tap(records, "立即支付");
        WXPayEntryActivity pay = AppHost.follow(records);
        for (String text : List.of("预约挂号支付", "就诊人：张伟", "诊疗卡号：0010001", "支付金额：¥ 25.00", "请在30分钟内完成支付，否则您的预约将自动取消")) {
            AppHost.shown(pay, text);
        }
        // The countdown follows the booking's own time in the store, so it reads 24 or 25 minutes
        // rather than 30.
        assertTrue(AppHost.texts().stream().anyMatch(t -> t.matches("剩余支付时间：2[45]分\\d\\d秒")));

        AppHost.tap(pay, "诊疗卡支付");
        Activity result = AppHost.follow(pay);
        // The pay screen finishes itself once the result screen starts.
        assertTrue(pay.isFinishing());
        assertTrue(result instanceof RegResultActivity);
        for (String text : List.of("预约成功", "张伟", "骨科门诊", "刘强", "25.00")) {
            AppHost.shown(result, text);
        }
        assertEquals(before.subtract(new BigDecimal("25.00")), balance("K1001"));
    }

    /** Alipay and WeChat answer unpaid here: the screen stays; only WeChat's own answer (a test's call) pays. */
    @Test
    public void alipayAndWechatLeaveTheBookingUnpaidUntilWechatAnswersPaid() throws Exception {
        RegisterInfoListActivity records = records("13800000001", "Test@1234");
        BigDecimal before = balance("K1001");
        AppHost.tap(records, "立即支付");
        WXPayEntryActivity pay = AppHost.follow(records);

        AppHost.tap(pay, "支付宝支付");
        AppHost.waitFor(() -> "支付失败".equals(AppHost.toast()));
        // The toast is reset so that the second wait sees the WeChat toast, not the Alipay one.
        ShadowToast.reset();
        AppHost.tap(pay, "微信支付");
        AppHost.waitFor(() -> "支付失败".equals(AppHost.toast()));
        // Neither answer finishes the screen or starts another, and the card balance is unchanged.
        assertTrue(!pay.isFinishing() && shadowOf(pay).peekNextStartedActivity() == null);
        assertEquals(before, balance("K1001"));

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // The test delivers WeChat's paid answer directly as a PayResp with ERR_OK; this opens the
        // result with payResult 支付成功.
        pay.onResp(paid);
        Activity result = AppHost.follow(pay);
        assertTrue(result instanceof RegResultActivity);
        assertEquals("支付成功", result.getIntent().getStringExtra("payResult"));
        AppHost.shown(result, "骨科门诊");
    }

    @Test
    public void aCardWithoutEnoughBalanceIsRefusedAndTheBookingStaysUnpaid() throws Exception {
        // This account's card holds less than the 300.00 fee.
        RegisterInfoListActivity records = records("13800000003", "Test@9012");
        BigDecimal before = balance("K1003");
        AppHost.tap(records, "立即支付");
        WXPayEntryActivity pay = AppHost.follow(records);
        AppHost.shown(pay, "就诊人：王芳");
        AppHost.shown(pay, "支付金额：¥ 300.00");
        AppHost.tap(pay, "诊疗卡支付");
        AppHost.waitFor(() -> "诊疗卡余额不足，请先充值".equals(AppHost.toast()));
        // The refusal is only a toast: the pay screen stays open, and the booking stays unpaid in
        // the records below.
        assertFalse(pay.isFinishing());
        assertEquals(before, balance("K1003"));

        Activity again = recordsAgain();
        AppHost.shown(again, " (未支付)");
        AppHost.shown(again, "孙立");
    }

    /** A point booked meanwhile by another patient (37) closes the confirmation; the same patient's second booking (38) offers the records. */
    @Test
    public void aPointTakenByAnotherBookingShowsTheHospitalsMessage() {
        Activity[] doctor = new Activity[1];
        RegisterConfirmActivity first = confirmOfFirstFreePoint(doctor);
        // A second confirm screen for the same point is opened before either one is submitted.
        AppHost.tapRow(doctor[0].findViewById(R.id.ev_regpoint), "08:00-08:30");
        RegisterConfirmActivity second = AppHost.follow(doctor[0]);
        AppHost.waitFor(() -> ((TextView) second.findViewById(R.id.tv_name)).getText().toString().equals("张伟"));

        first.findViewById(R.id.cb_notice).performClick();
        first.findViewById(R.id.btn_confirm).performClick();
        // The first confirm books the point.
        AppHost.follow(first);

        second.findViewById(R.id.cb_notice).performClick();
        second.findViewById(R.id.btn_confirm).performClick();
        // The second confirm, for the same member, gets the duplicate message, and its 确定 opens
        // the booking records.
        AppHost.waitFor(() -> AppHost.texts().contains("您已预约该医生本次出诊，请勿重复预约，可在预约挂号记录中查看"));
        AppHost.click("确定");
        assertTrue(AppHost.follow(second) instanceof RegisterInfoListActivity);

        // On the still-open second screen the member is switched; the chooser closes itself after
        // the tap and returns the member.
        second.findViewById(R.id.lly_patient).performClick();
        Activity chooser = AppHost.follow(second);
        assertTrue(chooser instanceof ChoosePatientActivity);
        AppHost.click("李秀英");
        AppHost.waitFor(chooser::isFinishing);
        AppHost.returnResult(second, chooser);
        assertEquals("李秀英", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        second.findViewById(R.id.btn_confirm).performClick();
        // For a different member the point is already taken, and 确定 finishes the confirm screen.
        AppHost.waitFor(() -> AppHost.texts().contains("该号源已被他人预约，请选择其他时段"));
        AppHost.click("确定");
        assertTrue(second.isFinishing());
    }

    @Test
    public void aRefundOfAPaidBookingShowsInTheList() throws Exception {
        RegisterInfoListActivity records = records("13800000001", "Test@1234");
        BigDecimal before = balance("K1001");
        AppHost.tap(records, "退号");
        AppHost.click("确定");
        // The refunded row shows 已退费, its 退号 button disappears and 25.00 returns to the card.
        AppHost.shown(records, " (已退费)");
        assertFalse(AppHost.texts(records).contains("退号"));
        assertEquals(before.add(new BigDecimal("25.00")), balance("K1001"));
    }

    /** Alipay reports paid (a test's call) but the hospital never hears of it: the wait ends in the timeout screen. */
    @Test
    public void theWaitEndsInTheErrorScreenWhenTheBookingNeverBecomesPaid() {
        Activity[] doctor = new Activity[1];
        RegisterConfirmActivity confirm = confirmOfFirstFreePoint(doctor);
        confirm.findViewById(R.id.cb_notice).performClick();
        AppHost.tap(confirm, "确认挂号");
        WXPayEntryActivity pay = AppHost.follow(confirm);
        // The test delivers this paid answer directly, although the server never records payment;
        // it opens the waiting screen.
        pay.ThirdCallback(1, "9000", "支付成功");
        Activity waiting = AppHost.follow(pay);
        assertTrue(waiting instanceof RegWaitActivity);
        // Advances up to 31 simulated seconds, stopping as soon as the waiting screen starts
        // another.
        for (int second = 0; second < 31 && shadowOf(waiting).peekNextStartedActivity() == null; second++) {
            AppHost.idle(1000);
            AppHost.waitFor(() -> true);
        }
        Activity error = AppHost.follow(waiting);
        assertTrue(error instanceof RegErrorActivity);
        AppHost.shown(error, "支付超时");
    }
}
