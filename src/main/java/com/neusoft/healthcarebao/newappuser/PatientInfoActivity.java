/*
 * Collects the remaining details for a patient identified by an ID number, checks them, and posts
 * them as a form to the add-family-member endpoint. onCreate reads the intent extras into
 * patientInfo, cardType and isNewCard. initView then pre-fills the form in bind mode and may
 * derive gender and birth date from the ID number. The fields gender, dateOfBirth,
 * relationshipCode and imageId are shared state: the pickers write them, and validate,
 * createAddPatientVo and showHead read them. The submit button runs validate, and only if it
 * passes runs addPatient, which signs the request, shows a progress dialog and finishes with
 * RESULT_OK when the server's msgCode is 0.
 */
package com.neusoft.healthcarebao.newappuser;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.BaseJsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.models.AddFamilyMemberNewResp;
import com.neusoft.healthcarebao.newappuser.models.AddPatientVo;
import com.neusoft.healthcarebao.newappuser.models.PatientInfoNew;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.IdCardUtil;
import com.neusoft.healthcarebao.util.RelationshipUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;
import com.neusoft.widget.MyProgressDialog;

import org.apache.http.Header;

import java.util.Calendar;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 添加就诊人：补全就诊人信息后提交 User/AddFamilyMemberNew。
 * 读取 "patientInfo"（PatientInfoNew）、"cardType"（0 大陆身份证，1 其他证件）和 "isNewCard"：
 * 1 为绑定已有就诊卡，信息由服务端带出，姓名不可改；0 为申请新卡，只带证件号，其余由用户填写。
 * 大陆身份证的性别和出生日期由证件号得出。提交成功返回 RESULT_OK。
 */
public class PatientInfoActivity extends HealthcarebaoActivity {

    /**
     * Request code for the head picker; onActivityResult accepts only results that carry this
     * code.
     */
    private static final int REQUEST_HEAD = 10004;
    /**
     * Path appended to app.getServerUrl() in addPatient, followed by the token, timeStamp and sig
     * query parameters.
     */
    private static final String ADD_FAMILY_MEMBER_NEW = "/User/AddFamilyMemberNew";

    /**
     * The views from here down are assigned by ButterKnife.bind in onCreate and are null before
     * that call.
     */
    @BindView(R.id.tv_patient_idno)
    TextView tvPatientIdno;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.iv_patient_head)
    CircleImageView ivPatientHead;
    @BindView(R.id.lly_head)
    LinearLayout llyHead;
    @BindView(R.id.et_patient_name)
    EditText etPatientName;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.tv_patient_birth)
    TextView tvPatientBirth;
    @BindView(R.id.tv_patient_relax)
    TextView tvPatientRelax;
    @BindView(R.id.et_patient_phone)
    EditText etPatientPhone;
    @BindView(R.id.et_patient_tel)
    EditText etPatientTel;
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
    @BindView(R.id.bind_btn)
    Button bindBtn;
    @BindView(R.id.et_patient_address)
    EditText etPatientAddress;

    /**
     * Never null after onCreate: a missing extra is replaced by an empty PatientInfoNew, whose
     * getters then return null or 0.
     */
    private PatientInfoNew patientInfo;
    /**
     * 0 means a mainland ID card and 1 other documents; only 0 triggers reading gender and birth
     * date from the number, and any value other than 1 maps to IdCardUtil.id[0].
     */
    private int cardType;
    private int isNewCard;
    /**
     * "" means not chosen, "1" male, "2" female; validate rejects the empty value.
     */
    private String gender = "";
    /**
     * Birth date in milliseconds; 0 means unset, shows as blank text and fails validate.
     */
    private long dateOfBirth = 0;
    /**
     * Empty until chooseRelationship sets it; validate checks it before anything else.
     */
    private String relationshipCode = "";
    /**
     * Head choice returned by PatientHeadActivity; empty until one is picked, and sent unchanged
     * in the request.
     */
    private String imageId = "";
    private MedicareSelector medicareSelector;
    /**
     * Created in the request's onStart, then dismissed and cleared in onFinish.
     */
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_info);
        ButterKnife.bind(this);

        patientInfo = (PatientInfoNew) getIntent().getSerializableExtra("patientInfo");
        // A missing extra becomes an empty object, so the getters used below return null instead
        // of failing on a null reference.
        if (patientInfo == null) {
            patientInfo = new PatientInfoNew();
        }
        // When the extras are absent, cardType defaults to 0 (mainland ID) and isNewCard to 0
        // (apply for a new card).
        cardType = getIntent().getIntExtra("cardType", 0);
        isNewCard = getIntent().getIntExtra("isNewCard", 0);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must be created before initView, because initView calls setValues on it in bind mode.
        medicareSelector = new MedicareSelector(this, tvOne, llyOne, tvTwo, llyTwo, tvThree, llyThree);
        initView();
    }

    private void initView() {
        txt1.setText(isNewCard == 1 ? "完善就诊人信息" : "申请就诊卡");
        bindBtn.setText(isNewCard == 1 ? "绑定" : "申请并绑定");
        tvPatientIdno.setText(patientInfo.getIdCardNo());

        // Bind mode copies the server's data into the form and locks the name; nulls are shown as
        // empty text, and gender goes through text so it becomes "" rather than null.
        if (isNewCard == 1) {
            etPatientName.setText(patientInfo.getName());
            etPatientName.setEnabled(false);
            gender = text(patientInfo.getGender());
            dateOfBirth = patientInfo.getDateOfBirth();
            etPatientPhone.setText(patientInfo.getTel());
            etPatientTel.setText(patientInfo.getTel2());
            etPatientAddress.setText(patientInfo.getAddress());
            medicareSelector.setValues(patientInfo.getPaykindCode(), patientInfo.getPaykindName(),
                    patientInfo.getUserCode(), patientInfo.getUserName(), patientInfo.getPactCode(),
                    patientInfo.getPactName(), patientInfo.getMcardNo());
        }
        // 大陆身份证：性别与出生日期以证件号为准
        if (cardType == 0 && readIdCard(patientInfo.getIdCardNo())) {
            // This runs after the bind-mode copy, so a valid ID number overrides the server's
            // gender and birth date. Disabling the views keeps the click listeners set below from
            // opening the pickers, while an invalid number leaves both editable with whatever
            // values were copied.
            tvPatientSex.setEnabled(false);
            tvPatientBirth.setEnabled(false);
        }
        // Must run after readIdCard so that the derived values are the ones shown.
        showGenderAndBirth();

        tvPatientSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseGender();
            }
        });
        tvPatientBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBirth();
            }
        });
        tvPatientRelax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseRelationship();
            }
        });
        // The current imageId is passed to the head picker, and its choice comes back through
        // onActivityResult under REQUEST_HEAD.
        llyHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatientInfoActivity.this, PatientHeadActivity.class);
                intent.putExtra("imageId", imageId);
                startActivityForResult(intent, REQUEST_HEAD);
            }
        });
        bindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addPatient runs only when every check in validate passes.
                if (validate()) {
                    addPatient();
                }
            }
        });
        // Called last, once gender is final, so the default head matches it.
        showHead();
    }

    /**
     * 由 18 位或 15 位身份证号得出性别和出生日期；号码不合格时返回 false
     */
    private boolean readIdCard(String idCard) {
        // On an invalid number nothing is written, so gender and dateOfBirth keep their earlier
        // values.
        if (!IDCardUtil.validateCard(idCard)) {
            return false;
        }
        String card = idCard.trim();
        String birth;
        int sexDigit;
        // With 18 digits, the birth date is in characters 6–13 and the sex digit is at index 16.
        // Otherwise (15 digits), characters 6–11 hold a six-digit date that is prefixed with "19",
        // and the sex digit is at index 14.
        if (card.length() == 18) {
            birth = card.substring(6, 14);
            sexDigit = card.charAt(16) - '0';
        } else {
            birth = "19" + card.substring(6, 12);
            sexDigit = card.charAt(14) - '0';
        }
        // An odd sex digit gives "1" (male) and an even one "2"; for example, date digits 19900101
        // with sex digit 3 give gender "1" and the string "1990/01/01" for getDateLong.
        gender = sexDigit % 2 == 1 ? "1" : "2";
        dateOfBirth = DateTimeUtil.getDateLong(birth.substring(0, 4) + "/" + birth.substring(4, 6) + "/" + birth.substring(6, 8));
        return true;
    }

    private void showGenderAndBirth() {
        // Codes other than "1" and "2" show as blank.
        tvPatientSex.setText("1".equals(gender) ? "男" : "2".equals(gender) ? "女" : "");
        tvPatientBirth.setText(dateOfBirth == 0 ? "" : DateTimeUtil.getDateText(dateOfBirth));
    }

    private void showHead() {
        // When getHeadResource returns 0, the default head for the gender is used: female only for
        // "2", and male for anything else, including an unset gender.
        int res = PatientHeadActivity.getHeadResource(imageId);
        if (res == 0) {
            res = "2".equals(gender) ? R.drawable.head_puber_female : R.drawable.head_puber_male;
        }
        ivPatientHead.setImageResource(res);
    }

    private void chooseGender() {
        final String[] texts = {"男", "女"};
        new AlertDialog.Builder(this).setTitle("性别")
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the male label, so it maps to "1"; the head is refreshed
                        // because its default depends on gender.
                        gender = which == 0 ? "1" : "2";
                        showGenderAndBirth();
                        showHead();
                    }
                }).show();
    }

    private void chooseBirth() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the stored date, or on today when none is set.
        if (dateOfBirth != 0) {
            calendar.setTimeInMillis(dateOfBirth);
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1; for example, 5 January 1990
                // arrives as month 0 and is built as "1990/1/5".
                dateOfBirth = DateTimeUtil.getDateLong(year + "/" + (month + 1) + "/" + dayOfMonth);
                showGenderAndBirth();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void chooseRelationship() {
        new AlertDialog.Builder(this).setTitle("与本人关系")
                .setItems(RelationshipUtil.text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // RelationshipUtil.id and RelationshipUtil.text are read with the same
                        // index, so both arrays must list the relationships in the same order.
                        relationshipCode = RelationshipUtil.id[which];
                        tvPatientRelax.setText(RelationshipUtil.text[which]);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the current head unchanged.
        if (requestCode == REQUEST_HEAD && resultCode == RESULT_OK && data != null) {
            imageId = data.getStringExtra("imageId");
            showHead();
        }
    }

    private boolean validate() {
        // The checks run in a fixed order, and only the first failure is shown.
        String message = null;
        if (TextUtils.isEmpty(relationshipCode)) {
            message = "请选择与本人关系";
        } else if (TextUtils.isEmpty(etPatientName.getText().toString().trim())) {
            message = "请输入姓名";
        } else if (TextUtils.isEmpty(gender)) {
            message = "请选择性别";
        } else if (dateOfBirth == 0) {
            message = "请选择出生日期";
        } else if (!etPatientPhone.getText().toString().trim().matches("^1[3-9]\\d{9}$")) {
            message = "请输入正确的手机号码";
        } else if (TextUtils.isEmpty(etPatientAddress.getText().toString().trim())) {
            message = "请输入联系地址";
        }
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The medicare selection is checked last, only after every field above passes, and its
        // result becomes the return value.
        return medicareSelector.isComplete();
    }

    private AddPatientVo createAddPatientVo() {
        AddPatientVo vo = new AddPatientVo();
        // The account's user id comes from preferences, or "" when none is stored.
        vo.setUserId(preferences.getString("userId", ""));
        vo.setName(etPatientName.getText().toString().trim());
        vo.setTel(etPatientPhone.getText().toString().trim());
        vo.setTel2(etPatientTel.getText().toString().trim());
        vo.setDateOfBirth(dateOfBirth);
        // Any cardType other than 1 takes the first document type id.
        vo.setIdCardTypeId(IdCardUtil.id[cardType == 1 ? 1 : 0]);
        // Always the ID number passed in, since the screen only displays it and offers no way to
        // edit it.
        vo.setIdCardNo(patientInfo.getIdCardNo());
        vo.setGender(gender);
        vo.setAddress(etPatientAddress.getText().toString().trim());
        vo.setRelationshipCode(relationshipCode);
        vo.setImageId(imageId);
        // Only bind mode sends the existing card number, record number and patient id; when
        // applying for a new card these stay unset.
        if (isNewCard == 1) {
            vo.setHospitalCardNo(patientInfo.getHospitalCardNo());
            vo.setMedicalRecordNo(patientInfo.getMedicalRecordNo());
            vo.setPatientId(patientInfo.getPatientId());
        }
        // These values come from the selector, which bind mode pre-filled from patientInfo and the
        // user may since have changed.
        vo.setPaykindCode(medicareSelector.getPaykindCode());
        vo.setPaykindName(medicareSelector.getPaykindName());
        vo.setUserCode(medicareSelector.getUserCode());
        vo.setUserName(medicareSelector.getUserName());
        vo.setPactCode(medicareSelector.getPactCode());
        vo.setPactName(medicareSelector.getPactName());
        vo.setMcardNo(medicareSelector.getMcardNo());
        return vo;
    }

    private void addPatient() {
        // sig is the MD5 of the app code followed by the same timestamp that is sent in the query,
        // so both must come from this one value.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = EncryptAndDecrypt.MD5(AppUtil.getAppCode() + timeStamp);
        RequestParams params = new RequestParams();
        // 表单字段名即 AddPatientVo 的字段名（首字母大写）
        JsonObject fields = new Gson().toJsonTree(createAddPatientVo()).getAsJsonObject();
        // Each JSON value is sent as its string form, so dateOfBirth goes out as its millisecond
        // number; under Gson's default settings, fields left null are absent from the tree and are
        // not sent.
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            params.put(field.getKey(), field.getValue().getAsString());
        }
        String url = app.getServerUrl() + ADD_FAMILY_MEMBER_NEW + "?token=" + app.getToken()
                + "&timeStamp=" + timeStamp + "&sig=" + sig;
        PalmhostpitalHttpClient.postNoBaseUrl(this, url, params, new BaseJsonHttpResponseHandler<AddFamilyMemberNewResp>() {
            @Override
            public void onStart() {
                progressDialog = MyProgressDialog.show(PatientInfoActivity.this, "请稍候...");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AddFamilyMemberNewResp response) {
                // msgCode 0 means the member was added; any other code keeps the form open and
                // shows the server's msg.
                if (response.getMsgCode() == 0) {
                    Toast.makeText(PatientInfoActivity.this, "就诊人添加成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(PatientInfoActivity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AddFamilyMemberNewResp errorResponse) {
                // Network or parsing failures show only a generic message and leave the form open
                // for another try.
                Toast.makeText(PatientInfoActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected AddFamilyMemberNewResp parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Success and failure bodies are parsed the same way, and only the first JSON
                // value in the response is read.
                return new ObjectMapper().readValues(new JsonFactory().createParser(rawJsonData),
                        AddFamilyMemberNewResp.class).next();
            }

            @Override
            public void onFinish() {
                // Clearing the field lets the next submission create a fresh dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        });
    }

    /**
     * Turns null into "" so the result can be compared with equals and checked with
     * TextUtils.isEmpty.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
