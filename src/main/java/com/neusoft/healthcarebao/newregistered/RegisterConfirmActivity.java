/*
 * Shows the confirmation screen for booking a hospital registration slot, filled from intent
 * extras that describe either a doctor-specific slot (RegPointModel) or a general slot
 * (ComRegPointModel). On creation it loads the account's family members, picks a default patient,
 * and lets the user switch patients through a chooser activity whose result comes back in
 * onActivityResult. Confirming requires the notice checkbox, may warn about same-day slots, then
 * occupies the slot on the server, fetches the real fee and hands everything to the payment
 * activity. Each signed request sends an MD5 of the app code plus a timestamp, and each request
 * shows the shared progress dialog from onStart until onFinish.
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
import android.widget.CheckBox;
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
import com.neusoft.healthcarebao.newregistered.models.ComRegPointModel;
import com.neusoft.healthcarebao.newregistered.models.GetRegNoticeResp;
import com.neusoft.healthcarebao.newregistered.models.NoticeResp;
import com.neusoft.healthcarebao.newregistered.models.RegPointModel;
import com.neusoft.healthcarebao.newregistered.models.StringCommonResp;
import com.neusoft.healthcarebao.register.appointment.history.RegisterInfoListActivity;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.CircleImageView;
import com.neusoft.widget.MyProgressDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * The activity is its own click listener, so the patient row, confirm button and notice link all
 * go through one onClick that dispatches on view id.
 */
public class RegisterConfirmActivity extends HealthcarebaoActivity implements View.OnClickListener {
    @BindView(R.id.lly_patient)
    LinearLayout llyPatient;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.lly_level)
    LinearLayout llyLevel;
    @BindView(R.id.lly_doc)
    LinearLayout llyDoc;
    @BindView(R.id.cb_notice)
    CheckBox cbNotice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_blh)
    TextView tvBlh;
    @BindView(R.id.tv_zlk)
    TextView tvZlk;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    /**
     * Family members from QueryFamilyMemberList; cleared and refilled on every load, passed whole
     * to the chooser, and its default flags are rewritten by initPatientUI.
     */
    private ArrayList<PatientVO> mPatientList;
    /**
     * Patient the booking is for; null until the list loads or a choice returns, and
     * occupyRegPoint stops with a toast while it is null.
     */
    private PatientVO mPatient;
    /**
     * The two slot models set the screen's mode; whichever is non-null decides the labels and
     * request parameters, and when both are set the RegPointModel values are applied second and
     * win.
     */
    private RegPointModel mRegPointModel;
    private ComRegPointModel mComRegPointModel;
    private String mDeptName;
    private String mDocName;
    private MyProgressDialog progressDialog;
    /**
     * Request codes matched in onActivityResult: one for the patient chooser, one for the
     * add-patient flow that triggers a reload.
     */
    private static int REQUEST_PATIENT_CODE = 10001;
    private static int REQUEST_ADD_PATIENT_CODE = 10002;
    private String mRegLevel;
    private String mRegFee;
    private String mRegTime;
    private String mRegInterval;
    /**
     * Visit number returned by OccupyRegPoint and forwarded to payment; stays empty until a slot
     * has been occupied.
     */
    private String mSeeNo = "";
    /**
     * Cached general notice text; once non-empty, tapping the notice link shows it without another
     * request.
     */
    private String mNotice;
    private String mDocId;
    private String mDeptId;
    private String mBLHZNotice;
    /**
     * Slot id used by getFee and its success callback; the full id goes to the payment intent
     * while only the part before the first underscore is sent as schemaId.
     */
    private String pId = "";
    /**
     * Department id that switches the screen to the pathology consultation variant: doctor and
     * level rows hidden, a different title, notice page and button text.
     */
    private final static String BLHZ_DEPT_ID = "51C1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_confirm);
        // Views must be bound before initView writes to them; initActionBar follows initView
        // because its title depends on mDeptId read there, and getData then starts the patient
        // list load.
        ButterKnife.bind(this);
        initView();
        initActionBar();
        getData();
    }

    private void initView() {
        mPatientList = new ArrayList<>();
        // Either model may be absent from the intent, in which case getSerializableExtra yields
        // null and the blocks below branch on which one is set.
        mRegPointModel = (RegPointModel) getIntent().getSerializableExtra("regPointModel");
        mComRegPointModel = (ComRegPointModel) getIntent().getSerializableExtra("comRegPointModel");
        mDeptName = getIntent().getStringExtra("deptName");
        mDeptId = getIntent().getStringExtra("deptId");
        mDocName = getIntent().getStringExtra("docName");
        mDocId = getIntent().getStringExtra("docId");
        mRegLevel = getIntent().getStringExtra("regLevel");
        mRegFee = getIntent().getStringExtra("regFee");
        // The fee is normalized to two decimals, e.g. "12.5" becomes "12.50" and a missing fee
        // becomes "0.00".
        mRegFee = getValueOfNumStr(mRegFee);
        mRegTime = getIntent().getStringExtra("regTime");
        mRegInterval = getIntent().getStringExtra("regInterval");

        // Doctor slot: regTime is epoch milliseconds and regInterval is minutes, so the time line
        // reads as the yyyy-MM-dd date followed by a HH:mm-HH:mm range.
        if (null != mRegPointModel) {

            tvDept.setText("" + mDeptName);
            tvDoctor.setText("" + mDocName);
            tvLevel.setText("" + mRegLevel);
            tvFee.setText("¥ " + mRegFee);
            tvTime.setText(strToDate(mRegTime) + " " + timeStamp2Date(mRegTime, mRegInterval));
        }
        // General slot: regTime is shown as given, the doctor row is hidden, and mDocName is
        // replaced by a fixed label so the payment bundle still carries a doctor name.
        if (null != mComRegPointModel) {
            tvDept.setText("" + mDeptName);
            tvLevel.setText("" + mRegLevel);
            tvFee.setText("¥ " + mRegFee);
            tvTime.setText("" + mRegTime);
            mDocName = "普通号";
            llyDoc.setVisibility(View.GONE);
        }

        // The patient row, confirm button and notice link all route to this activity's onClick.
        llyPatient.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvNotice.setOnClickListener(this);

        // One fixed department id opens a non-cancelable price notice; its positive button only
        // closes the dialog, while the negative button leaves through onBackPressed.
        if (mDeptId != null) {
            if ("41C3".equals(mDeptId)) {
                new AlertDialog(this).builder().setTitle("物价提示说明").setMsg("特需门诊享受优质、优先的医疗服务，检查费、检验费、治疗费等会相应加收，药品和耗材费用不加收，请您知晓！").setPositiveButton("我已知晓", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setNegativeButton("返回", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }).setCancelable(false).setGravity(Gravity.LEFT).show();
            }
        }

        //判断是否是病理会诊，如果是病理会诊的挂号，则不显示科室医生信息
        if (!TextUtils.isEmpty(mDeptId)) {
            // Clearing the checkbox means confirm shows the tick-the-notice toast until the user
            // ticks it, so the notice is acknowledged explicitly in this mode.
            if (BLHZ_DEPT_ID.equals(mDeptId)) {
                llyDoc.setVisibility(View.GONE);
                llyLevel.setVisibility(View.GONE);
                tvNotice.setText("《预约须知》");
                btnConfirm.setText("确定预约");

                //默认不勾选预约须知
                cbNotice.setChecked(false);
            }
        }
    }

    /**
     * Loads the account's family members; sig and timeStamp are built from the same timestamp
     * string, so the server can recompute the signature from the pair.
     */
    private void getData() {
        long time = AppUtil.GetTimeStamp();
        String timeStamp = String.valueOf(time);
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);

        String url = app.getServerUrl() + "/User/QueryFamilyMemberList";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                QueryFamilyMemberListResp resp = g.fromJson(response.toString(), QueryFamilyMemberListResp.class);

                // msgCode 0 means success; any other code only shows the server message with the
                // code appended and leaves the current patient unchanged.
                if (resp.getMsgCode() == 0) {

                    mPatientList.clear();
                    mPatientList.addAll(resp.getData());

                    if (mPatientList.size() > 0) {

                        // Keeps the last member whose defaultPatient is "1"; the first member is
                        // used only when none is flagged and no patient was already set.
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
                        // An empty list offers to add a patient; the dialog cannot be cancelled,
                        // so the user either adds one or the screen closes.
                        showNoPatientDialog();
                        hideLoading();

                    }


                } else {
                    Toast.makeText(RegisterConfirmActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(RegisterConfirmActivity.this, "获取数据失败").show();

            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Fetches the general registration notice, signed like the other requests but sending appCode
     * instead of token.
     */
    private void getNotice() {
        long time = AppUtil.GetTimeStamp();
        String timeStamp = String.valueOf(time);
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("appCode", AppUtil.getAppCode());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);

        String url = app.getServerUrl() + "/Register/GetRegNotice";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                GetRegNoticeResp resp = g.fromJson(response.toString(), GetRegNoticeResp.class);

                if (resp.getMsgCode() == 0) {
                    // Empty data leaves mNotice empty and shows nothing, so the next tap on the
                    // link requests the notice again.
                    if (!TextUtils.isEmpty(resp.getData())) {
                        mNotice = resp.getData();
                        showNotice();

                    }

                } else {
                    Toast.makeText(RegisterConfirmActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(RegisterConfirmActivity.this, "获取数据失败").show();


            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Left-aligned dialog with the cached notice; its button only dismisses.
     */
    private void showNotice() {
        new AlertDialog(this).builder().setTitle("挂号须知").setMsgGravuty(Gravity.LEFT).setMsg("" + mNotice).setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * The pathology notice is HTML, so it is converted with Html.fromHtml before being placed in
     * the dialog.
     */
    private void showBLHZNotice() {
        Spanned spanned = Html.fromHtml(mBLHZNotice);
        new AlertDialog(this).builder().setTitle("病理会诊预约须知").setMsgGravuty(Gravity.LEFT).setMsg(spanned).setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Reserves the slot for the chosen patient; on success the visit number is stored and getFee
     * continues the flow, so getFee always runs with mPatient set.
     */
    private void occupyRegPoint() {
        if (mPatient == null) {
            ToastUtil.makeText(RegisterConfirmActivity.this, "请选择就诊人").show();
            return;
        }
        long time = AppUtil.GetTimeStamp();
        String timeStamp = String.valueOf(time);
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        params.put("cardId", mPatient.getDefaultHospitalCardId());
        // A general slot sends its schema id and timesCode with an empty docId; a doctor slot
        // sends the doctor id and slot id with an empty timesCode.
        if (null != mComRegPointModel) {
            params.put("deptId", mDeptId);
            params.put("docId", "");
            params.put("regPointId", mComRegPointModel.getSchemaId());
            params.put("timesCode", mComRegPointModel.getTimesCode());

        }
        if (null != mRegPointModel) {
            params.put("deptId", mDeptId);
            params.put("docId", mDocId);
            params.put("regPointId", mRegPointModel.getId());
            params.put("timesCode", "");
        }

        String url = app.getServerUrl() + "/Register/OccupyRegPoint";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                StringCommonResp resp = g.fromJson(response.toString(), StringCommonResp.class);

                // Three outcomes: 0 stores the visit number and fetches the fee, 37 shows a dialog
                // that closes the screen, anything else shows a dialog that opens the registration
                // history only for code 38.
                if (resp.getMsgCode() == 0) {
                    mSeeNo = resp.getData();
                    getFee();
                } else if (37 == resp.getMsgCode()) {

                    showBJKDialog(resp.getMsg());

                } else {
                    showReOccupyDialog(resp.getMsg(), resp.getMsgCode());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(RegisterConfirmActivity.this, "获取数据失败").show();

            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Asks the server for the real fee of the occupied slot, then builds the payment intent; the
     * displayed fee is sent along separately as oldFee.
     */
    private void getFee() {
        long time = AppUtil.GetTimeStamp();
        String timeStamp = String.valueOf(time);
        String sig = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("patientId", mPatient.getDefaultHospitalCardId());
        if (null != mComRegPointModel) {
            pId = mComRegPointModel.getSchemaId();
        }
        if (null != mRegPointModel) {
            pId = mRegPointModel.getId();
        }
        // Only the part before the first underscore is sent, e.g. an id "1234_AM" is sent as
        // "1234"; an id without an underscore is sent whole.
        if (pId.indexOf("_") == -1){
            params.put("schemaId", pId);
        } else {
            params.put("schemaId", pId.substring(0, pId.indexOf("_")));
            }
        params.put("token", app.getToken());
        params.put("timestamp", timeStamp);
        params.put("sig", sig);

        String url = app.getServerUrl() + "/Register/GetRegRealFee";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {


                if (response != null) {
                    try {
                        int status = response.getInt("msgCode");
                        //获取调用接口成功，并且返回的数据不为空
                        if (status == 0 && response.getJSONObject("data") != null && !"null".equals(response.getJSONObject("data").toString())) {
                            // 1000 * 60 * 30 = 1,800,000 milliseconds, passed to the payment
                            // screen as timeLimited.
                            long dateLimit = 1000 * 60 * 30;
                            String fee = response.getJSONObject("data").getString("regFee");
                            String tips = response.getJSONObject("data").getString("tips");
                            // Top-level extras drive the payment itself, while the contextData
                            // bundle carries display and booking details; the return screen is
                            // named by its full class name string.
                            Intent intent = new Intent(RegisterConfirmActivity.this, WXPayEntryActivity.class);
                            intent.putExtra("regPointId", pId);
                            intent.putExtra("seeNo", mSeeNo);
                            intent.putExtra("title", "预约挂号支付");
                            intent.putExtra("totalFee", fee);
                            intent.putExtra("oldFee", mRegFee);
                            intent.putExtra("patientName", mPatient.getName());
                            intent.putExtra("cardNoId", mPatient.getDefaultHospitalCardId());
                            intent.putExtra("cardNo", mPatient.getDefaultHospitalCardNo());
                            intent.putExtra("deptId", mDeptId);
                            Bundle bundle = new Bundle();
                            bundle.putString("totalFee", fee);
                            // regDate is read back from the displayed time text, so it has the
                            // same format that initView produced for the slot type.
                            bundle.putString("regDate", tvTime.getText().toString());
                            bundle.putString("seeNo", mSeeNo);
                            bundle.putString("deptName", mDeptName);
                            bundle.putString("docName", mDocName);
                            bundle.putString("reglevel", mRegLevel);
                            bundle.putString("regFee", mRegFee);
                            bundle.putString("deptId", mDeptId);
                            bundle.putString("caseId", mPatient.getCaseId()+"");
                            bundle.putString("patientId", mPatient.getHospitalIndex());
                            if(pId.indexOf("_") == -1){
                                bundle.putString("schemaId", pId);
                            }else{
                                bundle.putString("schemaId", pId.substring(0, pId.indexOf("_")));

                            }
                            intent.putExtra("contextData", bundle);
                            intent.putExtra("tips", tips);
                            intent.putExtra("hint", "已成功预约，请在一小时内完成交费，否则系统自动取消该预约");
                            intent.putExtra("timeLimited", dateLimit);
                            intent.putExtra("callBackActivityFullName", "com.neusoft.healthcarebao.register.appointment.RegWaitActivity");
                            startActivity(intent);
                        } else {
                            ToastUtil.show(RegisterConfirmActivity.this, "价格请求失败");


                        }
                    } catch (JSONException e) {
                        // A missing regFee or tips field, or data that is not an object, lands
                        // here; the user is told the price request failed and the screen closes.
                        e.printStackTrace();
                        ToastUtil.show(RegisterConfirmActivity.this, "价格请求失败");
                        RegisterConfirmActivity.this.finish();
                    }
                } else {
                    ToastUtil.show(RegisterConfirmActivity.this, "价格请求失败");


                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtil.show(RegisterConfirmActivity.this, "价格请求失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.show(RegisterConfirmActivity.this, "价格请求失败");
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

        });

    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id over the three views registered in initView.
        switch (view.getId()) {
            case R.id.lly_patient:
                Intent intent = new Intent(RegisterConfirmActivity.this, ChoosePatientActivity.class);
                intent.putExtra("patientList", mPatientList);
                // The chooser receives the whole list with the current patient flagged by
                // initPatientUI and answers with result code 101.
                startActivityForResult(intent, REQUEST_PATIENT_CODE);
                break;
            case R.id.btn_confirm:

                // Booking proceeds only with the notice checkbox ticked.
                if (cbNotice.isChecked()) {
                    //判断是否是当天
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    // Today's date is formatted in GMT+08:00 and compared with the first 10
                    // characters of the time text; for a doctor slot those characters are the
                    // yyyy-MM-dd date produced by strToDate.
                    df.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                    if (df.format(new Date()).equals(tvTime.getText().toString().substring(0, 10))) {
                        //如果是当天
                        showTodayRegDialog();
                    } else {

                        occupyRegPoint();
                    }
                } else {
                    Toast.makeText(RegisterConfirmActivity.this, "请勾选挂号须知", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_notice:

                // In pathology mode the notice is a separate page, and the break skips the general
                // notice fetch.
                if (BLHZ_DEPT_ID.equals(mDeptId)) {
                    //如果是病理会诊，则病理会诊必须前去查看预约须知
                    Intent noticeIntent = new Intent(this, OrderNoticeActivity.class);
                    startActivity(noticeIntent);
                    break;
                }


                // The first tap fetches the notice; later taps reuse mNotice.
                if (TextUtils.isEmpty(mNotice)) {
                    getNotice();
                } else {
                    showNotice();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser signals a pick with result code 101 and the patient in the "patientModel"
        // extra; a null patient leaves the current one in place.
        if (resultCode == 101 && requestCode == REQUEST_PATIENT_CODE) {
            mPatient = (PatientVO) data.getSerializableExtra("patientModel");
            if (mPatient != null) {
                initPatientUI();
            }

        }
        // After a patient is added, the whole list is reloaded so the default selection runs
        // again.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_PATIENT_CODE) {
            getData();
        }
    }

    /**
     * Picks the avatar, fills the name, card and case labels, and marks mPatient as default in
     * mPatientList; requires mPatient to be non-null.
     */
    private void initPatientUI() {

        // Image type "0" with no image id falls back to a gender avatar, gender "1" giving the
        // male one and anything else the female one.
        if (TextUtils.isEmpty(mPatient.getImageId()) && "0".equals(mPatient.getImageType())) {
            if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {
                ivHead.setImageResource(R.drawable.head_puber_male);
            } else {
                ivHead.setImageResource(R.drawable.head_puber_female);
            }
        } else {
            // Reaching here with type "0" means the image id is non-empty, so the switch maps ids
            // "1" to "8" to preset avatars and any other id to the gender fallback.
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
                        if (!TextUtils.isEmpty(mPatient.getGender()) && "1".equals(mPatient.getGender())) {
                            ivHead.setImageResource(R.drawable.head_puber_male);
                        } else {
                            ivHead.setImageResource(R.drawable.head_puber_female);
                        }
                        break;
                }

            }
            else if ("1".equals(mPatient.getImageType())) {

                // Type "1" loads the avatar from its URL with Glide; an empty URL, or any other
                // image type, leaves the previous image in place.
                if (!TextUtils.isEmpty(mPatient.getImageUrl())) {
                    Glide.with(this).load(mPatient.getImageUrl()).into(ivHead);
                }


            }
        }
        tvName.setText("" + mPatient.getName());
        tvZlk.setText(getString(R.string.zlk_name) + mPatient.getDefaultHospitalCardNo());
        tvBlh.setText("（" + mPatient.getCaseId() + "）");


        //修改默认就诊人
        for (PatientVO vo : mPatientList) {
            if (mPatient.getUserId().equals(vo.getUserId())) {
                vo.setDefaultPatient("1");
            } else {
                vo.setDefaultPatient("0");
            }
        }
    }

    /**
     * Cannot be cancelled: "add" opens identity-card entry for a result that triggers a reload,
     * "cancel" closes the screen.
     */
    private void showNoPatientDialog() {
        new AlertDialog(this).builder().setCancelable(false).setTitle("温馨提示").setMsg("当前账户暂无就诊人\n是否确认添加？").setPositiveButton("去添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterConfirmActivity.this, CheckIdCardActivity.class);
                startActivityForResult(intent, REQUEST_ADD_PATIENT_CODE);

            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RegisterConfirmActivity.this.finish();
            }
        }).show();
    }

    /**
     * Same-day slots need an extra confirmation; only the positive button goes on to
     * occupyRegPoint.
     */
    private void showTodayRegDialog() {
        new AlertDialog(this).builder().setCancelable(false).setTitle("温馨提示").setMsg("当天号的挂号不支持在线退费，请谨慎预约。").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                occupyRegPoint();

            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * Shown for occupy result 37; acknowledging closes the confirmation screen.
     */
    private void showBJKDialog(String msg) {
        new AlertDialog(this).builder().setCancelable(false).setTitle("温馨提示").setMsg("" + msg).setMsgGravuty(Gravity.LEFT).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterConfirmActivity.this.finish();
            }
        }).show();
    }

    /**
     * Shown for any other non-zero occupy result; for code 38 the positive button opens the
     * registration history, filtered to the pathology department in that mode.
     */
    private void showReOccupyDialog(String msg, int msgCode) {
        new AlertDialog(this).builder().setCancelable(false).setTitle("温馨提示").setMsg("" + msg).setMsgGravuty(Gravity.LEFT).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (38 == msgCode) {
                    Intent intent = new Intent(RegisterConfirmActivity.this, RegisterInfoListActivity.class);
                    if (BLHZ_DEPT_ID.equals(mDeptId)){
                        intent.putExtra("deptId", BLHZ_DEPT_ID);
                    }
                    startActivity(intent);
                }
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        }).show();
    }

    /**
     * Signature is the MD5 of the app code concatenated with the timestamp string, so the same
     * string must be sent as the timestamp parameter.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);

    }

    private void showLoading() {
        // Each request's onStart replaces the reference, so hideLoading dismisses only the most
        // recently shown dialog.
        progressDialog = MyProgressDialog.show(RegisterConfirmActivity.this, "请稍候...");

    }

    private void hideLoading() {
        // Dismiss errors are caught and ignored, and the reference is cleared so a second call
        // does nothing.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }

    }

    private void initActionBar() {
        final ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);

        // Title follows the department mode, and the home action closes the screen without any
        // check.
        if (BLHZ_DEPT_ID.equals(mDeptId)) {
            actionBar.setTitle("病理会诊预约确认");
        } else {
            actionBar.setTitle("预约挂号确认");
        }

        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {

            @Override
            public void performAction(View view) {
                RegisterConfirmActivity.this.finish();

            }
        });

    }

    /**
     * 将时间戳转换为时间
     */
    public String strToDate(String time) {
        // Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone; the parse
        // and re-format round trip returns the same string.
        String s = null;

        try {
            Long timeLong = Long.parseLong(time);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(sdf.format(timeLong));
            s = sdf.format(date);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return s;
    }

    /*
     * 将时间戳转换为时间
     */
    public static String timeStamp2Date(String time, String interval) {
        String s = null;

        try {
            Long timeLong = Long.parseLong(time);
            // The interval is minutes converted to milliseconds, e.g. "30" becomes 1,800,000, so a
            // 09:00 start yields "09:00-09:30" in the device's time zone.
            Long timeIntervalLong = Long.parseLong(interval) * 60 * 1000;

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date date = sdf.parse(sdf.format(timeLong));
            s = sdf.format(date);

            timeLong += timeIntervalLong;
            date = sdf.parse(sdf.format(timeLong));
            s += "-" + sdf.format(date);
        } catch (ParseException e) {

            e.printStackTrace();
            // A parse failure returns null, which the caller concatenates into the time text.
            s = null;
        }
        return s;
    }

    private String getValueOfNumStr(String num) {
        // Returns "0" when parsing fails, e.g. "abc"; null input is treated as "0" and gives
        // "0.00".
        String s = "0";
        try {
            float f = Float.parseFloat(num == null ? "0" : num);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            s = decimalFormat.format(f);
        } catch (Exception e) {

        }
        return s;
    }

    /*
     * 获取病理会诊预约须知
     */

    private void getBLHZNotices() {
        // Requests the pathology notice by its notice id, without the token or signature the other
        // requests send.
        RequestParams params = new RequestParams();
        params.put("noticeId", "NoticeForPathology");

        String url = app.getServerUrl() + "/Register/GetNotices";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                NoticeResp resp = g.fromJson(response.toString(), NoticeResp.class);

                if (resp.getMsgCode() == 0) {
                    // The HTML notice is stored in mBLHZNotice and shown at once through
                    // showBLHZNotice.
                    mBLHZNotice = resp.getData().getNoticeForPathology();
                    showBLHZNotice();
                } else {
                    Toast.makeText(RegisterConfirmActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(RegisterConfirmActivity.this, "获取数据失败").show();

            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
