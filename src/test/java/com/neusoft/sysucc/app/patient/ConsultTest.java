/*
 * Robolectric tests of the online consultation. A signed-in user opens 云诊室 from the home page, and
 * the test calls the H5 page's JavaScript bridge with a typeCode 005 request to see which screen
 * the app opens. The registration's clinic number decides the result: an open consultation logs
 * into the IM SDK and joins the group chat, while other states open the chat history that the
 * server records. setUp signs in and grants the storage, audio and camera permissions. tearDown
 * clears the refused-login setting and logs out, because the IM manager is a shared instance whose
 * state would otherwise carry into the next test.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.activitys.BaseWebActivity;
import com.neusoft.sysucc.app.patient.activitys.MainActivity;
import com.neusoft.sysucc.app.patient.activitys.chat.ChatHistoryActivity;
import com.neusoft.sysucc.app.patient.activitys.chat.CloudChatActivity;
import com.neusoft.sysucc.app.patient.activitys.chat.CloudImageSwitcherActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityCloudChatBinding;
import com.tencent.imsdk.v2.GroupMessageStore;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import hospital.HospitalServer;

/** Online consultation from the H5 page (typeCode 005) into the chat or its history. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {
    /**
     * The test's HospitalServer; assertions read its store to check group membership.
     */
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
        HomeTest.signIn("13800000001", "Test@1234", server);
        // Granted before any screen starts, so the screens' permission checks pass without a
        // system dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        AppHost.settle();
        // The refusal is static, so it must be cleared here; otherwise anImLoginFailureOpensNoChat
        // would make every later test's IM login fail.
        V2TIMManager.setLoginRefused(null);
        V2TIMManager.getInstance().logout(null);
        // Lets the logout's queued work run before the next test begins.
        AppHost.idle(0);
    }

    /** Home -> 云诊室 -> its H5 page, which asks for the consultation of a registration. */
    private Activity consult(String clinicNo) throws Exception {
        // The home page's patient must appear before 云诊室 is tapped, because the menus depend on
        // that member list.
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // the visit list shows 张伟 too: the menus need the home page's own member list
        AppHost.waitFor(() -> "张伟".equals(AppHost.homePatient(main)));
        AppHost.click("云诊室");
        BaseWebActivity page = AppHost.follow(main);
        // The bridge is taken from the WebView's shadow by its registered name and vueRequest is
        // called by reflection, as the page's script would call it; no page JavaScript runs.
        Object bridge = shadowOf((android.webkit.WebView) page.findViewById(R.id.com_web)).getJavascriptInterface("AndroidInterface");
        Method vue = bridge.getClass().getMethod("vueRequest", String.class);
        vue.setAccessible(true);
        // typeCode 005 selects the consultation request, and clinicNo selects the registration
        // whose state decides which screen follows.
        vue.invoke(bridge, "{\"typeCode\":\"005\",\"clinicNo\":\"" + clinicNo + "\",\"idCardNo\":\"110101199003071234\"}");
        // The answer arrives asynchronously; the wait ends either on a started screen or on a
        // toast, so error cases end it too.
        AppHost.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null || AppHost.toast() != null);
        return page;
    }

    @Test
    public void anOpenConsultationJoinsTheGroupAndAMessageSentThereShows() throws Exception {
        Activity page = consult("CL3001");
        Activity chat = AppHost.follow(page);
        assertTrue(chat instanceof CloudChatActivity);
        // Logging in as the account's IM user comes before joining, and the group's name is G-
        // followed by the clinic number.
        assertEquals("U20241001", V2TIMManager.getInstance().getLoginUser());
        assertTrue(server.store().group("G-CL3001").memberList.contains("U20241001"));
        // The group's record: the doctor's system message (drawn by the chat screen) and greeting.
        assertTrue(AppHost.texts().containsAll(java.util.List.of("医生已为您接诊，请及时提问", "您好，我是陈明医生，请描述一下您的症状。")));

        // The consultation has 30 minutes left; the screen counts them down, then warns that time is up.
        TextView remainder = ((ActivityCloudChatBinding) AppHost.binding(chat)).tvRemainder;
        // idle(1000) advances the clock 1 s, so 30:00 becomes 29:59, which shows as 29 whole
        // minutes; the next 31 minutes take the clock past zero.
        AppHost.idle(1000);
        assertEquals("00小时29分", remainder.getText().toString());
        AppHost.idle(31 * 60 * 1000);
        assertEquals("即将过期，请及时提问。", remainder.getText().toString());

        AppHost.top(EditText.class).setText("医生您好，我今天还需要复查吗？");
        AppHost.click("发送");
        assertTrue(AppHost.texts().contains("医生您好，我今天还需要复查吗？"));
        // The last message in the group's store is the one just sent, and it must carry the
        // patient as sender.
        V2TIMMessage sent = GroupMessageStore.getInstance().getMessages("G-CL3001").get(
                GroupMessageStore.getInstance().getMessages("G-CL3001").size() - 1);
        assertEquals("U20241001", sent.getSender());
        assertEquals("医生您好，我今天还需要复查吗？", sent.getTextElem().getText());

        // The doctor's system message (a custom message) is drawn by the chat screen.
        V2TIMManager.getInstance().login("D0101", "doctor-sig", null);
        // The doctor's IM user sends a custom message with msgType 1002, which the chat screen
        // draws as the closing notice checked below.
        GroupMessageStore.getInstance().sendCustom("G-CL3001", "{\"msgType\":\"1002\"}".getBytes());
        // Delivers the new message to the open chat screen before its text is read.
        AppHost.idle(0);
        assertTrue(AppHost.texts().contains("此次问诊结束，祝您早日康复"));

        // The chat's history is the server's record of the group: it holds what was sent.
        AppHost.click("聊天记录");
        // The history screen opens from the chat.
        Activity history = AppHost.follow(chat);
        assertTrue(history instanceof ChatHistoryActivity);
        // The history loads from the server asynchronously, so the test waits until msgItems holds
        // four entries before reading them.
        AppHost.waitFor(() -> readItems(history).size() == 4);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (Object item : readItems(history)) {
            // Each item's text is taken from its first body element.
            texts.add(((com.neusoft.sysucc.app.patient.model.im.MsgItem) item).getMsgBody().get(0).getMsgContent().getText());
        }
        assertTrue(texts.containsAll(java.util.List.of("您好，我是陈明医生，请描述一下您的症状。", "医生您好，我今天还需要复查吗？")));
    }

    @Test
    public void aFinishedConsultationShowsTheServersRecordAndItsPicturesAndFiles() throws Exception {
        // CL3002 goes straight from the page to the history, with no IM login.
        Activity page = consult("CL3002");
        Activity history = AppHost.follow(page);
        assertTrue(history instanceof ChatHistoryActivity);
        assertNull(V2TIMManager.getInstance().getLoginUser());
        AppHost.waitFor(() -> AppHost.texts().contains("刘医生您好，我右膝盖上下楼时疼痛，已经两周了。"));

        androidx.recyclerview.widget.RecyclerView list = history.findViewById(R.id.rcv_list_chat);
        int image = -1;
        int file = -1;
        // Finds the first image row and the first file row by element type; each index stays -1 if
        // there is no row of that type.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String type = ((com.neusoft.sysucc.app.patient.model.im.MsgItem) readItems(history).get(i)).getMsgBody().get(0).getMsgType();
            if (type.equals("TIMImageElem") && image < 0) {
                image = i;
            }
            if (type.equals("TIMFileElem") && file < 0) {
                file = i;
            }
        }
        // The row is scrolled into view and the looper run first, because
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out.
        list.scrollToPosition(image);
        AppHost.idle(0);
        list.findViewHolderForAdapterPosition(image).itemView.performClick();
        Activity pictures = AppHost.follow(history);
        assertTrue(pictures instanceof CloudImageSwitcherActivity);
        // The viewer gets every picture URL plus the one tapped, and the tapped URL must be among
        // them.
        assertTrue(pictures.getIntent().getStringArrayListExtra("urls").contains(pictures.getIntent().getStringExtra("currentUrl")));
        ImageView photo = pictures.findViewById(R.id.photo_view);
        AppHost.waitFor(() -> photo.getDrawable() != null);
        // a long press saves the picture shown
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The long press opens a menu whose 保存 writes the picture under Pictures/PatientImages.
        // Reading the file's bounds with inJustDecodeBounds decodes no pixels, and those bounds
        // must equal the drawable's size.
        photo.performLongClick();
        AppHost.click("保存");
        java.io.File[] saved = new java.io.File(pictures.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "PatientImages").listFiles();
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(saved[0].getPath(), size);
        assertEquals(photo.getDrawable().getIntrinsicWidth() + "x" + photo.getDrawable().getIntrinsicHeight(), size.outWidth + "x" + size.outHeight);

        // The screen fixed its download folder when its class loaded, maybe in an earlier test;
        // Robolectric gives each test a new one, so it is pointed at this test's, as on a device.
        java.lang.reflect.Field folder = ChatHistoryActivity.class.getDeclaredField("cacheDirPath");
        // Passing null as the receiver sets the static field.
        folder.setAccessible(true);
        folder.set(null, new java.io.File(android.os.Environment.getExternalStorageDirectory(), "PalmhospitalCloudFile").toString());
        list.scrollToPosition(file);
        AppHost.idle(0);
        list.findViewHolderForAdapterPosition(file).itemView.performClick();
        // Opening a file is asynchronous, so the test waits for the started activity.
        AppHost.waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
        Intent open = shadowOf(history).getNextStartedActivity();
        // The file is handed to another app with ACTION_VIEW and the PDF MIME type.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }

    /**
     * Reads ChatHistoryActivity's private msgItems by reflection; a reflection error becomes an
     * AssertionError, so it counts as a test failure.
     */
    private static java.util.List<?> readItems(Activity history) {
        try {
            java.lang.reflect.Field f = ChatHistoryActivity.class.getDeclaredField("msgItems");
            f.setAccessible(true);
            return (java.util.List<?>) f.get(history);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void registrationStatesChooseChatOrHistory() throws Exception {
        // CL3003 opens the history with no IM login, and CL3004 opens the chat. CL3005 opens the
        // history while the IM user is still logged in.
        assertTrue(AppHost.follow(consult("CL3003")) instanceof ChatHistoryActivity);
        assertNull(V2TIMManager.getInstance().getLoginUser());
        assertTrue(AppHost.follow(consult("CL3004")) instanceof CloudChatActivity);
        Activity other = AppHost.follow(consult("CL3005"));
        assertTrue(other instanceof ChatHistoryActivity);
        assertEquals("U20241001", V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void anImLoginFailureOpensNoChat() throws Exception {
        // Set before the page's request so the IM login is refused; tearDown clears it.
        V2TIMManager.setLoginRefused("service unavailable");
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // the visit list shows 张伟 too: the menus need the home page's own member list
        AppHost.waitFor(() -> "张伟".equals(AppHost.homePatient(main)));
        AppHost.click("云诊室");
        BaseWebActivity page = AppHost.follow(main);
        Object bridge = shadowOf((android.webkit.WebView) page.findViewById(R.id.com_web)).getJavascriptInterface("AndroidInterface");
        Method vue = bridge.getClass().getMethod("vueRequest", String.class);
        vue.setAccessible(true);
        vue.invoke(bridge, "{\"typeCode\":\"005\",\"clinicNo\":\"CL3001\"}");
        // Nothing signals a refused login, so the test runs the looper and sleeps 40 × 50 ms
        // (about 2 s) to give any screen time to start before asserting that none did.
        for (int i = 0; i < 40; i++) {
            AppHost.idle(0);
            Thread.sleep(50);
        }
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(V2TIMManager.getInstance().getLoginUser());
        // The patient was never added to the group.
        assertTrue(!server.store().group("G-CL3001").memberList.contains("U20241001"));
    }
}
