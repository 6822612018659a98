package com.neusoft.sysucc.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.neusoft.healthcarebao.newappuser.CheckIdCardActivity;
import com.neusoft.healthcarebao.newappuser.ChoosePatientActivity;
import com.neusoft.healthcarebao.newappuser.FamilyDetailActivity;
import com.neusoft.healthcarebao.newappuser.MedicalCardInfoActivity;
import com.neusoft.healthcarebao.newappuser.PatientHeadActivity;
import com.neusoft.healthcarebao.newappuser.PatientInfoActivity;
import com.neusoft.healthcarebao.newappuser.PatientListActivity;
import com.neusoft.healthcarebao.newappuser.QRcodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import hospital.HospitalServer;
import hospital.Store;

/** The older classes' patients and cards: binding, adding, changing and deleting them, the card's codes. */
@RunWith(RobolectricTestRunner.class)
public class OlderPatientTest {
    private HospitalServer server;

    @Before
    public void setUp() {
        server = AppHost.server();
        HomeTest.signIn("13800000001", "Test@1234", server);
    }

    /** The account's patients as the current app's user/getMemberList answers them. */
    private List<Store.Patient> patients() {
        return server.store().patients("U20241001", null);
    }

    private Store.Patient patient(String name) {
        return patients().stream().filter(p -> p.patientName.equals(name)).findFirst().orElseThrow(AssertionError::new);
    }

    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void aCardOnFileIsBoundChangedAndMadeTheDefaultWhoseCardShowsItsCodes() throws Exception {
        Activity frame = AppHost.startOlder();
        Activity center = AppHost.tab(frame, 3);
        AppHost.click("我的就诊人");
        Activity list = AppHost.follow(center);
        assertTrue(list instanceof PatientListActivity);
        AppHost.waitFor(() -> AppHost.texts().contains("已添加2位就诊人，还可以添加8位"));

        AppHost.click("添加就诊人");
        Activity check = AppHost.follow(list);
        assertTrue(check instanceof CheckIdCardActivity);
        AppHost.type(check, R.id.idcard, "440104198807153323");
        AppHost.tap(check, R.id.bind_btn);
        AppHost.waitFor(() -> AppHost.texts().contains("9000500001"));
        AppHost.tap(check, R.id.btn_send_vc);
        AppHost.waitFor(() -> "验证码已发送至139****0021".equals(AppHost.toast()));
        AppHost.type(check, R.id.et_vc, server.store().lastVerifyCode("13900000021"));
        AppHost.tap(check, R.id.bind_btn);
        Activity info = AppHost.followOnceStarted(check);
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
        AppHost.returnResult(info, head);
        AppHost.tap(info, R.id.bind_btn);
        AppHost.waitFor(info::isFinishing);
        AppHost.returnResult(check, info);
        AppHost.returnResult(list, check);
        AppHost.waitFor(() -> AppHost.texts().contains("已添加3位就诊人，还可以添加7位"));
        Store.Patient bound = patient("陈静");
        assertEquals(List.of("P5001", "0050001", "K5001", "30", "2"),
                List.of(bound.patientId, bound.cardNo, bound.cardId, bound.relationshipCode, bound.imageId));

        AppHost.clickIn(list, "陈静");
        Activity detail = AppHost.follow(list);
        assertTrue(detail instanceof FamilyDetailActivity);
        AppHost.tap(detail, R.id.upd_btn);
        AppHost.type(detail, R.id.et_patient_address, "广州市越秀区东风中路1号");
        AppHost.tap(detail, R.id.lly_one);
        AppHost.pick("公医");
        AppHost.top(EditText.class).setText("GY20180001");
        AppHost.click("确定");
        AppHost.waitFor(() -> AppHost.texts().containsAll(List.of("省公医", "公医")));
        AppHost.tap(detail, R.id.upd_btn);
        AppHost.waitFor(detail::isFinishing);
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
        AppHost.returnResult(card, choose);
        AppHost.waitFor(() -> "1".equals(patient("陈静").defaultFlag));
        assertEquals("0", patient("张伟").defaultFlag);
        assertTrue(AppHost.texts().containsAll(List.of("陈静", "诊疗卡：0050001", "（0050001）")));
        assertEquals("0050001", decode(card.findViewById(R.id.iv_qrcode)));

        Activity full = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), QRcodeActivity.class).putExtra("code", "0050001"));
        assertEquals("0050001", decode(full.findViewById(R.id.iv_qrcode)));
        assertEquals(List.of("张伟", "李秀英", "陈静"), patients().stream().map(p -> p.patientName).collect(Collectors.toList()));
    }
}
