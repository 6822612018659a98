/*
 * Shows the result screen after an appointment is booked: initView reads the "patientName" extra
 * and the "contextData" bundle from the launching intent, fills the summary views, and picks
 * between the general layout and the BLHZ department layout. The ids read there (mDeptId,
 * mSchemaId, mPatientId) are kept in fields and used later by the click handlers. Taps on the
 * three invoice options set invoiceType, and the confirm button reads it to decide which dialog,
 * if any, comes before moving to the registration list. The BLHZ buttons either open the list with
 * the BLHZ department id or ask the server for a receipt URL and show it in a web view. Each
 * navigation away finishes this activity.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.AppUiFrameActivity;
import com.neusoft.healthcarebao.CommonWebViewActivity;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.register.appointment.history.QueryAppoitmentInfoResp;
import com.neusoft.healthcarebao.register.appointment.history.RegisterInfoActivity;
import com.neusoft.healthcarebao.register.appointment.history.RegisterInfoListActivity;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.RegHistoryDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class RegResultActivity extends HealthcarebaoActivity {


    /**
     * Compared with the "deptId" from the bundle; a match switches the screen to the BLHZ layout
     * and makes the list screen receive this id as its "deptId" extra.
     */
    private static final String BLHZ_DEPT_ID = "51C1";
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_result_title)
    TextView tvResultTitle;
    @BindView(R.id.tv_patient_caseid)
    TextView tvPatientCaseid;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.lly_paper)
    LinearLayout llyPaper;
    @BindView(R.id.lly_ele)
    LinearLayout llyEle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    /**
     * Kept so hideLoading dismisses the same dialog that showLoading created; it is reset to null
     * after dismissal.
     */
    private MyProgressDialog progressDialog;
    private String pay_kind = "";
    private String payResultCode = "";
    private String payResult = "";
    private String resultTile = "";
    /**
     * The launching intent's "contextData" extra; when it is null, initView leaves every summary
     * view and the three id fields untouched.
     */
    private Bundle bundle;
    @BindView(R.id.tv_doc)
    TextView tvDoc;
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.lly_doc_level)
    RelativeLayout llyDocLevel;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.lly_fee)
    RelativeLayout llyFee;
    @BindView(R.id.lly_date)
    RelativeLayout llyDate;
    @BindView(R.id.iv_paper)
    ImageView ivPaper;
    @BindView(R.id.iv_ele)
    ImageView ivEle;
    @BindView(R.id.btn_submit_pay)
    Button btnSubmitPay;
    @BindView(R.id.tv_pay_notice)
    TextView tvPayNotice;
    @BindView(R.id.lly_pay_notice)
    LinearLayout llyPayNotice;
    @BindView(R.id.btn_blhz_mail)
    Button btnBlhzMail;
    /**
     * Filled in initView, with "" when a key is missing, and still null when there is no bundle at
     * all.
     */
    private String mPatientId;
    private String mSchemaId;
    private String mDeptId;
    @BindView(R.id.btn_blhz_list)
    Button btnBlhzList;
    @BindView(R.id.lly_blhz_mail_parent)
    RelativeLayout llyBlhzMailParent;
    @BindView(R.id.lly_blhz_list_parent)
    RelativeLayout llyBlhzListParent;
    @BindView(R.id.lly_register_list_parent)
    RelativeLayout llyRegisterListParent;
    @BindView(R.id.lly_no)
    LinearLayout llyNo;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    /**
     * Stays -1 until the user taps an option. Taps on lly_paper, lly_ele and lly_no set it to 1, 0
     * and 2; the confirm branch sends -1 and 2 the same way.
     */
    private int invoiceType=-1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_result);
        // Binding must follow setContentView because ButterKnife looks up the views in the
        // inflated layout, and initView needs those bound views.
        ButterKnife.bind(this);
        initView();


    }

    private void initView() {
        // Html.fromHtml turns the <br> into a line break, so the two numbered notes show on
        // separate lines.
        Spanned txt = Html.fromHtml("1.就诊当天请按预约时段在APP或1楼报到机自助报到取号后,方可就诊。<br> 2.退号至少提前一个工作日,在原预约渠道办理。");
        tvPayNotice.setText(txt);


        //接收挂号成功信息
        String resultTile = getIntent().getStringExtra("patientName");
        bundle = getIntent().getBundleExtra("contextData");

        if (bundle != null) {
            // Every key defaults to "", so a missing entry shows as empty text instead of failing.
            String date = bundle.getString("regDate", "");
            String fee = bundle.getString("totalFee", "");
            String dept = bundle.getString("deptName", "");
            String doc = bundle.getString("docName", "");
            String level = bundle.getString("reglevel", "");
            String regfee = bundle.getString("regFee", "");
            String caseid = bundle.getString("caseId", "");
            mDeptId=bundle.getString("deptId","");
            mSchemaId=bundle.getString("schemaId","");
            mPatientId=bundle.getString("patientId","");
            tvPatientName.setText("" + resultTile);
            // The case id is wrapped in parentheses, e.g. "12345" is shown as "(12345)".
            tvPatientCaseid.setText("(" + caseid + ")");
            tvDept.setText("" + dept);

            // An empty doctor name means a general registration, so the fixed label is shown
            // instead.
            if (TextUtils.isEmpty(doc)) {
                tvDoc.setText("普通号");
            } else {
                tvDoc.setText("" + doc);
            }

            tvDate.setText("" + date);

            tvFee.setText(fee);

            // Parentheses are added only when a level exists, so an empty level shows nothing
            // rather than "()".
            if (TextUtils.isEmpty(level)) {
                tvLevel.setText("");
            } else {
                tvLevel.setText("(" + level + ")");
            }

            //判断是否病理会诊科室
            if (BLHZ_DEPT_ID.equals(mDeptId)){
                // For BLHZ, the general list entry is hidden and the two BLHZ buttons are shown
                // instead.
                llyRegisterListParent.setVisibility(View.GONE);
                llyBlhzListParent.setVisibility(View.VISIBLE);
                llyBlhzMailParent.setVisibility(View.VISIBLE);

                // The doctor and level row is removed, and the date and fee rows get explicit
                // background colours.
                llyDocLevel.setVisibility(View.GONE);
                llyDate.setBackgroundColor(Color.parseColor("#F6FBF5"));
                llyFee.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            else {
                // For any other department, only the general list entry is visible.
                llyRegisterListParent.setVisibility(View.VISIBLE);
                llyBlhzListParent.setVisibility(View.GONE);
                llyBlhzMailParent.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Set by loadData from the application before it is sent.
     */
    String token;
    /**
     * These field initializers run when the activity object is constructed, so sig is signed with
     * the timestamp from that moment. QueryAppoitmentReceiptInfo computes its own timestamp and
     * signature.
     */
    String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
    String sig = signTempToken(timeStamp);

    /**
     * Returns the MD5 of the app code followed by the timestamp. Callers send that same timestamp
     * next to the signature.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        token = EncryptAndDecrypt.MD5((token + timeStamp));
        return token;
    }


    private void showLoading() {
        // Replaces any earlier reference, so only the most recent dialog can be dismissed through
        // the field.
        progressDialog = MyProgressDialog.show(RegResultActivity.this, "请稍候...");
    }

    private void hideLoading() {
        // Any exception from dismissal is logged rather than thrown.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            Log.e("", "e" + et);
        } finally {
        }
    }

    /**
     * Asks the server for appointment details, using the "regPointId" and "patientIndexNo" extras
     * of the launching intent, and opens the detail screen when the answer succeeds.
     */
    private void loadData() {

        long timestamp = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        token = ((MyApp) getApplication()).getToken();
        params.put("token", token);
        params.put("timestamp", timestamp);
        params.put("sig", sig);
        params.put("regPointId", getIntent().getStringExtra("regPointId"));
        params.put("patientIndexNo", getIntent().getStringExtra("patientIndexNo"));
        PalmhostpitalHttpClient.getNoBaseURl(((MyApp) getApplication()).getServerUrl() + "/Register/GetAppointmentInfoRef",
                params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                        try {
                            String msgCode = response.getString("msgCode");
                            // Only msgCode "0" is handled; any other code leaves the user on this
                            // screen once onFinish closes the dialog.
                            if ("0".equals(msgCode)) {
                                RegHistoryDto regHistoryDto = new RegHistoryDto();
                                // Only the first element of "data" is read. An empty array throws
                                // a JSONException, which the catch below handles.
                                regHistoryDto.getJsonValue(response.getJSONArray("data").getJSONObject(0));
                                Intent intent = new Intent(RegResultActivity.this, RegisterInfoActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("RegHistoryDto", regHistoryDto);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onStart() {
                        // The dialog opens in onStart and closes in onFinish, so it covers the
                        // whole request whether it succeeds or fails.
                        showLoading();
                    }


                    @Override
                    public void onFinish() {
                        hideLoading();
                    }


                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // Failure is left to the base handler; no message is shown here.
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                    }
                });
    }


    @OnClick({R.id.lly_back, R.id.btn_confirm, R.id.btn_submit_pay,R.id.lly_paper, R.id.lly_ele, R.id.btn_blhz_mail, R.id.btn_blhz_list, R.id.lly_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                onBackPressed();
                break;
            case R.id.lly_paper:
                // Each option marks its own icon with circular02 and resets the other two to
                // circular01, so only one option ever looks selected.
                invoiceType=1;
                ivPaper.setImageResource( R.drawable.circular02);
                ivEle.setImageResource(R.drawable.circular01);
                ivNo.setImageResource( R.drawable.circular01);
                break;
            case R.id.lly_ele:
                invoiceType=0;
                ivPaper.setImageResource(R.drawable.circular01);
                ivEle.setImageResource(R.drawable.circular02);
                ivNo.setImageResource(R.drawable.circular01);
                break;
            case R.id.lly_no:
                invoiceType=2;
                ivPaper.setImageResource(R.drawable.circular01);
                ivEle.setImageResource(R.drawable.circular01);
                ivNo.setImageResource(R.drawable.circular02);
                break;
            case R.id.btn_confirm:
                // The electronic choice needs explicit confirmation before leaving, because the
                // dialog warns that it cannot later be changed to paper.
                if (invoiceType==0){
                    new AlertDialog(this).builder()
                            .setMsg("电子票据一经开出，不允许换开纸质票据，如需纸质票据，请直接去1号楼2楼收费处窗口办理，谢谢。")
                            .setGravity(Gravity.LEFT).setMsgSize(17).setMsgPadding(7, 21, 7, 21)
                            .setBtnTextSize(17).setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toRegisterInfoList();
                        }
                    }).setNegativeButton("返回", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
                }
                else if (invoiceType==1){
                    // The paper choice shows a notice whose single button continues to the list.
                    new AlertDialog(this).builder()
                            .setMsg("如需门诊医疗收费收据(票据），请前往1号楼二楼或者2号楼一楼收费处10号窗口办理，谢谢。")
                            .setGravity(Gravity.LEFT).setMsgSize(17).setMsgPadding(7, 21, 7, 21)
                            .setBtnTextSize(17).setPositiveButton("我已阅读", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toRegisterInfoList();
                        }
                    }).show();
                }
                else if (invoiceType==2){
                    // No invoice, and the case where nothing was selected (-1), both go straight
                    // to the list without a dialog.
                    toRegisterInfoList();
                } else {
                        toRegisterInfoList();
                    }



                break;
            case R.id.btn_submit_pay:
                // Opens the list without a "deptId" extra, unlike toRegisterInfoList.
                Intent intent = new Intent(RegResultActivity.this, RegisterInfoListActivity.class);
                startActivity(intent);
                finish();

                break;
            case R.id.btn_blhz_mail:

                // Uses the patient and schema ids captured from the bundle in initView.
                QueryAppoitmentReceiptInfo(mPatientId,mSchemaId);

                break;
            case R.id.btn_blhz_list:
                Intent blhzInfoIntent = new Intent(RegResultActivity.this, RegisterInfoListActivity.class);
                // Always passes the BLHZ id, whatever department the bundle held.
                blhzInfoIntent.putExtra("deptId",BLHZ_DEPT_ID);
                startActivity(blhzInfoIntent);
                finish();
                break;
        }
    }

    /**
     * Adds the "deptId" extra only for the BLHZ department, then finishes so that Back from the
     * list does not return to this result screen.
     */
    private void toRegisterInfoList() {
        Intent intent = new Intent(RegResultActivity.this, RegisterInfoListActivity.class);
        if (!TextUtils.isEmpty(mDeptId)&&BLHZ_DEPT_ID.equals(mDeptId)){
            intent.putExtra("deptId",BLHZ_DEPT_ID);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the app's main frame activity rather than to the previous screen in
        // the stack.
        Intent mIntent = new Intent(RegResultActivity.this, AppUiFrameActivity.class);
        startActivity(mIntent);
        finish();
    }


    /**
     * Requests the receipt mailing information for one patient and schema. It signs with a fresh
     * timestamp and sends the same timestamp, so the pair always match.
     */
    private void QueryAppoitmentReceiptInfo(String patientId, String schemaId) {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("timestamp", timeStamp);
        params.put("sig", sig);
        params.put("patientId", patientId);
        params.put("schemaId", schemaId);
        String url = app.getServerUrl() + "/Register/QueryAppoitmentReceiptInfo";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                showWaitingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {

                hideWaitingDialog();

                // Gson maps the whole response onto QueryAppoitmentInfoResp, whose msgCode is
                // compared as the number 0.
                Gson g = new Gson();
                QueryAppoitmentInfoResp queryAppoitmentInfoResp =
                        g.fromJson(response.toString(), QueryAppoitmentInfoResp.class);
                if (queryAppoitmentInfoResp.getMsgCode() == 0) {
                    // On success the eMailUrl from the response opens in the shared web view
                    // screen under a fixed title, and this activity finishes.
                    Intent intent = new Intent(RegResultActivity.this, CommonWebViewActivity.class);
                    intent.putExtra("title", "病理会诊资料邮寄");
                    intent.putExtra("url", "" + queryAppoitmentInfoResp.getData().geteMailUrl());
                    startActivity(intent);
                    finish();
                } else {
                    // Otherwise the server's own message is shown and the user stays on this
                    // screen.
                    Toast.makeText(RegResultActivity.this, "" + queryAppoitmentInfoResp.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                hideWaitingDialog();
                // Every failure shows the same generic toast, whatever the status code.
                ToastUtil.makeText(RegResultActivity.this, "获取数据失败").show();

            }


            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });
    }
}
