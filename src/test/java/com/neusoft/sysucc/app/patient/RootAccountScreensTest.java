/*
 * Starts screens of the older com.neusoft.healthcarebao package directly by Intent, after
 * AppHost.startOlder in setUp, and checks what each one shows or does. The screens covered are the
 * survey, the hospital picker, the card lists, the family member list, the personal centre and
 * password recovery. The hospital list and password recovery get their data from HospitalServer,
 * and the server's store is read afterwards to confirm the reset. tearDown settles the host after
 * each test.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.EditText;

import com.neusoft.healthcarebao.BindMedicalActivity;
import com.neusoft.healthcarebao.FamilyMemoberListActivity;
import com.neusoft.healthcarebao.FindPwdByMobileActivity;
import com.neusoft.healthcarebao.PersonalCenterActivity;
import com.neusoft.healthcarebao.SeeDoctorCardNoListActivity;
import com.neusoft.healthcarebao.SelectHospitalActivity;
import com.neusoft.healthcarebao.SurveyReportActivity;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import hospital.HospitalServer;

/** The older root package's account, card and hospital screens that nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class RootAccountScreensTest {
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
        AppHost.startOlder();
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    /**
     * Builds an explicit intent for the given screen class with no extras. Callers add any extras
     * the screen reads.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void surveyThanksOnSubmitAndExitCloses() {
        Activity survey = AppHost.start(intent(SurveyReportActivity.class));
        AppHost.click("提交");
        assertEquals("提交完成,感谢您的宝贵建议！", AppHost.toast());
        AppHost.click("退出");
        assertTrue(survey.isFinishing());
    }

    @Test
    public void hospitalPickerListsTheServersHospitals() {
        AppHost.start(intent(SelectHospitalActivity.class));
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("示范医院本部", "示范路1号", "示范医院东院", "东环路8号")));
    }

    @Test
    public void cardListOpensEmpty() {
        // The card list for U20241001 shows its title and the 添加 button, but its adapter holds
        // zero rows.
        ListActivity cards = (ListActivity) AppHost.start(intent(SeeDoctorCardNoListActivity.class).putExtra("userId", "U20241001"));
        assertTrue(AppHost.texts().containsAll(List.of("就诊卡列表", "添加")));
        assertEquals(0, cards.getListAdapter().getCount());
    }

    @Test
    public void bindCardListShowsItsRows() {
        AppHost.start(intent(BindMedicalActivity.class));
        // The bind screen shows the same card number on five rows, counted with
        // Collections.frequency over all visible texts.
        assertEquals(5, Collections.frequency(AppHost.texts(), "W4565A1258"));
    }

    @Test
    public void familyMemberListHandsBackAMemberOnBack() {
        Activity members = AppHost.start(intent(FamilyMemoberListActivity.class));
        // Pressing the action bar's home button must finish the screen with RESULT_OK. Its result
        // intent must carry a FamilyMemberDto extra for a member named 测试.
        members.findViewById(R.id.actionbar_home_btn).performClick();
        assertTrue(members.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(members).getResultCode());
        FamilyMemberDto member = (FamilyMemberDto) shadowOf(members).getResultIntent().getSerializableExtra("FamilyMemberDto");
        assertEquals("测试", member.getName());
    }

    @Test
    public void personalCenterShowsItsEntries() {
        Activity center = AppHost.start(intent(PersonalCenterActivity.class));
        assertTrue(AppHost.texts().containsAll(List.of(center.getString(R.string.PersonalCenterActivity_Title),
                "住院查询", "门诊查询", "住院记录", "挂号记录", "就诊记录", "绑定就诊卡", "设置")));
        AppHost.click("绑定就诊卡");
        // Tapping 绑定就诊卡 here starts no activity, so the next started intent is null.
        assertNull(shadowOf(center).getNextStartedActivity());
    }

    /**
     * Starts the recovery screen, fills in the real name and mobile number, submits, and waits
     * until the screen finishes. The outcome is left in the toast for the caller to check.
     */
    private static void findPassword(String name, String phone) {
        Activity find = AppHost.start(intent(FindPwdByMobileActivity.class));
        AppHost.waitFor(() -> AppHost.texts().contains("找回密码"));
        ((EditText) find.findViewById(R.id.etx_realName)).setText(name);
        ((EditText) find.findViewById(R.id.findpassword_etxMobile)).setText(phone);
        AppHost.click("找回密码");
        AppHost.waitFor(find::isFinishing);
    }

    @Test
    public void findPasswordResetsItByTheServerAndShowsWhatItSays() {
        // The server rejects the pair 张伟/13900000009. The pair 李秀英/13800000001 succeeds: the old
        // password Test@1234 stops working and the password the server now stores logs in.
        findPassword("张伟", "13900000009");
        assertEquals("找回密码失败，请稍后再试", AppHost.toast());
        findPassword("李秀英", "13800000001");
        // The toast masks the middle four digits of the number, so 13800000001 shows as
        // 138****0001.
        assertEquals("新密码已通过短信发送至138****0001，请查收", AppHost.toast());
        assertNull(server.store().login("13800000001", "Test@1234"));
        String fresh = server.store().userByPhone("13800000001").password;
        assertNotEquals("Test@1234", fresh);
        assertNotNull(server.store().login("13800000001", fresh));
    }
}
