/*
 * Shows the details of one cloud clinic booking passed in through the intent, and offers actions
 * that depend on its state code. onInit reads the booking and family member extras, shows or hides
 * six action buttons by the state string, and wires their clicks. onLoadData then posts the same
 * booking through setMessage, and onHandleMessage fills the text views from it. Cancel, pay and
 * withdraw clicks build a Message whose what code comes from the button tag and pass it to save.
 * onSave calls the service for cancel or withdraw, and onHandleMessage shows a toast and, when the
 * result code is 0, returns RESULT_OK and closes.
 */
package com.neusoft.healthcarebao.cloudclinic.history;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.healthcarebao.ComParamsWebViewActivity;
import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.CloudClinicChatNewActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicDto;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.neusoft.widget.ActionBar;

import zhangphil.iosdialog.widget.AlertDialog;

public class BookingCloudClinicInfoActivity extends HealthcarebaoNetworkActivity {
    private TextView tv_order_id;
    private TextView tv_pay_cost;
    private TextView tv_pay_type;
    private TextView tv_pay_time;
    private TextView tv_dept_name; // 科室
    private TextView tv_card_no;
    private TextView tv_patient;
    private TextView tv_reg_fee;
    private TextView tv_doc_name;
    private TextView tv_appointment_time; // 预约时间


    private Button btn_enter;
    private Button btn_fee;
    private Button btn_cancel;
    private Button btn_withdraw;
    private Button btn_refund;
    private Button btn_feedback;


    /**
     * Booking read from the intent in onInit. Every button action, the save calls and the payment
     * request read from it, so it must be non-null and have a non-null state.
     */
    private CloudClinicDto history;
    private FamilyMemberDto familyMemberDto;
    private ICloudClinicService service;
    /**
     * Message what codes, all distinct, that route a Message through onSave and onHandleMessage.
     * The action codes are also stored as button tags and read back with Integer.parseInt.
     */
    private int loadDataWhat = 10;
    private int cancelDataWhat = 11;
    private int withdrawWhat = 12;
    private int payDataWhat = 13;
    private String visitUid; // 就诊号

    @Override
    protected int onGetLayout() {
        return R.layout.activity_cloud_clinic_info;
    }

    @Override
    protected void onInit() {
        initActionBar();
        // Both extras are cast without a null check, and the state comparisons below call getState
        // on history at once.
        history = (CloudClinicDto) getIntent().getSerializableExtra("CloudClinicDto");
        familyMemberDto = (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");
        service = app.getServiceFactory().CreateCloudClinicService();
        btn_enter =  findViewById(R.id.btn_enter);
        btn_fee =  findViewById(R.id.btn_fee);
        btn_cancel =  findViewById(R.id.btn_cancel);
        btn_withdraw =  findViewById(R.id.btn_withdraw);
        btn_refund =  findViewById(R.id.btn_refund);
        btn_feedback = findViewById(R.id.btn_feedback);

        // Each branch sets all six buttons, so a button's visibility depends only on this state
        // string. An unmatched state hides every button, as states 3 and 4 do. Tags are set only
        // on buttons the branch shows: withdraw in state 1, cancel and fee in state 0. Those are
        // the only states where these buttons are visible, so their click handlers always find a
        // tag.
        if (history.getState().equals("1")) {
            btn_fee.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_withdraw.setVisibility(View.VISIBLE);
            btn_withdraw.setTag(withdrawWhat);
            btn_enter.setVisibility(View.VISIBLE);
            btn_feedback.setVisibility(View.GONE);
            btn_refund.setVisibility(View.GONE);
        } else if (history.getState().equals("0")) {
            btn_fee.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_cancel.setTag(cancelDataWhat);
            btn_fee.setTag(payDataWhat);
            btn_enter.setVisibility(View.GONE);
            btn_withdraw.setVisibility(View.GONE);
            btn_feedback.setVisibility(View.GONE);
            btn_refund.setVisibility(View.GONE);
        }else if(history.getState().equals("2")){
            btn_fee.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_withdraw.setVisibility(View.GONE);
            btn_enter.setVisibility(View.VISIBLE);
            btn_feedback.setVisibility(View.GONE);
            btn_refund.setVisibility(View.VISIBLE);
        }else if(history.getState().equals("5")){
            btn_fee.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_enter.setVisibility(View.VISIBLE);
            btn_withdraw.setVisibility(View.GONE);
            btn_feedback.setVisibility(View.VISIBLE);
            btn_refund.setVisibility(View.GONE);
        }else if(history.getState().equals("3")){
            btn_fee.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_enter.setVisibility(View.GONE);
            btn_withdraw.setVisibility(View.GONE);
            btn_feedback.setVisibility(View.GONE);
            btn_refund.setVisibility(View.GONE);
        }else if(history.getState().equals("4")){
            btn_fee.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_enter.setVisibility(View.GONE);
            btn_withdraw.setVisibility(View.GONE);
            btn_refund.setVisibility(View.GONE);
            btn_feedback.setVisibility(View.GONE);
        }else if(history.getState().equals("6")){
            btn_fee.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_enter.setVisibility(View.VISIBLE);
            btn_withdraw.setVisibility(View.GONE);
            btn_refund.setVisibility(View.GONE);
            btn_feedback.setVisibility(View.GONE);
        }else if(history.getState().equals("8")){
            btn_fee.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_enter.setVisibility(View.VISIBLE);
            btn_withdraw.setVisibility(View.GONE);
            btn_feedback.setVisibility(View.GONE);
            btn_refund.setVisibility(View.GONE);
        }else if(history.getState().equals("7")){
            btn_fee.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_enter.setVisibility(View.VISIBLE);
            btn_withdraw.setVisibility(View.GONE);
            btn_feedback.setVisibility(View.GONE);
            btn_refund.setVisibility(View.GONE);
        }else{
            btn_fee.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_enter.setVisibility(View.GONE);
            btn_withdraw.setVisibility(View.GONE);
            btn_feedback.setVisibility(View.GONE);
            btn_refund.setVisibility(View.GONE);
        }
        // Opens the chat screen with fields of this booking. The visit uid is sent under both
        // visitUid and orderId, and the whole booking and the family member go along as
        // serializable extras.
        btn_enter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(BookingCloudClinicInfoActivity.this, CloudClinicChatNewActivity.class);
                intent.putExtra("cardId",history.getCardId());
                intent.putExtra("visitUid", history.getVisitUid());
                intent.putExtra("docId", history.getDocId());
                intent.putExtra("docName", history.getDocName());
                intent.putExtra("deptName", history.getDeptName());
                intent.putExtra("state", history.getState());
                intent.putExtra("url", history.getUrl());
                intent.putExtra("regPointId", history.getRegPointId());
                intent.putExtra("orderId", history.getVisitUid());
                intent.putExtra("patientName", history.getPatientName());
                intent.putExtra("FamilyMemberDto", familyMemberDto);
                intent.putExtra("CloudClinicDto",history);
                startActivity(intent);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                // The tag set in onInit (11 for cancel) becomes the what code that onSave and
                // onHandleMessage branch on.
                msg.what = Integer.parseInt(view.getTag().toString());
                save(msg);

            }
        });
        btn_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                // Tag 13 selects the pay code. onSave leaves obj unset for this code, and the pay
                // branch of onHandleMessage does not read obj.
                msg.what = Integer.parseInt(view.getTag().toString());
                save(msg);
            }
        });

        btn_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Asks for confirmation first. Only the positive button sends the withdraw code,
                // which it reads from the outer button's tag (view, not v); the negative button
                // does nothing.
                new AlertDialog(BookingCloudClinicInfoActivity.this).builder()
                        .setCancelable(false)
                        .setTitle("提示")
                        .setMsgGravuty(Gravity.CENTER)
                        .setMsg("是否确认退款？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Message msg = new Message();
                                msg.what = Integer.parseInt(view.getTag().toString());
                                save(msg);                       }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();

            }
        });

        btn_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BookingCloudClinicInfoActivity.this,ComParamsWebViewActivity.class);
                String url = "https://newapp.hospital.example/APPWeb/Evaluate/GetEvaluate";
                // The feedback page receives the booking's visit uid as clinicCode in a params
                // string.
                String params = "clinicCode="+history.getVisitUid();
                intent.putExtra("url", url);
                intent.putExtra("params", params);
                intent.putExtra("title","服务评价");
                startActivity(intent);
            }
        });

        btn_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refund screen gets only the booking itself.
                Intent intent = new Intent(BookingCloudClinicInfoActivity.this, CloudClinicRefundActivity.class);
                intent.putExtra("CloudClinicDto", history);
                startActivity(intent);
            }
        });

        // These lookups come after the button set-up but must run before iniUi, which writes to
        // all ten views when the load message is handled.
        tv_order_id = findViewById(R.id.tv_order_id);
        tv_pay_cost =  findViewById(R.id.tv_pay_cost);
        tv_pay_type =  findViewById(R.id.tv_pay_type);
        tv_pay_time =  findViewById(R.id.tv_pay_time);
        tv_card_no = findViewById(R.id.tv_card_no);
        tv_patient = findViewById(R.id.tv_patient);
        tv_reg_fee =  findViewById(R.id.tv_reg_fee);
        tv_doc_name =  findViewById(R.id.tv_doc_name);
        tv_dept_name =  findViewById(R.id.tv_dept_name);
        tv_appointment_time = findViewById(R.id.tv_appointment_time);

    }

    /**
     * Copies booking fields into the text views; the pay fee fills both the pay cost and the
     * registration fee views. It needs onInit to have found the views first.
     */
    private void iniUi(CloudClinicDto cloudClinic) {
        tv_order_id.setText(cloudClinic.getVisitUid());
        tv_pay_cost.setText(cloudClinic.getPayFee());
        tv_pay_type.setText(cloudClinic.getPayWay());
        tv_pay_time.setText(cloudClinic.getPayTimeText());
        tv_dept_name.setText(cloudClinic.getDeptName());
        tv_card_no.setText(cloudClinic.getCardNo());
        tv_patient.setText(cloudClinic.getPatientName());
        tv_reg_fee.setText(cloudClinic.getPayFee());
        tv_doc_name.setText(cloudClinic.getDocName());
        tv_appointment_time.setText(cloudClinic.getRegTimeText());
    }

    @Override
    protected void onSave(Message msg) throws NetworkException {
        // Cancel and withdraw send the same four values (card id, registration point id, visit uid
        // and the app token) and store the service result in obj. For the pay code obj stays null.
        // A NetworkException from the service leaves the method before setMessage; otherwise
        // setMessage runs for every code.
        if(msg.what==withdrawWhat){
            msg.obj = service.withdrawCloudClinic(history.getCardId(),history.getRegPointId(),history.getVisitUid(), app.getToken());
        }else if(msg.what==cancelDataWhat){
            msg.obj = service.cancelCloudClinic(history.getCardId(),history.getRegPointId(),history.getVisitUid(), app.getToken());
        }else if(msg.what==payDataWhat){

        }
        setMessage(msg);
    }

    @Override
    protected void onLoadData() throws NetworkException {
        // Makes no network call: the booking from the intent is posted unchanged with code 10, so
        // the details show exactly the values the caller passed.
        Message msg = new Message();
        msg.obj = history;
        msg.what = loadDataWhat;
        setMessage(msg);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Branches on the what code. A null obj in the load, cancel or withdraw branch is skipped
        // without any message to the user.
        if (msg.what == loadDataWhat) {
                if (msg.obj != null) {
                    CloudClinicDto result = (CloudClinicDto) msg.obj;
                    iniUi(result);
                }
          }else if (msg.what == cancelDataWhat) {
          if (msg.obj != null) {
              @SuppressWarnings("unchecked")
              ResultDto<String> result = (ResultDto<String>) msg.obj;
              // An Rn of 0 counts as success: a toast with the returned Rd text, RESULT_OK to the
              // caller, and the screen closes. Any other Rn shows the failure toast and keeps the
              // screen open.
              if (result.getRn() == 0) {
                  ToastUtil.makeText(this, "取消成功。" + result.getRd()).show();
                  Intent intent = new Intent();
                  setResult(RESULT_OK, intent);
                  finish();
              } else {
                  ToastUtil.makeText(this, "取消失败。" + result.getRd()).show();
              }

          }
        }else if (msg.what == withdrawWhat){
            // The waiting dialog is hidden before the obj check, so it is dismissed on a null
            // result as well.
            hideWaitingDialog();
            if (msg.obj != null) {
                @SuppressWarnings("unchecked")
                ResultDto<String> result = (ResultDto<String>) msg.obj;
                if (result.getRn() == 0) {
                    ToastUtil.makeText(this, "您好，您申请的退费款项将于5个工作日内原路退回。" ).show();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.makeText(this, "取消失败。" + result.getRd()).show();
                }
            }

        }else if (msg.what == payDataWhat) {
            // Builds the payment request from this booking. The summary bundle reads the fee,
            // date and patient from this booking, and reads the department and doctor from the
            // text views already filled by iniUi.
            Intent intent = new Intent(this, WXPayEntryActivity.class);
            intent.putExtra("cardNoId", history.getCardId());
            intent.putExtra("regPointId", history.getRegPointId());
            intent.putExtra("seeNo", history.getVisitUid());
            intent.putExtra("orderId", history.getVisitUid());
            intent.putExtra("title", "网上就诊挂号支付");
            intent.putExtra("totalFee", history.getPayFee());
            intent.putExtra("patientName", history.getPatientName());
            intent.putExtra("cardNo", history.getCardNo());
            Bundle bundle = new Bundle();
            bundle.putString("totalFee", history.getPayFee());
            bundle.putString("regDate", history.getRegTimeText());
            bundle.putString("patientName", history.getPatientName());
            bundle.putString("deptName", tv_dept_name.getText().toString().trim());
            bundle.putString("docName", tv_doc_name.getText().toString().trim());
            intent.putExtra("contextData", bundle);
            intent.putExtra("hint", "请在30分钟内完成支付，否则您的预约将自动取消");
            // Deadline 30 minutes after the app's system time. 30 * 60 * 1000L is 1,800,000 ms,
            // and the L suffix makes it a long, so a system time of 1,000,000 gives 2,800,000.
            intent.putExtra("timeLimited", app.getAppParam().getSystemTime() + 30 * 60 * 1000L);
            // The screen to return to after payment is named by its full class-name string.
            intent.putExtra("callBackActivityFullName", "com.neusoft.healthcarebao.cloudclinic.ClundClincPayResultActivity");
            startActivity(intent);

        }
    }

    /**
     * Back in the action bar returns RESULT_CANCELED, unlike the RESULT_OK that a successful
     * cancel or withdraw sends.
     */
    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("预约网上就诊详细");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {

            @Override
            public void performAction(View view) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();

            }
        });
    }


}
