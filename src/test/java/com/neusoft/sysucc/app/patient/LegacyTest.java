/*
 * Robolectric tests of the older healthcarebao classes running inside the current app. They cover
 * the finance screens reached by function code, the rule for refreshing the access token at
 * splash, and the login state the old and new classes share. Each finance step follows the screen
 * the previous tap started and waits for the server's reply before checking texts. The finance
 * screen first opens a member picker, whose choice is handed back with returnResult. tearDown
 * settles pending work so that none of it runs into the next test.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.healthcarebao.CallFunctionControl;
import com.neusoft.healthcarebao.CwxxInPatientListActivity;
import com.neusoft.healthcarebao.CwxxMainActivity;
import com.neusoft.healthcarebao.CwxxInpatientListItemActivity;
import com.neusoft.healthcarebao.CwxxOutPatientListActivity;
import com.neusoft.healthcarebao.CwxxOutpatientListItemActivity;
import com.neusoft.healthcarebao.SplashActivity;
import com.neusoft.healthcarebao.appuser.SelectMemberActivity;
import com.neusoft.healthcarebao.util.FunctionCode;
import com.neusoft.healthcarebao.util.SharePrefsUtil;
import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityLoginBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import hospital.HospitalServer;
import hospital.Store;

/** The finance screens of the older classes and the rules the older HTTP layer rests on. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTest {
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
     * The running Application must be the older MyApp class or a subclass of it, or this cast
     * fails.
     */
    private static com.neusoft.healthcarebao.MyApp app() {
        return (com.neusoft.healthcarebao.MyApp) RuntimeEnvironment.getApplication();
    }

    /**
     * getChildAt counts only rows currently laid out, so row must be a visible index; idle(0) lets
     * the click handler run.
     */
    private static void tapRow(Activity screen, int listId, int row) {
        ListView list = screen.findViewById(listId);
        list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
        AppHost.idle(0);
    }

    /** From the older start, the finance code (1501) opens the finance screen, which asks for a member first. */
    private static Activity finance(HospitalServer server) {
        HomeTest.signIn("13800000001", "Test@1234", server);
        Activity frame = AppHost.startOlder();
        // CallFunctionControl opens screens by function code, here with an intent carrying an
        // empty Bundle of extras.
        new CallFunctionControl(frame).CallActivity(FunctionCode.finance, new Intent().putExtras(new Bundle()));
        return AppHost.follow(frame);
    }

    @Test
    public void financeScreensShowTheCardsStaysDaysFeesAndBills() {
        Activity finance = finance(server);
        assertTrue(finance instanceof CwxxMainActivity);
        Activity picker = AppHost.follow(finance);
        assertTrue(picker instanceof SelectMemberActivity);
        AppHost.waitFor(() -> AppHost.texts(picker).contains("李秀英"));
        // Row 0 is the member whose name, card number and balance (793.40) the finance screen then
        // shows.
        tapRow(picker, R.id.plv_list_view, 0);
        AppHost.returnResult(finance, picker);
        AppHost.waitFor(() -> AppHost.texts(finance).containsAll(List.of("张伟", "0010001", "793.40")));
        // No toast means the balance request succeeded.
        assertEquals(null, AppHost.toast());

        finance.findViewById(R.id.zhuyuan_info).performClick();
        Activity stays = AppHost.follow(finance);
        assertTrue(stays instanceof CwxxInPatientListActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("ZY20240502"));
        assertTrue(AppHost.texts().containsAll(List.of("233.16", "535.60")));
        tapRow(stays, R.id.card_his, 0);
        Activity days = AppHost.follow(stays);
        // The total of the tapped first stay (233.16) is shown without waiting, so it arrives with
        // the tap and not from a reply.
        assertEquals("233.16", ((TextView) days.findViewById(R.id.inpatient_total)).getText().toString());
        AppHost.waitFor(() -> ((ListView) days.findViewById(R.id.in_his)).getChildCount() > 0);
        tapRow(days, R.id.in_his, 0);
        Activity fees = AppHost.follow(days);
        assertTrue(fees instanceof CwxxInpatientListItemActivity);
        AppHost.waitFor(() -> AppHost.texts().stream().anyMatch(t -> t.startsWith("膝关节X线摄影")));
        // 150.00 is the total of that day's fees.
        assertEquals("150.00", ((TextView) fees.findViewById(R.id.total)).getText().toString());

        finance.findViewById(R.id.card_yue).performClick();
        AppHost.follow(finance);
        AppHost.waitFor(() -> AppHost.texts().contains("3000.00"));

        finance.findViewById(R.id.menzhen_info).performClick();
        Activity bills = AppHost.follow(finance);
        assertTrue(bills instanceof CwxxOutPatientListActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("RX20240301"));
        tapRow(bills, R.id.outpatient_list, 0);
        Activity items = AppHost.follow(bills);
        assertTrue(items instanceof CwxxOutpatientListItemActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("膝关节MRI平扫"));
        // the bills' own member picker: the list reloads for the member picked there
        Activity member = AppHost.follow(bills);
        assertTrue(member instanceof SelectMemberActivity);
        AppHost.waitFor(() -> AppHost.texts(member).contains("李秀英"));
        // Row 1 picks the second member; the list reloads with that member's bill RX20240415 and
        // drops RX20240301.
        tapRow(member, R.id.plv_list_view, 1);
        AppHost.returnResult(bills, member);
        AppHost.waitFor(() -> AppHost.texts(bills).contains("RX20240415"));
        assertFalse(AppHost.texts(bills).contains("RX20240301"));
    }

    /** A member with no card on file: the balance is refused, the screen keeps the member and shows the error. */
    @Test
    public void financeScreenKeepsTheMemberWhenTheBalanceIsRefused() {
        // The new member goes to the end of the picker's list, which is why the last row is tapped
        // below.
        Store.Patient child = new Store.Patient();
        child.patientId = "P1099";
        child.patientName = "张小雨";
        child.cardNo = "0019999";
        child.birthday = "2016-03-01";
        server.store().user("U20241001").patients.add(child);
        Activity finance = finance(server);
        Activity picker = AppHost.follow(finance);
        AppHost.waitFor(() -> AppHost.texts(picker).contains("张小雨"));
        ListView list = picker.findViewById(R.id.plv_list_view);
        tapRow(picker, R.id.plv_list_view, list.getAdapter().getCount() - 1);
        AppHost.returnResult(finance, picker);
        AppHost.waitFor(() -> AppHost.toast() != null);
        // The screen does not finish on the error, and it keeps the picked member's name and card
        // number.
        assertFalse(finance.isFinishing());
        assertTrue(AppHost.texts(finance).containsAll(List.of("张小雨", "0019999")));
    }

    @Test
    public void theAccessTokenIsFetchedAgainOnlyNearItsExpiry() {
        // A token with 48 hours left is kept: SplashActivity loads it into MyApp.access_token
        // without fetching a new one.
        SharePrefsUtil.putValue(RuntimeEnvironment.getApplication(), "Token", "kept-token");
        SharePrefsUtil.putValue(RuntimeEnvironment.getApplication(), "Token_Expires_In", System.currentTimeMillis() + 48 * 3600 * 1000L);
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertEquals("kept-token", com.neusoft.healthcarebao.MyApp.access_token);

        // With one hour left, the token counts as near expiry, so a new one is fetched and stored.
        // The new expiry must lie more than 12 hours ahead.
        SharePrefsUtil.putValue(RuntimeEnvironment.getApplication(), "Token_Expires_In", System.currentTimeMillis() + 3600 * 1000L);
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // The default kept-token means a missing value also keeps the wait going, until a
        // different token is stored.
        AppHost.waitFor(() -> !"kept-token".equals(SharePrefsUtil.getValue(RuntimeEnvironment.getApplication(), "Token", "kept-token")));
        String fresh = SharePrefsUtil.getValue(RuntimeEnvironment.getApplication(), "Token", "");
        assertNotEquals("", fresh);
        assertEquals(fresh, com.neusoft.healthcarebao.MyApp.access_token);
        assertTrue(SharePrefsUtil.getValue(RuntimeEnvironment.getApplication(), "Token_Expires_In", 0L)
                > System.currentTimeMillis() + 12 * 3600 * 1000L);
    }

    @Test
    public void olderClassesFollowTheCurrentAppsLoginAndLogout() {
        // No one is logged in at the start; logging in through the current LoginActivity must make
        // the older app report logged in with the same token.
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
        // Tab 3 of the older frame shows the phone number masked, e.g. 13800000001 as
        // 138*****0001.
        Activity center = AppHost.tab(AppHost.startOlder(), 3);
        assertTrue(AppHost.texts(center).contains("手机号:138*****0001"));

        app().logout();
        assertFalse(app().isLogin());
        // Logging out through the older app starts the current LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
