/*
 * Drives the older-style payment screens against the test hospital server, from an unpaid
 * prescription through settlement and card payment to the payment records and the electronic
 * invoice. Each test signs in through HomeTest, taps its way from screen to screen and picks up
 * each newly started activity with AppHost.follow, and checks the texts shown along the way.
 * Payments are also checked by reading the card balance through OlderBookingTest before and after.
 * The server comes from AppHost before every test, and AppHost settles after every test.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.neusoft.healthcarebao.EinvoiceWebViewActivity;
import com.neusoft.healthcarebao.appuser.SelectFamilyMember;
import com.neusoft.healthcarebao.clinicpay.ClinicPayActivity;
import com.neusoft.healthcarebao.clinicpay.ClinicPayDetailActivity;
import com.neusoft.healthcarebao.clinicpay.PayResultActivity;
import com.neusoft.healthcarebao.clinicpay.history.ClinicPaidDetailActivity;
import com.neusoft.healthcarebao.clinicpay.history.ClinicPaidListNewAcitivity;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

import hospital.HospitalServer;

/** The older prescription payment and payment record screens, paying through the payment screen. */
@RunWith(RobolectricTestRunner.class)
public class OlderClinicPayTest {
    /**
     * Server the sign-ins run against; set again in setUp before every test.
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
     * The unpaid prescriptions of a member (ClinicPayActivity, which nothing starts, opened with the
     * member its caller would hand on: the one picked on the member picker) and the detail of one.
     */
    private ClinicPayDetailActivity detail(String phone, String password, String member, String prescription) {
        HomeTest.signIn(phone, password, server);
        Activity frame = AppHost.startOlder();
        // Opens the member picker from the frame, as the app's own entry points do; the picker
        // answers with a result intent, not a new screen.
        SelectFamilyMember.GotoFamilyMember(frame, 2007);
        Activity picker = AppHost.follow(frame);
        AppHost.tapRow(picker.findViewById(R.id.plv_list_view), member);
        // The picker's result extras identify the chosen member, so they are copied whole onto the
        // list screen's intent.
        Intent picked = shadowOf(picker).getResultIntent();
        Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ClinicPayActivity.class).putExtras(picked.getExtras()));
        AppHost.tapRow(list.findViewById(R.id.plv_list_view), prescription);
        ClinicPayDetailActivity detail = AppHost.follow(list);
        // The detail fills its rows only after loading, so callers that tap 立即缴费 must wait until
        // the list has children.
        AppHost.waitFor(() -> ((ListView) detail.findViewById(R.id.lv_detail)).getChildCount() > 0);
        return detail;
    }

    /** Home page, 待支付 for 张伟: a prescription of the outstanding items, paid by card; the result leads to the payment records, which show it. */
    @Test
    public void aPrescriptionIsPaidByCardAndShowsInThePaymentRecords() throws Exception {
        HomeTest.signIn("13800000001", "Test@1234", server);
        Activity home = AppHost.tab(AppHost.startOlder(), 0);
        AppHost.tap(home, "待支付");
        Activity picker = AppHost.follow(home);
        AppHost.tapRow(picker.findViewById(R.id.plv_list_view), "张伟");
        // Delivers the picker's result to the home page, which then starts the unpaid list for
        // that member.
        AppHost.returnResult(home, picker);
        Activity notPay = AppHost.follow(home);
        AppHost.tap(notPay, "¥56.60");
        ClinicPayDetailActivity detail = AppHost.follow(notPay);
        AppHost.waitFor(() -> ((ListView) detail.findViewById(R.id.lv_detail)).getChildCount() > 0);
        for (String text : List.of("RX2001", "张伟", "心内科门诊", "陈明", "阿司匹林肠溶片", "血常规", "¥56.60")) {
            AppHost.shown(detail, text);
        }
        // Balance of card K1001 before paying, so the exact amount taken can be checked
        // afterwards.
        BigDecimal before = OlderBookingTest.balance("K1001");
        AppHost.tap(detail, "立即缴费");
        AppHost.waitFor(() -> AppHost.texts().contains("选择结算方式"));
        // Accepts the settlement method that is already selected; the pay screen then shows an
        // insured share of ¥ 0, meaning the whole bill is self-paid.
        AppHost.click("确定");
        WXPayEntryActivity pay = AppHost.follow(detail);
        AppHost.shown(pay, "门诊支付");
        AppHost.shown(pay, "支付金额：¥ 56.60（医保支付 ¥ 0，自付 ¥ 56.60）");
        // The countdown may already have ticked by the time it is read, so both a full 24 hours
        // and any second within the first minute are accepted.
        assertTrue(AppHost.texts().stream().anyMatch(t -> t.matches("剩余支付时间：(23小时59分\\d\\d|24小时00分00)秒")));
        AppHost.tap(pay, "诊疗卡支付");
        Activity result = AppHost.follow(pay);
        assertTrue(result instanceof PayResultActivity);
        // Delivering the pay screen's result to the detail makes the detail finish itself.
        AppHost.returnResult(detail, pay);
        assertTrue(detail.isFinishing());
        for (String text : List.of("缴费成功", "张伟", "0010001", "RX2001", "56.60")) {
            AppHost.shown(result, text);
        }
        // All 56.60 comes off the card; for example, a balance of 200.00 must now read 143.40.
        assertEquals(before.subtract(new BigDecimal("56.60")), OlderBookingTest.balance("K1001"));

        result.findViewById(R.id.btn_confirm).performClick();
        Activity records = AppHost.follow(result);
        assertTrue(records instanceof ClinicPaidListNewAcitivity);
        // The records screen formats the amount with a space after the sign, unlike the detail
        // screen.
        AppHost.shown(records, "¥ 56.60");
    }

    /** An insured patient's prescription settled with insurance: the card pays only the patient's own part. */
    @Test
    public void anInsuredPatientPaysOnlyTheOwnPartAfterTheInsuranceSettlement() throws Exception {
        ClinicPayDetailActivity detail = detail("13800000001", "Test@1234", "李秀英", "RX2003");
        BigDecimal before = OlderBookingTest.balance("K1002");
        AppHost.tap(detail, "立即缴费");
        AppHost.waitFor(() -> AppHost.texts().contains("医保结算后，自付部分由诊疗卡或第三方支付。"));
        // Picks ordinary insurance instead of the preselected method, so the bill is settled with
        // insurance before the card pays.
        AppHost.click("普通医保");
        AppHost.click("确定");
        WXPayEntryActivity pay = AppHost.follow(detail);
        // The 100.00 bill splits into 70.00 paid by insurance and 30.00 paid by the patient.
        AppHost.shown(pay, "支付金额：¥ 100.00（医保支付 ¥ 70.00，自付 ¥ 30.00）");
        AppHost.tap(pay, "诊疗卡支付");
        assertTrue(AppHost.follow(pay) instanceof PayResultActivity);
        // Only the patient's own 30.00 leaves the card, not the full 100.00.
        assertEquals(before.subtract(new BigDecimal("30.00")), OlderBookingTest.balance("K1002"));
    }

    /** The personal centre's payment records: a paid prescription's items, and its electronic invoice. */
    @Test
    public void paymentRecordsShowThePaidItemsAndIssueTheElectronicInvoice() {
        HomeTest.signIn("13800000001", "Test@1234", server);
        Activity frame = AppHost.startOlder();
        // Tab 3 of the older frame is the personal centre.
        Activity center = AppHost.tab(frame, 3);
        AppHost.tap(center, "门诊缴费记录");
        Activity records = AppHost.follow(center);
        AppHost.shown(records, "¥ 32.50");
        // the bill of 刘强's prescription (the consultation's paid prescription is listed above it)
        View row = AppHost.viewsWithText(records, "¥ 32.50").get(0);
        // The amount text sits inside a bill row, so the loop climbs through its parents until it
        // reaches the view that holds the row's lly_group header.
        while (row.findViewById(R.id.lly_group) == null) {
            row = (View) row.getParent();
        }
        // Clicking the group header expands the bill so that its doctor row can be tapped.
        row.findViewById(R.id.lly_group).performClick();
        AppHost.idle(0);
        AppHost.tap(records, "刘强");
        Activity paid = AppHost.follow(records);
        assertTrue(paid instanceof ClinicPaidDetailActivity);
        for (String text : List.of("RX1901", "张伟", "骨科门诊", "刘强", "塞来昔布胶囊")) {
            AppHost.shown(paid, text);
        }

        // Issues the invoice from the records screen; success is reported in a dialog that offers
        // to open it.
        AppHost.tap(records, "申请电子票据");
        AppHost.waitFor(() -> AppHost.texts().contains("开立成功"));
        AppHost.click("查看电子票据");
        Activity invoice = AppHost.follow(records);
        assertTrue(invoice instanceof EinvoiceWebViewActivity);
        // The invoice page opens on a local server address with any port and a bill number made of
        // E followed by digits.
        assertTrue(invoice.getIntent().getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/einvoice\\?billNo=E\\d+"));
        AppHost.shown(records, "查看电子票据");

        // the home page's self-pay bills list the same invoice, now with its number
        Activity home = AppHost.tab(frame, 0);
        AppHost.tap(home, "自费账单");
        Activity bills = AppHost.follow(home);
        AppHost.shown(bills, "¥32.50");
        // Strips everything up to billNo= from the URL, leaving only the invoice number, which the
        // self-pay bills must show.
        String number = invoice.getIntent().getStringExtra("url").replaceAll(".*billNo=", "");
        AppHost.shown(bills, number);
    }
}
