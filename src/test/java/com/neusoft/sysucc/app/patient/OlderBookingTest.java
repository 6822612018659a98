package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.neusoft.healthcarebao.CallFunctionControl;
import com.neusoft.healthcarebao.EinvoiceWebViewActivity;
import com.neusoft.healthcarebao.appuser.SelectMemberActivity;
import com.neusoft.healthcarebao.dto.MenuModel;
import com.neusoft.healthcarebao.newappuser.ChoosePatientActivity;
import com.neusoft.healthcarebao.newregistered.AddConfirmActivity;
import com.neusoft.healthcarebao.newregistered.AddPointResultActivity;
import com.neusoft.healthcarebao.newregistered.RegisterConfirmActivity;
import com.neusoft.healthcarebao.register.appointment.RegErrorActivity;
import com.neusoft.healthcarebao.register.appointment.RegResultActivity;
import com.neusoft.healthcarebao.register.appointment.RegWaitActivity;
import com.neusoft.healthcarebao.register.appointment.SubmitRegActivity;
import com.neusoft.healthcarebao.register.appointment.history.RegisterDetailActivity;
import com.neusoft.healthcarebao.register.appointment.history.RegisterInfoListActivity;
import com.neusoft.healthcarebao.util.PageDynamicIconUtil;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import hospital.HospitalServer;

/** The older booking screens: book, add a number, the booking records, and the payment screen they open. */
@RunWith(RobolectricTestRunner.class)
public class OlderBookingTest {
    private static HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    /** The balance of a hospital card, as the app's own finance service reads it. */
    static BigDecimal balance(String cardId) throws Exception {
        com.neusoft.healthcarebao.MyApp app = (com.neusoft.healthcarebao.MyApp) RuntimeEnvironment.getApplication();
        return new BigDecimal(app.getServiceFactory().CreateFinanceService().GetCardBalance(cardId).getReturnValue().getBalance());
    }

    /** Signs in, runs the older start and opens the home menu with this function code. */
    static Activity menu(String phone, String password, String name, String code) {
        HomeTest.signIn(phone, password, server);
        Activity frame = AppHost.startOlder();
        Activity home = AppHost.tab(frame, 0);
        MenuModel model = new MenuModel();
        model.setFunCode(code);
        model.setFuncName(name);
        PageDynamicIconUtil.toActivityByCode(home, true, null, model);
        return AppHost.follow(home);
    }

    /** Taps the row of a list that shows this text, as a finger would. */
    static void tapRow(AbsListView list, String text) {
        AppHost.waitFor(() -> row(list, text) >= 0);
        int i = row(list, text);
        int position = list.getFirstVisiblePosition() + i;
        list.performItemClick(list.getChildAt(i), position, list.getAdapter().getItemId(position));
        AppHost.idle(0);
    }

    private static int row(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits until this screen itself (not one under it) shows the text. */
    static void shown(Activity screen, String text) {
        AppHost.waitFor(() -> find(screen.getWindow().getDecorView(), text) != null);
    }

    /** Taps what this screen shows with the text (or its nearest clickable parent), once shown. */
    static void tap(Activity screen, String text) {
        shown(screen, text);
        View view = find(screen.getWindow().getDecorView(), text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle(0);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity `from` starts next, once it has started one. */
    static <T extends Activity> T next(Activity from) {
        AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppHost.follow(from);
    }

    /** Picks a member on the member picker the screen opened for a result and hands it back. */
    static void pickMember(Activity screen, String name) {
        Activity picker = next(screen);
        assertTrue(picker instanceof SelectMemberActivity);
        tapRow(picker.findViewById(R.id.plv_list_view), name);
        AppHost.returnResult(screen, picker);
    }

    /** Home, 预约挂号: department, doctor, time of the doctor's schedule and the confirmation, up to the confirm screen. */
    private static RegisterConfirmActivity confirmOfFirstFreePoint(Activity[] doctorScreen) {
        Activity types = menu("13800000001", "Test@1234", "预约挂号", "001");
        AppHost.waitFor(() -> AppHost.texts().contains("我知道了"));
        AppHost.click("我知道了");
        tap(types, "心血管内科");
        Activity byDay = next(types);
        tap(byDay, "王建国");
        Activity doctor = next(byDay);
        shown(doctor, "余号: 1");
        doctorScreen[0] = doctor;
        tapRow(doctor.findViewById(R.id.ev_regpoint), "08:00-08:30");
        RegisterConfirmActivity confirm = next(doctor);
        AppHost.waitFor(() -> ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString().equals("张伟"));
        return confirm;
    }

    @Test
    public void aBookingFromTheHomeMenuIsPaidByCardAndConfirmed() throws Exception {
        Activity[] doctor = new Activity[1];
        RegisterConfirmActivity confirm = confirmOfFirstFreePoint(doctor);
        for (String text : List.of("王建国 — 心血管内科", "专家号", "08:30-09:00", "约满")) {
            shown(doctor[0], text);
        }
        assertEquals(3, java.util.Collections.frequency(AppHost.texts(), "余号: 1"));
        BigDecimal before = balance("K1001");
        confirm.findViewById(R.id.cb_notice).performClick();
        tap(confirm, "确认挂号");
        WXPayEntryActivity pay = next(confirm);
        for (String text : List.of("预约挂号支付", "就诊人：张伟", "支付金额：¥ 25.00", "挂号费含诊查费，就诊当天请提前30分钟到诊区签到。")) {
            shown(pay, text);
        }
        assertTrue(AppHost.texts().stream().anyMatch(t -> t.matches("剩余支付时间：(29分5\\d|30分00)秒")));

        tap(pay, "诊疗卡支付");
        Activity waiting = next(pay);
        assertTrue(waiting instanceof RegWaitActivity);
        AppHost.idle(1000);
        Activity result = next(waiting);
        assertTrue(result instanceof RegResultActivity);
        for (String text : List.of("预约成功", "张伟", "心血管内科", "王建国", "(专家号)")) {
            shown(result, text);
        }
        assertEquals(before.subtract(new BigDecimal("25.00")), balance("K1001"));
    }

    /** A doctor with every point booked offers the extra number; the application shows the hospital's answer. */
    @Test
    public void anExtraNumberIsAskedForWhenTheDoctorIsFullyBooked() {
        Activity types = menu("13800000001", "Test@1234", "预约挂号", "001");
        AppHost.waitFor(() -> AppHost.texts().contains("我知道了"));
        AppHost.click("我知道了");
        tap(types, "心血管内科");
        Activity byDay = next(types);
        tap(byDay, "陈静");
        Activity doctor = next(byDay);
        AppHost.waitFor(() -> doctor.findViewById(R.id.rp_head_add_point) != null);
        assertFalse(AppHost.texts().contains("余号: 1"));
        View add = doctor.findViewById(R.id.rp_head_add_point);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Activity confirm = next(doctor);
        assertTrue(confirm instanceof AddConfirmActivity);
        shown(confirm, "张伟");
        for (String text : List.of("陈静", "副主任号", "15.00", "心血管内科")) {
            shown(confirm, text);
        }
        tap(confirm, "申请加号");
        AppHost.click("确认");
        Activity result = next(confirm);
        assertTrue(result instanceof AddPointResultActivity);
        for (String text : List.of("加号申请已提交，请于就诊当天到诊区护士站确认。", "张伟", "0010001")) {
            shown(result, text);
        }
    }

    /** The older flow (function 1001): department, by doctor, date, time, the member picker, submit and pay. */
    @Test
    public void theOlderFlowBooksThroughTheMemberPickerAndPays() throws Exception {
        HomeTest.signIn("13800000001", "Test@1234", server);
        Activity frame = AppHost.startOlder();
        new CallFunctionControl(frame).CallActivity(1001, new Intent().putExtras(new Bundle()));
        Activity main = AppHost.follow(frame);
        shown(main, "王建国");
        tap(main, "挂号");
        Activity depts = next(main);
        tap(depts, "心血管内科");
        Activity levels = next(depts);
        tap(levels, "专家门诊（按医生）");
        Activity doctors = next(levels);
        tapRow(doctors.findViewById(R.id.plv_list_view), "王建国");
        Activity dates = next(doctors);
        tapRow(dates.findViewById(R.id.plv_list_view), "剩余3个号");
        Activity points = next(dates);
        tapRow(points.findViewById(R.id.plv_list_view), "08:00—08:30");
        pickMember(points, "张伟");
        Activity submit = next(points);
        assertTrue(submit instanceof SubmitRegActivity);
        for (String text : List.of("25.00", "张伟", "0010001", "心血管内科", "王建国", "专家号")) {
            shown(submit, text);
        }
        BigDecimal before = balance("K1001");
        tap(submit, "确认并支付");
        WXPayEntryActivity pay = next(submit);
        tap(pay, "诊疗卡支付");
        Activity result = next(pay);
        assertTrue(result instanceof RegResultActivity);
        shown(result, "预约成功");
        assertEquals(before.subtract(new BigDecimal("25.00")), balance("K1001"));
    }

    /** From the personal centre's booking records, once they are shown (each row with its state). */
    private static RegisterInfoListActivity records(String phone, String password) {
        HomeTest.signIn(phone, password, server);
        Activity frame = AppHost.startOlder();
        Activity center = AppHost.tab(frame, 3);
        tap(center, "预约挂号记录");
        RegisterInfoListActivity records = next(center);
        AppHost.waitFor(() -> ((android.support.v7.widget.RecyclerView) records.findViewById(R.id.rcv_list)).getChildCount() > 0);
        return records;
    }

    /** The records: a booking's detail, cancelling it there, and the electronic invoice of a paid one. */
    @Test
    public void bookingRecordsShowDetailsCancelAndIssueTheElectronicInvoice() {
        RegisterInfoListActivity records = records("13800000001", "Test@1234");
        for (String text : List.of(" (未支付)", " (已支付)", "刘洋", "消化内科(门诊二楼B区)")) {
            shown(records, text);
        }
        tap(records, "刘洋");
        Activity detail = next(records);
        assertTrue(detail instanceof RegisterDetailActivity);
        for (String text : List.of("¥ 25.00", "张伟", "消化内科", "门诊二楼B区", "刘洋", "2")) {
            shown(detail, text);
        }
        tap(detail, "取消预约");
        AppHost.click("确定");
        AppHost.waitFor(() -> "取消成功".equals(AppHost.toast()));
        detail.finish();

        tap(records, "申请电子票据");
        AppHost.click("确认");
        AppHost.waitFor(() -> AppHost.texts().contains("开立成功"));
        AppHost.click("查看电子票据");
        Activity invoice = next(records);
        assertTrue(invoice instanceof EinvoiceWebViewActivity);
        assertTrue(invoice.getIntent().getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/einvoice\\?billNo=E\\d+"));

        Activity again = records("13800000001", "Test@1234");
        shown(again, " (已取消)");
        shown(again, "查看电子票据");
    }

    /** The records' unpaid booking paid with the hospital card; the result screen shows the booking. */
    @Test
    public void anUnpaidBookingIsPaidByHospitalCardOnThePaymentScreen() throws Exception {
        RegisterInfoListActivity records = records("13800000001", "Test@1234");
        BigDecimal before = balance("K1001");
        tap(records, "立即支付");
        WXPayEntryActivity pay = next(records);
        for (String text : List.of("预约挂号支付", "就诊人：张伟", "诊疗卡号：0010001", "支付金额：¥ 25.00", "请在30分钟内完成支付，否则您的预约将自动取消")) {
            shown(pay, text);
        }
        assertTrue(AppHost.texts().stream().anyMatch(t -> t.matches("剩余支付时间：2[45]分\\d\\d秒")));

        tap(pay, "诊疗卡支付");
        Activity result = next(pay);
        assertTrue(pay.isFinishing());
        assertTrue(result instanceof RegResultActivity);
        for (String text : List.of("预约成功", "张伟", "消化内科", "刘洋", "25.00")) {
            shown(result, text);
        }
        assertEquals(before.subtract(new BigDecimal("25.00")), balance("K1001"));
    }

    /** Alipay and WeChat answer unpaid here: the screen stays; only WeChat's own answer (a test's call) pays. */
    @Test
    public void alipayAndWechatLeaveTheBookingUnpaidUntilWechatAnswersPaid() throws Exception {
        RegisterInfoListActivity records = records("13800000001", "Test@1234");
        BigDecimal before = balance("K1001");
        tap(records, "立即支付");
        WXPayEntryActivity pay = next(records);

        tap(pay, "支付宝支付");
        AppHost.waitFor(() -> "支付失败".equals(AppHost.toast()));
        ShadowToast.reset();
        tap(pay, "微信支付");
        AppHost.waitFor(() -> "支付失败".equals(AppHost.toast()));
        assertTrue(!pay.isFinishing() && shadowOf(pay).peekNextStartedActivity() == null);
        assertEquals(before, balance("K1001"));

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        pay.onResp(paid);
        Activity result = AppHost.follow(pay);
        assertTrue(result instanceof RegResultActivity);
        assertEquals("支付成功", result.getIntent().getStringExtra("payResult"));
        shown(result, "消化内科");
    }

    @Test
    public void aCardWithoutEnoughBalanceIsRefusedAndTheBookingStaysUnpaid() throws Exception {
        RegisterInfoListActivity records = records("13800000003", "Test@9012");
        BigDecimal before = balance("K1003");
        tap(records, "立即支付");
        WXPayEntryActivity pay = next(records);
        shown(pay, "就诊人：王芳");
        shown(pay, "支付金额：¥ 300.00");
        tap(pay, "诊疗卡支付");
        AppHost.waitFor(() -> "诊疗卡余额不足，请先充值".equals(AppHost.toast()));
        assertFalse(pay.isFinishing());
        assertEquals(before, balance("K1003"));

        Activity again = records("13800000003", "Test@9012");
        shown(again, " (未支付)");
        shown(again, "孙立");
    }

    /** A point booked meanwhile by another patient (37) closes the confirmation; the same patient's second booking (38) offers the records. */
    @Test
    public void aPointTakenByAnotherBookingShowsTheHospitalsMessage() {
        Activity[] doctor = new Activity[1];
        RegisterConfirmActivity first = confirmOfFirstFreePoint(doctor);
        tapRow(doctor[0].findViewById(R.id.ev_regpoint), "08:00-08:30");
        RegisterConfirmActivity second = next(doctor[0]);
        AppHost.waitFor(() -> ((TextView) second.findViewById(R.id.tv_name)).getText().toString().equals("张伟"));

        first.findViewById(R.id.cb_notice).performClick();
        first.findViewById(R.id.btn_confirm).performClick();
        next(first);

        second.findViewById(R.id.cb_notice).performClick();
        second.findViewById(R.id.btn_confirm).performClick();
        AppHost.waitFor(() -> AppHost.texts().contains("您已预约该医生本次出诊，请勿重复预约，可在预约挂号记录中查看"));
        AppHost.click("确定");
        assertTrue(next(second) instanceof RegisterInfoListActivity);

        second.findViewById(R.id.lly_patient).performClick();
        Activity chooser = next(second);
        assertTrue(chooser instanceof ChoosePatientActivity);
        AppHost.click("李秀英");
        AppHost.returnResult(second, chooser);
        assertEquals("李秀英", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        second.findViewById(R.id.btn_confirm).performClick();
        AppHost.waitFor(() -> AppHost.texts().contains("该号源已被他人预约，请选择其他时段"));
        AppHost.click("确定");
        assertTrue(second.isFinishing());
    }

    @Test
    public void aRefundOfAPaidBookingShowsInTheList() throws Exception {
        RegisterInfoListActivity records = records("13800000001", "Test@1234");
        BigDecimal before = balance("K1001");
        tap(records, "退号");
        AppHost.click("确定");
        shown(records, " (已退费)");
        assertEquals(null, find(records.getWindow().getDecorView(), "退号"));
        assertEquals(before.add(new BigDecimal("25.00")), balance("K1001"));
    }

    /** Alipay reports paid (a test's call) but the hospital never hears of it: the wait ends in the timeout screen. */
    @Test
    public void theWaitEndsInTheErrorScreenWhenTheBookingNeverBecomesPaid() {
        Activity[] doctor = new Activity[1];
        RegisterConfirmActivity confirm = confirmOfFirstFreePoint(doctor);
        confirm.findViewById(R.id.cb_notice).performClick();
        tap(confirm, "确认挂号");
        WXPayEntryActivity pay = next(confirm);
        pay.ThirdCallback(1, "9000", "支付成功");
        Activity waiting = AppHost.follow(pay);
        assertTrue(waiting instanceof RegWaitActivity);
        for (int second = 0; second < 31 && shadowOf(waiting).peekNextStartedActivity() == null; second++) {
            AppHost.idle(1000);
            AppHost.waitFor(() -> true);
        }
        Activity error = next(waiting);
        assertTrue(error instanceof RegErrorActivity);
        shown(error, "支付超时");
    }
}
