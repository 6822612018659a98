/*
 * Shows an appointment's doctor, level, fee, time and department, all taken from the launching
 * Intent. It then loads the account's family members so a patient can be chosen. Confirming hands
 * the schedule id and the chosen patient to AddPointResultActivity. The network callback, the
 * patient picker's result and the confirm dialog all share mPatient and mPatientList. When the
 * account has no members, a dialog offers to add one, and the list is queried again once that
 * screen returns RESULT_OK.
 */
package com.neusoft.healthcarebao.newregistered;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.CheckIdCardActivity;
import com.neusoft.healthcarebao.newappuser.ChoosePatientActivity;
import com.neusoft.healthcarebao.newappuser.models.PatientVO;
import com.neusoft.healthcarebao.newappuser.models.QueryFamilyMemberListResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;
import com.neusoft.widget.MyProgressDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class AddConfirmActivity extends HealthcarebaoActivity implements View.OnClickListener {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zlk)
    TextView tvZlk;
    @BindView(R.id.tv_blh)
    TextView tvBlh;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.lly_patient)
    LinearLayout llyPatient;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.lly_doc)
    LinearLayout llyDoc;

    /**
     * Patient sent on confirm; it is set from the default member, else the first member, or from
     * the picker's result, and stays null until one of those runs.
     */
    private PatientVO mPatient;
    /**
     * Members from the last successful query; it is refilled on each success and passed whole to
     * ChoosePatientActivity.
     */
    private ArrayList<PatientVO> mPatientList;

    private MyProgressDialog progressDialog;
    /**
     * Request codes that let onActivityResult tell the picker's reply from the add-patient
     * screen's reply.
     */
    private static int REQUEST_PATIENT_CODE = 10001;
    private static int REQUEST_ADD_PATIENT_CODE = 10002;

    private String mDocName;
    private String mRegLevel;
    private String mRegFee;
    private String mRegTime;
    private String mSchemaId;

    private String mDeptName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_confirm);
        ButterKnife.bind(this);

        // initView must run before getData, because the response handler fills mPatientList, which
        // initView creates.
        initActionBar();
        initView();
        getData();

    }

    private void initView() {
        mPatientList = new ArrayList<>();
        mDocName = getIntent().getStringExtra("docName");
        mRegLevel = getIntent().getStringExtra("regLevel");
        mRegFee = getIntent().getStringExtra("regFee");
        mRegTime = getIntent().getStringExtra("regTime");
        mSchemaId = getIntent().getStringExtra("schemaId");
        mDeptName = getIntent().getStringExtra("deptName");

        // Concatenating with "" turns a missing extra into the visible text null rather than an
        // empty field.
        tvDoctor.setText(""+ mDocName);
        tvLevel.setText(""+ mRegLevel);
        // The fee is shown with two decimals, e.g. "12.5" becomes "12.50" and a missing fee
        // "0.00".
        tvFee.setText(""+ getValueOfNumStr(mRegFee));
        tvTime.setText(""+ mRegTime);

        tvDept.setText(""+ mDeptName);

        llyPatient.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    private void getData(){
        // The request carries the user token plus a signature and the timestamp it was built from,
        // so the signature and timestamp must come from the same value.
        String timeStamp=String.valueOf(AppUtil.GetTimeStamp());
        String sig=signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        String url = app.getServerUrl() + "/User/QueryFamilyMemberList";
        // The URL already includes the server address, so the variant that adds no base URL is
        // used.
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                QueryFamilyMemberListResp resp = g.fromJson(response.toString(), QueryFamilyMemberListResp.class);
                // A msgCode of 0 marks success; any other code is toasted after the message, e.g.
                // message "err" with code 3 shows "err3".
                if (resp.getMsgCode()==0){

                    // Clearing first keeps a re-query, made after adding a patient, from
                    // duplicating members.
                    mPatientList.clear();
                    mPatientList.addAll(resp.getData());

                    if (mPatientList.size()>0){
                        // The loop doesn't stop at a match, so when several members are flagged
                        // "1" the last one wins. mPatient isn't reset first, so on a later query
                        // it keeps its old value unless some member is flagged.
                        for (PatientVO vo : mPatientList) {
                            //查询是否有默认就诊人
                            if (!TextUtils.isEmpty(vo.getDefaultPatient())&&"1".equals(vo.getDefaultPatient())){
                                mPatient = vo;
                            }
                        }
                        //如果都没有 就用第一个
                        if (mPatient==null){
                            // With no flagged member, the first in the list becomes the patient.
                            mPatient = mPatientList.get(0);
                        }
                        initPatientUI();
                    }else {
                        // The empty case hides the loader here as well as in onFinish; hideLoading
                        // nulls its reference, so the second call does nothing.
                        showNoPatientDialog();
                        hideLoading();
                    }
                }else{
                    Toast.makeText(AddConfirmActivity.this,resp.getMsg()+resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                ToastUtil.makeText(AddConfirmActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker answers with result code 101 and a patientModel extra; a null patient leaves
        // the current one and its card as they were.
        if (resultCode == 101){
            if (requestCode == REQUEST_PATIENT_CODE){
                mPatient = (PatientVO) data.getSerializableExtra("patientModel");
                if (mPatient != null){
                    initPatientUI();
                }
            }
        }

        // The add-patient screen's RESULT_OK triggers a fresh query, which can now find the new
        // member.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_PATIENT_CODE){
                getData();
            }
        }
    }
    private void initPatientUI(){

        // Avatar choice depends on the fields. Type "0" with no image id falls back to gender.
        // Type "0" with an id uses built-in avatar 1 to 8, e.g. id "5" shows the middle-aged male
        // head. Type "1" loads the image URL. Any other type leaves the previous image. The switch
        // is reached only with a non-empty id, so it never sees null.
        if (TextUtils.isEmpty(mPatient.getImageId()) && "0".equals(mPatient.getImageType())) {

            // Gender "1" gives the male avatar; any other value, including empty, gives the female
            // one.
            if (!TextUtils.isEmpty(mPatient.getGender())&& "1".equals(mPatient.getGender())){
                ivHead.setImageResource(R.drawable.head_puber_male);
            }else {
                ivHead.setImageResource(R.drawable.head_puber_female);
            }
        } else {
            if ("0".equals(mPatient.getImageType())) {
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
                        if (!TextUtils.isEmpty(mPatient.getGender())&& "1".equals(mPatient.getGender())){
                            ivHead.setImageResource(R.drawable.head_puber_male);
                        }else {
                            ivHead.setImageResource(R.drawable.head_puber_female);
                        }
                        break;
                }
            } else if ("1".equals(mPatient.getImageType())) {
                // An empty URL leaves whatever image the view already shows.
                if (!TextUtils.isEmpty(mPatient.getImageUrl())) {
                    Glide.with(this).load(mPatient.getImageUrl()).into(ivHead);
                }
            }
        }

        tvName.setText(""+ mPatient.getName());
        // The card number follows a prefix from string resources, and the case id is wrapped in
        // full-width parentheses.
        tvZlk.setText(getString(R.string.zlk_name)+ mPatient.getDefaultHospitalCardNo());
        tvBlh.setText("（" + mPatient.getCaseId() + "）");
    }

    private void showNoPatientDialog() {
        // The dialog can't be dismissed by tapping outside; the user either goes to add a patient,
        // whose return triggers a re-query, or cancels, which closes this screen.
        new AlertDialog(this).builder()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("当前账户暂无就诊人\n是否确认添加？")
                .setPositiveButton("去添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AddConfirmActivity.this, CheckIdCardActivity.class);
                        startActivityForResult(intent, REQUEST_ADD_PATIENT_CODE);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_confirm:

                // The red bold text warns that once the slot is added it can't be withdrawn, so
                // confirmation is asked for first.
                Spanned msg = Html.fromHtml("<strong><font color='#FF0000'>加号成功后无法退号，请慎重操作。</font></strong>");

                new AlertDialog(AddConfirmActivity.this).builder()
                        .setCancelable(false)
                        .setTitle("温馨提示")
                        .setMsgGravuty(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                        .setMsg(msg)
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The schedule id and current mPatient go to the result screen;
                                // this activity stays on the stack underneath it.
                                Intent intent = new Intent(AddConfirmActivity.this, AddPointResultActivity.class);
                                intent.putExtra("schemaId",mSchemaId);
                                intent.putExtra("patient",mPatient);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.lly_patient:
                // The picker gets the whole loaded list and answers through REQUEST_PATIENT_CODE.
                Intent intentp = new Intent(AddConfirmActivity.this, ChoosePatientActivity.class);
                intentp.putExtra("patientList",mPatientList);
                startActivityForResult(intentp,REQUEST_PATIENT_CODE);
                break;
        }
    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("加号确认");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });

    }

    /**
     * The signature is the MD5 of the app code followed by the timestamp string; the local named
     * token holds that app code, not the user token sent separately.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }
    //显示加载框
    private void showLoading() {

        // Each call creates a new dialog and replaces the reference, and onStart calls this once
        // per request.
        progressDialog = MyProgressDialog.show(this, "请稍候...");

    }
    //关闭加载框
    private void hideLoading() {
        // The dialog is dismissed and forgotten only while it is showing; any exception thrown
        // while dismissing is swallowed.
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        }catch (Exception et){
            et.getMessage();
        }
    }

    /**
     * Null becomes "0" and is formatted as "0.00". Text that isn't a number makes parseFloat
     * throw, and the method returns the plain "0". DecimalFormat follows the default locale, so
     * the decimal mark may differ from a dot.
     */
    private String getValueOfNumStr(String num){
        float f = 0.00f;
        String s = "0";
        try{
            if (num == null){
                num = "0";
            }
            f = Float.parseFloat(num);
            DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足
             s = decimalFormat.format(f);//format 返回的是字符串
        }catch (Exception e){

        }

        return s;
    }
}
