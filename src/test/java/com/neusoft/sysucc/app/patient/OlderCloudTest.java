package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.neusoft.healthcarebao.CallFunctionControl;
import com.neusoft.healthcarebao.cloudclinic.BaseDocDateListActivity;
import com.neusoft.healthcarebao.cloudclinic.BookinfOccupyMachineActivity;
import com.neusoft.healthcarebao.cloudclinic.CloudClinicChatActivity;
import com.neusoft.healthcarebao.cloudclinic.ZxzxBookingDateListActivity;
import com.neusoft.healthcarebao.cloudclinic.ZxzxBookingItemListActivity;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.CameraActivity;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterMachineSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.healthcarebao.cloudclinic.OccupyDoctorActivity;
import com.neusoft.healthcarebao.cloudclinic.history.BookingCloudClinicList2Activity;
import com.neusoft.healthcarebao.util.FunctionCode;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;

import com.neusoft.healthcarebao.appuser.SelectMemberActivity;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import hirondelle.date4j.DateTime;

import java.time.LocalDate;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hospital.HospitalServer;
import hospital.LegacyApi;

/** The older online consultation, ordered and booked exams, outstanding items, refunds and device exam booking. */
@RunWith(RobolectricTestRunner.class)
public class OlderCloudTest {
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    /** Signs in as 张伟's account and runs the older start; the frame. */
    private static Activity start() {
        HomeTest.signIn("13800000001", "Test@1234", AppHost.server());
        return AppHost.startOlder();
    }

    /**
     * Taps what shows this text: a row that listens for clicks itself, else the row of the list or
     * grid it is in (performItemClick, as a tap on a row does), else the view.
     */
    private static void tap(String text) {
        AppHost.waitFor(() -> AppHost.texts().contains(text));
        View view = AppHost.viewWithText(text);
        View row = view;
        ViewParent parent = view.getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            if (row.isClickable()) {
                break;
            }
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView && !row.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            AppHost.idle(0);
        } else {
            AppHost.click(text);
        }
    }

    /** Long-presses the row that shows this text. */
    private static void longPress(String text) {
        AppHost.waitFor(() -> AppHost.texts().contains(text));
        View view = AppHost.viewWithText(text);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        AppHost.idle(0);
    }

    /** The member the picker (SelectMemberActivity) returns when this one is tapped: the extras the member-first codes hand on. */
    private static Intent member(Activity frame, String name) {
        frame.startActivityForResult(new Intent(frame, SelectMemberActivity.class), 1);
        Activity picker = AppHost.follow(frame);
        tap(name);
        return shadowOf(picker).getResultIntent();
    }

    /** Taps a day (days from today) on the exam booking calendar, as a tap on its cell does. */
    private static void tapDay(FragmentActivity calendar, int days) {
        LocalDate day = LocalDate.now(LegacyApi.ZONE).plusDays(days);
        CaldroidFragment fragment = (CaldroidFragment) calendar.getSupportFragmentManager().findFragmentById(R.id.panelContent);
        GridView grid = fragment.getFragments().get(fragment.getDateViewPager().getCurrentItem() % CaldroidFragment.NUMBER_OF_PAGES).getGridView();
        List<DateTime> dates = ((CaldroidGridAdapter) grid.getAdapter()).getDatetimeList();
        for (int i = 0; i < dates.size(); i++) {
            DateTime d = dates.get(i);
            if (d.getYear() == day.getYear() && d.getMonth() == day.getMonthValue() && d.getDay() == day.getDayOfMonth()) {
                int cell = i;
                // a day with slots gets its coloured dots once the schedule has answered
                AppHost.waitFor(() -> ((TextView) grid.getAdapter().getView(cell, null, grid)).getCompoundDrawables()[3] != null);
                grid.performItemClick(grid.getChildAt(i), i, i);
                AppHost.idle(0);
                return;
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    private static String day(int days) {
        return LocalDate.now(LegacyApi.ZONE).plusDays(days).toString();
    }

    private static boolean shows(String part) {
        return AppHost.texts().stream().anyMatch(t -> t.contains(part));
    }

    /** The activity `from` starts once its background request has answered. */
    private static <T extends Activity> T next(Activity from) {
        AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppHost.follow(from);
    }

    /** The text of a view of an activity. */
    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** From the consultation list (code 1701), 张伟 books a follow-up with 陈明 by doctor; the slot is held and payment opens. */
    @Test
    public void followUpConsultationIsBookedByDoctorAndGoesToPayment() {
        Activity frame = start();
        new CallFunctionControl(frame).CallActivity(FunctionCode.cloud_clinic, new Intent().putExtras(new Bundle()));
        Activity list = AppHost.follow(frame);
        assertTrue(list instanceof BookingCloudClinicList2Activity);
        AppHost.waitFor(() -> AppHost.texts().contains("已接诊"));
        AppHost.click("预约复诊");
        AppHost.click("同意以上协议");
        Activity depts = AppHost.follow(list);
        tap("心内科");
        Activity doctors = AppHost.follow(depts);
        tap("陈明");
        Activity times = next(doctors);
        assertTrue(times instanceof BaseDocDateListActivity);
        String day = day(2);
        tap(day);
        Activity occupy = AppHost.follow(times);
        assertTrue(occupy instanceof OccupyDoctorActivity);
        assertEquals("张伟", text(occupy, R.id.tv_name));
        assertEquals(day + "    14:00:00-17:00:00", text(occupy, R.id.tv_time));
        assertEquals("30.00", text(occupy, R.id.tv_pay_total_cost));
        AppHost.click("确认预约并支付");
        AppHost.click("确定");
        Activity pay = next(occupy);
        assertTrue(pay instanceof WXPayEntryActivity);
        Intent i = pay.getIntent();
        assertEquals("30.00", i.getStringExtra("totalFee"));
        assertEquals("CS0101-2", i.getStringExtra("regPointId"));
        assertEquals("com.neusoft.healthcarebao.cloudclinic.ClundClincPayResultActivity", i.getStringExtra("callBackActivityFullName"));
        assertEquals("心内科", i.getBundleExtra("contextData").getString("deptName"));
        assertTrue(i.getStringExtra("orderId").startsWith("CV"));
        assertNull(AppHost.toast());
    }

    /** The server does not know 李秀英 as 陈明's returning patient: the booking stops at the doctor, before any slot is taken. */
    @Test
    public void patientTheServerRefusesStopsBeforeTheSlotIsTaken() {
        Activity frame = start();
        new CallFunctionControl(frame).CallActivity(FunctionCode.cloud_clinic, new Intent().putExtras(new Bundle()));
        Activity list = AppHost.follow(frame);
        AppHost.waitFor(() -> AppHost.texts().contains("已接诊"));
        AppHost.click("切换就诊人");
        Activity chooser = AppHost.follow(list);
        AppHost.click("李秀英");
        AppHost.returnResult(list, chooser);
        AppHost.waitFor(() -> AppHost.texts().contains("暂无网上就诊预约"));
        AppHost.click("预约复诊");
        AppHost.click("同意以上协议");
        Activity depts = AppHost.follow(list);
        tap("心内科");
        Activity doctors = AppHost.follow(depts);
        tap("陈明");
        AppHost.waitFor(() -> "您不是复诊患者，不能进行复诊".equals(AppHost.toast()));
        assertNull(shadowOf(doctors).getNextStartedActivity());
    }

    /** By date: the day, then the doctor; the slot's last place goes to the first booking, and booking it again is refused with the server's words. */
    @Test
    public void slotAlreadyTakenIsRefusedWithTheServersMessage() {
        Activity frame = start();
        new CallFunctionControl(frame).CallActivity(FunctionCode.cloud_clinic, new Intent().putExtras(new Bundle()));
        Activity list = AppHost.follow(frame);
        AppHost.waitFor(() -> AppHost.texts().contains("已接诊"));
        AppHost.click("预约复诊");
        AppHost.click("同意以上协议");
        Activity depts = AppHost.follow(list);
        AppHost.click("按日期预约");
        tap("心内科");
        Activity days = AppHost.follow(depts);
        tap(day(2));
        Activity doctors = AppHost.follow(days);
        tap("陈明");
        Activity occupy = AppHost.follow(doctors);
        assertEquals("陈明", text(occupy, R.id.tv_doc));
        AppHost.click("确认预约并支付");
        AppHost.click("确定");
        Activity pay = next(occupy);
        assertEquals("CS0101-2", pay.getIntent().getStringExtra("regPointId"));
        AppHost.click("确认预约并支付");
        AppHost.click("确定");
        AppHost.waitFor(() -> "该时段号源已被预约完，请选择其他时段".equals(AppHost.toast()));
        assertNull(shadowOf(occupy).getNextStartedActivity());
    }

    /** The booking list (code 2007): an unpaid booking goes to payment or is cancelled; a seen one is refunded; a finished one is rated. */
    @Test
    public void consultationBookingsArePaidCancelledRefundedAndRated() {
        Activity frame = start();
        new CallFunctionControl(frame).CallActivity(FunctionCode.cloud_clinic_history, new Intent().putExtras(new Bundle()));
        Activity list = AppHost.follow(frame);
        AppHost.waitFor(() -> AppHost.texts().contains("待审核"));
        AppHost.click("王磊");
        Activity unpaid = AppHost.follow(list);
        assertEquals("20.00", text(unpaid, R.id.tv_reg_fee));
        AppHost.click("去支付");
        Activity pay = next(unpaid);
        assertEquals("CV3002", pay.getIntent().getStringExtra("seeNo"));
        assertEquals("20.00", pay.getIntent().getStringExtra("totalFee"));
        AppHost.click("取消预约");
        AppHost.waitFor(() -> unpaid.isFinishing());
        assertTrue(AppHost.toast().startsWith("取消成功"));
        AppHost.returnResult(list, unpaid);
        AppHost.waitFor(() -> AppHost.texts().contains("已取消"));

        AppHost.click("已接诊");
        Activity seen = AppHost.follow(list);
        AppHost.click("申请退费");
        Activity refund = AppHost.follow(seen);
        assertEquals("30.00", text(refund, R.id.tv_reg_fee));
        AppHost.click("申请退费");
        AppHost.click("确定");
        AppHost.waitFor(() -> refund.isFinishing());
        assertEquals("您好，您申请的退费款项将于5个工作日内原路退回。", AppHost.toast());
        seen.finish();
        AppHost.returnResult(list, seen);
        AppHost.waitFor(() -> AppHost.texts().contains("已退费"));

        AppHost.click("已完成");
        Activity done = AppHost.follow(list);
        AppHost.click("服务评价");
        Intent rate = shadowOf(done).getNextStartedActivity();
        assertEquals("clinicCode=CV3000", rate.getStringExtra("params"));
    }

    /** The consultation room: the posts of the visit, what the patient sends joins them; the doctor's profile; a photo handed in as the camera would. */
    @Test
    public void consultationRoomShowsThePostsAndWhatThePatientSends() throws Exception {
        Activity frame = start();
        new CallFunctionControl(frame).CallActivity(FunctionCode.cloud_clinic_history, new Intent().putExtras(new Bundle()));
        Activity list = AppHost.follow(frame);
        tap("已接诊");
        Activity detail = AppHost.follow(list);
        AppHost.click("进入云诊室");
        Activity room = AppHost.follow(detail);
        AppHost.waitFor(() -> AppHost.texts().contains("您好，我是陈明医生，最近胸闷发作频繁吗？"));
        ((android.widget.EditText) room.findViewById(R.id.et_content)).setText("昨晚没有再发作。");
        AppHost.click("发送");
        AppHost.waitFor(() -> AppHost.texts().contains("昨晚没有再发作。"));
        AppHost.click("医生");
        Activity doctor = AppHost.follow(room);
        AppHost.waitFor(() -> AppHost.texts().contains("主任医师"));
        assertEquals("陈明", text(doctor, R.id.tv_name));

        Activity older = AppHost.start(new Intent(frame, CloudClinicChatActivity.class).putExtra("cloudClinicId", "CV3001")
                .putExtra("visitUid", "CV3001").putExtra("cardId", "K1001").putExtra("patientName", "张伟"));
        AppHost.waitFor(() -> AppHost.texts().contains("昨晚没有再发作。"));
        ((android.widget.EditText) older.findViewById(R.id.inputEdt)).setText("好的，谢谢医生。");
        AppHost.click("发送");
        AppHost.waitFor(() -> AppHost.texts().stream().filter("好的，谢谢医生。"::equals).count() == 1
                && AppHost.texts().contains("昨晚没有再发作。"));

        java.io.File photo = java.io.File.createTempFile("chat", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity camera = AppHost.start(new Intent(frame, CameraActivity.class).putExtra("camera", photo.getPath()));
        AppHost.click("使用照片");
        assertEquals(2, shadowOf(camera).getResultCode());
        assertEquals(photo.getPath(), shadowOf(camera).getResultIntent().getStringExtra("imgUrl"));
    }

    /** The exams 陈明 ordered in the room: booked on the calendar for both requisitions, then payment opens for the prescription. */
    @Test
    public void orderedExamsAreBookedOnTheCalendarAndGoToPayment() {
        Activity frame = start();
        new CallFunctionControl(frame).CallActivity(FunctionCode.cloud_clinic_history, new Intent().putExtras(new Bundle()));
        Activity list = AppHost.follow(frame);
        tap("已接诊");
        Activity detail = AppHost.follow(list);
        AppHost.click("进入云诊室");
        Activity room = AppHost.follow(detail);
        AppHost.click("检查");
        Activity exams = AppHost.follow(room);
        AppHost.waitFor(() -> AppHost.texts().contains("心脏彩超"));
        assertTrue(AppHost.texts().containsAll(List.of("动态心电图", "金额:440.00元", "心内科")));
        AppHost.click("去预约");
        FragmentActivity calendar = next(exams);
        AppHost.waitFor(() -> AppHost.texts().contains("心脏彩超"));
        tapDay(calendar, 1);
        tap("08:00-08:30");
        tap("10:00-10:30");
        AppHost.click("确定");
        assertTrue(shows(day(1) + " 08:00-08:30"));
        AppHost.click("去支付");
        Activity pay = next(calendar);
        Intent i = pay.getIntent();
        assertEquals("440.00", i.getStringExtra("totalFee"));
        assertEquals("CP5001", i.getStringExtra("prescriptionId"));
        assertEquals("MO5001,MO5002", i.getStringExtra("orderItemId"));
        assertEquals("com.neusoft.healthcarebao.cloudclinic.ZxzxPayResultActivity", i.getStringExtra("callBackActivityFullName"));
    }

    /** Booked exams (code 1901): one is moved to another day, which uses one of its changes. */
    @Test
    public void bookedExamIsMovedToAnotherSlot() {
        Activity frame = start();
        new CallFunctionControl(frame).CallActivity(FunctionCode.yyjc, member(frame, "张伟"));
        Activity booked = AppHost.follow(frame);
        AppHost.waitFor(() -> AppHost.texts().contains("已预约(2个)"));
        assertTrue(AppHost.texts().containsAll(List.of("胸部CT平扫", "腹部彩超", day(2), "剩4次变更")));
        AppHost.click("胸部CT平扫");
        AppHost.click("改约");
        FragmentActivity calendar = AppHost.follow(booked);
        AppHost.waitFor(() -> shows(day(2)));
        tapDay(calendar, 4);
        tap("09:00-09:30");
        AppHost.click("确定");
        AppHost.click("确认预约");
        AppHost.waitFor(() -> calendar.isFinishing());
        AppHost.returnResult(booked, calendar);
        AppHost.waitFor(() -> AppHost.texts().contains(day(4)) && AppHost.texts().contains("剩3次变更"));
        assertTrue(shows("09:00~"));
    }

    /** Cancelling a booked exam takes it off the list of booked exams. */
    @Test
    public void cancelledExamBookingIsGoneFromTheList() {
        Activity frame = start();
        new CallFunctionControl(frame).CallActivity(FunctionCode.yyjc, member(frame, "张伟"));
        AppHost.follow(frame);
        AppHost.waitFor(() -> AppHost.texts().contains("已预约(2个)"));
        longPress("腹部彩超");
        AppHost.click("是");
        AppHost.waitFor(() -> AppHost.texts().contains("已预约(1个)"));
        assertTrue(AppHost.texts().contains("胸部CT平扫"));
        assertTrue(!AppHost.texts().contains("腹部彩超"));
    }

    /** Outstanding items (code 1301): the four kinds with their counts; an unpaid consultation opens its detail, which pays. */
    @Test
    public void outstandingItemsAreListedAndOpenTheirPayment() {
        Activity frame = start();
        new CallFunctionControl(frame).CallActivity(1301, member(frame, "张伟"));
        Activity notPay = AppHost.follow(frame);
        AppHost.waitFor(() -> AppHost.texts().contains("网上就诊共1项待支付"));
        assertTrue(AppHost.texts().containsAll(List.of("门诊处方(线下)共1项待支付", "门诊处方(线上)共1项待支付", "预约挂号共1项待支付",
                "¥440.00", "¥86.50", "¥20.00")));
        AppHost.click("王磊");
        Activity detail = AppHost.follow(notPay);
        AppHost.click("去支付");
        Activity pay = next(detail);
        assertEquals("CV3002", pay.getIntent().getStringExtra("orderId"));
    }

    /** Online refund (code 2014): a paid consultation prescription is applied for and its detail lists the items. */
    @Test
    public void paidConsultationPrescriptionIsAppliedForRefund() {
        Activity frame = start();
        new CallFunctionControl(frame).CallActivity(FunctionCode.online_refund_layout, member(frame, "张伟"));
        Activity refunds = AppHost.follow(frame);
        AppHost.waitFor(() -> AppHost.texts().contains("已缴费"));
        assertTrue(AppHost.texts().contains("¥85.00"));
        AppHost.click("申请退费");
        AppHost.click("确定退费");
        AppHost.waitFor(() -> AppHost.texts().contains("已申请退费"));
        tap("已申请退费");
        AppHost.follow(refunds);
        AppHost.waitFor(() -> AppHost.texts().contains("血脂四项"));
        assertTrue(AppHost.texts().containsAll(List.of("血常规", "待审核", "¥85.00")));
    }

    /** Device exam booking, as its screens stand: the device schedules; a device slot held for the member, refused once full. */
    @Test
    public void deviceSlotIsHeldOnceAndThenRefused() {
        Activity frame = start();
        Intent m = member(frame, "张伟");
        Activity items = AppHost.start(new Intent(frame, ZxzxBookingItemListActivity.class).putExtra("cardId", "K1001").putExtra("scheduleId", ""));
        AppHost.waitFor(() -> AppHost.texts().contains(day(1)));
        tap(day(2));
        assertTrue(AppHost.follow(items) instanceof ZxzxBookingDateListActivity);

        RegisterMachineSelectedDto.setFamilyMemberDto((FamilyMemberDto) m.getSerializableExtra("FamilyMemberDto"));
        RegisterSelectedDto.getRegPointDto().setId("MS0601-2");
        Activity occupy = AppHost.start(new Intent(frame, BookinfOccupyMachineActivity.class));
        assertEquals("张伟", text(occupy, R.id.tv_name));
        AppHost.click("确认预约并支付");
        Activity pay = next(occupy);
        assertTrue(pay.getIntent().getStringExtra("orderId").startsWith("MO"));
        AppHost.click("确认预约并支付");
        AppHost.waitFor(() -> "该设备时段已约满，请选择其他时段".equals(AppHost.toast()));
    }
}
