package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.neusoft.healthcarebao.register.appointment.RegResultActivity;
import com.neusoft.healthcarebao.register.appointment.history.RegisterInfoListActivity;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import hospital.HospitalServer;

/** The older booking screens: book, add a number, the booking records, and the payment screen they open. */
@RunWith(RobolectricTestRunner.class)
public class OlderBookingTest {
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    /** The balance of a hospital card, as the app's own finance service reads it. */
    static BigDecimal balance(String cardId) throws Exception {
        com.neusoft.healthcarebao.MyApp app = (com.neusoft.healthcarebao.MyApp) RuntimeEnvironment.getApplication();
        return new BigDecimal(app.getServiceFactory().CreateFinanceService().GetCardBalance(cardId).getReturnValue().getBalance());
    }

    /** Signs in and opens the home menu with this name (function code) from the older start. */
    static Activity menu(String phone, String password, String name, String code) {
        HomeTest.signIn(phone, password, AppHost.server());
        Activity frame = AppHost.startOlder();
        Activity home = AppHost.tab(frame, 0);
        com.neusoft.healthcarebao.dto.MenuModel model = new com.neusoft.healthcarebao.dto.MenuModel();
        model.setFunCode(code);
        model.setFuncName(name);
        com.neusoft.healthcarebao.util.PageDynamicIconUtil.toActivityByCode(home, true, null, model);
        return AppHost.follow(home);
    }

    /** Taps a row (flat position) of a list, as a finger would. */
    static void tapRow(android.widget.AbsListView list, int position) {
        AppHost.waitFor(() -> list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
        AppHost.idle(0);
    }

    /** The activity `from` started next, once it has started one. */
    static <T extends Activity> T next(Activity from) {
        AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppHost.follow(from);
    }

    /** Home, 预约挂号: department, doctor, slot, confirm, pay by card, then the wait ends in the receipt. */
    @Test
    public void aBookingFromTheHomeMenuIsPaidByCardAndConfirmed() throws Exception {
        BigDecimal before;
        Activity types = menu("13800000001", "Test@1234", "预约挂号", "001");
        AppHost.waitFor(() -> AppHost.texts().contains("我知道了"));
        AppHost.click("我知道了");
        AppHost.waitFor(() -> AppHost.texts().contains("心血管内科"));
        AppHost.click("心血管内科");
        Activity byDay = next(types);
        AppHost.waitFor(() -> AppHost.texts().contains("王建国"));
        AppHost.click("王建国");
        Activity doctor = next(byDay);
        AppHost.waitFor(() -> AppHost.texts().contains("余号: 1"));
        assertTrue(AppHost.texts().containsAll(java.util.List.of("王建国 — 心血管内科", "专家号", "08:00-08:30", "约满")));
        assertEquals(3, java.util.Collections.frequency(AppHost.texts(), "余号: 1"));
        tapRow(doctor.findViewById(com.neusoft.sysucc.app.patient.R.id.ev_regpoint), 1);
        Activity confirm = next(doctor);
        AppHost.waitFor(() -> AppHost.texts().contains("张伟"));
        before = balance("K1001");
        confirm.findViewById(com.neusoft.sysucc.app.patient.R.id.cb_notice).performClick();
        AppHost.click("确认挂号");
        WXPayEntryActivity pay = next(confirm);
        assertTrue(AppHost.texts().containsAll(java.util.List.of("预约挂号支付", "支付金额：¥ 25.00")));
        assertTrue(AppHost.texts().stream().anyMatch(t -> t.matches("剩余支付时间：(29分5\\d|30分00)秒")));

        AppHost.click("诊疗卡支付");
        Activity waiting = next(pay);
        assertTrue(waiting instanceof com.neusoft.healthcarebao.register.appointment.RegWaitActivity);
        AppHost.idle(1000);
        Activity result = next(waiting);
        assertTrue(result instanceof RegResultActivity);
        assertTrue(AppHost.texts().containsAll(java.util.List.of("预约成功", "张伟", "心血管内科", "王建国", "(专家号)")));
        assertEquals(before.subtract(new BigDecimal("25.00")), balance("K1001"));
    }

    /** From the personal centre's booking records: the patient's booking of the records, still open. */
    private static RegisterInfoListActivity records(String phone, String password) {
        HomeTest.signIn(phone, password, AppHost.server());
        Activity frame = AppHost.startOlder();
        Activity center = AppHost.tab(frame, 3);
        AppHost.click("预约挂号记录");
        RegisterInfoListActivity records = AppHost.follow(center);
        AppHost.waitFor(() -> AppHost.texts().contains("立即支付"));
        return records;
    }

    /** Pays the unpaid booking of the records with the hospital card; the result screen shows the booking. */
    @Test
    public void anUnpaidBookingIsPaidByHospitalCardOnThePaymentScreen() throws Exception {
        RegisterInfoListActivity records = records("13800000001", "Test@1234");
        BigDecimal before = balance("K1001");
        AppHost.click("立即支付");
        AppHost.waitFor(() -> shadowOf(records).peekNextStartedActivity() != null);
        WXPayEntryActivity pay = AppHost.follow(records);
        assertTrue(AppHost.texts().containsAll(java.util.List.of("预约挂号支付", "就诊人：张伟", "诊疗卡号：0010001",
                "支付金额：¥ 25.00", "请在30分钟内完成支付，否则您的预约将自动取消")));
        assertTrue(AppHost.texts().stream().anyMatch(t -> t.matches("剩余支付时间：2[45]分\\d\\d秒")));

        AppHost.click("诊疗卡支付");
        AppHost.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertTrue(pay.isFinishing());
        Activity result = AppHost.follow(pay);
        assertTrue(result instanceof RegResultActivity);
        assertTrue(AppHost.texts().containsAll(java.util.List.of("预约成功", "张伟", "消化内科", "刘洋", "25.00")));
        assertEquals(before.subtract(new BigDecimal("25.00")), balance("K1001"));
    }

    /** Alipay and WeChat answer unpaid here: the screen stays; only WeChat's own answer (a test's call) pays. */
    @Test
    public void alipayAndWechatLeaveTheBookingUnpaidUntilWechatAnswersPaid() throws Exception {
        RegisterInfoListActivity records = records("13800000001", "Test@1234");
        BigDecimal before = balance("K1001");
        AppHost.click("立即支付");
        AppHost.waitFor(() -> shadowOf(records).peekNextStartedActivity() != null);
        WXPayEntryActivity pay = AppHost.follow(records);

        AppHost.click("支付宝支付");
        AppHost.waitFor(() -> "支付失败".equals(AppHost.toast()));
        org.robolectric.shadows.ShadowToast.reset();
        AppHost.click("微信支付");
        AppHost.waitFor(() -> "支付失败".equals(AppHost.toast()));
        assertTrue(!pay.isFinishing() && shadowOf(pay).peekNextStartedActivity() == null);
        assertEquals(before, balance("K1001"));

        com.tencent.mm.opensdk.modelpay.PayResp paid = new com.tencent.mm.opensdk.modelpay.PayResp();
        paid.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
        pay.onResp(paid);
        Activity result = AppHost.follow(pay);
        assertTrue(result instanceof RegResultActivity);
        assertEquals("支付成功", result.getIntent().getStringExtra("payResult"));
        assertTrue(AppHost.texts().containsAll(java.util.List.of("预约成功", "张伟", "消化内科")));
    }
}
