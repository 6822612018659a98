/*
 * Shows one appointment registration and lets the patient pay for it, cancel it, book again or
 * open navigation. The record comes either as a serialized "model" extra or, failing that, from
 * QueryAppoitmentReceiptInfo using patientId and schemaId extras. Either way initUI fills the
 * views and sets button visibility from the record's state, then GetRegRealFee fetches the fee
 * into the shared fee field, which the pay and rebook actions read later. Every server call signs
 * a timestamp with signTempToken and sends it along with the session token.
 */
package com.neusoft.healthcarebao.register.appointment.history;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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

import com.google.gson.Gson;
import com.neusoft.healthcarebao.ComWebViewActivity;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.dto.BaseVO;
import com.neusoft.healthcarebao.navigation.NavigationActivity;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newregistered.ComDeptRegPointActivity;
import com.neusoft.healthcarebao.newregistered.DocScheduleActivity;
import com.neusoft.healthcarebao.newregistered.models.SearchDocListResp;
import com.neusoft.healthcarebao.newregistered.models.SearchDocModel;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.PayWayUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zxing.encoding.EncodingHandler;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 预约挂号详细信息页面
 */
public class RegisterDetailActivity extends HealthcarebaoActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cardno)
    TextView tvCardno;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.lly_location)
    RelativeLayout llyLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_wait_no)
    TextView tvWaitNo;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.lly_pay)
    LinearLayout llyPay;
    @BindView(R.id.lly_cancel)
    LinearLayout llyCancel;
    @BindView(R.id.lly_cancel_fee)
    LinearLayout llyCancelFee;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.lly_lydh)
    LinearLayout llyLydh;
    @BindView(R.id.lly_yndh)
    LinearLayout llyYndh;
    @BindView(R.id.lly_reg_info)
    LinearLayout llyRegInfo;
    @BindView(R.id.lly_more_info)
    LinearLayout llyMoreInfo;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.lly_zcyy)
    LinearLayout llyZcyy;
    @BindView(R.id.tv_card_patno)
    TextView tvCardPatno;
    @BindView(R.id.iv_bar_code)
    ImageView ivBarCode;

    /**
     * The record shown on screen. Every action handler reads it, so it must be set (from the
     * intent or the server) before any button is used; it stays null while the receipt query is
     * pending or if that query fails.
     */
    private RegisterInfoItem mModel;
    /**
     * Used only when no model extra was passed; they are the query keys for
     * QueryAppoitmentReceiptInfo.
     */
    private String mPatientId, mSchemaId;
    /**
     * Stays empty until GetRegRealFee succeeds. The lly_zcyy department branch refuses to continue
     * while it is empty, and the pay intent forwards it as totalFee and regFee.
     */
    String fee ="";
    /**
     * Extra notice text from the fee response; when non-empty it is appended in red to tvNotice.
     */
    String tips = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_detail);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Chooses the data source: a passed model is rendered at once, otherwise the record is fetched
     * first. GetRegRealFee always runs after initUI, because it reads ids from mModel.
     */
    private void initView() {
        mModel = (RegisterInfoItem) getIntent().getSerializableExtra("model");
        if (mModel == null) {
            mPatientId = getIntent().getStringExtra("patientId");
            mSchemaId = getIntent().getStringExtra("schemaId");
            QueryAppoitmentReceiptInfo();
        } else {
            initUI(mModel);
            GetRegRealFee();
        }
    }

    /**
     * Fetches the full record by patient and schema id. On msgCode 0 it stores the record in
     * mModel and runs the same initUI and GetRegRealFee sequence as the intent path; any other
     * code only shows the server message, leaving mModel null.
     */
    private void QueryAppoitmentReceiptInfo() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        // The signature is the MD5 of the app code plus this exact timestamp string, so the same
        // timeStamp value must go into both sig and the timestamp parameter.
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("timestamp", timeStamp);
        params.put("sig", sig);
        params.put("patientId", mPatientId);
        params.put("schemaId", mSchemaId);
        String url = app.getServerUrl() + "/Register/QueryAppoitmentReceiptInfo";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The dialog is hidden here and again in onFinish; hiding it twice is harmless
                // because onFinish always runs after either outcome.
                hideWaitingDialog();
                Gson g = new Gson();
                QueryAppoitmentInfoResp resp = g.fromJson(response.toString(), QueryAppoitmentInfoResp.class);
                if (resp.getMsgCode() == 0) {
                    mModel = resp.getData();
                    initUI(mModel);
                    GetRegRealFee();
                } else {
                    Toast.makeText(RegisterDetailActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideWaitingDialog();
                ToastUtil.makeText(RegisterDetailActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });
    }

    /**
     * Cancels a registration that has not been paid (called from the lly_cancel button). The visit
     * is identified by cardId, visitUid and regPointId from mModel. On success the pay and both
     * cancel buttons are hidden, lly_zcyy is shown so the patient can book again, and the state
     * icon switches to the cancelled image.
     */
    private void CancelReg() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("timestamp", timeStamp);
        params.put("sig", sig);
        params.put("cardId", mModel.getCardId());
        params.put("visitUid", mModel.getVisitUid());
        params.put("regPointId", mModel.getRegPointId());
        String url = app.getServerUrl() + "/Register/CancelReg";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideWaitingDialog();
                Gson g = new Gson();
                BaseVO resp = g.fromJson(response.toString(), BaseVO.class);
                if (resp.getMsgCode() == 0) {
                    Toast.makeText(RegisterDetailActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                    llyCancelFee.setVisibility(View.GONE);
                    llyCancel.setVisibility(View.GONE);
                    llyPay.setVisibility(View.GONE);
                    // This is the only difference from WithdrawReg's success branch: after
                    // cancelling an unpaid booking, the lly_zcyy entry becomes visible.
                    llyZcyy.setVisibility(View.VISIBLE);
                    ivState.setImageResource(R.drawable.new_reg_state_yqx);
                } else {
                    Toast.makeText(RegisterDetailActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideWaitingDialog();
                ToastUtil.makeText(RegisterDetailActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });
    }

    /**
     * Withdraws a paid registration (called from lly_cancel_fee). It sends the same parameters as
     * CancelReg to a different endpoint. On success it hides the same buttons and shows the
     * cancelled icon, but it leaves lly_zcyy as it was.
     */
    private void WithdrawReg() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("timestamp", timeStamp);
        params.put("sig", sig);
        params.put("cardId", mModel.getCardId());
        params.put("visitUid", mModel.getVisitUid());
        params.put("regPointId", mModel.getRegPointId());
        String url = app.getServerUrl() + "/Register/WithdrawReg";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideWaitingDialog();
                Gson g = new Gson();
                BaseVO resp = g.fromJson(response.toString(), BaseVO.class);
                if (resp.getMsgCode() == 0) {
                    Toast.makeText(RegisterDetailActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                    llyCancelFee.setVisibility(View.GONE);
                    llyCancel.setVisibility(View.GONE);
                    llyPay.setVisibility(View.GONE);
                    ivState.setImageResource(R.drawable.new_reg_state_yqx);
                } else {
                    Toast.makeText(RegisterDetailActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideWaitingDialog();
                ToastUtil.makeText(RegisterDetailActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });
    }

    /**
     * Loads the real registration fee for this record. Note that the patientId and schemaId
     * parameters are filled from the card id and the reg point id. The call shows no dialog of its
     * own, and every failure path shows the same price-failed toast without touching fee, so fee
     * stays empty.
     */
    private void GetRegRealFee() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("patientId", mModel.getCardId());
        params.put("schemaId", mModel.getRegPointId());
        params.put("token", app.getToken());
        params.put("timestamp", timeStamp);
        params.put("sig", sig);
        String url = app.getServerUrl() + "/Register/GetRegRealFee";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response != null) {
                    try {
                        int status = response.getInt("msgCode");
                        // getJSONObject throws JSONException when "data" is missing or is not an
                        // object; the catch below turns that into the same failure toast as a
                        // non-zero msgCode.
                        if (status == 0 && response.getJSONObject("data") != null && !"null".equals(response.getJSONObject("data").toString())) {
                            fee = response.getJSONObject("data").getString("regFee");
                            tips = response.getJSONObject("data").getString("tips");
                            if(!TextUtils.isEmpty(tips)){
                                // The notice is rebuilt as HTML from its current plain text, with
                                // the tips added on a new line in red and prefixed "4.". Each
                                // successful call appends again, so calling this twice would show
                                // the tip twice.
                                Spanned msg = Html.fromHtml(tvNotice.getText().toString()+"<br/>" +
                                        "<font color='#FF0000'> 4."+tips+"</font>");
                                tvNotice.setText(msg);
                            }
                            // Example: a regFee of "25" becomes "¥ 25.00"; a value that cannot be
                            // parsed becomes "¥ 0".
                            tvFee.setText("¥ " + getValueOfNumStr(fee));
                        } else {
                            ToastUtil.show(RegisterDetailActivity.this, "价格请求失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.show(RegisterDetailActivity.this, "价格请求失败");
                    }
                } else {
                    ToastUtil.show(RegisterDetailActivity.this, "价格请求失败");
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
                ToastUtil.show(RegisterDetailActivity.this, "价格请求失败");
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.show(RegisterDetailActivity.this, "价格请求失败");
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });
    }

    /**
     * Copies the record into the views. It then decides which action buttons and which state icon
     * to show from getState ("1", "2", "3" or anything else), and lets payWay "6" override that.
     * It expects getDocName, getState and getPayTime to be non-null, and getPayTime to be a
     * numeric string.
     */
    @SuppressLint("SetTextI18n")
    private void initUI(RegisterInfoItem item) {
        tvName.setText("" + item.getPatientName());
        tvCardno.setText("" + item.getCardNo());
        tvDept.setText("" + item.getDeptName());
        // A blank or whitespace-only doctor name is shown as the general-clinic label instead of
        // an empty field.
        if (TextUtils.isEmpty(item.getDocName().trim())) {
            tvDoctorName.setText("普通号");
        } else {
            tvDoctorName.setText("" + item.getDocName());
        }
        // The server can send the literal text "null" for a missing room, so it is treated the
        // same as empty and the location row is hidden.
        if (TextUtils.isEmpty(item.getClinicRoomName()) || "null".equals(item.getClinicRoomName())) {
            llyLocation.setVisibility(View.GONE);
        } else {
            llyLocation.setVisibility(View.VISIBLE);
            tvLocation.setText("" + item.getClinicRoomName());
        }
        String regDate = RegisterListAdapter.getRegDateText(item.getRegTime());
        String add;

        // Prefers the exact visit time; if there is none, the noon code is shown after the date
        // instead.
        if (item.getVisitTime() != null && item.getVisitTime().length() > 0) {
            add = item.getVisitTime();
        } else {
            add = item.getNoonCode();
        }
        tvOrderTime.setText(regDate + "  " + add);
        tvWaitNo.setText("" + mModel.getVisitNo());
        // Unpaid ("1") or cancelled ("3") records with payTime 0 hide the payment detail block.
        // For example, state "3" with payTime "1700000000000" still shows the pay time, pay way
        // and order number, because it was paid before it was cancelled.
        if ((item.getState().equals("3") || item.getState().equals("1")) && Long.parseLong(item.getPayTime()) == 0) {
            //已取消退费 或者待付费
            llyMoreInfo.setVisibility(View.GONE);
        } else {
            long dateTime = Long.parseLong(item.getPayTime());
            tvPayTime.setText("" + DateTimeUtil.getDateTimeText(dateTime));
            tvPayWay.setText("" + PayWayUtil.getText(item.getPayWay()));
            // An order id that arrives as the literal text "null" is shown as blank.
            tvOrderNo.setText("null".equals(item.getOrderId())? "" : item.getOrderId());
        }
        if (TextUtils.isEmpty(mModel.getCardPatNo())) {
            //隐藏界面
            tvCardPatno.setVisibility(View.GONE);
            ivBarCode.setVisibility(View.GONE);
        } else {
            tvCardPatno.setText("病历号：" + mModel.getCardPatNo());
            // The barcode is drawn at 300 by 75 dp, converted to pixels for this screen's density,
            // so its size looks the same on any display.
            float heightDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, getResources()
                    .getDisplayMetrics());
            float widthDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources()
                    .getDisplayMetrics());
            Bitmap bitmapBarCode = EncodingHandler.createBarCode(mModel.getCardPatNo(), (int) (widthDimension), (int) (heightDimension));
            // If the barcode cannot be encoded, only the image is hidden; the case number text
            // stays visible.
            if (bitmapBarCode == null) {
                //隐藏界面
                ivBarCode.setVisibility(View.GONE);
            } else {
                ivBarCode.setImageBitmap(bitmapBarCode);
            }
        }

        //1（待支付）, 2（已支付） ;3（已取消）
        if (item.getState().equals("2")) {
            llyCancelFee.setVisibility(View.VISIBLE);
            llyCancel.setVisibility(View.GONE);
            llyPay.setVisibility(View.GONE);
            ivState.setImageResource(R.drawable.new_reg_state_yzf);
        } else if (item.getState().equals("1")) {
            llyCancelFee.setVisibility(View.GONE);
            llyCancel.setVisibility(View.VISIBLE);
            llyPay.setVisibility(View.VISIBLE);
            llyZcyy.setVisibility(View.GONE);
            ivState.setImageResource(R.drawable.new_reg_state_wzf);
        } else if (item.getState().equals("3")) {
            llyCancelFee.setVisibility(View.GONE);
            llyCancel.setVisibility(View.GONE);
            llyPay.setVisibility(View.GONE);
            ivState.setImageResource(R.drawable.new_reg_state_yqx);
        } else {
            llyCancelFee.setVisibility(View.GONE);
            llyCancel.setVisibility(View.GONE);
            llyPay.setVisibility(View.GONE);
            ivState.setImageResource(R.drawable.new_reg_state_ytf);
        }

        // This runs after the state block, so for payWay "6" the cancel, withdraw and rebook
        // buttons stay hidden whatever the state; llyPay is left as the state block set it.
        if("6".equals(item.getPayWay())){
            llyCancelFee.setVisibility(View.GONE);
            llyCancel.setVisibility(View.GONE);
            llyZcyy.setVisibility(View.GONE);
        }
    }

    /**
     * Single handler for every tappable row. Cancel and withdraw both ask for confirmation first,
     * using the same warning text. The rebook and pay branches read mModel and fee, so they depend
     * on the record and the fee having loaded.
     */
    @OnClick({R.id.lly_back, R.id.lly_cancel, R.id.lly_cancel_fee, R.id.lly_lydh, R.id.lly_yndh, R.id.lly_pay, R.id.lly_zcyy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                onBackPressed();
                break;
            case R.id.lly_cancel: {
                new AlertDialog(this).builder().setCancelable(false)
                        .setTitle("温馨提示")
                        .setMsg("是否选择退号？请勿因为需要调整看诊时段而退号！退号后将不能再预约当前医生本次班别的号！")
                        .setPositiveButton("确定",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only the positive button triggers the server call; the
                                        // negative listener is empty.
                                        CancelReg();
                                    }
                                }).setNegativeButton("取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
            break;
            case R.id.lly_cancel_fee: {
                new AlertDialog(this).builder().setCancelable(false)
                        .setTitle("温馨提示")
                        .setMsg("是否选择退号？请勿因为需要调整看诊时段而退号！退号后将不能再预约当前医生本次班别的号！")
                        .setPositiveButton("确定",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same dialog as lly_cancel, but it calls WithdrawReg, the
                                        // paid-registration path.
                                        WithdrawReg();
                                    }
                                }).setNegativeButton("取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
            break;
            case R.id.lly_lydh:
                Intent comNavIntent = new Intent(this,
                        NavigationActivity.class);
                startActivity(comNavIntent);
                break;
            case R.id.lly_yndh:
                //院内导航
                Intent inHospGuideIntent = new Intent(this,
                        ComWebViewActivity.class);
                String GuideUrl = "https://his.ipalmap.com/send-template-v3/v3.1/index.html#/search?name=zhongshandaxuezhongliuyiyuan";
                inHospGuideIntent.putExtra("url", GuideUrl);
                inHospGuideIntent.putExtra("title", "院内导航");
                startActivity(inHospGuideIntent);
                break;
            case R.id.lly_zcyy:
                // Department "51C1" goes through getDocData, which picks a doctor from that
                // department's list instead of using the doctor on this record.
                if(!TextUtils.isEmpty(mModel.getDeptId()) && "51C1".equals(mModel.getDeptId())){
                    getDocData(mModel.getDeptId(), mModel.getDeptName());
                }else {
                    if (TextUtils.isEmpty(mModel.getDocName().trim())) {
                        // A department-level booking needs the fee loaded by GetRegRealFee. Until
                        // then the tap only shows a "price loading" toast and stops, because break
                        // leaves the switch.
                        if(TextUtils.isEmpty(fee)){
                            Toast.makeText(RegisterDetailActivity.this,"价格查询中...",Toast.LENGTH_SHORT).show();
                            break;
                        }
                        //跳转科室排班页面
                        Intent comScheduleIntent = new Intent(RegisterDetailActivity.this,
                                ComDeptRegPointActivity.class);
                        comScheduleIntent.putExtra("deptId", mModel.getDeptId());
                        comScheduleIntent.putExtra("regFee", fee);
                        comScheduleIntent.putExtra("deptName", mModel.getDeptName());
                        startActivity(comScheduleIntent);
                    } else {
                        //跳转医生排班页面
                        Intent docScheduleIntent = new Intent(RegisterDetailActivity.this,
                                DocScheduleActivity.class);
                        // The doctor branch passes no fee, so it does not wait for GetRegRealFee.
                        docScheduleIntent.putExtra("docId", mModel.getDoctId());
                        docScheduleIntent.putExtra("deptId", mModel.getDeptId());
                        docScheduleIntent.putExtra("deptName", mModel.getDeptName());
                        startActivity(docScheduleIntent);
                    }
                }
                break;
            case R.id.lly_pay: {
                // The pattern has no zone, so operDate is read in the device's default time zone.
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss");
                // Milliseconds left to pay: the operation time plus 30 minutes, minus now.
                // Example: operDate 10:00:00 and now 10:12:00 give 1,800,000 − 720,000 = 1,080,000
                // ms (18 minutes). The value can go negative once the window has passed, and it
                // stays 0 if operDate cannot be parsed.
                long date = 0;
                try {
                    date = formatter.parse(mModel.getOperDate()).getTime();
                    long timeStamp = System.currentTimeMillis();
                    date = date + 60 * 30 * 1000 - timeStamp;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(RegisterDetailActivity.this,
                        WXPayEntryActivity.class);
                //设置挂号时钟参数
                //操作时间加30分钟-当前时间(毫秒为单位)
                intent.putExtra("regPointId", mModel.getRegPointId());
                intent.putExtra("patientIndexNo", mModel.getPatientIndexNo());
                intent.putExtra("seeNo", mModel.getVisitNo());
                intent.putExtra("title", "预约挂号支付");
                intent.putExtra("totalFee", fee);
                intent.putExtra("patientName", mModel.getPatientName());
                intent.putExtra("cardNoId", mModel.getCardId());
                intent.putExtra("cardNo", mModel.getCardNo());
                intent.putExtra("deptId", mModel.getDeptId());

                // A second copy of the booking details is nested under "contextData", taken partly
                // from the displayed text views (time, department, doctor) rather than from
                // mModel.
                Bundle bundle = new Bundle();
                bundle.putString("totalFee", fee);
                bundle.putString("regDate",tvOrderTime.getText().toString());
                bundle.putString("seeNo",mModel.getVisitNo());
                bundle.putString("deptName",tvDept.getText().toString());
                // tvDoctorName already shows the general-clinic label for a blank doctor, so this
                // fallback only applies if the view's text is empty.
                if (TextUtils.isEmpty(tvDoctorName.getText().toString().trim())) {
                    bundle.putString("docName","普通号");
                } else {
                    bundle.putString("docName",tvDoctorName.getText().toString().trim());
                }
                bundle.putString("reglevel","");
                bundle.putString("regFee",fee);
                bundle.putString("caseId","");
                bundle.putString("deptId", mModel.getDeptId());
                // This replaces the empty caseId put two lines earlier, so the case number is what
                // is sent; a null case number becomes the text "null".
                bundle.putString("caseId", ""+ mModel.getCardPatNo());
                bundle.putString("patientId", mModel.getPatientIndexNo());
                bundle.putString("schemaId", mModel.getRegPointId());
                intent.putExtra("contextData", bundle);

                intent.putExtra("hint", "请在30分钟内完成支付，否则您的预约将自动取消");// 提示语
                intent.putExtra("timeLimited", date);// 挂号时钟参数
                // The payment screen is given the full class name of the result screen to open
                // after payment.
                intent.putExtra(
                        "callBackActivityFullName",
                        "com.neusoft.healthcarebao.register.appointment.RegResultActivity");// 挂号结果页面全类名路径
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * 签名
     *
     * @param timeStamp 当前时间戳
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    /**
     * Looks up the doctors of a department and opens the schedule of the first doctor in the list.
     * That happens only when its Is4Online flag is non-empty and not "0"; otherwise, or when the
     * list is empty, a toast is shown. This request signs with the app code and sends it under
     * appCode and timeStamp, where the other calls use token and timestamp.
     */
    private void getDocData(String deptId,String deptName) {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("appCode", AppUtil.getAppCode());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        params.put("depId", deptId);
        String url = app.getServerUrl() + "/Register/QueryDoctorList";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                SearchDocListResp resp = g.fromJson(response.toString(), SearchDocListResp.class);
                if (resp.getMsgCode() == 0) {
                    ArrayList<SearchDocModel> mDocData = resp.getData();
                    if (mDocData != null && mDocData.size() > 0) {
                        // Only the first doctor returned is considered; the rest of the list is
                        // ignored.
                        SearchDocModel doc = mDocData.get(0);
                        if (!TextUtils.isEmpty(doc.getIs4Online()) && !"0".equals(doc.getIs4Online())) {
                            Intent intent = new Intent(RegisterDetailActivity.this, DocScheduleActivity.class);
                            intent.putExtra("docId", doc.getId());
                            intent.putExtra("deptId", doc.getDeptId());
                            intent.putExtra("deptName", deptName);
                            startActivity(intent);
                        } else {
                            Toast.makeText(RegisterDetailActivity.this, "该医生仅现场挂号", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(RegisterDetailActivity.this, "该科室暂无排班", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The message and the code are joined with no separator, e.g. a message "fail"
                    // with code 2 shows as "fail2".
                    Toast.makeText(RegisterDetailActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(RegisterDetailActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });

    }

    /**
     * 将数字字符串转换成金额字符串
     */
    private String getValueOfNumStr(String num) {
        String s = "0";
        try {
            // Parsing goes through float, so very large or very precise amounts are rounded to
            // float precision before formatting.
            float value = Float.parseFloat(num == null ? "0" : num);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            s = decimalFormat.format(value);
        } catch (Exception e) {
        }
        return s;
    }
}
