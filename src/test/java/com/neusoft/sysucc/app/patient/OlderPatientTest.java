/*
 * Robolectric tests for the older screens that bind, add, change and delete a signed-in account's
 * patients and cards, driven through AppHost against the HospitalServer. Each test signs in first
 * and then drives screens, passing results back by hand with AppHost.returnResult in the order the
 * screens were opened. The patients and patient helpers read the server's store directly, so what
 * the screens wrote can be checked field by field. collectImages and decode read the bitmaps that
 * the card screens draw back into text through ZXing.
 */
package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.neusoft.healthcarebao.appuser.AddFamilyMemberActivity;
import com.neusoft.healthcarebao.appuser.AddPointListActivity;
import com.neusoft.healthcarebao.appuser.CardNoListActivity;
import com.neusoft.healthcarebao.appuser.CardPayResultActivity;
import com.neusoft.healthcarebao.appuser.FamilyMemberDetailActivity;
import com.neusoft.healthcarebao.appuser.FamilyMemberFastAddActivity;
import com.neusoft.healthcarebao.appuser.FamilyMemberFastDitalActivity;
import com.neusoft.healthcarebao.appuser.FamilyMemberListActivity;
import com.neusoft.healthcarebao.appuser.IdCardActivity;
import com.neusoft.healthcarebao.appuser.SelectHeaderPicActivity;
import com.neusoft.healthcarebao.appuser.SelectMemberActivity;
import com.neusoft.healthcarebao.appuser.UserCenterActivity;
import com.neusoft.healthcarebao.appuser.UserHistoryRecordActivity;
import com.neusoft.healthcarebao.newappuser.CheckIdCardActivity;
import com.neusoft.healthcarebao.newappuser.ChoosePatientActivity;
import com.neusoft.healthcarebao.newappuser.FamilyDetailActivity;
import com.neusoft.healthcarebao.newappuser.MedicalCardInfoActivity;
import com.neusoft.healthcarebao.newappuser.PatientHeadActivity;
import com.neusoft.healthcarebao.newappuser.PatientInfoActivity;
import com.neusoft.healthcarebao.newappuser.PatientListActivity;
import com.neusoft.healthcarebao.newappuser.QRcodeActivity;
import com.neusoft.healthcarebao.newappuser.SelectPatientActivity;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import hospital.HospitalServer;
import hospital.Store;

/** The older classes' patients and cards: binding, adding, changing and deleting them, the card's codes. */
@RunWith(RobolectricTestRunner.class)
public class OlderPatientTest {
    /**
     * Fetched for every test in setUp; the tests read the store behind it to check what the
     * screens sent.
     */
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
        // Every test therefore runs as the same signed-in account.
        HomeTest.signIn("13800000001", "Test@1234", server);
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    /** The account's patients as the current app's user/getMemberList answers them. */
    private List<Store.Patient> patients() {
        // Reads the store directly for the fixed account id, in the store's order.
        return server.store().patients("U20241001", null);
    }

    private Store.Patient patient(String name) {
        // Takes the first patient whose name matches exactly; when none matches it throws
        // AssertionError, so a missing patient fails the test.
        return patients().stream().filter(p -> p.patientName.equals(name)).findFirst().orElseThrow(AssertionError::new);
    }

    /** The codes the pictures in this view show (QR and bar codes), in order. */
    private static void collectImages(android.view.View view, List<String> codes) throws Exception {
        // Only ImageViews holding a BitmapDrawable are decoded; other views are walked child by
        // child, depth first, so codes come out in layout order.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            codes.add(decode((ImageView) view));
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectImages(((android.view.ViewGroup) view).getChildAt(i), codes);
            }
        }
    }

    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // getPixels with a stride of w fills the array row by row with ARGB ints.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // MultiFormatReader tries several formats, so both QR and bar codes decode; it throws when
        // no code is found, which fails the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void aCardOnFileIsBoundChangedAndMadeTheDefaultWhoseCardShowsItsCodes() throws Exception {
        Activity frame = AppHost.startOlder();
        Activity center = AppHost.tab(frame, 3);
        AppHost.click("我的就诊人");
        Activity list = AppHost.follow(center);
        assertTrue(list instanceof PatientListActivity);
        // The text counts the added patients and the room left out of ten: 2 added plus 8 more.
        AppHost.waitFor(() -> AppHost.texts().contains("已添加2位就诊人，还可以添加8位"));

        AppHost.click("添加就诊人");
        Activity check = AppHost.follow(list);
        assertTrue(check instanceof CheckIdCardActivity);
        AppHost.type(check, R.id.idcard, "440104198807153323");
        AppHost.tap(check, R.id.bind_btn);
        // The first bind tap only looks the ID number up and shows the card on file; the second,
        // after the code, binds it.
        AppHost.waitFor(() -> AppHost.texts().contains("9000500001"));
        AppHost.tap(check, R.id.btn_send_vc);
        AppHost.waitFor(() -> "验证码已发送至139****0021".equals(AppHost.toast()));
        // The verification code is read from the server's store because the screen never shows it.
        AppHost.type(check, R.id.et_vc, server.store().lastVerifyCode("13900000021"));
        AppHost.tap(check, R.id.bind_btn);
        Activity info = AppHost.follow(check);
        assertTrue(info instanceof PatientInfoActivity);
        assertTrue(AppHost.texts().contains("完善就诊人信息"));
        assertTrue(AppHost.texts().containsAll(List.of("陈静", "女", "1988-07-15", "医保", "市医保")));
        AppHost.tap(info, R.id.tv_patient_relax);
        AppHost.pick("女儿");
        AppHost.tap(info, R.id.lly_head);
        Activity head = AppHost.follow(info);
        assertTrue(head instanceof PatientHeadActivity);
        AppHost.tap(head, R.id.girl);
        AppHost.tap(head, R.id.tv_save);
        // Results pass back by hand: the head choice goes to the info screen before its bind tap.
        AppHost.returnResult(info, head);
        AppHost.tap(info, R.id.bind_btn);
        AppHost.waitFor(info::isFinishing);
        // The screens unwind in reverse order, info to check to list, and the list then reloads
        // and counts 3 plus 7.
        AppHost.returnResult(check, info);
        AppHost.returnResult(list, check);
        AppHost.waitFor(() -> AppHost.texts().contains("已添加3位就诊人，还可以添加7位"));
        Store.Patient bound = patient("陈静");
        // imageId is "2" after the head picture chosen above.
        assertEquals(List.of("P5001", "0050001", "K5001", "30", "2"),
                List.of(bound.patientId, bound.cardNo, bound.cardId, bound.relationshipCode, bound.imageId));

        AppHost.clickIn(list, "陈静");
        Activity detail = AppHost.follow(list);
        assertTrue(detail instanceof FamilyDetailActivity);
        AppHost.tap(detail, R.id.upd_btn);
        AppHost.type(detail, R.id.et_patient_address, "广州市越秀区东风中路1号");
        AppHost.tap(detail, R.id.lly_one);
        AppHost.pick("公医");
        // The top EditText is the dialog's field for the insurance number.
        AppHost.top(EditText.class).setText("GY20180001");
        AppHost.click("确定");
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("省公医", "公医")));
        AppHost.tap(detail, R.id.upd_btn);
        AppHost.waitFor(detail::isFinishing);
        // bound was read before the change, so these checks pass only when the store updates that
        // same object in place.
        assertEquals(List.of("广州市越秀区东风中路1号", "03", "0301", "31", "公医", "GY20180001"),
                List.of(bound.address, bound.paykindCode, bound.userCode, bound.pactCode, bound.pactName, bound.mcardNo));

        AppHost.clickIn(center, "我的诊疗卡");
        Activity card = AppHost.follow(center);
        assertTrue(card instanceof MedicalCardInfoActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("诊疗卡：0010001"));
        assertEquals("0010001", decode(card.findViewById(R.id.iv_qrcode)));
        AppHost.tap(card, R.id.lly_patient);
        Activity choose = AppHost.follow(card);
        assertTrue(choose instanceof ChoosePatientActivity);
        AppHost.clickIn(choose, "陈静");
        AppHost.waitFor(choose::isFinishing);
        AppHost.returnResult(card, choose);
        // Choosing a patient on the card screen moves the default: the chosen patient's flag
        // becomes "1" and the former default's "0".
        AppHost.waitFor(() -> "1".equals(patient("陈静").defaultFlag));
        assertEquals("0", patient("张伟").defaultFlag);
        assertTrue(AppHost.texts().containsAll(List.of("陈静", "诊疗卡：0050001", "（0050001）")));
        assertEquals("0050001", decode(card.findViewById(R.id.iv_qrcode)));
        AppHost.tap(card, R.id.rly_card);
        List<String> codes = new java.util.ArrayList<>();
        // The last window is the dialog opened by tapping the card, and both of its images decode
        // to the card number.
        List<android.view.View> windows = AppHost.windows();
        collectImages(windows.get(windows.size() - 1), codes);
        assertEquals(List.of("0050001", "0050001"), codes);

        // as its code stands, the plain patient list loads nothing (its setup is never called)
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SelectPatientActivity.class));
        // Only the last text on screen is checked, and it is the add entry.
        assertEquals(List.of("添加就诊人"), AppHost.texts().subList(AppHost.texts().size() - 1, AppHost.texts().size()));
        Activity full = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), QRcodeActivity.class).putExtra("code", "0050001"));
        assertEquals("0050001", decode(full.findViewById(R.id.iv_qrcode)));
        // Three patients, in the store's order, the bound one last.
        assertEquals(List.of("张伟", "李秀英", "陈静"), patients().stream().map(p -> p.patientName).collect(Collectors.toList()));
    }

    /**
     * Starts a screen with no extras.
     */
    private static Activity open(Class<? extends Activity> screen) {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void theOlderPatientScreensChangeAPhoneAndContractQuickAddAPatientAndManageTheCards() {
        AppHost.startOlder();
        Activity list = open(FamilyMemberListActivity.class);
        AppHost.waitFor(() -> AppHost.texts(list).contains("李秀英"));
        AppHost.pick("李秀英");
        Activity detail = AppHost.follow(list);
        assertTrue(detail instanceof FamilyMemberDetailActivity);
        AppHost.tap(detail, R.id.btn_save);
        AppHost.type(detail, R.id.tv_idphone, "13800000012");
        AppHost.tap(detail, R.id.btn_save);
        // The top EditText is the confirmation dialog's password field.
        AppHost.top(EditText.class).setText("000000");
        AppHost.click("确定");
        AppHost.waitFor(() -> "手机号修改成功".equals(AppHost.toast()));
        assertEquals("13800000012", patient("李秀英").tel);
        // None of the request addresses the server recorded carries the password as a query
        // parameter.
        assertTrue(server.addresses().stream().noneMatch(a -> a.contains("password=000000")));
        AppHost.tap(detail, R.id.ll_contract);
        // The trailing space is part of the item's text as the picker shows it.
        AppHost.pick("医保 ");
        AppHost.tap(detail, R.id.ll_detail_first);
        AppHost.waitFor(() -> AppHost.texts().contains("省医保"));
        AppHost.pick("省医保");
        AppHost.tap(detail, R.id.ll_detail_second);
        // Two copies on screen mean the second list has loaded while the first choice is still
        // shown.
        AppHost.waitFor(() -> Collections.frequency(AppHost.texts(), "省医保") == 2);
        AppHost.pick("省医保");
        AppHost.tap(detail, R.id.btn_submit);
        AppHost.waitFor(detail::isFinishing);
        assertEquals("医保信息修改成功", AppHost.toast());
        Store.Patient changed = patient("李秀英");
        assertEquals(List.of("02", "0202", "23", "省医保"), List.of(changed.paykindCode, changed.userCode, changed.pactCode, changed.pactName));

        Activity fast = open(FamilyMemberFastAddActivity.class);
        AppHost.type(fast, R.id.txt1, "440106197511024512");
        AppHost.type(fast, R.id.txt2, "9000500002");
        AppHost.type(fast, R.id.txt3, "135790");
        AppHost.tap(fast, R.id.btn_submit);
        Activity found = AppHost.follow(fast);
        assertTrue(found instanceof FamilyMemberFastDitalActivity);
        assertTrue(AppHost.texts().containsAll(List.of("刘洋", "男", "1975-11-02", "广州市天河区体育东路12号", "自费 自费病人 自费")));
        assertTrue(server.addresses().stream().noneMatch(a -> a.contains("pwd=135790")));
        AppHost.tap(found, R.id.ll_relationship);
        AppHost.pick("兄弟姐妹");
        AppHost.tap(found, R.id.btn_submit);
        AppHost.waitFor(found::isFinishing);
        AppHost.returnResult(fast, found);
        // The quick-add form finishes once its detail screen returns.
        assertTrue(fast.isFinishing());
        assertEquals(List.of("P5002", "K5002", "70"), List.of(patient("刘洋").patientId, patient("刘洋").cardId, patient("刘洋").relationshipCode));

        // The balance is read from the server and scaled to two decimals to match the screen's
        // text.
        String balance = server.legacy().balance("K1001").setScale(2).toPlainString();
        Activity paid = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CardPayResultActivity.class)
                .putExtra("patientName", "张伟").putExtra("cardId", "K1001").putExtra("cardNo", "0010001").putExtra("fee", "100.00"));
        AppHost.waitFor(() -> AppHost.texts().contains("余额：" + balance + "元"));
        assertTrue(AppHost.texts().contains("充值金额：100.00元"));

        FamilyMemberDto zhang = new FamilyMemberDto();
        zhang.setId("P1001");
        // Only the patient id is set on the member passed to the card list.
        Activity cards = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CardNoListActivity.class).putExtra("FamilyMemberDto", zhang));
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("0010001", "0010004")));
        AppHost.pick("0010004");
        // Picking a card makes it the patient's current card, which the store then shows.
        AppHost.waitFor(() -> "K1004".equals(patient("张伟").cardId));
        assertEquals("0010004", patient("张伟").cardNo);
        ListView rows = cards.findViewById(R.id.lv_card_no);
        // A long click on row 0 opens a confirmation; idle(0) lets it appear before it is
        // confirmed, leaving a single card.
        rows.getChildAt(0).performLongClick();
        AppHost.idle(0);
        AppHost.click("确定");
        AppHost.waitFor(() -> ((ListView) cards.findViewById(R.id.lv_card_no)).getCount() == 1);
        assertTrue(AppHost.texts().contains("0010004"));

        Activity userCenter = open(UserCenterActivity.class);
        AppHost.tap(userCenter, R.id.ll_per_history);
        Activity history = AppHost.follow(userCenter);
        assertTrue(history instanceof UserHistoryRecordActivity);
        AppHost.tap(history, R.id.online_add_layout);
        Activity picker = AppHost.follow(history);
        assertTrue(picker instanceof SelectMemberActivity);
        AppHost.waitFor(() -> AppHost.texts(picker).contains("刘洋"));
        AppHost.pick("张伟");
        AppHost.returnResult(history, picker);
        Activity applies = AppHost.follow(history);
        assertTrue(applies instanceof AddPointListActivity);
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("陈明", "心内科", "已审批", "周华", "待审批")));
    }

    @Test
    public void theOlderAddFormTakesAHeadPictureAndAnIdNumberAndLooksUpTheCardsOnFile() {
        AppHost.startOlder();
        Activity add = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AddFamilyMemberActivity.class).putExtra("isHasOwn", true));
        AppHost.tap(add, R.id.ll_head);
        Activity pictures = AppHost.follow(add);
        assertTrue(pictures instanceof SelectHeaderPicActivity);
        GridView grid = pictures.findViewById(R.id.gvw_header_pics);
        // Waiting for more than two children makes sure position 2 exists before it is clicked.
        AppHost.waitFor(() -> grid.getChildCount() > 2);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        AppHost.returnResult(add, pictures);
        assertEquals("head_girl", add.findViewById(R.id.iv_head).getTag());
        AppHost.tap(add, R.id.ll_idcard);
        Activity id = AppHost.follow(add);
        assertTrue(id instanceof IdCardActivity);
        AppHost.tap(id, R.id.ll_idcard_type);
        AppHost.pick("身份证号");
        AppHost.type(id, R.id.etx_idcard_no, "440106197511024512");
        AppHost.tap(id, R.id.btn_ok);
        AppHost.returnResult(add, id);
        // The birthday comes from digits 7 to 14 of the ID number: 19751102 gives 1975/11/02.
        assertTrue(AppHost.texts().containsAll(List.of("440106197511024512", "1975/11/02")));
        AppHost.tap(add, R.id.ll_relationship);
        AppHost.pick("本人");
        // With isHasOwn set, picking self is refused with a toast, and the next pick sets the
        // relation instead.
        assertEquals("已添加【本人】，无法再添加", AppHost.toast());
        AppHost.pick("兄弟姐妹");
        AppHost.type(add, R.id.tv_name, "刘洋");
        AppHost.type(add, R.id.tv_address, "广州市天河区体育东路12号");
        AppHost.tap(add, R.id.ll_gender);
        AppHost.pick("男性");
        AppHost.tap(add, R.id.ll_contract);
        AppHost.pick("自费 ");
        AppHost.tap(add, R.id.ll_detail_first);
        AppHost.waitFor(() -> AppHost.texts().contains("自费病人"));
        AppHost.pick("自费病人");
        AppHost.tap(add, R.id.ll_detail_second);
        AppHost.waitFor(() -> AppHost.texts().contains("自费"));
        AppHost.pick("自费");
        AppHost.tap(add, R.id.ll_cardno);
        AppHost.click("确定");
        AppHost.waitFor(() -> org.robolectric.Shadows.shadowOf(add).peekNextStartedActivity() != null);
        Intent cards = org.robolectric.Shadows.shadowOf(add).getNextStartedActivity();
        // The card list gets the cards on file under the extra key "date" as a list of maps, with
        // the card number masked.
        List<?> onFile = cards.getExtras().getParcelableArrayList("date");
        assertEquals(1, onFile.size());
        assertEquals("900****002", ((java.util.Map<?, ?>) onFile.get(0)).get("cardNo"));
    }

    /** From the older start to the new patient list (个人中心, 我的就诊人). */
    private Activity patientList() {
        // Opens the centre tab of a fresh older start and waits until the patient list has loaded.
        Activity center = AppHost.tab(AppHost.startOlder(), 3);
        AppHost.clickIn(center, "我的就诊人");
        Activity list = AppHost.follow(center);
        AppHost.waitFor(() -> AppHost.texts(list).contains("李秀英"));
        return list;
    }

    @Test
    public void anIdNumberWithNoCardOnFileTakesTheApplyPathAndGetsANewPatientAndCard() {
        Activity list = patientList();
        AppHost.clickIn(list, "添加就诊人");
        Activity check = AppHost.follow(list);
        AppHost.type(check, R.id.idcard, "440103200001011231");
        AppHost.tap(check, R.id.bind_btn);
        // No card is on file for this ID number, so the screen offers the apply path.
        AppHost.waitFor(() -> AppHost.texts().contains("未查询到该证件号码关联的就诊卡，请核对证件号码：440103200001011231"));
        AppHost.click("确认无误，去申请");
        Activity info = AppHost.follow(check);
        assertTrue(info instanceof PatientInfoActivity);
        // Gender and birthday are filled in from the ID number: digits 20000101 give 2000-01-01,
        // and the odd seventeenth digit, 3, gives male.
        assertTrue(AppHost.texts().containsAll(List.of("申请就诊卡", "440103200001011231", "男", "2000-01-01", "申请并绑定")));
        AppHost.type(info, R.id.et_patient_name, "黄磊");
        AppHost.tap(info, R.id.tv_patient_relax);
        AppHost.pick("儿子");
        AppHost.type(info, R.id.et_patient_phone, "13900000031");
        AppHost.type(info, R.id.et_patient_address, "广州市海珠区江南大道中100号");
        AppHost.tap(info, R.id.lly_one);
        AppHost.pick("自费");
        AppHost.tap(info, R.id.lly_two);
        AppHost.waitFor(() -> AppHost.texts().contains("自费病人"));
        AppHost.pick("自费病人");
        AppHost.tap(info, R.id.lly_three);
        AppHost.waitFor(() -> Collections.frequency(AppHost.texts(), "自费") == 2);
        AppHost.pick("自费");
        AppHost.tap(info, R.id.bind_btn);
        AppHost.waitFor(info::isFinishing);
        AppHost.returnResult(check, info);
        AppHost.returnResult(list, check);
        AppHost.waitFor(() -> AppHost.texts(list).contains("黄磊"));
        Store.Patient added = patient("黄磊");
        // The store keeps gender as the code "1" for the male shown on screen.
        assertEquals(List.of("P3001", "0030001", "K3001", "1", "2000-01-01", "20", "自费"),
                List.of(added.patientId, added.cardNo, added.cardId, added.gender, added.birthday, added.relationshipCode, added.pactName));
    }

    @Test
    public void aDeletedPatientLeavesTheMemberPicker() {
        Activity list = patientList();
        AppHost.clickIn(list, "李秀英");
        Activity detail = AppHost.follow(list);
        AppHost.tap(detail, R.id.lly_delete);
        // Confirming the dialog deletes the patient and finishes the detail screen.
        AppHost.click("删除");
        AppHost.waitFor(detail::isFinishing);
        AppHost.returnResult(list, detail);
        // With one patient left the count reads 1 added plus 9 more.
        AppHost.waitFor(() -> AppHost.texts().contains("已添加1位就诊人，还可以添加9位"));
        assertEquals(List.of("张伟"), patients().stream().map(p -> p.patientName).collect(Collectors.toList()));

        // A new older start gives a centre whose member picker loads after the deletion.
        Activity center = AppHost.tab(AppHost.startOlder(), 3);
        AppHost.clickIn(center, "在线加号记录");
        Activity picker = AppHost.follow(center);
        assertTrue(picker instanceof SelectMemberActivity);
        AppHost.waitFor(() -> ((ListView) picker.findViewById(R.id.plv_list_view)).getCount() > 0);
        ListView members = picker.findViewById(R.id.plv_list_view);
        assertEquals(1, members.getAdapter().getCount());
        // Each adapter item is a map holding the member under the key "Dto".
        assertEquals("张伟", ((FamilyMemberDto) ((java.util.Map<?, ?>) members.getAdapter().getItem(0)).get("Dto")).getName());
    }
}
