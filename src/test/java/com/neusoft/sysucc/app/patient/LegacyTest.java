package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.neusoft.healthcarebao.CwxxCardInfo;
import com.neusoft.healthcarebao.CwxxInPatientListActivity;
import com.neusoft.healthcarebao.CwxxMainActivity;
import com.neusoft.healthcarebao.CwxxInpatientListItemActivity;
import com.neusoft.healthcarebao.CwxxOutPatientListActivity;
import com.neusoft.healthcarebao.CwxxOutpatientListItemActivity;
import com.neusoft.healthcarebao.SplashActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.httpservice.HttpExecutor;
import com.neusoft.healthcarebao.util.SharePrefsUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityLoginBinding;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import hospital.HospitalServer;

/** M1 (finance screens of the older classes) and the rules the older HTTP layer rests on. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTest {
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
    }

    private static com.neusoft.healthcarebao.MyApp app() {
        return (com.neusoft.healthcarebao.MyApp) RuntimeEnvironment.getApplication();
    }

    private static Activity open(Class<? extends Activity> screen, String cardId) {
        FamilyMemberDto member = new FamilyMemberDto();
        member.setCardNoId(cardId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("FamilyMemberDto", member);
        return AppHost.start(intent);
    }

    private static void tapRow(Activity screen, int listId, int row) {
        ListView list = screen.findViewById(listId);
        list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
        AppHost.idle(0);
    }

    @Test
    public void financeScreensShowTheCardsStaysDaysFeesAndBills() {
        HomeTest.signIn("13800000001", "Test@1234", server);
        Activity finance = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CwxxMainActivity.class));
        Intent pick = shadowOf(finance).getNextStartedActivity();
        FamilyMemberDto member = new FamilyMemberDto();
        member.setCardNoId("K1001");
        shadowOf(finance).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("FamilyMemberDto", member));
        AppHost.click("住院信息");
        Activity stays = AppHost.follow(finance);
        assertTrue(stays instanceof CwxxInPatientListActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("ZY20240311"));
        tapRow(stays, R.id.card_his, 0);
        Activity days = AppHost.follow(stays);
        AppHost.waitFor(() -> ((ListView) days.findViewById(R.id.in_his)).getChildCount() > 0);
        tapRow(days, R.id.in_his, 0);
        Activity fees = AppHost.follow(days);
        assertTrue(fees instanceof CwxxInpatientListItemActivity);
        AppHost.waitFor(() -> AppHost.texts().stream().anyMatch(t -> t.startsWith("床位费")));

        open(CwxxCardInfo.class, "K1001");
        AppHost.waitFor(() -> AppHost.texts().contains("3000.00"));

        Activity bills = open(CwxxOutPatientListActivity.class, "K1001");
        AppHost.waitFor(() -> AppHost.texts().contains("RX20240301"));
        tapRow(bills, R.id.outpatient_list, 0);
        Activity items = AppHost.follow(bills);
        assertTrue(items instanceof CwxxOutpatientListItemActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("膝关节MRI平扫"));
    }

    @Test
    public void aBadSigIsRefusedAndTheEnvelopesErrorReachesTheCaller() throws Exception {
        HomeTest.signIn("13800000001", "Test@1234", server);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("cardId", "K1001"));
        params.add(new BasicNameValuePair("token", app().getToken()));
        params.add(new BasicNameValuePair("timeStamp", "1700000000000"));
        params.add(new BasicNameValuePair("sig", "0123456789abcdef0123456789abcdef"));
        HttpExecutor executor = new HttpExecutor(app());
        executor.setControllerName("Finance");
        ResultDto<?> refused = ResultDto.parse(executor.get("GetCardBalance", params));
        assertEquals(10001, refused.getRn());
        assertEquals("签名校验失败", refused.getRd());

        ResultDto<?> notYours = app().getServiceFactory().CreateFinanceService().GetCardBalance("K1003");
        assertEquals(10003, notYours.getRn());
        assertFalse(notYours.getRd().isEmpty());
    }

    @Test
    public void theAccessTokenIsFetchedAgainOnlyNearItsExpiry() {
        SharePrefsUtil.putValue(RuntimeEnvironment.getApplication(), "Token", "kept-token");
        SharePrefsUtil.putValue(RuntimeEnvironment.getApplication(), "Token_Expires_In", System.currentTimeMillis() + 48 * 3600 * 1000L);
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertEquals("kept-token", com.neusoft.healthcarebao.MyApp.access_token);

        SharePrefsUtil.putValue(RuntimeEnvironment.getApplication(), "Token_Expires_In", System.currentTimeMillis() + 3600 * 1000L);
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        AppHost.waitFor(() -> !"kept-token".equals(SharePrefsUtil.getValue(RuntimeEnvironment.getApplication(), "Token", "kept-token")));
        String fresh = SharePrefsUtil.getValue(RuntimeEnvironment.getApplication(), "Token", "");
        assertNotEquals("", fresh);
        assertEquals(fresh, com.neusoft.healthcarebao.MyApp.access_token);
        assertTrue(SharePrefsUtil.getValue(RuntimeEnvironment.getApplication(), "Token_Expires_In", 0L)
                > System.currentTimeMillis() + 12 * 3600 * 1000L);
    }

    @Test
    public void olderClassesFollowTheCurrentAppsLoginAndLogout() {
        assertFalse(app().isLogin());
        Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ActivityLoginBinding b = AppHost.binding(login);
        b.etPhone.setText("13800000001");
        b.etPwd.setText("Test@1234");
        AppHost.click("我已阅读并同意");
        AppHost.click("登录");
        AppHost.waitFor(login::isFinishing);
        assertTrue(app().isLogin());
        assertEquals(MyApp.currentUser.getToken(), app().getToken());

        app().logout();
        assertFalse(app().isLogin());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
