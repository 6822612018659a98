/*
 * Shows the patient details carried in the intent and lets the user pick a relationship from a
 * single-choice dialog. On submit, it sends the details as a FamilyMemberDto to AddFamilyMember.
 * onInit fills the views once. The submit button sends a message tagged saveWhat through save, and
 * onSave makes the service call and puts the ResultDto back on the same message. onHandleMessage
 * then closes the screen on success or shows rd. The chosen relationship is stored only in
 * tv_relationship's text and tag, which both the validation and the DTO read.
 */
package com.neusoft.healthcarebao.appuser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppUserService;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.IdCardUtil;
import com.neusoft.healthcarebao.util.RelationshipUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.util.ValidateUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * 家庭成员快速添加：确认按证件号、诊疗卡号和密码查到的就诊人信息，选择与本人关系后添加为就诊人。
 * 读取 "familyMemberFastVO"（FamilyMemberFastVO），添加成功后返回 RESULT_OK。
 */
public class FamilyMemberFastDitalActivity extends HealthcarebaoNetworkActivity {

    /**
     * Tags the save message so onHandleMessage can tell its result apart from other messages.
     */
    private static final int saveWhat = 1;

    private FamilyMemberFastVO vo;
    private IAppUserService service;

    private TextView tv_name, tv_gender, tv_dateofbirth, tv_idcard, tv_phone, tv_address,
            tv_cardNo, tv_contract, tv_relationship;
    private Button btn_submit;
    /**
     * Kept in a field so the item listener can dismiss the same dialog it belongs to.
     */
    private AlertDialog relationshipDialog;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_family_fast_dital;
    }

    @Override
    protected boolean isLoadData() {
        // Nothing is fetched on open, since everything shown comes from the intent; onLoadData is
        // empty to match.
        return false;
    }

    @Override
    protected void onInit() {
        initActionBar();
        service = app.getServiceFactory().CreateAppUserService();
        // This is null when the extra is missing; the views then stay empty and submit returns at
        // once.
        vo = (FamilyMemberFastVO) getIntent().getSerializableExtra("familyMemberFastVO");

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_dateofbirth = (TextView) findViewById(R.id.tv_dateofbirth);
        tv_idcard = (TextView) findViewById(R.id.tv_idcard);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_cardNo = (TextView) findViewById(R.id.tv_cardNo);
        tv_contract = (TextView) findViewById(R.id.tv_contract);
        tv_relationship = (TextView) findViewById(R.id.tv_relationship);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        if (vo != null) {
            tv_name.setText(vo.name);
            tv_gender.setText(getGenderText(vo.gender));
            long dateOfBirth = getDateOfBirth();
            // An absent birth date gives 0, which shows as an empty field instead of a 1970 date.
            tv_dateofbirth.setText(dateOfBirth == 0 ? "" : DateTimeUtil.getDateText(dateOfBirth));
            tv_idcard.setText(vo.idCardNo);
            tv_phone.setText(vo.phone);
            tv_address.setText(vo.address);
            tv_cardNo.setText(vo.cardNo);
            StringBuilder contract = new StringBuilder();
            // Joins the non-empty parts with single spaces and skips the literal text "null". For
            // example, "A", null and " B " give "A B".
            for (String s : new String[]{vo.paykindName, vo.userName, vo.pactName}) {
                if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                    if (contract.length() > 0) {
                        contract.append(" ");
                    }
                    contract.append(s.trim());
                }
            }
            tv_contract.setText(contract.toString());
        }

        findViewById(R.id.ll_relationship).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRelationshipDialog();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vo == null) {
                    return;
                }
                // The save request is sent only when ValidateUtil.Realationship accepts the text
                // shown at that moment.
                if (ValidateUtil.Realationship(tv_relationship.getText().toString())) {
                    Message msg = getHandlerMessage();
                    msg.what = saveWhat;
                    save(msg);
                }
            }
        });
    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("就诊人信息");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                // Returns RESULT_CANCELED so the caller can tell a back press apart from a
                // finished add.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void showRelationshipDialog() {
        // Pre-checks the entry that matches the current text. -1 leaves nothing checked when there
        // is no match, as on the first open.
        int index = -1;
        for (int i = 0; i < RelationshipUtil.text.length; i++) {
            if (RelationshipUtil.text[i].equals(tv_relationship.getText().toString())) {
                index = i;
                break;
            }
        }
        relationshipDialog = new AlertDialog.Builder(this).setTitle("成员关系")
                .setSingleChoiceItems(RelationshipUtil.text, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_relationship.setText(RelationshipUtil.text[which]);
                        // The id goes into the tag next to the text, because createFamilyMemberDto
                        // reads the id from the tag and the name from the text.
                        tv_relationship.setTag(RelationshipUtil.id[which]);
                        relationshipDialog.dismiss();
                    }
                }).create();
        relationshipDialog.show();
    }

    /**
     * 性别：1 男、2 女，其它值原样显示
     */
    private static String getGenderText(String gender) {
        if ("1".equals(gender)) {
            return "男";
        } else if ("2".equals(gender)) {
            return "女";
        }
        // Any other code, null included, is returned unchanged; TextView shows null as empty text.
        return gender;
    }

    /**
     * 出生日期：服务端给毫秒时间戳或 "yyyy-MM-dd"/"yyyy/MM/dd"
     */
    private long getDateOfBirth() {
        if (TextUtils.isEmpty(vo.dateOfBirth)) {
            return 0;
        }
        try {
            return Long.parseLong(vo.dateOfBirth.trim());
        } catch (NumberFormatException e) {
            String date = vo.dateOfBirth.trim();
            // Longer text is cut to its first 10 characters, so "1990-05-12 08:00:00" becomes
            // "1990-05-12" before DateTimeUtil parses it.
            if (date.length() > 10) {
                date = date.substring(0, 10);
            }
            return DateTimeUtil.getDateLong(date);
        }
    }

    private FamilyMemberDto createFamilyMemberDto() {
        FamilyMemberDto dto = new FamilyMemberDto();
        dto.setName(vo.name);
        dto.setGenderType(vo.gender);
        // Worked out again from vo, the same way as the birth date on screen.
        dto.setDateOfBirth(getDateOfBirth());
        dto.setIdCardNo(vo.idCardNo);
        // The document type is always IdCardUtil.DefaultId and is not taken from vo.
        dto.setIdCardType(IdCardUtil.DefaultId);
        dto.setIdCardTypeText(IdCardUtil.getText(IdCardUtil.DefaultId));
        dto.setAddress(vo.address);
        dto.setTel(vo.phone);
        dto.setCardNo(vo.cardNo);
        dto.setCardNoPwd(vo.cardNoPassword);
        dto.setCaseNo(vo.medicalRecordNo);
        // Falls back to "80" when the dialog was never used and the tag is still null.
        dto.setRelationshipId(tv_relationship.getTag() == null ? "80" : tv_relationship.getTag().toString());
        dto.setRelationshipName(tv_relationship.getText().toString());
        dto.setPaykindCode(vo.paykindCode);
        dto.setPaykindName(vo.paykindName);
        dto.setUserCode(vo.userCode);
        dto.setUserName(vo.userName);
        dto.setPactCode(vo.pactCode);
        dto.setPactName(vo.pactName);
        dto.setMcardNo(vo.mcardNo);
        return dto;
    }

    @Override
    protected void onSave(Message msg) throws NetworkException {
        // Sends the current login token along with the DTO; a NetworkException from the service
        // passes out of onSave.
        ResultDto<String> result = service.AddFamilyMember(createFamilyMemberDto(), app.getToken());
        msg.obj = result;
        // The ResultDto goes back on the same message, still tagged saveWhat, for onHandleMessage.
        setMessage(msg);
    }

    @Override
    protected void onLoadData() throws NetworkException {
    }

    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == saveWhat) {
            // An rn of 0 means success: the caller gets RESULT_OK and this screen closes.
            // Otherwise the text in rd is shown and the screen stays open for another try, and
            // nothing is shown when obj is null.
            if (msg.obj != null && ((ResultDto<?>) msg.obj).getRn() == 0) {
                ToastUtil.showToast(this, "就诊人添加成功");
                setResult(RESULT_OK, new Intent());
                finish();
            } else if (msg.obj != null) {
                ToastUtil.makeText(this, ((ResultDto<?>) msg.obj).getRd()).show();
            }
        }
    }
}
