/*
 * Works on the PatientVO passed in. The values the user changes without typing (relationshipCode,
 * imageId, and the medicare choices held by MedicareSelector) are kept in fields until save sends
 * them. The editing flag gates every editable control: in view mode the head and relationship rows
 * ignore taps and the text fields are disabled. Both network calls sign with the same MD5 of the
 * app code plus a timestamp, show a progress dialog from onStart to onFinish, and return RESULT_OK
 * only when msgCode is 0.
 */
package com.neusoft.healthcarebao.newappuser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.BaseJsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.models.AddFamilyMemberNewResp;
import com.neusoft.healthcarebao.newappuser.models.PatientVO;
import com.neusoft.healthcarebao.newappuser.models.UpdFamilyVo;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.RelationshipUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;
import com.neusoft.widget.MyProgressDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 就诊人详情：读取 "PatientVO"，显示病历号、头像、关系、姓名、性别、证件号、出生日期、电话、地址和医保合同单位。
 * "修改" 后可改头像、关系、电话、地址和合同单位，"保存" 提交 User/ModifyFamilyMemberNew；
 * "删除就诊人" 经确认后调用 User/DeleteFamilyMember。保存或删除成功后返回 RESULT_OK。
 */
public class FamilyDetailActivity extends HealthcarebaoActivity {

    /**
     * Request code for PatientHeadActivity; only a result with this code and RESULT_OK changes the
     * head.
     */
    private static final int REQUEST_HEAD = 10004;
    /**
     * These paths are appended to app.getServerUrl(), so they start with a slash.
     */
    private static final String MODIFY_FAMILY_MEMBER_NEW = "/User/ModifyFamilyMemberNew";
    private static final String DELETE_FAMILY_MEMBER = "/User/DeleteFamilyMember";

    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.lly_delete)
    LinearLayout llyDelete;
    @BindView(R.id.tv_blh)
    TextView tvBlh;
    @BindView(R.id.lly_blh)
    LinearLayout llyBlh;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.iv_save)
    TextView ivSave;
    @BindView(R.id.lly_save)
    LinearLayout llySave;
    @BindView(R.id.iv_patient_head)
    CircleImageView ivPatientHead;
    @BindView(R.id.lly_head)
    LinearLayout llyHead;
    @BindView(R.id.tv_patient_relax)
    TextView tvPatientRelax;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.tv_patient_idno)
    TextView tvPatientIdno;
    @BindView(R.id.tv_patient_birth)
    TextView tvPatientBirth;
    @BindView(R.id.et_patient_phone)
    EditText etPatientPhone;
    @BindView(R.id.et_patient_tel)
    EditText etPatientTel;
    @BindView(R.id.et_patient_address)
    EditText etPatientAddress;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.lly_one)
    LinearLayout llyOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.lly_two)
    LinearLayout llyTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.lly_three)
    LinearLayout llyThree;
    @BindView(R.id.upd_btn)
    Button updBtn;

    /**
     * Null when the intent lacks the extra. In that case initView stops early and only the back
     * button works.
     */
    private PatientVO patient;
    /**
     * Working copies that start from the patient and change through the relationship dialog or the
     * head picker; save sends these, not the patient's originals.
     */
    private String relationshipCode;
    private String imageId;
    /**
     * Starts false. Only the 修改 button turns it on, and nothing turns it off again, because a
     * successful save closes the screen.
     */
    private boolean editing = false;
    /**
     * Owns the three medicare rows together with their current codes and names; save reads every
     * medicare value from it.
     */
    private MedicareSelector medicareSelector;
    /**
     * Non-null only while a request is running.
     */
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_detail);
        ButterKnife.bind(this);
        // Read before initView, which fills every view from it.
        patient = (PatientVO) getIntent().getSerializableExtra("PatientVO");
        // Created before initView because initView pushes the patient's medicare values into it.
        medicareSelector = new MedicareSelector(this, tvOne, llyOne, tvTwo, llyTwo, tvThree, llyThree);
        initView();
        // Runs after initView so that the fields just filled from the patient start out read-only.
        setEditing(false);
    }

    private void initView() {
        txt1.setText("就诊人详情");
        llyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The back listener is set first so it works even without a patient; in that case none of
        // the other listeners is attached.
        if (patient == null) {
            return;
        }
        relationshipCode = patient.getRelationshipCode();
        imageId = patient.getImageId();

        // The case-number row is hidden entirely when the patient has no case id, rather than
        // shown empty.
        if (TextUtils.isEmpty(patient.getCaseId())) {
            llyBlh.setVisibility(View.GONE);
        } else {
            llyBlh.setVisibility(View.VISIBLE);
            tvBlh.setText(patient.getCaseId());
        }
        tvPatientRelax.setText(TextUtils.isEmpty(relationshipCode) ? "" : RelationshipUtil.getText(relationshipCode));
        tvPatientName.setText(patient.getName());
        // Any gender other than "1", null included, shows as 女.
        tvPatientSex.setText("1".equals(patient.getGender()) ? "男" : "女");
        tvPatientIdno.setText(patient.getIdCard());
        // A value of 0 means no birth date and shows blank.
        tvPatientBirth.setText(patient.getDateOfBirth() == 0 ? "" : DateTimeUtil.getDateText(patient.getDateOfBirth()));
        etPatientPhone.setText(patient.getTel());
        etPatientTel.setText(patient.getTel2());
        etPatientAddress.setText(patient.getAddress());
        medicareSelector.setValues(patient.getPaykindCode(), patient.getPaykindName(), patient.getUserCode(),
                patient.getUserName(), patient.getPactCode(), patient.getPactName(), patient.getMcardNo());
        showHead();

        llyHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In view mode the tap does nothing; in edit mode the current imageId is passed to
                // the picker.
                if (editing) {
                    Intent intent = new Intent(FamilyDetailActivity.this, PatientHeadActivity.class);
                    intent.putExtra("imageId", imageId);
                    startActivityForResult(intent, REQUEST_HEAD);
                }
            }
        });
        tvPatientRelax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editing) {
                    chooseRelationship();
                }
            }
        });
        updBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button switches to edit mode on the first tap and saves on the next.
                if (editing) {
                    save();
                } else {
                    setEditing(true);
                }
            }
        });
        llySave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no editing check here because this row is visible only in edit mode,
                // which setEditing controls.
                save();
            }
        });
        llyDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button of the confirmation dialog calls deletePatient; the
                // negative one runs no code of its own.
                new zhangphil.iosdialog.widget.AlertDialog(FamilyDetailActivity.this).builder().setTitle("删除就诊人")
                        .setMsg("确定删除就诊人吗？删除后就诊人信息将彻底丢失！")
                        .setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deletePatient();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });
    }

    /**
     * 查看与修改两种状态：修改时电话、地址可编辑，头像、关系、合同单位可点选，标题栏显示 "保存"
     */
    private void setEditing(boolean editing) {
        // Name, gender, id card and birth date are never enabled, so those values cannot be
        // changed on this screen.
        this.editing = editing;
        etPatientPhone.setEnabled(editing);
        etPatientTel.setEnabled(editing);
        etPatientAddress.setEnabled(editing);
        llyOne.setEnabled(editing);
        llyTwo.setEnabled(editing);
        llyThree.setEnabled(editing);
        llySave.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Both states set the same text; what hides the title-bar save is llySave's visibility.
        ivSave.setText("保存");
        updBtn.setText(editing ? "保存" : "修改");
    }

    private void showHead() {
        // Order of choice: a built-in head from imageId, then the network image when imageType is
        // "1" and a URL exists, then a default by gender. A non-zero built-in resource always
        // wins, so picking a built-in head replaces a network photo on screen.
        int res = PatientHeadActivity.getHeadResource(imageId);
        if (res != 0) {
            ivPatientHead.setImageResource(res);
        } else if ("1".equals(patient.getImageType()) && !TextUtils.isEmpty(patient.getImageUrl())) {
            Glide.with(this).load(patient.getImageUrl()).into(ivPatientHead);
        } else {
            ivPatientHead.setImageResource("1".equals(patient.getGender()) ? R.drawable.head_puber_male : R.drawable.head_puber_female);
        }
    }

    private void chooseRelationship() {
        new AlertDialog.Builder(this).setTitle("与本人关系")
                .setItems(RelationshipUtil.text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen index is used in both RelationshipUtil.id and
                        // RelationshipUtil.text, so the two arrays must stay in the same order.
                        // The code is only stored here and is sent on save.
                        relationshipCode = RelationshipUtil.id[which];
                        tvPatientRelax.setText(RelationshipUtil.text[which]);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HEAD && resultCode == RESULT_OK && data != null) {
            // Only the local imageId changes; the server keeps the old head until save succeeds.
            imageId = data.getStringExtra("imageId");
            showHead();
        }
    }

    private String sign(String timeStamp) {
        // Both requests use this signature: MD5 over the app code followed by the timestamp
        // string, so the timestamp sent must be exactly the one that was signed.
        return EncryptAndDecrypt.MD5(AppUtil.getAppCode() + timeStamp);
    }

    private void save() {
        String phone = etPatientPhone.getText().toString().trim();
        // Requires 11 digits, starting with 1 and with a second digit from 3 to 9: "13812345678"
        // passes, while "12812345678" and "1381234567" fail.
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The address is required; the second phone (tel2) is optional and is sent as typed, even
        // when empty.
        if (TextUtils.isEmpty(etPatientAddress.getText().toString().trim())) {
            Toast.makeText(this, "请输入联系地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // An incomplete medicare choice stops the save, and this method shows no toast for it.
        if (!medicareSelector.isComplete()) {
            return;
        }
        UpdFamilyVo vo = new UpdFamilyVo();
        // Name, id card, user id, hospital card and patient index are copied unchanged from the
        // patient; only the edited values come from the views and fields.
        vo.setUserId(patient.getUserId());
        vo.setName(patient.getName());
        vo.setIdCardNo(patient.getIdCard());
        vo.setAddress(etPatientAddress.getText().toString().trim());
        vo.setHospitalCardNo(patient.getDefaultHospitalCardNo());
        vo.setPatientId(patient.getHospitalIndex());
        vo.setPaykindCode(medicareSelector.getPaykindCode());
        vo.setPaykindName(medicareSelector.getPaykindName());
        vo.setUserCode(medicareSelector.getUserCode());
        vo.setUserName(medicareSelector.getUserName());
        vo.setPactCode(medicareSelector.getPactCode());
        vo.setPactName(medicareSelector.getPactName());
        vo.setMcardNo(medicareSelector.getMcardNo());
        vo.setTel(phone);
        vo.setTel2(etPatientTel.getText().toString().trim());
        vo.setImageId(imageId);
        vo.setRelationshipCode(relationshipCode);

        // One timestamp serves both the query string and the signature.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        RequestParams params = new RequestParams();
        // 表单字段名即 UpdFamilyVo 的字段名
        JsonObject fields = new Gson().toJsonTree(vo).getAsJsonObject();
        // By default Gson skips null fields, so a null relationshipCode or imageId is left out of
        // the form rather than sent as "null". Each value is flattened with getAsString, so every
        // field of UpdFamilyVo must be a plain value.
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            params.put(field.getKey(), field.getValue().getAsString());
        }
        // token, timeStamp and sig go in the query string, while the patient data goes in the POST
        // body.
        String url = app.getServerUrl() + MODIFY_FAMILY_MEMBER_NEW + "?token=" + app.getToken()
                + "&timeStamp=" + timeStamp + "&sig=" + sign(timeStamp);
        PalmhostpitalHttpClient.postNoBaseUrl(this, url, params, new BaseJsonHttpResponseHandler<AddFamilyMemberNewResp>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AddFamilyMemberNewResp response) {
                // Only msgCode 0 counts as saved. Any other code keeps the screen open in edit
                // mode and shows the server's msg.
                if (response.getMsgCode() == 0) {
                    Toast.makeText(FamilyDetailActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The string concatenation turns a null msg into "null" instead of throwing.
                    Toast.makeText(FamilyDetailActivity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AddFamilyMemberNewResp errorResponse) {
                // The edits stay on screen, so the user can tap save again.
                Toast.makeText(FamilyDetailActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected AddFamilyMemberNewResp parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Jackson reads the body as a sequence of values and next() takes the first one;
                // failure bodies are parsed the same way.
                return new ObjectMapper().readValues(new JsonFactory().createParser(rawJsonData),
                        AddFamilyMemberNewResp.class).next();
            }

            @Override
            public void onFinish() {
                // onFinish follows both success and failure, so the dialog always closes.
                hideLoading();
            }
        });
    }

    private void deletePatient() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        RequestParams params = new RequestParams();
        // Unlike save, the token, signature and timestamp go out as ordinary GET parameters
        // together with memberId, which is the patient's user id.
        params.put("token", app.getToken());
        params.put("sig", sign(timeStamp));
        params.put("timeStamp", timeStamp);
        params.put("memberId", patient.getUserId());
        PalmhostpitalHttpClient.getNoBaseURl(app.getServerUrl() + DELETE_FAMILY_MEMBER, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // getInt throws JSONException when msgCode is missing or not a number. That
                    // case is only logged, so no toast appears and the screen stays open.
                    if (response.getInt("msgCode") == 0) {
                        Toast.makeText(FamilyDetailActivity.this, "成功删除", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // optString gives an empty string when msg is missing, so the toast then
                        // reads just 删除失败,.
                        Toast.makeText(FamilyDetailActivity.this, "删除失败," + response.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(FamilyDetailActivity.this, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void showLoading() {
        // Each call replaces the reference, so hideLoading dismisses only the dialog shown most
        // recently.
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        // Checks both null and showing, so a call when nothing is shown only clears the reference.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
