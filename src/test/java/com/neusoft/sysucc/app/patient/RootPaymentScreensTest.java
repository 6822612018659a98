/*
 * Exercises the older package's registration history, refund, payment and bill screens for account
 * 13800000001, which setUp signs in before AppHost.startOlder. Screens are started with the extras
 * they read and driven to a payment or a refund. They are then judged by toasts, by the next
 * started activity, and by what the server reports through the app's own service factory. Payment
 * SDK answers are supplied by hand: UnionPay through callOnActivityResult with an XML reply, and
 * Alipay by waiting for the screen's 交费日志 log line.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.neusoft.healthcarebao.AlipayActivity;
import com.neusoft.healthcarebao.AppUiFrameActivity;
import com.neusoft.healthcarebao.ExaminaListActivity;
import com.neusoft.healthcarebao.ExaminaRoomListActivity;
import com.neusoft.healthcarebao.HospitalizationActivity;
import com.neusoft.healthcarebao.HospitalizationListActivity;
import com.neusoft.healthcarebao.OutPatientPayseachListActivity;
import com.neusoft.healthcarebao.PayActivity;
import com.neusoft.healthcarebao.PayWaitingActivity;
import com.neusoft.healthcarebao.RegisterHistoryActivity;
import com.neusoft.healthcarebao.SelectreturnpayreasonActivity;
import com.neusoft.healthcarebao.dto.DataLoadType;
import com.neusoft.healthcarebao.dto.RegPayDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import hospital.HospitalServer;

/** The older root package's registration history, refund, payment and bill screens. */
@RunWith(RobolectricTestRunner.class)
public class RootPaymentScreensTest {
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
        HomeTest.signIn("13800000001", "Test@1234", server);
        AppHost.startOlder();
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    /**
     * The running Application, cast to the older package's MyApp. Its service factory and token
     * reach the server as the signed-in user.
     */
    private static com.neusoft.healthcarebao.MyApp app() {
        return (com.neusoft.healthcarebao.MyApp) RuntimeEnvironment.getApplication();
    }

    private static Intent to(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Waits until the screen's load is done (its waiting dialog is gone). */
    private static void loaded() {
        // Counts the screen as loaded when there is no dialog at all, or when the latest one is no
        // longer showing.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void tapRow(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        // Clicks through the ListView's item-click path with the row's view, position and adapter
        // id. It then idles so any screen the click starts is recorded.
        list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
        AppHost.idle(0);
    }

    /** The state the server keeps for one of the signed-in account's registrations. */
    private static RegPayDto booking(String orderId) throws Exception {
        // Asks the server again with the current token and DataLoadType.init, and returns the
        // order whose id matches. A missing order fails the test with an AssertionError instead of
        // returning null.
        for (RegPayDto dto : app().getServiceFactory().CreateRegistermentRegistService()
                .getRegPayDtosByPatientUserID(app().getToken(), DataLoadType.init)) {
            if (dto.getOrderid().equals(orderId)) {
                return dto;
            }
        }
        throw new AssertionError("no registration " + orderId);
    }

    /** Picks the first refund reason the server gave and submits, on this reason screen. */
    private static void chooseReasonAndSubmit(Activity reason) {
        RadioGroup reasons = reason.findViewById(R.id.selectreturnpayreason_rgReason);
        // Reason buttons are added to the group only after the server answers, so the test waits
        // for the first one. That first reason must be 行程有变，无法按时就诊.
        AppHost.waitFor(() -> reasons.getChildCount() > 0);
        assertEquals("行程有变，无法按时就诊", ((RadioButton) reasons.getChildAt(0)).getText().toString());
        reasons.getChildAt(0).performClick();
        reason.findViewById(R.id.selectreturnpayreason_btnSubmit).performClick();
    }

    @Test
    public void registrationHistoryOpensAPaidBookingAndRefundsIt() throws Exception {
        Activity history = AppHost.start(to(RegisterHistoryActivity.class));
        AppHost.waitFor(() -> AppHost.texts().contains("医生:陈明"));
        assertTrue(AppHost.texts().containsAll(List.of("未交费", "挂号成功", "已取号", "已就诊", "患者:李秀英")));
        assertFalse(AppHost.texts().contains("医生:孙丽"));

        // Row 2 opens a booking whose detail offers 退费 and shows patient 张伟 with doctor 陈明.
        tapRow(history, R.id.subscribeinfolist_listView, 2);
        Activity detail = AppHost.follow(history);
        AppHost.waitFor(() -> AppHost.texts().contains("退费"));
        assertTrue(AppHost.texts().containsAll(List.of("科室：心内科门诊", "诊室：心内科3诊室", "医生：陈明", "看诊人：张伟")));

        AppHost.click("退费");
        Activity reason = AppHost.follow(detail);
        chooseReasonAndSubmit(reason);
        AppHost.waitFor(() -> "退号成功".equals(AppHost.toast()));
        // After the refund, the reason screen goes on to AppUiFrameActivity, and the server
        // reports state "4" for R20240101.
        assertEquals(AppUiFrameActivity.class.getName(), shadowOf(reason).getNextStartedActivity().getComponent().getClassName());
        assertEquals("4", booking("R20240101").getRegistProcessState());
    }

    @Test
    public void aRefundTheServerRefusesSaysWhy() throws Exception {
        // The server refuses both refunds and its own message becomes the toast. Afterwards
        // R20240103 reads "2" and R20240104 reads "5", and the second screen starts nothing.
        Activity seen = AppHost.start(to(SelectreturnpayreasonActivity.class).putExtra("reg_pay_order_id", "R20240103"));
        chooseReasonAndSubmit(seen);
        AppHost.waitFor(() -> "已就诊无法退号".equals(AppHost.toast()));

        Activity taken = AppHost.start(to(SelectreturnpayreasonActivity.class).putExtra("reg_pay_order_id", "R20240104"));
        chooseReasonAndSubmit(taken);
        AppHost.waitFor(() -> "已经取号，先到窗口退号再到进行退费".equals(AppHost.toast()));
        assertNull(shadowOf(taken).getNextStartedActivity());
        assertEquals("2", booking("R20240103").getRegistProcessState());
        assertEquals("5", booking("R20240104").getRegistProcessState());
    }

    @Test
    public void registrationPaymentGoesOnOnlyWhenUnionPayAnswersPaid() throws Exception {
        String date = LocalDate.now().plusDays(3).toString();
        long now = System.currentTimeMillis();
        // submitDate is set 5 × 60 × 1000 = 300000 ms before sysDate, with payTimeOut 30. The date
        // three days ahead reappears in the success text checked at the end.
        Intent intent = to(PayActivity.class).putExtra("regFee", "10.00").putExtra("diagnose", "70.00")
                .putExtra("reg_pay_order_id", "R20240102").putExtra("met_nuo_order_id", "M0102")
                .putExtra("selectedDate", date).putExtra("payTimeOut", "30").putExtra("pay_payFeeHint", "请在规定时间内完成支付")
                .putExtra("internetPayDtos", new ArrayList<>(app().getServiceFactory().CreateAppointmentRegistService().getInternetPayDto()))
                .putExtra("submitDate", new Date(now - 5 * 60 * 1000)).putExtra("sysDate", new Date(now));
        PayActivity pay = (PayActivity) AppHost.start(intent);
        // The test waits until the screen shows the text 24.
        AppHost.waitFor(() -> AppHost.texts().contains("24"));
        assertTrue(AppHost.texts().containsAll(List.of("诊查费:10.00元，诊查费:70.00元", "银联支付", "请在规定时间内完成支付")));
        assertFalse(AppHost.texts().contains("市医保支付"));

        // Request code 10 is the one PayActivity handles. A cancelled result and a reply with
        // respCode 1001 both leave R20240102 at "0", and neither starts a screen.
        shadowOf(pay).callOnActivityResult(10, Activity.RESULT_CANCELED, null);
        shadowOf(pay).callOnActivityResult(10, Activity.RESULT_OK, unionPayAnswer("<respCode>1001</respCode><respDesc>余额不足</respDesc>"));
        AppHost.idle(0);
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("0", booking("R20240102").getRegistProcessState());

        // Only respCode 0000 goes on to PayWaitingActivity. After that, the server reports state
        // "1" and isfirst "0" for the booking.
        shadowOf(pay).callOnActivityResult(10, Activity.RESULT_OK, unionPayAnswer("<respCode>0000</respCode><respDesc>交易成功</respDesc>"));
        Activity waiting = AppHost.follow(pay);
        assertTrue(waiting instanceof PayWaitingActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("挂号成功，请在" + date + "，凭看诊人的身份证或户口本到收费处取号"));
        RegPayDto paid = booking("R20240102");
        assertEquals("1", paid.getRegistProcessState());
        assertEquals("0", paid.getIsfirst());
    }

    /**
     * Wraps the reply fields in the upomp LanchPay.Rsp XML envelope and stores its UTF-8 bytes
     * under the "xml" extra.
     */
    private static Intent unionPayAnswer(String fields) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"LanchPay.Rsp\">" + fields + "</upomp>";
        return new Intent().putExtra("xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void alipayLeavesTheBookingUnpaidWhenAlipayAnswersUnpaid() throws Exception {
        // PayType 6 with a total of 80.00, which is the 10.00 registration fee plus the 70.00
        // diagnosis fee.
        Activity alipay = AppHost.start(to(AlipayActivity.class).putExtra("PayType", "6").putExtra("PayTotlaCost", "80.00")
                .putExtra("isPect", "0.00元").putExtra("regFee", "10.00").putExtra("diagnose", "70.00")
                .putExtra("reg_pay_order_id", "R20240102").putExtra("met_nuo_order_id", "M0102")
                .putExtra("selectedDate", LocalDate.now().plusDays(3).toString()));
        loaded();
        assertTrue(AppHost.texts().containsAll(List.of("80.00元", "10.00元", "70.00元")));
        AppHost.click("支付宝支付");
        // Under Robolectric the SDK answers at once without paying; the screen logs the answer it got.
        AppHost.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("交费日志")));
        // No started activity and a state still at "0" show that the unpaid answer did not
        // complete the booking.
        assertNull(shadowOf(alipay).getNextStartedActivity());
        assertEquals("0", booking("R20240102").getRegistProcessState());
    }

    @Test
    public void examinationBillShowsItsItemsAndStaysUnpaidWhenAlipayAnswersUnpaid() throws Exception {
        // Case 0010002 has nothing to pay, so the list shows the payment notice and the empty
        // message. 我知道了 then dismisses the notice.
        AppHost.start(to(ExaminaListActivity.class).putExtra("info", "0010002"));
        loaded();
        assertTrue(AppHost.texts().containsAll(List.of("支付须知", "您没有待交费的项目")));
        AppHost.click("我知道了");

        // Bill B20240202 totals 107.60, and one item line is 2 boxes at 23.80 each, which makes
        // 47.60.
        Activity bill = AppHost.start(to(ExaminaRoomListActivity.class).putExtra("billRid", "B20240202").putExtra("paymentWay", "6").putExtra("price", "107.60"));
        AppHost.waitFor(() -> AppHost.texts().contains("糖化血红蛋白测定"));
        assertTrue(AppHost.texts().containsAll(List.of("二甲双胍缓释片", "2盒", "23.80元", "47.60元", "107.60元")));

        AppHost.click("去支付");
        AppHost.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("交费日志")));
        assertNull(shadowOf(bill).getNextStartedActivity());
        // After the unpaid answer, the bill must still be absent from the paid bills the server
        // lists for this token.
        assertTrue(app().getServiceFactory().CreateHospitalBillService().GetPaidBillByAccountRid(app().getToken()).stream()
                .noneMatch(b -> b.getBillRid().equals("B20240202")));
    }

    @Test
    public void outpatientPaymentRecordsOpenTheirItems() {
        // Only the 心内科门诊 record paid by Alipay is listed. Records from the other two departments
        // must not appear.
        Activity records = AppHost.start(to(OutPatientPayseachListActivity.class));
        AppHost.waitFor(() -> AppHost.texts().contains("心内科门诊"));
        assertTrue(AppHost.texts().containsAll(List.of("张伟", "支付宝", "已缴费")));
        assertFalse(AppHost.texts().contains("内分泌科门诊"));
        assertFalse(AppHost.texts().contains("妇科门诊"));

        // Row 0 opens its items, for example 2 boxes at 41.50 each, which makes 83.00.
        tapRow(records, R.id.outpatient_paysearch_list, 0);
        AppHost.follow(records);
        AppHost.waitFor(() -> AppHost.texts().contains("硝苯地平控释片"));
        assertTrue(AppHost.texts().containsAll(List.of("心电图检查", "2盒", "41.50元", "83.00元")));
    }

    @Test
    public void inpatientPaymentRecordsShowTheAccountsSettledStays() {
        AppHost.start(to(HospitalizationListActivity.class));
        // Only the stay of 682.40, admitted at 09:30 27 days before today, is listed. The 1260.00
        // stay must not appear.
        AppHost.waitFor(() -> AppHost.texts().contains("682.40元"));
        assertTrue(AppHost.texts().contains("张伟"));
        assertTrue(AppHost.texts().contains(LocalDate.now().minusDays(27) + " 09:30"));
        assertFalse(AppHost.texts().contains("1260.00元"));

        // The detail screen for visit 0010001 in hospital H01 shows 住院明细 once its loading dialog
        // has closed.
        AppHost.start(to(HospitalizationActivity.class).putExtra("VisitId", "0010001").putExtra("HisHospitalId", "H01"));
        loaded();
        assertTrue(AppHost.texts().contains("住院明细"));
    }
}
