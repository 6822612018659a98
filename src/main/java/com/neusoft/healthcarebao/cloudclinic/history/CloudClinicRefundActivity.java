/*
 * Shows one cloud-clinic booking and lets the patient withdraw it with a refund. The booking
 * arrives as a serialized CloudClinicDto in the launching intent and is kept in history for both
 * the display and the withdraw call. onLoadData and onSave both pass their result through
 * setMessage, and onHandleMessage tells them apart by the object's type. A CloudClinicDto fills
 * the labels, while a ResultDto decides between finishing with RESULT_OK and showing the server's
 * error. The confirm button only opens a dialog; the request is started from the dialog's positive
 * button through save().
 */
package com.neusoft.healthcarebao.cloudclinic.history;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 网上就诊申请退费：显示预约（extra "CloudClinicDto"）的就诊人、医生、时间和挂号费，
 * 确认后经 CloudClinic/WithdrawRegByHospitalCard 退号退费；成功则返回 RESULT_OK 并关闭。
 */
public class CloudClinicRefundActivity extends HealthcarebaoNetworkActivity {

    /**
     * Read once in onInit from the intent and never replaced. It supplies both the labels and the
     * ids for the withdraw request.
     */
    private CloudClinicDto history;
    private ICloudClinicService service;
    private TextView tv_patient;
    private TextView tv_card_no;
    private TextView tv_dept_name;
    private TextView tv_doc_name;
    private TextView tv_appointment_time;
    private TextView tv_reg_fee;
    private Button btn_refund_confirm;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_cloud_clinic_refund;
    }

    @Override
    protected void onInit() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("申请退费");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                // RESULT_CANCELED lets the caller tell a back press apart from a completed refund.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        history = (CloudClinicDto) getIntent().getSerializableExtra("CloudClinicDto");
        service = app.getServiceFactory().CreateCloudClinicService();
        tv_patient = (TextView) findViewById(R.id.tv_patient);
        tv_card_no = (TextView) findViewById(R.id.tv_card_no);
        tv_dept_name = (TextView) findViewById(R.id.tv_dept_name);
        tv_doc_name = (TextView) findViewById(R.id.tv_doc_name);
        tv_appointment_time = (TextView) findViewById(R.id.tv_appointment_time);
        tv_reg_fee = (TextView) findViewById(R.id.tv_reg_fee);
        btn_refund_confirm = (Button) findViewById(R.id.btn_refund_confirm);
        btn_refund_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stands between the tap and the request, so one tap never withdraws
                // the booking. The negative button's empty handler sends nothing.
                new AlertDialog(CloudClinicRefundActivity.this).builder().setTitle("申请退费")
                        .setMsg("确定申请退还本次网上就诊的挂号费吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                save();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });
    }

    /**
     * 读取与退费的结果都以 what 0 送回，靠 obj 的类型区分。
     */
    @Override
    protected void onLoadData() throws NetworkException {
        // No request is made here. The booking from the intent is routed through setMessage so it
        // is displayed by the same handler as the refund result.
        Message msg = new Message();
        msg.obj = history;
        setMessage(msg);
    }

    @Override
    protected void onSave() throws NetworkException {
        Message msg = new Message();
        // The withdraw call uses the booking's cardId, regPointId and visitUid together with the
        // session token. Whatever the service returns becomes msg.obj.
        msg.obj = service.withdrawCloudClinic(history.getCardId(), history.getRegPointId(), history.getVisitUid(), app.getToken());
        setMessage(msg);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // The two results share one message shape, so the instanceof checks are the only thing
        // that separates display from refund handling.
        if (msg.obj instanceof CloudClinicDto) {
            CloudClinicDto dto = (CloudClinicDto) msg.obj;
            tv_patient.setText(dto.getPatientName());
            tv_card_no.setText(dto.getCardNo());
            tv_dept_name.setText(dto.getDeptName());
            tv_doc_name.setText(dto.getDocName());
            tv_appointment_time.setText(dto.getRegTimeText());
            // The fee label shows payFee exactly as the DTO holds it, with no formatting.
            tv_reg_fee.setText(dto.getPayFee());
        } else if (msg.obj instanceof ResultDto) {
            @SuppressWarnings("unchecked")
            ResultDto<String> result = (ResultDto<String>) msg.obj;
            // An rn of 0 means the refund was accepted. Any other value keeps the page open so the
            // patient can try again.
            if (result.getRn() == 0) {
                ToastUtil.makeText(this, "您好，您申请的退费款项将于5个工作日内原路退回。").show();
                // RESULT_OK with an empty intent signals the caller that the booking changed.
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                // The server's rd text is appended to the failure toast so the patient sees its
                // reason.
                ToastUtil.makeText(this, "申请退费失败。" + result.getRd()).show();
            }
        }
    }
}
