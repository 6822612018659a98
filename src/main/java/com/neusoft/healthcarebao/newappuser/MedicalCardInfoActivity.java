/*
 * Shows one patient's medical card for the logged-in account: avatar, name, hospital card number,
 * the case id as a QR code, and a masked identity number. onCreate binds the views and calls
 * getPatientList, which sends a signed request for the account's family members. On success it
 * picks the patient flagged as default, or else the first one, and initPatientUI fills the screen.
 * mPatientList and mPatient are shared by the request callback, the click handler and
 * onActivityResult. Tapping the patient area opens ChoosePatientActivity, whose result replaces
 * mPatient. An empty list offers CheckIdCardActivity and reloads after RESULT_OK. Tapping the card
 * shows a larger QR code and bar code of the case id.
 */
package com.neusoft.healthcarebao.newappuser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.models.PatientVO;
import com.neusoft.healthcarebao.newappuser.models.QueryFamilyMemberListResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.IdCardUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zxing.encoding.EncodingHandler;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;
import zhangphil.iosdialog.widget.AlertQRCodeDialog;

public class MedicalCardInfoActivity extends HealthcarebaoActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.lly_patient)
    LinearLayout llyPatient;
    @BindView(R.id.rly_card)
    RelativeLayout rlyCard;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zlk)
    TextView tvZlk;
    @BindView(R.id.tv_blh)
    TextView tvBlh;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_info)
    TextView tvPatientInfo;
    @BindView(R.id.tv_idno)
    TextView tvIdno;
    @BindView(R.id.tv_card_zlk)
    TextView tvCardZlk;
    @BindView(R.id.tv_card_blk)
    TextView tvCardBlk;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    /**
     * Shared by showLoading and hideLoading, and reset to null after dismissal so a repeated hide
     * does nothing.
     */
    private MyProgressDialog progressDialog;
    /**
     * Rebuilt on every getPatientList call and passed to ChoosePatientActivity as an extra, so it
     * stays empty until the first successful response.
     */
    private ArrayList<PatientVO> mPatientList;
    /**
     * Holds the patient currently on screen. initPatientUI dereferences it, so it is set before
     * every call there.
     */
    private PatientVO mPatient;
    /**
     * onActivityResult uses these request codes to tell which started screen has returned.
     */
    private static int REQUEST_PATIENT_CODE = 10001;    //切换就诊人请求码
    private static int REQUEST_ADD_PATIENT_CODE = 10002;    //添加就诊人请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_medical_card_info);
        // Binding must come before getPatientList, because the response callback writes into the
        // bound views.
        ButterKnife.bind(this);

        getPatientList();
    }

    @OnClick({R.id.lly_back, R.id.lly_patient, R.id.rly_card})
    public void onViewClicked(View view) {
        Intent intent;
        Bitmap qrCodeBitmap = null;

        switch (view.getId()) {
            case R.id.lly_back:
                onBackPressed();
                break;
            case R.id.lly_patient:
                intent = new Intent(this, ChoosePatientActivity.class);
                // ArrayList is Serializable, so the whole list can travel as an extra; the chooser
                // returns a single PatientVO the same way.
                intent.putExtra("patientList", mPatientList);
                startActivityForResult(intent, REQUEST_PATIENT_CODE);
                break;
            case R.id.rly_card:
                // 生成二维码图片
                if (mPatient != null && !TextUtils.isEmpty(mPatient.getCaseId())) {
                    try {
                        // applyDimension turns dp into pixels using the display density: 180 dp at
                        // density 3.0 gives 540 px, and the int cast drops any fraction.
                        float qrSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, this.getResources().getDisplayMetrics());
                        qrCodeBitmap = EncodingHandler.createQRCode(mPatient.getCaseId(), (int) qrSize);
                    } catch (WriterException e) {
                        // On WriterException qrCodeBitmap stays null, and the dialog still opens
                        // with only the bar code.
                        e.printStackTrace();
                    }
                    // The bar code is 280 by 85 dp, for example 560 by 170 px at density 2.0.
                    float barCodeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, this.getResources().getDisplayMetrics());
                    float barCodeHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, this.getResources().getDisplayMetrics());

                    Bitmap barCodeBitmap = EncodingHandler.createBarCode(mPatient.getCaseId(), (int) barCodeWidth, (int) barCodeHeight);

                    new AlertQRCodeDialog(this).builder()
                            .setCancelable(true)
                            .setMsg(mPatient.getCaseId())
                            .setShowBarCodeImage(barCodeBitmap)
                            .setShowQRCodeImage(qrCodeBitmap)
                            .show();
                }

                break;
        }
    }


    /**
     * 计算临时令牌
     */
    private String signTempToken(String timeStamp) {
        // The signing key is the app code, not the user token sent as the "token" parameter. The
        // same timeStamp string is both signed and sent, so both must come from one value.
        String token = AppUtil.getAppCode();
        // MD5(token+timeStamp);
        String sig = EncryptAndDecrypt.MD5(token + timeStamp);
        return sig;
    }


    /**
     * 功能描述    查询账户家庭成员列表
     */
    private void getPatientList() {
        // The list is replaced before the request goes out, so it is empty until onSuccess fills
        // it.
        mPatientList = new ArrayList<>();
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig); // MD5(token+timeStamp)
        params.put("timeStamp", timeStamp); //时间戳

        // getNoBaseURl takes a full address, so the server URL is prefixed here.
        String url = app.getServerUrl() + "/User/QueryFamilyMemberList";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                // The loading dialog opens when the request starts and is closed in onFinish, on
                // success and failure alike.
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();


                // Gson maps the whole JSON body into the response model, and only msgCode 0 counts
                // as success.
                QueryFamilyMemberListResp resp = g.fromJson(response.toString(), QueryFamilyMemberListResp.class);
                if (resp.getMsgCode() == 0) {

                    mPatientList.clear();
                    mPatientList.addAll(resp.getData());

                    if (mPatientList.size() > 0) {

                        // The loop does not stop at the first match, so if several entries are
                        // flagged "1" the last one wins. If none is flagged, a patient chosen
                        // earlier is kept, and only a null mPatient falls back to the first entry.
                        for (PatientVO vo : mPatientList) {
                            if (!TextUtils.isEmpty(vo.getDefaultPatient())) {
                                if ("1".equals(vo.getDefaultPatient())) {
                                    mPatient = vo;
                                }
                            }
                        }

                        if (mPatient == null) {
                            mPatient = mPatientList.get(0);
                        }

                        initPatientUI();
                    } else {
                        showNoPatientDialog();
                        // Dismisses before the dialog appears. The later onFinish call then finds
                        // progressDialog null and does nothing.
                        hideLoading();
                    }
                } else {
                    // Shows the server message followed directly by its code, so message "error"
                    // with code 3 reads "error3".
                    Toast.makeText(MedicalCardInfoActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failed request only shows a toast; the screen keeps whatever it showed before.
                ToastUtil.makeText(MedicalCardInfoActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }


    private void showNoPatientDialog() {
        // The dialog cannot be cancelled, so the user must choose. Adding opens
        // CheckIdCardActivity, which is expected to return RESULT_OK, and cancelling closes this
        // screen.
        new AlertDialog(this).builder()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("当前账户暂无就诊人\n是否确认添加？")
                .setPositiveButton("去添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MedicalCardInfoActivity.this, CheckIdCardActivity.class);
                        startActivityForResult(intent, REQUEST_ADD_PATIENT_CODE);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The two checks are independent. The chooser answers with result code 101 and a
        // "patientModel" extra, so data must be present in that case.
        if (resultCode == 101 && requestCode == REQUEST_PATIENT_CODE) {
            //筛选就诊人返回
            mPatient = (PatientVO) data.getSerializableExtra("patientModel");
            if (mPatient != null) {
                initPatientUI();
            }
        }
        // After a patient is added, the whole list is fetched again, so the new member appears and
        // the default is chosen afresh.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_PATIENT_CODE) {
            //添加就诊人返回
            getPatientList();
        }
    }

    private void initPatientUI() {

        // The avatar choice matches the list adapter, except that an imageType other than "0" or
        // "1", including null, sets nothing.
        if (TextUtils.isEmpty(mPatient.getImageId()) && "0".equals(mPatient.getImageType())) {
            //图像是默认头像  图像代码为空时候，需要按照男女显示不同的默认头像
            if (!TextUtils.isEmpty(mPatient.getGender())) {
                if ("1".equals(mPatient.getGender())) {
                    ivHead.setImageResource(R.drawable.head_puber_male);
                } else {
                    ivHead.setImageResource(R.drawable.head_puber_female);
                }
            } else {
                ivHead.setImageResource(R.drawable.head_puber_female);
            }

        } else if ("0".equals(mPatient.getImageType())) {
            //图像代码不为空时候
            switch (mPatient.getImageId()) {
                case "1":
                    ivHead.setImageResource(R.drawable.head_boy);
                    break;
                case "2":
                    ivHead.setImageResource(R.drawable.head_girl);
                    break;
                case "3":
                    ivHead.setImageResource(R.drawable.head_puber_female);
                    break;
                case "4":
                    ivHead.setImageResource(R.drawable.head_puber_male);
                    break;
                case "5":
                    ivHead.setImageResource(R.drawable.head_middle_aged_person_male);
                    break;
                case "6":
                    ivHead.setImageResource(R.drawable.head_middle_aged_person_female);
                    break;
                case "7":
                    ivHead.setImageResource(R.drawable.head_aged_male);
                    break;
                case "8":
                    ivHead.setImageResource(R.drawable.head_aged_female);
                    break;
                default:
                    if (!TextUtils.isEmpty(mPatient.getGender())) {
                        if ("1".equals(mPatient.getGender())) {
                            ivHead.setImageResource(R.drawable.head_puber_male);
                        } else {
                            ivHead.setImageResource(R.drawable.head_puber_female);
                        }
                    } else {
                        ivHead.setImageResource(R.drawable.head_puber_female);
                    }
                    break;
            }
        } else if ("1".equals(mPatient.getImageType())) {
            //图像是用户自定义头像
            if (!TextUtils.isEmpty(mPatient.getImageUrl())) {
                Glide.with(this).load(mPatient.getImageUrl()).into(ivHead);
            }
        }

        // String concatenation turns a null name into the text "null" instead of passing null to
        // setText.
        tvName.setText("" + mPatient.getName());
        tvZlk.setText(getString(R.string.zlk_name) + mPatient.getDefaultHospitalCardNo());
        tvBlh.setText("（" + mPatient.getCaseId() + "）");

        // The on-screen QR code is 100 dp and is hidden entirely when there is no case id.
        if (TextUtils.isEmpty(mPatient.getCaseId())){
            ivQrcode.setVisibility(View.GONE);
        }else{
            ivQrcode.setVisibility(View.VISIBLE);
            // 生成二维码图片
            Bitmap qrCodeBitmap = null;
            try {
                float qrSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, this.getResources().getDisplayMetrics());
                qrCodeBitmap = EncodingHandler.createQRCode(mPatient.getCaseId(), (int) qrSize);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            if (qrCodeBitmap != null) {
                ivQrcode.setImageBitmap(qrCodeBitmap);
            }
        }

        tvPatientName.setText("" + mPatient.getName());

        String sex = "";
        if (mPatient.getGender() != null) {
            if (mPatient.getGender().equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
        }
        // Age is always shown here, even when it is 0 or negative. A null gender gives an empty
        // sex, while any other value besides "1", including empty, gives the female label.
        tvPatientInfo.setText(sex + "  " + IdCardUtil.getAgeByIDNumber(mPatient.getIdCard()) + "岁");
        // Keeps the first six and last four characters with eight asterisks between, so an
        // 18-character number still displays as 6 + 8 + 4 = 18 characters. It expects an identity
        // number of at least six characters.
        tvIdno.setText(mPatient.getIdCard().substring(0, 6) + "********" + mPatient.getIdCard().substring(mPatient.getIdCard().length() - 4, mPatient.getIdCard().length()));
        tvCardZlk.setText(getString(R.string.zlk_name) + mPatient.getDefaultHospitalCardNo());
        tvCardBlk.setText("病历号：" + mPatient.getCaseId());


        // Syncs the local default flags to the shown patient by userId, so the list later passed
        // to ChoosePatientActivity marks the current choice with "1".
        for (PatientVO vo : mPatientList) {
            if (mPatient.getUserId().equals(vo.getUserId())) {
                vo.setDefaultPatient("1");
            } else {
                vo.setDefaultPatient("0");
            }
        }
    }


    private void showLoading() {
        // MyProgressDialog.show creates and displays the dialog, and the reference is kept so
        // hideLoading can dismiss it.
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        try {
            // The isShowing check and nulling the reference let hideLoading run any number of
            // times, and any exception thrown while dismissing is caught and ignored.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }


}
