/*
 * Drives the older-style clinical screens end to end under Robolectric against a shared in-process
 * hospital server, signing in before every test. Each test reaches its screen through the older
 * start's home menu, the personal centre tab, or an explicit intent. It then taps views, list
 * rows, wheels, calendar cells and dialogs, and asserts on visible texts, toasts, started intents
 * and the server's recorded request addresses. The private helpers take care of the fiddly input:
 * a list tap that uses the row's on-screen child, wheel spins measured in rows, and calendar taps
 * computed from the month's first weekday. Tests that set the app.location system property rely on
 * tearDown to clear it.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.github.barteksc.pdfviewer.PDFView;
import com.haibin.calendarview.CalendarView;
import com.neusoft.healthcarebao.PacsLisReport.ReportContentActivity;
import com.neusoft.healthcarebao.PacsLisReport.ReportListActivity;
import com.neusoft.healthcarebao.PacsLisReport.ReportListNewActivity;
import com.neusoft.healthcarebao.PacsLisReport.ShowPdfActivity;
import com.neusoft.healthcarebao.appuser.SelectMemberActivity;
import com.neusoft.healthcarebao.drug.list.DrugListActivity;
import com.neusoft.healthcarebao.drug.list.DrugListDetailActivity;
import com.neusoft.healthcarebao.drug.list.DrugWebActivity;
import com.neusoft.healthcarebao.drug.remind.DrugCycleActivity;
import com.neusoft.healthcarebao.drug.remind.DrugFrequeItemTimeActivity;
import com.neusoft.healthcarebao.drug.remind.DrugFrequencyActivity;
import com.neusoft.healthcarebao.drug.remind.DrugNameListActivity;
import com.neusoft.healthcarebao.drug.remind.DrugRemindActivity;
import com.neusoft.healthcarebao.drug.remind.DrugRemindListActivity;
import com.neusoft.healthcarebao.drug.remind.DrugRemindSetActivity;
import com.neusoft.healthcarebao.guidelines.pacslis.PacsLisGuideLineActivity;
import com.neusoft.healthcarebao.medicalguide.MedicalGuideActivity;
import com.neusoft.healthcarebao.newappuser.ChoosePatientActivity;
import com.neusoft.healthcarebao.prescription.PrescriptionRemindActivity;
import com.neusoft.healthcarebao.professional.FavoriteDoctorListActivity;
import com.neusoft.healthcarebao.professional.FavoritedDocActivity;
import com.neusoft.healthcarebao.professional.ProfessionalMainActivity;
import com.neusoft.healthcarebao.professional.SearchDoctorsActivity;
import com.neusoft.healthcarebao.professional.SelectDoctorActivity;
import com.neusoft.healthcarebao.professional.SelectSmallDepartmentActivity;
import com.neusoft.healthcarebao.professional.ShowCollectedDoctorActivity;
import com.neusoft.healthcarebao.selfcheckin.SelfCheckInActivity;
import com.neusoft.healthcarebao.surgery.SurgeryProgressAcitvity;
import com.neusoft.healthcarebao.surgery.SurgeryProgressDetilActivity;
import com.neusoft.healthcarebao.surgery.SurgeryProgressListAcitvity;
import com.neusoft.healthcarebao.waiting.WaitingActivity;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import hospital.HospitalServer;

/** The older medicine reminder, medicine, report, visit guide, check-in, queue, surgery and doctor screens. */
@RunWith(RobolectricTestRunner.class)
public class OlderClinicalTest {
    /**
     * Shared server from AppHost; tests change its fixture data (clearing patients, logging a
     * token out) and read its request log through store() and addresses().
     */
    private HospitalServer server;

    /**
     * Every test starts signed in to the same fixture account, so screens can load that account's
     * patients, visits and reminders.
     */
    @Before
    public void setUp() {
        server = AppHost.server();
        HomeTest.signIn("13800000001", "Test@1234", server);
    }

    @After
    public void tearDown() {
        // Settling first lets any pending work from the finished test finish before the next one
        // starts.
        AppHost.settle();
        // Two check-in tests set this property, so clearing it here keeps a location from leaking
        // into later tests in the same JVM.
        System.clearProperty("app.location");
    }

    /**
     * Clicks a ListView row by position, passing the adapter's id for that row as a real click
     * would; the row must be laid out, because its view is taken by child index.
     */
    private static void tapRow(Activity screen, int listId, int row) {
        ListView list = screen.findViewById(listId);
        // getChildAt indexes visible children, so this matches the adapter position only while the
        // list is scrolled to its top.
        list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
        AppHost.idle(0);
    }

    /** The member picker's choice (0 张伟, 1 李秀英) handed back to the screen that asked. */
    private static Activity pick(Activity caller, int member) {
        // Takes the activity the caller just started, which must be the member picker.
        Activity picker = AppHost.follow(caller);
        assertTrue(picker instanceof SelectMemberActivity);
        // Waits for the second member's name so both rows exist before tapping; tapping earlier
        // could hit an empty list.
        AppHost.waitFor(() -> AppHost.texts(picker).contains("李秀英"));
        tapRow(picker, R.id.plv_list_view, member);
        // Delivers the picker's result to the caller, then returns whatever screen the caller
        // opens in response.
        AppHost.returnResult(caller, picker);
        return AppHost.follow(caller);
    }

    /** A home page menu of the older start; with a member, the one picked first. */
    private static Activity menu(String name, Integer member) {
        // Tab 0 of the older start is the home page whose menu labels are matched by text.
        Activity home = AppHost.tab(AppHost.startOlder(), 0);
        AppHost.waitFor(() -> AppHost.texts().contains(name));
        AppHost.click(name);
        // A null member means the menu item opens its screen directly; otherwise it goes through
        // the member picker first.
        return member == null ? AppHost.follow(home) : pick(home, member);
    }

    /** The texts shown inside one view. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Depth-first walk in child order, so the result follows the layout's order (the report
        // test relies on this); an invisible group hides its whole subtree, and empty TextViews
        // are skipped.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }

    /**
     * A down and an up at the same point and time make a tap with no movement; idle(0) then runs
     * whatever the tap posted.
     */
    private static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle(0);
    }

    /** Taps the wheel the given rows below (above, when negative) its centre and lets it come to rest there. */
    private static void spin(WheelView wheel, int rows) {
        // Row height is 18 scaled pixels times 2.2; at scaledDensity 1 that is 39.6 px, so rows =
        // 3 taps 118.8 px below the centre.
        float row = 18 * wheel.getResources().getDisplayMetrics().scaledDensity * 2.2f;
        touch(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f + rows * row);
        // The second wait lets the wheel's settle animation run; the two computeScroll calls then
        // advance its scroller so the selected item is updated before the next spin.
        AppHost.idle(1000);
        wheel.computeScroll();
        wheel.computeScroll();    }

    /** Taps a day of the month the calendar shows (weeks start on Sunday). */
    private static void tapDay(CalendarView calendar, LocalDate day) {
        // Cells are measured in dp: a 30dp offset above the first row, then 48dp per week row, and
        // each column is one seventh of the width.
        float density = calendar.getResources().getDisplayMetrics().density;
        // getValue is Monday=1..Sunday=7, so %7 makes Sunday column 0; e.g. a month starting on
        // Wednesday (3), day 10 gives cell 3+9 = 12, which is column 5 of week row 1.
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // For cell 12 this taps x = width/7*5.5 and y = 30dp + 48dp*1.5, the centre of that cell.
        touch(calendar, calendar.getWidth() / 7f * (cell % 7 + 0.5f), 30 * density + 48 * density * (cell / 7 + 0.5f));
        AppHost.idle(100);
    }

    /** Picks a date in the date dialog on screen. */
    private static void date(LocalDate day) {
        // Works on the most recently shown dialog, so the tap that opens the picker must come just
        // before this call.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the minus one; e.g. a March date is set as month
        // 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(0);
    }

    /**
     * Robolectric records the resource id each drawable was inflated from, which lets the tests
     * compare status icons against R.drawable constants.
     */
    private static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    // ---- medicine reminders ----

    @Test
    public void aDoseTakenTurnsGreenAndADeletedReminderLeavesTheList() {
        // Opens the medicine reminder calendar for the first family member (row 0 of the picker).
        Activity calendar = menu("服药提醒", 0);
        assertTrue(calendar instanceof DrugRemindActivity);
        RecyclerView doses = calendar.findViewById(R.id.rcv_plan);
        AppHost.waitFor(() -> texts(doses).contains("阿托伐他汀钙片 一日一次"));
        assertTrue(texts(doses).contains("00:00"));
        // The fixture's dose starts out untaken, shown with the red icon.
        assertEquals(R.drawable.drug_red, drawable(doses.getChildAt(0).findViewById(R.id.iv_color)));
        AppHost.click("阿托伐他汀钙片 一日一次");
        AppHost.click("确认");
        AppHost.waitFor(() -> "设置成功".equals(AppHost.toast()));
        // The list is rebuilt after confirming, so the wait checks child count before reading row
        // 0's icon again.
        AppHost.waitFor(() -> doses.getChildCount() > 0
                && drawable(doses.getChildAt(0).findViewById(R.id.iv_color)) == R.drawable.drug_green);

        // The settings button leads to the list of reminder plans.
        calendar.findViewById(R.id.drug_set).performClick();
        Activity plans = AppHost.follow(calendar);
        assertTrue(plans instanceof DrugRemindListActivity);
        RecyclerView list = plans.findViewById(R.id.rcv_remind_list);
        AppHost.waitFor(() -> texts(list).contains("阿托伐他汀钙片"));
        LocalDate today = LocalDate.now();
        // The plan's cycle is shown as its start and end dates, three days either side of today in
        // the fixture.
        assertTrue(texts(list).containsAll(List.of("一日一次", today.minusDays(3) + " --- " + today.plusDays(3), "备注:睡前服用")));
        // A long press opens the row's menu, whose delete item is tapped next.
        list.getChildAt(0).performLongClick();
        AppHost.click("删除");
        AppHost.waitFor(() -> "删除成功".equals(AppHost.toast()));
        // Only the adapter's count proves the deletion; the toast alone does not show that the
        // list was reloaded.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aReminderForSomeWeekdaysShowsOnThoseDaysOnlyAndSetsTheirAlarms() {
        ComponentName clock = new ComponentName("com.android.deskclock", "com.android.deskclock.SetAlarm");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(clock);
        IntentFilter setAlarm = new IntentFilter(AlarmClock.ACTION_SET_ALARM);
        setAlarm.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(clock, setAlarm);

        Activity calendar = menu("服药提醒", 0);
        calendar.findViewById(R.id.drug_set).performClick();
        Activity plans = AppHost.follow(calendar);
        AppHost.click("添加");
        Activity set = AppHost.follow(plans);
        assertTrue(set instanceof DrugRemindSetActivity);

        set.findViewById(R.id.lly_drug_name).performClick();
        Activity names = AppHost.follow(set);
        assertTrue(names instanceof DrugNameListActivity);
        RecyclerView top = names.findViewById(R.id.rcv_drug_list);
        // The drug name list shows five entries drawn from the fixture prescriptions.
        AppHost.waitFor(() -> top.getChildCount() == 5);
        // prescribed most often first
        assertEquals(List.of("阿司匹林肠溶片"), texts(top.getChildAt(0)));
        AppHost.click("阿司匹林肠溶片");
        AppHost.click("确定");
        // The name chosen in the list reaches the settings screen only once the result is
        // returned.
        AppHost.returnResult(set, names);

        set.findViewById(R.id.lly_drug_pinci).performClick();
        Activity frequency = AppHost.follow(set);
        assertTrue(frequency instanceof DrugFrequencyActivity);
        AppHost.click("每日 2 次");
        AppHost.click("第一次");
        Activity time = AppHost.follow(frequency);
        assertTrue(time instanceof DrugFrequeItemTimeActivity);
        for (String day : List.of("周一", "周三", "周五")) {
            AppHost.click(day);
        }
        // Three spins of 3, 3 and 2 rows move the hour wheel 8 rows in total, which the later
        // alarm checks expect as 08:00.
        WheelView hour = time.findViewById(R.id.wheelview_hour);
        for (int rows : new int[] {3, 3, 2}) {
            spin(hour, rows);
        }
        WheelView minute = time.findViewById(R.id.wheelview_minute);
        // One row down and one back leaves the minute at 00 while still exercising the wheel.
        spin(minute, 1);
        spin(minute, -1);
        time.findViewById(R.id.save).performClick();
        AppHost.returnResult(frequency, time);
        // The second dose keeps the time screen's preset hour and minute and only picks one
        // weekday; the alarm checks below expect it at 12:30.
        AppHost.click("第二次");
        time = AppHost.follow(frequency);
        AppHost.click("周二");
        time.findViewById(R.id.save).performClick();
        AppHost.returnResult(frequency, time);
        // Saving the frequency screen carries both dose times back, and the label then reads as
        // two doses a day.
        frequency.findViewById(R.id.save).performClick();
        AppHost.returnResult(set, frequency);
        assertEquals("一日二次", ((TextView) set.findViewById(R.id.tv_drug_pinci)).getText().toString());

        // The cycle runs from the first of this month for 14 days (first through first+13), which
        // the calendar loop checks as d < 14.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        set.findViewById(R.id.lly_drug_zhouqi).performClick();
        Activity cycle = AppHost.follow(set);
        assertTrue(cycle instanceof DrugCycleActivity);
        cycle.findViewById(R.id.lly_begin_time).performClick();
        date(first);
        cycle.findViewById(R.id.lly_end_time).performClick();
        date(first.plusDays(13));
        cycle.findViewById(R.id.save).performClick();
        AppHost.returnResult(set, cycle);
        set.findViewById(R.id.save).performClick();
        AppHost.waitFor(() -> "保存成功".equals(AppHost.toast()));

        // the clock app is asked for one alarm a dose time, on its weekdays (Calendar's, Sunday = 1)
        // (the latest started first)
        Intent alarm = shadowOf(set).getNextStartedActivity();
        // The two reads drain the recorded starts, one alarm per dose time; Calendar numbering
        // makes Tuesday 3 and Monday/Wednesday/Friday 2, 4, 6.
        assertEquals(12, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(30, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertEquals(List.of(3), alarm.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS));
        alarm = shadowOf(set).getNextStartedActivity();
        assertEquals(8, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(0, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertEquals(List.of(2, 4, 6), alarm.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS));
        assertEquals("请服用 阿司匹林肠溶片", alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        // Null here proves exactly two alarms were asked for, not one per weekday.
        assertNull(shadowOf(set).getNextStartedActivity());

        // A fresh copy of the calendar's intent restarts it, so the new plan is loaded from the
        // server rather than from the old screen's state.
        Activity again = AppHost.start(new Intent(calendar.getIntent()));
        RecyclerView doses = again.findViewById(R.id.rcv_plan);
        AppHost.waitFor(() -> texts(doses).contains("阿托伐他汀钙片 一日一次"));
        CalendarView month = again.findViewById(R.id.calendarView);
        // Checks 21 days so the week after the cycle ends is covered too and must show neither
        // dose.
        for (int d = 0; d < 21; d++) {
            LocalDate day = first.plusDays(d);
            tapDay(month, day);
            List<String> shown = texts(doses);
            DayOfWeek weekday = day.getDayOfWeek();
            // Morning doses belong to Monday, Wednesday and Friday and the noon dose to Tuesday,
            // and only within the 14-day cycle; e.g. day d = 15 shows nothing whatever its
            // weekday.
            boolean morning = d < 14 && (weekday == DayOfWeek.MONDAY || weekday == DayOfWeek.WEDNESDAY || weekday == DayOfWeek.FRIDAY);
            boolean noon = d < 14 && weekday == DayOfWeek.TUESDAY;
            assertEquals(day.toString(), morning || noon, shown.contains("阿司匹林肠溶片 一日二次"));
            assertEquals(day.toString(), morning, shown.contains("08:00"));
            assertEquals(day.toString(), noon, shown.contains("12:30"));
        }
    }

    // ---- my medicines ----

    @Test
    public void myMedicinesListTheVisitsAndStaysWithDrugsAndThePharmacyWindow() {
        // Opens without a member picker; the list shows the outpatient visits first.
        Activity drugs = menu("我的药品", null);
        assertTrue(drugs instanceof DrugListActivity);
        AppHost.waitFor(() -> AppHost.texts().contains(LocalDate.now().minusDays(7).toString()));
        assertTrue(AppHost.texts().containsAll(List.of("张伟", "心内科门诊", LocalDate.now().toString())));
        AppHost.click(LocalDate.now().minusDays(7).toString());
        Activity web = AppHost.follow(drugs);
        assertTrue(web instanceof DrugWebActivity);
        // The row's visit becomes the web page's query of type, register id and patient id.
        assertEquals("http://app.hospital.example/APPWeb/Drug/DrugList?type=MZ&registerId=C20230099&patientId=P1001",
                shadowOf(AppHost.top(WebView.class)).getLastLoadedUrl());
        assertTrue(AppHost.texts().contains("药品清单"));

        AppHost.click("住院");
        AppHost.waitFor(() -> AppHost.texts().contains("心内科病区"));
        assertTrue(AppHost.texts().containsAll(List.of(LocalDate.now().minusDays(30).toString(), LocalDate.now().minusDays(27).toString(),
                LocalDate.now().minusDays(3).toString())));

        // the drugs of one stay, as the list's rows opened them before the web page
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DrugListDetailActivity.class).putExtra("barType", 1)
                .putExtra("registerId", "ZY20240311"));
        // Waiting on a drug name shows the stay's detail list has loaded.
        AppHost.waitFor(() -> AppHost.texts().contains("氯吡格雷片"));
        assertTrue(AppHost.texts().contains("用法:口服  用量:次量75mg  频次:每日一次"));

        // The prescription reminder shows the pharmacy window and the dispensing number for the
        // account's patient.
        Activity recipes = menu("处方提醒", null);
        assertTrue(recipes instanceof PrescriptionRemindActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("门诊西药房2号窗口"));
        assertTrue(AppHost.texts().containsAll(List.of("A025", "配药中，请稍候")));
    }

    @Test
    public void pullingThePrescriptionRemindersOfAnAccountWithNoPatientKeepsTheScreen() {
        // Removing every patient of the account makes the screen offer to add one instead of
        // loading reminders.
        server.store().userByPhone("13800000001").patients.clear();
        Activity recipes = menu("处方提醒", null);
        AppHost.waitFor(() -> AppHost.texts().contains("当前账户暂无就诊人\n是否确认添加？"));
        // The pull must leave the screen open even though there is no patient to request reminders
        // for.
        pullDown(recipes.findViewById(R.id.content_scrollview));
        AppHost.idle(0);
        assertFalse(recipes.isFinishing());
    }

    /** A pull the server refuses ends its refresh, so the next pull asks again. */
    @Test
    public void aRefusedPullOfThePrescriptionRemindersCanBePulledAgain() {
        Activity recipes = menu("处方提醒", null);
        AppHost.waitFor(() -> AppHost.texts().contains("门诊西药房2号窗口"));
        // Logging the app's token out on the server makes the next request fail with an
        // expired-login reply.
        server.store().logout(((com.neusoft.healthcarebao.MyApp) recipes.getApplication()).getToken());
        View scroll = recipes.findViewById(R.id.content_scrollview);
        pullDown(scroll);
        AppHost.waitFor(() -> String.valueOf(AppHost.toast()).startsWith("登录已失效"));
        pullDown(scroll);
        // Three requests are the first load plus one per pull; a second pull that sent nothing
        // would leave the count at 2.
        AppHost.waitFor(() -> server.addresses().stream().filter(a -> a.contains("/Pharmacy/GetRecipeRemind")).count() == 3);
    }

    /**
     * Drags from y = 10 to y = 900 at x = 100 with the same timestamp throughout, an 890 px
     * downward pull that triggers the scroll view's refresh.
     */
    private static void pullDown(View scroll) {
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and its y coordinate.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
        }
    }

    // ---- reports ----

    @Test
    public void aReportOpensAsTheDownloadedPdfOrItsPageAndOneWithoutAFileSaysSo() throws Exception {
        Activity reports = menu("我的报告", null);
        assertTrue(reports instanceof ReportListNewActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("血常规"));
        // newest first
        List<String> shown = texts(reports.findViewById(R.id.plv_list_view));
        // texts keeps layout order, so comparing indexes checks that the newest report comes
        // first.
        assertTrue(shown.indexOf("肝功能") < shown.indexOf("胸部CT平扫") && shown.indexOf("胸部CT平扫") < shown.indexOf("血常规"));

        AppHost.click("胸部CT平扫");
        Activity pdf = AppHost.follow(reports);
        assertTrue(pdf instanceof ShowPdfActivity);
        assertEquals("胸部CT平扫", ((TextView) pdf.findViewById(R.id.tv_title)).getText().toString());
        // ISO-8859-1 maps every byte to one character, so the downloaded PDF's binary bytes can be
        // searched for a plain ASCII phrase without decoding errors.
        String file = Files.readString(new File(pdf.getIntent().getStringExtra("url")).toPath(), StandardCharsets.ISO_8859_1);
        assertTrue(file.contains("Impression: normal chest CT."));
        // PDFView keeps its page count private, so reflection is used to read it once the file has
        // loaded.
        java.lang.reflect.Field pages = PDFView.class.getDeclaredField("pageCount");
        pages.setAccessible(true);
        assertEquals(1, pages.getInt(pdf.findViewById(R.id.pdf_view)));

        AppHost.click("住院生化全套");
        Activity page = AppHost.follow(reports);
        assertTrue(page instanceof ReportContentActivity);
        assertEquals("http://app.hospital.example/APPWeb/Report/Detail?id=Z2024050205", page.getIntent().getStringExtra("Url"));

        AppHost.click("肝功能");
        // A report with neither a file nor a page gives only a toast, and the null check shows no
        // screen was started for it.
        AppHost.waitFor(() -> "暂无报告结果".equals(AppHost.toast()));
        assertNull(shadowOf(reports).getNextStartedActivity());
    }

    /** The older report list downloads a report once writing is allowed, though reading is still to be asked for. */
    @Test
    public void theOlderReportListDownloadsAReportWithTheWritePermissionAlone() {
        AppHost.startOlder();
        // Reading is denied while writing stays allowed, and the list still has to open the PDF.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        FamilyMemberDto zhang = new FamilyMemberDto();
        zhang.setCardNoId("P1001");
        Activity reports = AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                ReportListActivity.class).putExtra("FamilyMemberDto", zhang));
        AppHost.waitFor(() -> AppHost.texts().contains("胸部CT平扫"));
        AppHost.tapRow(reports.findViewById(R.id.plv_list_view), "胸部CT平扫");
        // reading is asked for, and the PDF opens without waiting for the answer
        List<Intent> started = new ArrayList<>();
        // The two starts can arrive in either order and at different times, so each poll drains
        // everything started so far until both have been collected.
        AppHost.waitFor(() -> {
            for (Intent next; (next = shadowOf(reports).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            return started.size() == 2;
        });
        // One of them is the permission request; the other opens the PDF viewer.
        assertTrue(started.stream().anyMatch(i -> PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())));
        assertTrue(started.stream().anyMatch(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(ShowPdfActivity.class.getName())));
    }

    /** The exam and lab guide sheet (nothing starts it: opened as its caller would). */
    @Test
    public void theGuideSheetCountsItemsByStateAndListsEachOnceByTime() {
        AppHost.startOlder();
        // Opened with no extras at all, so the sheet loads for the signed-in account's default
        // patient.
        Activity sheet = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PacsLisGuideLineActivity.class));
        AppHost.waitFor(() -> AppHost.texts().contains("待预约(1)"));
        assertTrue(AppHost.texts().containsAll(List.of("全部(4)", "已预约(1)", "待交费(1)", LocalDate.now().plusDays(2) + " 09:30")));
        AppHost.click("按预约时间");
        View byTime = sheet.findViewById(R.id.rly_time);
        AppHost.waitFor(() -> texts(byTime).contains("无需预约时间"));
        List<String> shown = texts(byTime);
        // Filtering down to the two group headers and the four item names keeps their shown order,
        // so each item appears exactly once and under its group.
        assertEquals(List.of("未预约时间", "腹部B超", "胸部CT平扫", "无需预约时间", "常规心电图", "肝功能"), shown.stream()
                .filter(t -> List.of("未预约时间", "无需预约时间", "腹部B超", "胸部CT平扫", "常规心电图", "肝功能").contains(t))
                .collect(java.util.stream.Collectors.toList()));
    }

    // ---- visit guide, check-in, queue, surgery ----

    @Test
    public void theVisitGuideShowsTheVisitsStepsAndItsQueueMenuOpensTheQueue() {
        AppHost.startOlder();
        // The visit is chosen only by these extras: patient, clinic number, card number and the
        // user to act for.
        Activity guide = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MedicalGuideActivity.class)
                .putExtra("patientId", "P1001").putExtra("clinicNo", "C20240001").putExtra("cardNo", "0010001").putExtra("userId", "P1001"));
        AppHost.waitFor(() -> AppHost.texts().contains("心内科门诊(心内科3诊室)"));
        assertTrue(AppHost.texts().containsAll(List.of("陈明", LocalDate.now() + " 14:30 - 15:00", "12号", "8号", "4人",
                "RX2024000102", "未交费", "阿司匹林肠溶片 X 2盒", "心电图检查")));
        guide.findViewById(R.id.lly_wait).performClick();
        // The queue menu goes through the member picker; row 0 is the first member, the patient of
        // this visit.
        Activity queue = pick(guide, 0);
        assertTrue(queue instanceof WaitingActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("心内科3诊室"));
        assertTrue(texts(queue.findViewById(R.id.lv_waiting_queue)).containsAll(List.of("心内科门诊", "陈明", "张伟", "12", "8")));

        // 李秀英's guide of today: its check-in link makes her the default patient, then shows her visit
        Activity hers = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MedicalGuideActivity.class)
                .putExtra("patientId", "P1002").putExtra("clinicNo", "C20240005").putExtra("cardNo", "0010002").putExtra("userId", "P1002"));
        AppHost.waitFor(() -> AppHost.texts(hers).contains("李秀英"));
        // The check-in link first sets this patient as the default on the server, then opens
        // check-in showing her not-yet-checked-in visit.
        hers.findViewById(R.id.lly_checkin).performClick();
        Activity checkIn = AppHost.follow(hers);
        assertTrue(checkIn instanceof SelfCheckInActivity);
        AppHost.waitFor(() -> AppHost.texts(checkIn).containsAll(List.of("李秀英", "未报到", "内分泌科门诊", "周静")));

        // a visit the hospital does not know: the guide stays empty and its code row does nothing
        Activity unknown = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MedicalGuideActivity.class)
                .putExtra("patientId", "P1001").putExtra("clinicNo", "C20249999").putExtra("cardNo", "0010001").putExtra("userId", "P1001"));
        AppHost.waitFor(() -> String.valueOf(AppHost.toast()).startsWith("未找到该次就诊"));
        // With nothing loaded, the code row must not open anything or close the screen.
        unknown.findViewById(R.id.lly_qrcode).performClick();
        assertFalse(unknown.isFinishing());

        // a patient the account does not hold: the server refuses to make them the default, and no check-in opens
        Activity stranger = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MedicalGuideActivity.class)
                .putExtra("patientId", "P1001").putExtra("clinicNo", "C20240001").putExtra("cardNo", "0010001").putExtra("userId", "P9999"));
        AppHost.waitFor(() -> AppHost.texts(stranger).contains("心内科门诊(心内科3诊室)"));
        // The userId is not one of the account's patients, so setting the default fails and the
        // check-in screen never starts.
        stranger.findViewById(R.id.lly_checkin).performClick();
        AppHost.waitFor(() -> String.valueOf(AppHost.toast()).startsWith("未找到该就诊人"));
        assertNull(shadowOf(stranger).getNextStartedActivity());
    }

    /** Self check-in of 李秀英's visit of today, switched to from the default patient. */
    private static Activity checkInScreen() {
        // The fixture's default patient is already checked in, so the helper switches to the
        // second member, whose visit is still open.
        Activity checkIn = menu("自助签到", null);
        assertTrue(checkIn instanceof SelfCheckInActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("报到成功"));
        AppHost.click("切换就诊人");
        Activity choose = AppHost.follow(checkIn);
        assertTrue(choose instanceof ChoosePatientActivity);
        AppHost.click("李秀英");
        // Waiting for the chooser to finish ensures its result is set before it is handed back.
        AppHost.waitFor(choose::isFinishing);
        AppHost.returnResult(checkIn, choose);
        AppHost.waitFor(() -> AppHost.texts(checkIn).containsAll(List.of("未报到", "内分泌科门诊", "周静", LocalDate.now() + " 15:00:00")));
        return checkIn;
    }

    @Test
    public void aCheckInNearTheHospitalTakesANumberThatTheQueueShows() {
        Activity checkIn = checkInScreen();
        // Read as a latitude,longitude pair; tearDown clears it.
        System.setProperty("app.location", "23.1320,113.2893");
        AppHost.click("确认报到");
        View visits = checkIn.findViewById(R.id.rcv_list);
        AppHost.waitFor(() -> texts(visits).contains("报到成功"));
        // After check-in the visit row shows its two queue numbers.
        assertTrue(texts(visits).containsAll(List.of("6", "5")));

        AppHost.click("查看排队");
        Activity queue = pick(checkIn, 1);
        assertTrue(queue instanceof WaitingActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("内分泌科2诊室"));
        assertTrue(texts(queue.findViewById(R.id.lv_waiting_queue)).containsAll(List.of("内分泌科门诊", "周静", "李秀英", "6", "5")));
    }

    @Test
    public void aCheckInFartherThan350MetresIsRefused() {
        Activity checkIn = checkInScreen();
        // A different latitude,longitude pair from the passing test, which the test name says is
        // beyond 350 metres.
        System.setProperty("app.location", "23.1350,113.2889");
        AppHost.click("确认报到");
        AppHost.waitFor(() -> "请在医院附近进行自助报到".equals(AppHost.toast()));
        // The extra wait gives any late reply time to arrive, so the unchanged status is checked
        // after it rather than before.
        AppHost.idle(1000);
        assertTrue(texts(checkIn.findViewById(R.id.rcv_list)).contains("未报到"));
    }

    @Test
    public void aSurgeryShowsItsStepsAndItsIcuLetter() {
        Activity surgeries = menu("手术进度", 0);
        assertTrue(surgeries instanceof SurgeryProgressListAcitvity);
        AppHost.waitFor(() -> AppHost.texts().contains("第3手术间"));
        assertTrue(AppHost.texts().containsAll(List.of("已出手术室", "SS20240511")));
        AppHost.click("致ICU一区（1-18床）患者家属的一封信");
        Activity letter = AppHost.follow(surgeries);
        assertTrue(letter instanceof SurgeryProgressDetilActivity);
        assertEquals("http://newapp.hospital.example/S3/Guide/ICU1.htm", letter.getIntent().getStringExtra("url"));

        // The second row (index 1) opens the step list rather than the letter.
        tapRow(surgeries, R.id.plv_list_view, 1);
        Activity steps = AppHost.follow(surgeries);
        assertTrue(steps instanceof SurgeryProgressAcitvity);
        AppHost.waitFor(() -> AppHost.texts().contains("送入ICU一区"));
        assertTrue(AppHost.texts().containsAll(List.of("冠状动脉造影术", "张伟", "105", "进入手术室")));
    }

    // ---- doctors ----

    /** The personal centre's "my doctors" list, from the older start. */
    private static Activity myDoctors(Activity frame) {
        // Tab 3 of the older start is the personal centre.
        Activity center = AppHost.tab(frame, 3);
        AppHost.click("我的医生");
        Activity list = AppHost.follow(center);
        assertTrue(list instanceof FavoriteDoctorListActivity);
        return list;
    }

    /** Expert recommendation (nothing starts it: opened as its caller would) to a department's experts, one followed. */
    @Test
    public void anExpertFollowedFromTheDepartmentListShowsAmongMyDoctors() {
        Activity frame = AppHost.startOlder();
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ProfessionalMainActivity.class));
        AppHost.waitFor(() -> AppHost.texts().contains("内分泌科门诊"));
        // Row 2 of the expert recommendation list is the department whose experts are listed next.
        tapRow(main, R.id.lv_listView, 2);
        Activity doctors = AppHost.follow(main);
        assertTrue(doctors instanceof SelectDoctorActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("周静"));
        assertTrue(AppHost.texts().containsAll(List.of("主任医师", "糖尿病、甲状腺疾病")));
        // Row 1 of the experts opens the profile that is followed.
        tapRow(doctors, R.id.plv_list_view, 1);
        Activity doctor = AppHost.follow(doctors);
        assertTrue(doctor instanceof ShowCollectedDoctorActivity);
        // the button reads 关注 before the profile arrives; a tap then has no profile to follow
        AppHost.waitFor(() -> AppHost.texts(doctor).contains("主任医师"));
        AppHost.click("关注");
        AppHost.waitFor(() -> AppHost.texts().contains("取消关注"));
        assertEquals("关注成功", AppHost.toast());

        // the search of the same screen finds experts by speciality
        EditText search = main.findViewById(R.id.search_professional_name);
        // The search runs on the editor's search action and opens a results screen; the check that
        // another doctor is absent shows it matched by speciality.
        search.setText("心律");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = AppHost.follow(main);
        assertTrue(found instanceof SearchDoctorsActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("王磊"));
        assertFalse(AppHost.texts().contains("刘强"));

        // a department's sub-departments (nothing starts them either) lead to the same experts
        Activity small = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SelectSmallDepartmentActivity.class)
                .putExtra("HospitalCode", "H01").putExtra("BigDepartmentCode", "01").putExtra("BigDepartmentName", "内科"));
        // equals rather than containsAll pins the exact sub-departments and their order for this
        // department code.
        AppHost.waitFor(() -> texts(small.findViewById(R.id.lv_listView)).equals(List.of("心内科门诊", "内分泌科门诊")));
        tapRow(small, R.id.lv_listView, 0);
        Activity experts = AppHost.follow(small);
        AppHost.waitFor(() -> texts(experts.findViewById(R.id.plv_list_view)).containsAll(List.of("陈明", "王磊")));
        Activity surgery = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SelectSmallDepartmentActivity.class)
                .putExtra("HospitalCode", "H01").putExtra("BigDepartmentCode", "02").putExtra("BigDepartmentName", "外科"));
        AppHost.waitFor(() -> texts(surgery.findViewById(R.id.lv_listView)).equals(List.of("骨科门诊")));

        // Both the doctor followed here and the one the fixture already follows must now be
        // listed, with their departments.
        myDoctors(frame);
        AppHost.waitFor(() -> AppHost.texts().contains("周静"));
        assertTrue(AppHost.texts().containsAll(List.of("陈明", "心内科门诊", "内分泌科门诊")));
    }

    @Test
    public void aDoctorNoLongerFollowedLeavesMyDoctors() {
        Activity list = myDoctors(AppHost.startOlder());
        AppHost.waitFor(() -> AppHost.texts().contains("陈明"));
        AppHost.click("陈明");
        Activity doctor = AppHost.follow(list);
        assertTrue(doctor instanceof FavoritedDocActivity);
        assertTrue(AppHost.texts().containsAll(List.of("心内科门诊", "已关注")));
        // Tapping the followed label unfollows, and the label switches to the unfollowed text.
        AppHost.click("已关注");
        AppHost.waitFor(() -> AppHost.texts().contains("未关注"));
        doctor.findViewById(R.id.lly_back).performClick();
        // Returning the result is what makes the list reload; without it the old row would stay.
        AppHost.returnResult(list, doctor);
        // The empty placeholder and a zero item count together show the list was reloaded without
        // the doctor.
        AppHost.waitFor(() -> list.findViewById(R.id.lly_none).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rcv_list)).getAdapter().getItemCount());
    }
}
