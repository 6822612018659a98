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
import com.neusoft.healthcarebao.cloudclinic.OccupyDoctorActivity;
import com.neusoft.healthcarebao.cloudclinic.history.BookingCloudClinicList2Activity;
import com.neusoft.healthcarebao.util.FunctionCode;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hospital.HospitalServer;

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

    /** Taps the row of a list or grid that shows this text (performItemClick, as a tap on a row does), or the view itself. */
    private static void tap(String text) {
        AppHost.waitFor(() -> AppHost.texts().contains(text));
        View view = AppHost.viewWithText(text);
        View row = view;
        ViewParent parent = view.getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            AppHost.idle(0);
        } else {
            AppHost.click(text);
        }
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
        String day = java.time.LocalDate.now(hospital.LegacyApi.ZONE).plusDays(2).toString();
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
}
