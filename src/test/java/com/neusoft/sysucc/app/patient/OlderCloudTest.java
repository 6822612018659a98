package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.neusoft.healthcarebao.appuser.SelectMemberActivity;
import com.neusoft.healthcarebao.clinicpay.ClinicPayDetailActivity;
import com.neusoft.healthcarebao.cloudclinic.BaseDocDateListActivity;
import com.neusoft.healthcarebao.cloudclinic.BookinfOccupyMachineActivity;
import com.neusoft.healthcarebao.cloudclinic.CloudClinicChatActivity;
import com.neusoft.healthcarebao.cloudclinic.CloudClinicMainActivity;
import com.neusoft.healthcarebao.cloudclinic.ClundClincPayResultActivity;
import com.neusoft.healthcarebao.cloudclinic.OccupyDoctorActivity;
import com.neusoft.healthcarebao.cloudclinic.ZxzxBookingDateListActivity;
import com.neusoft.healthcarebao.cloudclinic.ZxzxBookingItemListActivity;
import com.neusoft.healthcarebao.cloudclinic.ZxzxGroupListActivity;
import com.neusoft.healthcarebao.cloudclinic.ZxzxGroupListItemActivity;
import com.neusoft.healthcarebao.cloudclinic.ZxzxPayResultActivity;
import com.neusoft.healthcarebao.cloudclinic.history.BookingCloudClinicList2Activity;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.CameraActivity;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.ChatMsgViewAdapter;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid.ZxzxDateActivity;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterMachineSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import hirondelle.date4j.DateTime;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import org.junit.After;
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
        frame = null;
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    /** The older start's frame, once started. */
    private static Activity frame;

    /** Signs in as 张伟's account and runs the older start (once a test); the frame. */
    private static Activity start() {
        if (frame == null) {
            HomeTest.signIn("13800000001", "Test@1234", AppHost.server());
            frame = AppHost.startOlder();
        }
        return frame;
    }

    /**
     * Taps what shows this text: a row that listens for clicks itself, else the row of the list or
     * grid it is in (performItemClick, as a tap on a row does), else the view.
     */
    private static void tap(String text) {
        AppHost.waitFor(() -> inTop(AppHost.windows().get(AppHost.windows().size() - 1), text) != null);
        View view = inTop(AppHost.windows().get(AppHost.windows().size() - 1), text);
        View row = view;
        ViewParent parent = view.getParent();
        while (parent instanceof View && !(parent instanceof AdapterView) && !row.isClickable()) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView && !row.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        AppHost.idle(0);
    }

    /** The visible view showing exactly this text in the top-most window (the screen or dialog the user sees), or null. */
    private static View inTop(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = inTop(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
    private static Intent member(Activity from, String name) {
        from.startActivityForResult(new Intent(from, SelectMemberActivity.class), 1);
        Activity picker = AppHost.follow(from);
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

    /** From the older start, the home page's menu of this name; the screen it opens. */
    private static Activity home(String menu) {
        Activity home = AppHost.tab(start(), 0);
        AppHost.waitFor(() -> AppHost.texts().contains(menu));
        AppHost.click(menu);
        return AppHost.follow(home);
    }

    /** The same for a menu that asks for the patient first: the picker, this member, then the menu's screen. */
    private static Activity home(String menu, String member) {
        Activity home = AppHost.tab(start(), 0);
        AppHost.waitFor(() -> AppHost.texts().contains(menu));
        AppHost.click(menu);
        Activity picker = AppHost.follow(home);
        tap(member);
        AppHost.returnResult(home, picker);
        return AppHost.follow(home);
    }

    /** From the older start, the personal centre's entry of this name; with a member, after the picker. */
    private static Activity center(String entry, String member) {
        Activity center = AppHost.tab(start(), 3);
        AppHost.click(entry);
        if (member != null) {
            Activity picker = AppHost.follow(center);
            tap(member);
            AppHost.returnResult(center, picker);
        }
        return AppHost.follow(center);
    }

    /** Pays the order of the payment screen with the hospital card; the result screen it opens. */
    private static Activity payByCard(Activity pay) {
        assertTrue(pay instanceof WXPayEntryActivity);
        AppHost.click("诊疗卡支付");
        return AppHost.follow(pay);
    }

    private static String day(int days) {
        return LocalDate.now(LegacyApi.ZONE).plusDays(days).toString();
    }

    private static boolean shows(String part) {
        return AppHost.texts().stream().anyMatch(t -> t.contains(part));
    }

    /** The text of a view of an activity. */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** From the home page (预约云门诊), 张伟 books a follow-up with 陈明 by doctor and pays it with the card; the list then shows it waiting. */
    @Test
    public void followUpConsultationIsBookedByDoctorAndPaidByCard() throws Exception {
        Activity list = home("预约云门诊");
        BigDecimal before = OlderBookingTest.balance("K1001");
        assertTrue(list instanceof BookingCloudClinicList2Activity);
        AppHost.waitFor(() -> AppHost.texts().contains("已接诊"));
        AppHost.click("预约复诊");
        AppHost.click("同意以上协议");
        Activity depts = AppHost.follow(list);
        tap("心内科");
        Activity doctors = AppHost.follow(depts);
        tap("陈明");
        Activity times = AppHost.follow(doctors);
        assertTrue(times instanceof BaseDocDateListActivity);
        tap(day(2));
        Activity occupy = AppHost.follow(times);
        assertTrue(occupy instanceof OccupyDoctorActivity);
        assertEquals("张伟", text(occupy, R.id.tv_name));
        assertEquals(day(2) + "    14:00:00-17:00:00", text(occupy, R.id.tv_time));
        assertEquals("30.00", text(occupy, R.id.tv_pay_total_cost));
        AppHost.click("确认预约并支付");
        AppHost.click("确定");
        Activity pay = AppHost.follow(occupy);
        assertTrue(AppHost.texts().containsAll(List.of("网上就诊挂号支付", "就诊人：张伟", "支付金额：¥ 30.00")));
        Activity result = payByCard(pay);
        assertTrue(result instanceof ClundClincPayResultActivity);
        assertEquals("心内科", text(result, R.id.tv_dept));
        assertEquals("陈明", text(result, R.id.tv_doc));
        assertEquals("30.00", text(result, R.id.tv_pay_fee));
        assertEquals(before.subtract(new BigDecimal("30.00")), OlderBookingTest.balance("K1001"));
        AppHost.click("完成");
        AppHost.follow(result);
        AppHost.waitFor(() -> AppHost.texts().contains("待接诊"));
    }

    /**
     * The server does not know 李秀英 as 陈明's returning patient: from the older consultation entry
     * (opened with the picked member, as its caller would), a search for 陈明 stops at the doctor,
     * before any slot is taken.
     */
    @Test
    public void patientTheServerRefusesStopsBeforeTheSlotIsTaken() {
        Activity frame = start();
        Intent member = member(frame, "李秀英");
        Activity main = AppHost.start(new Intent(frame, CloudClinicMainActivity.class).putExtras(member));
        AppHost.waitFor(() -> shows("网上就诊仅限复诊患者"));
        android.widget.EditText search = main.findViewById(R.id.et_seacher);
        search.setText("陈明");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Activity found = AppHost.follow(main);
        tap("冠心病、高血压、心力衰竭");
        AppHost.waitFor(() -> "您不是复诊患者，不能进行复诊".equals(AppHost.toast()));
        assertNull(shadowOf(found).getNextStartedActivity());
    }

    /** By date: the day, then the doctor; the slot's last place goes to the first booking, and booking it again is refused with the server's words. */
    @Test
    public void slotAlreadyTakenIsRefusedWithTheServersMessage() {
        Activity list = home("预约云门诊");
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
        Activity pay = AppHost.follow(occupy);
        assertEquals("CS0101-2", pay.getIntent().getStringExtra("regPointId"));
        AppHost.click("确认预约并支付");
        AppHost.click("确定");
        AppHost.waitFor(() -> "该时段号源已被预约完，请选择其他时段".equals(AppHost.toast()));
        assertNull(shadowOf(occupy).getNextStartedActivity());
    }

    /** The personal centre's consultation records: a seen one's e-invoice is issued and shown; an unpaid booking goes to payment or is cancelled; a seen one is refunded; a finished one is rated. */
    @Test
    public void consultationBookingsArePaidCancelledRefundedAndRated() throws Exception {
        Activity list = center("在线复诊记录", null);
        BigDecimal before = OlderBookingTest.balance("K1001");
        tap("申请电子票据");
        AppHost.click("确认");
        AppHost.waitFor(() -> AppHost.texts().contains("开立成功"));
        AppHost.click("查看电子票据");
        AppHost.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertTrue(shadowOf(list).getNextStartedActivity().getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/einvoice\\?billNo=E\\d+"));
        tap("王磊");
        Activity unpaid = AppHost.follow(list);
        AppHost.waitFor(() -> "20.00".equals(text(unpaid, R.id.tv_reg_fee)));
        AppHost.click("去支付");
        Activity pay = AppHost.follow(unpaid);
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
        AppHost.waitFor(() -> "30.00".equals(text(refund, R.id.tv_reg_fee)));
        AppHost.click("申请退费");
        AppHost.click("确定");
        AppHost.waitFor(() -> refund.isFinishing());
        assertEquals("您好，您申请的退费款项将于5个工作日内原路退回。", AppHost.toast());
        assertEquals(before.add(new BigDecimal("30.00")), OlderBookingTest.balance("K1001"));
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
        Activity list = center("在线复诊记录", null);
        tap("已接诊");
        Activity detail = AppHost.follow(list);
        AppHost.click("进入云诊室");
        Activity room = AppHost.follow(detail);
        AppHost.waitFor(() -> AppHost.texts().contains("您好，我是陈明医生，最近胸闷发作频繁吗？"));
        // the doctor's post that the room has taken the visit is a notice, typed as such for row reuse
        android.widget.Adapter posts = ((android.widget.ListView) room.findViewById(R.id.lv_chat)).getAdapter();
        int accepted = -1;
        for (int i = 0; i < posts.getCount(); i++) {
            if (((com.neusoft.healthcarebao.cloudclinic.newcloudclinic.ChatMsgEntity) posts.getItem(i)).getText().startsWith("云诊室医生已接诊")) {
                accepted = i;
            }
        }
        assertEquals(ChatMsgViewAdapter.IMsgViewType.IMVT_SYS_MSG, posts.getItemViewType(accepted));
        ((android.widget.EditText) room.findViewById(R.id.et_content)).setText("昨晚没有再发作。");
        AppHost.click("发送");
        // the field keeps the text until the post is stored; then the room's list shows it
        AppHost.waitFor(() -> text(room, R.id.et_content).isEmpty() && AppHost.texts(room).contains("昨晚没有再发作。"));
        AppHost.click("医生");
        Activity doctor = AppHost.follow(room);
        AppHost.waitFor(() -> AppHost.texts().contains("主任医师"));
        assertEquals("陈明", text(doctor, R.id.tv_name));

        Activity older = AppHost.start(new Intent(room, CloudClinicChatActivity.class).putExtra("cloudClinicId", "CV3001")
                .putExtra("visitUid", "CV3001").putExtra("cardId", "K1001").putExtra("patientName", "张伟"));
        AppHost.waitFor(() -> AppHost.texts(older).contains("昨晚没有再发作。"));
        ((android.widget.EditText) older.findViewById(R.id.inputEdt)).setText("好的，谢谢医生。");
        AppHost.click("发送");
        AppHost.waitFor(() -> AppHost.texts(older).stream().filter("好的，谢谢医生。"::equals).count() == 1
                && AppHost.texts(older).contains("昨晚没有再发作。"));
        // with posts there, the bar's button opens the visit's prescriptions; one lists its items
        older.findViewById(R.id.actionbar_home_btn).performClick();
        Activity rxs = AppHost.follow(older);
        assertTrue(rxs instanceof ZxzxGroupListActivity);
        tap("440.00");
        Activity items = AppHost.follow(rxs);
        assertTrue(items instanceof ZxzxGroupListItemActivity);
        AppHost.waitFor(() -> AppHost.texts(items).contains("心脏彩超"));
        assertTrue(AppHost.texts(items).containsAll(List.of("超声科", "260.00", "动态心电图", "心电图室", "180.00")));

        java.io.File photo = java.io.File.createTempFile("chat", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity camera = AppHost.start(new Intent(room, CameraActivity.class).putExtra("camera", photo.getPath()));
        AppHost.click("使用照片");
        assertEquals(2, shadowOf(camera).getResultCode());
        assertEquals(photo.getPath(), shadowOf(camera).getResultIntent().getStringExtra("imgUrl"));
    }

    /** The exams 陈明 ordered in the room: booked on the calendar for both requisitions, paid with the card, and the booking receipts shown; both calendars' payments name the member's own card. */
    @Test
    public void orderedExamsAreBookedOnTheCalendarAndPaid() throws Exception {
        // as in a fresh process: no consultation booked, so the booking's selection is empty
        CloudClinicSelectedDto.Clear();
        Activity list = center("在线复诊记录", null);
        BigDecimal before = OlderBookingTest.balance("K1001");
        tap("已接诊");
        Activity detail = AppHost.follow(list);
        AppHost.click("进入云诊室");
        Activity room = AppHost.follow(detail);
        AppHost.click("检查");
        Activity exams = AppHost.follow(room);
        AppHost.waitFor(() -> AppHost.texts().contains("心脏彩超"));
        assertTrue(AppHost.texts().containsAll(List.of("动态心电图", "金额:440.00元", "心内科")));
        AppHost.click("去预约");
        FragmentActivity calendar = AppHost.follow(exams);
        AppHost.waitFor(() -> AppHost.texts().contains("心脏彩超"));
        tapDay(calendar, 1);
        tap("08:00-08:30");
        tap("10:00-10:30");
        AppHost.click("确定");
        assertTrue(shows(day(1) + " 08:00-08:30"));
        AppHost.click("去支付");
        Activity pay = AppHost.follow(calendar);
        assertEquals("MO5001,MO5002", pay.getIntent().getStringExtra("orderItemId"));
        assertTrue(AppHost.texts().containsAll(List.of("预约检查检验支付", "支付金额：¥ 440.00", "诊疗卡号：0010001")));
        Activity result = payByCard(pay);
        assertTrue(result instanceof ZxzxPayResultActivity);
        assertEquals(before.subtract(new BigDecimal("440.00")), OlderBookingTest.balance("K1001"));
        AppHost.click("查看预约结果");
        AppHost.follow(result);
        AppHost.waitFor(() -> AppHost.texts().contains("项目:超声检查"));
        assertTrue(AppHost.texts().containsAll(List.of("位置:门诊楼2楼超声科", "项目:心电检查", day(1) + " 08:00", day(1) + " 10:00")));

        // the calendar's twin ZxzxDateActivity, which nothing starts, with the same extras: its payment names the member's own card
        FragmentActivity twin = (FragmentActivity) AppHost.start(new Intent(calendar.getIntent()).setClass(calendar, ZxzxDateActivity.class));
        tapDay(twin, 1);
        tap("08:00-08:30");
        tap("10:00-10:30");
        AppHost.click("确定");
        AppHost.click("去支付");
        assertTrue(AppHost.texts(AppHost.follow(twin)).contains("诊疗卡号：0010001"));
    }

    /** Booked exams (home page, 预约检查): one is moved to another day, which uses one of its changes. */
    @Test
    public void bookedExamIsMovedToAnotherSlot() {
        Activity booked = home("预约检查", "张伟");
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
        home("预约检查", "张伟");
        AppHost.waitFor(() -> AppHost.texts().contains("已预约(2个)"));
        longPress("腹部彩超");
        AppHost.click("是");
        AppHost.waitFor(() -> AppHost.texts().contains("已预约(1个)"));
        assertTrue(AppHost.texts().contains("胸部CT平扫"));
        assertTrue(!AppHost.texts().contains("腹部彩超"));
    }

    /**
     * Outstanding items (home page, 待支付): the four kinds with their counts. The consultation and
     * the registration are paid through the payment screen and leave the list; a prescription opens
     * its payment detail.
     */
    @Test
    public void outstandingItemsAreListedAndPaid() throws Exception {
        Activity notPay = home("待支付", "张伟");
        BigDecimal before = OlderBookingTest.balance("K1001");
        AppHost.waitFor(() -> AppHost.texts().contains("网上就诊共1项待支付"));
        assertTrue(AppHost.texts().containsAll(List.of("门诊处方(线下)共1项待支付", "门诊处方(线上)共1项待支付", "预约挂号共1项待支付",
                "¥440.00", "¥56.60", "¥20.00", "¥25.00")));
        tap("王磊");
        Activity consultation = AppHost.follow(notPay);
        AppHost.click("去支付");
        assertEquals("20.00", text(payByCard(AppHost.follow(consultation)), R.id.tv_pay_fee));
        AppHost.click("¥25.00");
        Activity registration = AppHost.follow(notPay);
        // 缴费 does nothing until the screen has the fee
        AppHost.waitFor(() -> AppHost.texts(registration).contains("25.00"));
        AppHost.click("缴费");
        Activity registrationPay = AppHost.follow(registration);
        // booked 5 minutes ago: 25 of its 30 minutes are left
        assertTrue(text(registrationPay, R.id.tv_pay_time_left).startsWith("剩余支付时间：2"));
        payByCard(registrationPay);
        assertEquals(before.subtract(new BigDecimal("45.00")), OlderBookingTest.balance("K1001"));
        notPay.recreate();
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("网上就诊共0项待支付", "预约挂号共0项待支付", "¥440.00")));

        AppHost.click("¥440.00");
        Intent prescription = shadowOf(notPay).getNextStartedActivity();
        assertEquals(ClinicPayDetailActivity.class.getName(), prescription.getComponent().getClassName());
        assertEquals("CP5001", ((PrescriptionDto) prescription.getSerializableExtra("PrescriptionDto")).getPrescriptionId());
    }

    /** A consultation on the outstanding list, paid with the card and then withdrawn: off the list, its fee back on the card. */
    @Test
    public void refundedConsultationLeavesTheOutstandingItemsAndItsFeeIsBackOnTheCard() throws Exception {
        Activity notPay = home("待支付", "张伟");
        BigDecimal before = OlderBookingTest.balance("K1001");
        AppHost.waitFor(() -> AppHost.texts().contains("网上就诊共1项待支付"));
        tap("王磊");
        Activity unpaid = AppHost.follow(notPay);
        AppHost.click("去支付");
        payByCard(AppHost.follow(unpaid));
        assertEquals(before.subtract(new BigDecimal("20.00")), OlderBookingTest.balance("K1001"));

        Activity list = center("在线复诊记录", null);
        tap("待接诊");
        Activity paid = AppHost.follow(list);
        AppHost.click("退号");
        AppHost.click("确认");
        AppHost.waitFor(() -> paid.isFinishing());
        assertEquals(before, OlderBookingTest.balance("K1001"));
        notPay.recreate();
        AppHost.waitFor(() -> AppHost.texts().contains("网上就诊共0项待支付"));
    }

    /** Online refund (personal centre, 复诊退费记录): a paid consultation prescription is applied for and its detail lists the items. */
    @Test
    public void paidConsultationPrescriptionIsAppliedForRefund() {
        Activity refunds = center("复诊退费记录", "张伟");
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

    /** Device exam booking, as its screens stand: the device schedules; a device slot held for the member and paid, the result screen showing it; refused once full. */
    @Test
    public void deviceSlotIsHeldPaidAndThenRefused() throws Exception {
        Activity frame = start();
        BigDecimal before = OlderBookingTest.balance("K1001");
        Intent m = member(frame, "张伟");
        Activity items = AppHost.start(new Intent(frame, ZxzxBookingItemListActivity.class).putExtra("cardId", "K1001").putExtra("scheduleId", ""));
        AppHost.waitFor(() -> AppHost.texts().contains(day(1)));
        tap(day(2));
        assertTrue(AppHost.follow(items) instanceof ZxzxBookingDateListActivity);

        FamilyMemberDto member = (FamilyMemberDto) m.getSerializableExtra("FamilyMemberDto");
        RegisterMachineSelectedDto.setFamilyMemberDto(member);
        RegisterSelectedDto.setFamilyMemberDto(member);
        RegisterSelectedDto.getRegPointDto().setId("MS0601-2");
        RegisterMachineSelectedDto.getDeptDto().setName("放射科");
        RegisterMachineSelectedDto.getSbDto().setName("磁共振(1.5T)");
        RegisterMachineSelectedDto.getScheduleDto().setRegFee("600.00");
        Activity occupy = AppHost.start(new Intent(frame, BookinfOccupyMachineActivity.class));
        assertEquals("张伟", text(occupy, R.id.tv_name));
        AppHost.click("确认预约并支付");
        Activity pay = AppHost.follow(occupy);
        assertEquals("支付金额：¥ 600.00", text(pay, R.id.tv_pay_fee));
        Activity result = payByCard(pay);
        assertTrue(result instanceof ClundClincPayResultActivity);
        assertEquals("放射科", text(result, R.id.tv_dept));
        assertEquals("磁共振(1.5T)", text(result, R.id.tv_doc));
        assertEquals("600.00", text(result, R.id.tv_pay_fee));
        assertEquals(before.subtract(new BigDecimal("600.00")), OlderBookingTest.balance("K1001"));
        AppHost.click("确认预约并支付");
        AppHost.waitFor(() -> "该设备时段已约满，请选择其他时段".equals(AppHost.toast()));
    }
}
