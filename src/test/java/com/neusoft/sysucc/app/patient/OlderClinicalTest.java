package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import android.support.v7.widget.RecyclerView;

import com.neusoft.healthcarebao.professional.FavoriteDoctorListActivity;
import com.neusoft.healthcarebao.professional.FavoritedDocActivity;
import com.neusoft.healthcarebao.professional.ProfessionalMainActivity;
import com.neusoft.healthcarebao.professional.SearchDoctorsActivity;
import com.neusoft.healthcarebao.professional.SelectDoctorActivity;
import com.neusoft.healthcarebao.professional.ShowCollectedDoctorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.util.List;

import hospital.HospitalServer;

/** The older medicine reminder, medicine, report, visit guide, check-in, queue, surgery and doctor screens. */
@RunWith(RobolectricTestRunner.class)
public class OlderClinicalTest {
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    private static void tapRow(Activity screen, int listId, int row) {
        ListView list = screen.findViewById(listId);
        list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
        AppHost.idle(0);
    }

    /** The screen of the frame's tab with this title, started on its own as the tab would. */
    private static Activity tab(Activity frame, String title) {
        ShadowTabHost host = Shadow.extract(frame.findViewById(android.R.id.tabhost));
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag(title));
        return AppHost.start(new Intent(spec.getContentAsIntent()));
    }

    /** The personal centre's "my doctors" list, from the older start. */
    private static Activity myDoctors(Activity frame) {
        Activity center = tab(frame, "个人中心");
        AppHost.click("我的医生");
        Activity list = AppHost.follow(center);
        assertTrue(list instanceof FavoriteDoctorListActivity);
        return list;
    }

    /** Expert recommendation (nothing starts it: opened as its caller would) to a department's experts, one followed. */
    @Test
    public void anExpertFollowedFromTheDepartmentListShowsAmongMyDoctors() {
        HomeTest.signIn("13800000001", "Test@1234", server);
        Activity frame = AppHost.startOlder();
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ProfessionalMainActivity.class));
        AppHost.waitFor(() -> AppHost.texts().contains("内分泌科门诊"));
        tapRow(main, R.id.lv_listView, 2);
        Activity doctors = AppHost.follow(main);
        assertTrue(doctors instanceof SelectDoctorActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("周静"));
        assertTrue(AppHost.texts().containsAll(List.of("主任医师", "糖尿病、甲状腺疾病")));
        tapRow(doctors, R.id.plv_list_view, 1);
        Activity doctor = AppHost.follow(doctors);
        assertTrue(doctor instanceof ShowCollectedDoctorActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("关注"));
        AppHost.click("关注");
        AppHost.waitFor(() -> AppHost.texts().contains("取消关注"));
        assertEquals("关注成功", AppHost.toast());

        // the search of the same screen finds experts by speciality
        EditText search = main.findViewById(R.id.search_professional_name);
        search.setText("心律");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = AppHost.follow(main);
        assertTrue(found instanceof SearchDoctorsActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("王磊"));
        assertFalse(AppHost.texts().contains("陈明"));

        myDoctors(frame);
        AppHost.waitFor(() -> AppHost.texts().contains("周静"));
        assertTrue(AppHost.texts().containsAll(List.of("陈明", "心内科门诊", "内分泌科门诊")));
    }

    @Test
    public void aDoctorNoLongerFollowedLeavesMyDoctors() {
        HomeTest.signIn("13800000001", "Test@1234", server);
        Activity list = myDoctors(AppHost.startOlder());
        AppHost.waitFor(() -> AppHost.texts().contains("陈明"));
        AppHost.click("陈明");
        Activity doctor = AppHost.follow(list);
        assertTrue(doctor instanceof FavoritedDocActivity);
        assertTrue(AppHost.texts().containsAll(List.of("心内科门诊", "已关注")));
        AppHost.click("已关注");
        AppHost.waitFor(() -> AppHost.texts().contains("未关注"));
        doctor.findViewById(R.id.lly_back).performClick();
        AppHost.returnResult(list, doctor);
        AppHost.waitFor(() -> list.findViewById(R.id.lly_none).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rcv_list)).getAdapter().getItemCount());
    }
}
