/*
 * Shows one appointment-registration record passed in through the intent, and lets the user pay
 * for it, cancel it or withdraw it, depending on the tab it was opened from and on the record's
 * state. On init it shows the buttons and tags each with a message code, then sends a signed
 * request for the real registration fee; any failure of that request closes the screen. onLoadData
 * and onSave put their result into a Message under one of four codes and pass it to setMessage.
 * onHandleMessage branches on the same codes: it fills the views, reports a cancel or withdraw
 * result, or opens the payment activity with the fee and a remaining-time limit.
 */
package com.neusoft.healthcarebao.register.appointment.history;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.RegHistoryDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterInfoActivity extends HealthcarebaoNetworkActivity {

    /**
     * Created in onInit from the app's service factory and used only in onSave, for the cancel and
     * withdraw calls.
     */
    private IAppointmentRegistService service;
    /**
     * Read from the "RegHistoryDto" extra, which the caller must supply: getFee always
     * dereferences it, and on tab 1 so does the state check.
     */
    private RegHistoryDto regHistory;
    /**
     * Message codes 10 to 13 route loading, cancelling, withdrawing and paying through onSave and
     * onHandleMessage, so they must stay distinct. The buttons carry them as boxed Integer tags,
     * which the click handlers parse back from text.
     */
    private int loadDataWhat = 10;
    private int cancelDataWhat = 11;
    private int returnDataWhat = 12;
    private int payDataWhat = 13;

    private TextView feeInfo;
    private TextView tv_order_id;
    private TextView tv_dept_name;//科室
    private TextView tv_idcard;
    private TextView tv_idcard_id;
    private TextView tv_card_no;
    private TextView tv_patient;
    private TextView tv_see_no;
    private TextView tv_pay_cost;
    private TextView tv_pay_type;
    private LinearLayout ddh;
    private TextView tv_pay_time;//支付时间
    private Button btn_fee;//缴费
    private Button btn_withdraw;//退号
    private Button btn_cancel;//取消预约
    private TextView tv_clinic_position;//门诊位置
    private TextView tv_reg_fee;//挂号费
    private TextView tv_doc_name;//挂号医生
    private TextView tv_appointment_time;//预约挂号时间
    /**
     * Fee text from GetRegRealFee. It stays empty until that request succeeds, and while it is
     * empty the pay button does nothing.
     */
    String fee = "";
    String tips = "";
    /**
     * Set in getFee, separately from the inherited app field that onInit and onSave use.
     */
    private MyApp myApp;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_register_info;
    }

    @Override
    protected void onInit() {
        initActionBar();
        regHistory = (RegHistoryDto) getIntent().getSerializableExtra(
                "RegHistoryDto");
        service = app.getServiceFactory().CreateAppointmentRegistService();
        // The tab defaults to 1 when the extra is absent. Only tab 1 can show action buttons; any
        // other tab hides all three.
        int tab = getIntent().getIntExtra("tab", 1);
        ddh = (LinearLayout) findViewById(R.id.ddh);
        btn_fee = (Button) findViewById(R.id.btn_fee);
        btn_cancel = (Button) findViewById(com.jph.takephoto.R.id.btn_cancel);
        btn_withdraw = (Button) findViewById(R.id.btn_withdraw);
        if (tab == 1) {
            // State "2" offers only withdrawal, state "1" offers payment and cancellation, and any
            // other state offers none. Each button that is shown gets the message code its click
            // will send.
            if (regHistory.getState().equals("2")) {
                btn_withdraw.setVisibility(View.VISIBLE);
                btn_withdraw.setTag(returnDataWhat);

                btn_cancel.setVisibility(View.GONE);
                btn_fee.setVisibility(View.GONE);
            } else if (regHistory.getState().equals("1")) {
                btn_fee.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.VISIBLE);
                btn_withdraw.setVisibility(View.GONE);
                btn_fee.setTag(payDataWhat);
                btn_cancel.setTag(cancelDataWhat);
            } else {
                btn_fee.setVisibility(View.GONE);
                btn_cancel.setVisibility(View.GONE);
                btn_withdraw.setVisibility(View.GONE);
            }
        } else {
            btn_fee.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_withdraw.setVisibility(View.GONE);
        }
        // The click is confirmed through a dialog first. Only doConfirm sends the button's tag as
        // the message code; doCancel just closes the dialog.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final MyDialog dialog = new MyDialog(RegisterInfoActivity.this, "是否选择退号？请勿因为需要调整看诊时段而退号！退号后将不能再预约当前医生本次班别的号！");
                dialog.show();
                dialog.setClicklistener(new MyDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        dialog.dismiss();
                        Message msg=new Message();
                        // The tag is set only in the branch that makes this button visible, so a
                        // clickable button always has a numeric tag here.
                        msg.what=Integer.parseInt(view.getTag().toString());
                        save(msg);
                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }

                });

            }
        });
        btn_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // Payment needs the fee from getFee. Until that request succeeds, the click is
             // ignored and shows no feedback.
             if(!TextUtils.isEmpty(fee)){
                 Message msg = new Message();
                 msg.what = Integer.parseInt(view.getTag().toString());
                 save(msg);
             }
            }
        });
        // Same confirm-then-send flow as the cancel button, here sending returnDataWhat.
        btn_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final MyDialog dialog = new MyDialog(RegisterInfoActivity.this, "是否选择退号？请勿因为需要调整看诊时段而退号！退号后将不能再预约当前医生本次班别的号！");
                dialog.show();
                dialog.setClicklistener(new MyDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        dialog.dismiss();
                        Message msg=new Message();
                        msg.what=Integer.parseInt(view.getTag().toString());
                        save(msg);
                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });
            }
        });
        tv_order_id = (TextView) findViewById(R.id.tv_order_id);
        tv_pay_cost = (TextView) findViewById(R.id.tv_pay_cost);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        tv_dept_name = (TextView) findViewById(R.id.tv_dept_name);
        tv_idcard = (TextView) findViewById(R.id.tv_idcard);
        tv_idcard_id = (TextView) findViewById(R.id.tv_idcard_id);
        tv_card_no = (TextView) findViewById(R.id.tv_card_no);
        tv_patient = (TextView) findViewById(R.id.tv_patient);
        tv_see_no = (TextView) findViewById(R.id.tv_see_no);
        feeInfo = (TextView) findViewById(R.id.feeInfo);
        tv_clinic_position = (TextView) findViewById(R.id.tv_clinic_position);
        tv_reg_fee = (TextView) findViewById(R.id.tv_reg_fee);
        feeInfo = (TextView) findViewById(R.id.feeInfo);
        tv_doc_name = (TextView) findViewById(R.id.tv_doc_name);
        tv_card_no = (TextView) findViewById(R.id.tv_card_no);
        tv_appointment_time = (TextView) findViewById(R.id.tv_appointment_time);
        // The fee request runs last, after feeInfo, tv_reg_fee and tv_pay_cost, the views its
        // callback writes to, have been looked up.
        getFee();
    }

    private void iniUi(RegHistoryDto regInfo) {
        // The record may hold the literal text "null" for a missing order id; that case is shown
        // as blank.
        tv_order_id.setText("null".equals(regInfo.getOrderId()) ? "" : regInfo.getOrderId());
        tv_dept_name.setText(regInfo.getDeptName());
        tv_pay_type.setText(regInfo.getPayWayText());
        tv_pay_time.setText(regInfo.getPayTimeText());
        tv_idcard.setText(regInfo.getIdCardNo());
        tv_idcard_id.setText(regInfo.getIdCardNoTypeText());
        tv_card_no.setText(regInfo.getCardNo());
        tv_patient.setText(regInfo.getPatientName());
        tv_see_no.setText(regInfo.getVisitNo());
        // An empty room name leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(regInfo.getClinicRoomName())) {
            tv_clinic_position.setText(regInfo.getClinicRoomName());
        }
        tv_doc_name.setText(regInfo.getDocName());
        tv_appointment_time.setText(regInfo.getRegTimeText());
        // The order-number row is hidden when the pay-way text is empty or equals the card value.
        // getPayWayText must not return null here, or equals throws.
        if (regInfo.getPayWayText().equals("诊疗卡") || regInfo.getPayWayText().equals("")) {
            ddh.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSave(Message msg) throws NetworkException {
        if (msg.what == returnDataWhat) {
            msg.obj = service.withdrawReg(regHistory.getCardNoId(), regHistory.getRegPointId(), regHistory.getVisitUid(), app.getToken());
        } else if (msg.what == cancelDataWhat) {
            msg.obj = service.cancelReg(regHistory.getCardNoId(), regHistory.getRegPointId(), regHistory.getVisitUid(), app.getToken());
        } else if (msg.what == payDataWhat) {
            // payment is started in onHandleMessage
        }
        // Every code is passed on, including one that matches no branch.
        setMessage(msg);
    }

    @Override
    protected void onLoadData() throws NetworkException {
        Message msg = new Message();
        msg.obj = regHistory;
        msg.what = loadDataWhat;
        setMessage(msg);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == loadDataWhat) {
            if (msg.obj != null) {
                RegHistoryDto result = (RegHistoryDto) msg.obj;
                iniUi(result);
            }
        } else if (msg.what == cancelDataWhat) {
            // Cancel and withdraw results are handled the same way. An Rn of 0 means success: the
            // screen returns RESULT_OK to the caller and closes. Any other Rn shows Rd after the
            // failure text and keeps the screen open. A null obj is ignored without a message.
            if (msg.obj != null) {
                ResultDto<String> result = (ResultDto<String>) msg.obj;
                if (result.getRn() == 0) {
                    ToastUtil.makeText(this, "操作成功。").show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.makeText(this, "操作失败。" + result.getRd()).show();
                }
            }
        } else if (msg.what == returnDataWhat) {
            // Same handling as the cancel branch.
            if (msg.obj != null) {
                ResultDto<String> result = (ResultDto<String>) msg.obj;
                if (result.getRn() == 0) {
                    ToastUtil.makeText(this, "操作成功。").show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.makeText(this, "操作失败。" + result.getRd()).show();
                }
            }
        } else if (msg.what == payDataWhat) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // If operDate does not match yyyy-MM-dd'T'HH:mm:ss, the value stays 0, and the payment
            // screen still opens with that limit.
            long date = 0;
            try {
                date = formatter.parse(regHistory.getOperDate()).getTime();
                // Example: if operDate was 10 minutes before now, the limit is 1,800,000 − 600,000
                // = 1,200,000 ms. If operDate is more than 30 minutes old, the limit is negative
                // and is passed on unchanged.
                long timeStamp=System.currentTimeMillis();
                // remaining time of the 30-minute payment window
                date=date+1800000-timeStamp;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The identity and fee values go as top-level extras. contextData bundles display
            // values taken from the record and from the views that iniUi and getFee filled.
            Intent intent = new Intent(this, WXPayEntryActivity.class);
            intent.putExtra("regPointId", regHistory.getRegPointId());
            intent.putExtra("patientIndexNo", regHistory.getPatientIndexNo());
            intent.putExtra("seeNo", regHistory.getVisitNo());
            intent.putExtra("title", "预约挂号支付");
            intent.putExtra("totalFee", fee);
            intent.putExtra("patientName", regHistory.getPatientName());
            intent.putExtra("cardNoId", regHistory.getCardNoId());
            intent.putExtra("cardNo", regHistory.getCardNo());
            Bundle bundle = new Bundle();
            bundle.putString("totalFee", fee);
            bundle.putString("regDate", regHistory.getRegTimeText());
            bundle.putString("seeNo", regHistory.getVisitNo());
            bundle.putString("deptName", tv_dept_name.getText().toString());
            // A blank doctor name is replaced by a fixed label.
            if (TextUtils.isEmpty(tv_doc_name.getText().toString().trim())) {
                bundle.putString("docName", "普通号");
            } else {
                bundle.putString("docName", tv_doc_name.getText().toString().trim());
            }
            bundle.putString("reglevel", "");
            // tv_pay_cost was set to fee by getFee, so regFee matches totalFee.
            bundle.putString("regFee", tv_pay_cost.getText().toString());
            bundle.putString("caseId", "");
            intent.putExtra("contextData", bundle);
            intent.putExtra("hint", "请在30分钟内完成支付，否则您的预约将自动取消");
            intent.putExtra("timeLimited", date);
            // The class is named as plain text, so moving or renaming that class is not caught at
            // compile time.
            intent.putExtra("callBackActivityFullName", "com.neusoft.healthcarebao.register.appointment.RegResultActivity");
            // This screen is not finished here, unlike after a successful cancel or withdraw.
            startActivity(intent);
        }
    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("预约挂号详细");
        actionBar.setShowHome(true);
        // Returns RESULT_CANCELED, so the caller can tell a plain back press from a completed
        // cancel or withdraw (RESULT_OK).
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
    }

    /**
     * The signature is the MD5 of the app code followed directly by the timestamp text. getFee
     * sends that same timestamp string beside it, so both must come from one call.
     */
    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    private void getFee() {
        myApp = (MyApp) getApplication();
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        // The card-number id is sent as patientId and the registration-point id as schemaId;
        // cancel and withdraw use these same two ids.
        params.put("patientId", regHistory.getCardNoId());
        params.put("schemaId", regHistory.getRegPointId());
        params.put("token", myApp.getToken());
        params.put("timestamp", timeStamp);
        params.put("sig", sig);
        // The full URL is built here from the app's server URL and the endpoint path.
        PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/Register/GetRegRealFee", params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Only an msgCode of 0 with a data object other than the literal "null" fills the
                // fee. Every other outcome shows the same toast and closes the screen, so the
                // screen is never left open without a price.
                if (response != null) {
                    try {
                        int status = response.getInt("msgCode");
                        if (status == 0) {
                            // getJSONObject throws instead of returning null when data is missing
                            // or is not an object, so that case reaches the catch below and also
                            // closes the screen.
                            if (response.getJSONObject("data") != null && !"null".equals(response.getJSONObject("data").toString())) {
                                fee = response.getJSONObject("data").getString("regFee");
                                tips = response.getJSONObject("data").getString("tips");
                                // The fee text fills both tv_reg_fee and tv_pay_cost, and tips
                                // fills feeInfo.
                                feeInfo.setText(tips);
                                tv_reg_fee.setText(fee);
                                tv_pay_cost.setText(fee);
                            } else {
                                ToastUtil.show(RegisterInfoActivity.this, "价格请求失败");
                                finish();
                            }
                        } else {
                            ToastUtil.show(RegisterInfoActivity.this, "价格请求失败");
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.show(RegisterInfoActivity.this, "价格请求失败");
                        finish();
                    }
                } else {
                    ToastUtil.show(RegisterInfoActivity.this, "价格请求失败");
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtil.show(RegisterInfoActivity.this, "价格请求失败");
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.show(RegisterInfoActivity.this, "价格请求失败");
                finish();
            }

            @Override
            public void onFinish() {
                // Hides the waiting dialog; onStart in this handler does not show one.
                hideWaitingDialog();

            }

        });
    }
}
