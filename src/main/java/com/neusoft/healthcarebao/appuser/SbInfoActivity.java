/*
 * Shows the details of one appointment registration passed in through the intent and lets the user
 * act on it according to its state. onInit reads the RegHistoryDto extra, wires the buttons and
 * looks up the views. onLoadData wraps that same object in a message so that onHandleMessage can
 * fill the views through iniUi. Each visible button carries its request code as its tag, and
 * clicking it hands a message with that code to save. onSave runs the matching service call, and
 * onHandleMessage then closes the screen with RESULT_OK, shows an error, or opens the payment
 * screen.
 */
package com.neusoft.healthcarebao.appuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.RegHistoryDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

public class SbInfoActivity extends HealthcarebaoNetworkActivity {
	/**
	 * Registration record from the "RegHistoryDto" intent extra; every service call and the
	 * payment screen take their ids, fee and patient details from it.
	 */
	private RegHistoryDto regHistory;

	private TextView tv_order_id;// 订 单 号
	private TextView tv_pay_cost;// 实 收
	private TextView tv_pay_type;// 支 付 方 式
	private TextView tv_pay_time;// 支 付 时 间

	private TextView tv_dept_name;// 科 室
	private TextView tv_idcard;// 证 件 号
	private TextView tv_idcard_id;// 证 件 类 型
	private TextView tv_card_no;// 就 诊 卡
	private TextView tv_patient;// 就 诊 人
	private TextView tv_see_no;// 就 诊 号
	private TextView tv_clinic_position;// 诊 室
	private TextView tv_reg_fee;// 费 用（元）
	private TextView tv_doc_name;// 医 生
	private TextView tv_appointment_time;// 时 间
	private IAppointmentRegistService service;

	private Button btn_cancel;
	private Button btn_withdraw;
	private Button btn_fee;

	/**
	 * Message codes shared by onSave and onHandleMessage; the buttons' tags hold the last three,
	 * so the four numbers must stay distinct.
	 */
	private int loadDataWhat = 10;
	private int cancelDataWhat = 11;
	private int returnDataWhat = 12;
	private int payDataWhat = 13;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_register_info;
	}

	@Override
	protected void onInit() {
		initActionBar();
		// Read before the button setup below, which branches on the record's state.
		regHistory = (RegHistoryDto) this.getIntent().getSerializableExtra(
				"RegHistoryDto");
		service = app.getServiceFactory().CreateAppointmentRegistService();

		btn_fee = (Button) this.findViewById(R.id.btn_fee);

		btn_cancel = (Button) this.findViewById(R.id.btn_cancel);

		btn_withdraw = (Button) this.findViewById(R.id.btn_withdraw);

		// State "2" offers only withdrawal, state "1" offers payment and cancellation, and any
		// other state hides all three buttons. Tags are set only on the buttons made visible, so
		// every clickable button carries a code.
		if (regHistory.getState().equals("2")) {
			// 预约成功
			btn_withdraw.setVisibility(View.VISIBLE);
			btn_withdraw.setTag(returnDataWhat);
			btn_cancel.setVisibility(View.GONE);
			btn_fee.setVisibility(View.GONE);
		} else if (regHistory.getState().equals("1")) {
			// 待付款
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
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				// The tag set above comes back as an Integer; toString and parseInt turn it back
				// into the what code, e.g. the cancel button's tag 11 routes to service.cancelReg
				// in onSave.
				msg.what = Integer.parseInt(v.getTag().toString());
				save(msg);
			}
		});

		btn_fee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				// Same tag-to-code step: tag 13 carries the payment code through onSave to
				// onHandleMessage.
				msg.what = Integer.parseInt(v.getTag().toString());
				save(msg);
			}
		});

		btn_withdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				// Tag 12 selects service.withdrawReg in onSave.
				msg.what = Integer.parseInt(v.getTag().toString());
				save(msg);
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
		tv_clinic_position = (TextView) findViewById(R.id.tv_clinic_position);
		tv_reg_fee = (TextView) findViewById(R.id.tv_reg_fee);
		tv_doc_name = (TextView) findViewById(R.id.tv_doc_name);
		tv_card_no = (TextView) findViewById(R.id.tv_card_no);
		tv_appointment_time = (TextView) findViewById(R.id.tv_appointment_time);
	}

	/**
	 * Copies the record's fields into the views found in onInit, so it must run after onInit; the
	 * paid-amount view and the fee view both show getRegFee.
	 */
	private void iniUi(RegHistoryDto regInfo) {
		tv_order_id.setText(regInfo.getOrderId());
		tv_dept_name.setText(regInfo.getDeptName());
		tv_pay_cost.setText(regInfo.getRegFee());
		tv_pay_type.setText(regInfo.getPayWayText());
		tv_pay_time.setText(regInfo.getPayTimeText());
		tv_idcard.setText(regInfo.getIdCardNo());
		tv_idcard_id.setText(regInfo.getIdCardNoTypeText());
		tv_card_no.setText(regInfo.getCardNo());
		tv_patient.setText(regInfo.getPatientName());
		tv_see_no.setText(regInfo.getVisitNo());
		tv_clinic_position.setText(regInfo.getClinicRoomName());
		tv_reg_fee.setText(regInfo.getRegFee());
		tv_doc_name.setText(regInfo.getDocName());
		tv_appointment_time.setText(regInfo.getRegTimeText());
	}

	@Override
	protected void onSave(Message msg) throws NetworkException {
		// Withdraw and cancel send the same three record ids plus the login token, and the
		// returned ResultDto becomes msg.obj for onHandleMessage. The payment code makes no
		// service call and leaves msg.obj unset.
		if (msg.what == returnDataWhat) {
			msg.obj = service.withdrawReg(regHistory.getCardNoId(),
					regHistory.getRegPointId(), regHistory.getVisitUid(),
					app.getToken());
		} else if (msg.what == cancelDataWhat) {
			msg.obj = service.cancelReg(regHistory.getCardNoId(),
					regHistory.getRegPointId(), regHistory.getVisitUid(),
					app.getToken());
		} else if (msg.what == payDataWhat) {
		}
		this.setMessage(msg);
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// Reuses the record already in memory instead of querying the server, so the details show
		// the data as it stood in the intent.
		Message msg = new Message();
		msg.obj = regHistory;
		msg.what = loadDataWhat;
		this.setMessage(msg);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == loadDataWhat) {
			// A null obj leaves the views unfilled.
			if (msg.obj != null) {
				RegHistoryDto result = (RegHistoryDto) msg.obj;
				iniUi(result);
			}
		} else if (msg.what == cancelDataWhat) {
			if (msg.obj != null) {
				ResultDto<String> result = (ResultDto<String>) msg.obj;
				// Rn 0 means success: a toast is shown and the activity finishes, reporting
				// RESULT_OK to the caller. Otherwise the Rd text is appended to the failure toast
				// and the screen stays open.
				if (result.getRn() == 0) {
					ToastUtil.makeText(this, "操作成功。").show();
					Intent intent = new Intent();
					this.setResult(Activity.RESULT_OK, intent);
					this.finish();
				} else {
					ToastUtil.makeText(this, "操作失败。" + result.getRd()).show();
				}
			}
		} else if (msg.what == returnDataWhat) {
			if (msg.obj != null) {
				ResultDto<String> result = (ResultDto<String>) msg.obj;
				// Same handling as cancellation: success closes with RESULT_OK, failure shows the
				// Rd text.
				if (result.getRn() == 0) {
					ToastUtil.makeText(this, "操作成功。").show();
					Intent intent = new Intent();
					this.setResult(Activity.RESULT_OK, intent);
					this.finish();
				} else {
					ToastUtil.makeText(this, "操作失败。" + result.getRd()).show();
				}
			}
		} else if (msg.what == payDataWhat) {
			// Opens the payment screen with the record's ids, patient name and fee. A Bundle under
			// "contextData" repeats the fee, the registration time text and the visit number.
			Intent intent = new Intent(this,
					com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity.class);
			intent.putExtra("regPointId", regHistory.getRegPointId());

			Log.e("json",
					"patientIndexNo-------------"
							+ regHistory.getPatientIndexNo());
			intent.putExtra("patientIndexNo", regHistory.getPatientIndexNo());
			intent.putExtra("seeNo", regHistory.getVisitNo());

			intent.putExtra("title", "预约挂号支付");
			intent.putExtra("totalFee", regHistory.getRegFee());
			intent.putExtra("patientName", regHistory.getPatientName());
			intent.putExtra("cardNoId", regHistory.getCardNoId());
			intent.putExtra("cardNo", regHistory.getCardNo());
			Bundle bundle = new Bundle();
			bundle.putString("totalFee", regHistory.getRegFee());
			bundle.putString("regDate", regHistory.getRegTimeText());
			bundle.putString("seeNo", regHistory.getVisitNo());
			intent.putExtra("contextData", bundle);

			intent.putExtra("hint", "请在30分钟内完成支付，否则您的预约将自动取消");
			// 时限
			intent.putExtra("timeLimited",
					app.getAppParam().getSystemTime() + 1800000L);

			// Passed as a class-name string rather than a class reference, so the payment screen
			// receives it as plain text.
			intent.putExtra("callBackActivityFullName",
					"com.neusoft.healthcarebao.register.appointment.RegResultActivity");
			startActivity(intent);
		}
	}

	private void initActionBar() {

		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("预约挂号详细");
		actionBar.setShowHome(true);
		// Back closes with RESULT_CANCELED, unlike the RESULT_OK sent after a successful cancel or
		// withdrawal.
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				Intent intent = new Intent();
				SbInfoActivity.this.setResult(Activity.RESULT_CANCELED, intent);
				SbInfoActivity.this.finish();
			}
		});
	}
}
