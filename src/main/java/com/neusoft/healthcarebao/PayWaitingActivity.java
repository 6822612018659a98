/*
 * Shows the outcome of a registration payment. onInit reads the order ids, payment type, amount,
 * first-visit flag and visit date from the launching Intent and gets the appointment registration
 * service. onLoadData submits the payment through payCost and wraps the returned text in a
 * Message. onHandleMessage turns that Message's what code and text into the screen's result line.
 * Both the finish button and the back key lead to AppExitManager.exitToFrame; the back key does so
 * only after the user confirms a dialog.
 */
package com.neusoft.healthcarebao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.util.MessageUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

public class PayWaitingActivity extends HealthcarebaoNetworkActivity {

	/**
	 * Visit date from the Intent, written into both result texts shown by onHandleMessage.
	 */
	private String selectedDate;
	// 标题栏标题
	private String actionBarTitle;
	/**
	 * Both order ids are passed unchanged to the service's payCost together with the other Intent
	 * values.
	 */
	private String reg_pay_order_id;
	private String met_nuo_order_id;
	// 判断是否是初次就诊
	private String isFirst;
	private String payTypeId;
	private String paycost; // 需付费金额

	private TextView tv;

	private Button mFinishButton;
	private IAppointmentRegistService registService;

	@Override
	protected void save() {
	}

	@Override
	protected void save(Message msg) {
	}

	public void finish_submit_onClick(View v) {
		AppExitManager.getInstance().exitToFrame(this);
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_paywaiting;
	}

	@Override
	protected void onInit() {

		Intent intent = getIntent();
		// 判断是否是初次就诊
		isFirst = intent.getStringExtra("isFirst").toString();
		reg_pay_order_id = intent.getStringExtra("reg_pay_order_id").toString();
		met_nuo_order_id = intent.getStringExtra("met_nuo_order_id").toString();
		// 创建挂号服务
		registService = this.app.getServiceFactory()
				.CreateAppointmentRegistService();
		payTypeId = intent.getStringExtra("payTypeId").toString();
		paycost = intent.getStringExtra("paycost").toString();
		selectedDate = intent.getStringExtra("selectedDate").toString();
		this.tv = ((TextView) findViewById(R.id.finish_tv));
		this.mFinishButton = ((Button) findViewById(R.id.finish_submit));
		initActionBar();

	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBarTitle = "支付后处理";
		actionBar.setTitle(actionBarTitle);
		actionBar.setShowHome(true);
	}

	// 交易处理

	private String payCost() {
		// Stays null when the service throws NetworkException; onHandleMessage shows that as a
		// server-error toast.
		String returnValue = null;
		try {
			returnValue = this.registService.payCost(this.app.getToken(),
					payTypeId, reg_pay_order_id, met_nuo_order_id, isFirst,
					paycost);
		} catch (NetworkException e) {
			MessageUtil.showNetworkErrorMessage(PayWaitingActivity.this, e);
		}
		return returnValue;
	}

	@Override
	protected void onLoadData() throws NetworkException {
		Message msg = new Message();
		msg.what = 1;
		// Code 1 is the default. Returned text containing 失败 ("failure") switches it to 13, which
		// onHandleMessage's switch leaves at default, so the text view is not changed for it.
		String payReturnValue = payCost();
		if (payReturnValue != null && payReturnValue.contains("失败")) {
			msg.what = 13;
		}
		msg.obj = payReturnValue;
		super.setMessage(msg);
	}

	private void showExitDialog() {
		String app_name = actionBarTitle;
		String hint = "退出" + app_name + "?" + "退出将返回到主界面";
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage(hint)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// 退出到主界面
						AppExitManager.getInstance().exitToFrame(
								PayWaitingActivity.this);
					}
				}).show();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = true;
		// Only back-key events that are not ACTION_UP open the confirmation dialog and are
		// consumed; the matching UP and every other key return false.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() != KeyEvent.ACTION_UP)) {
			showExitDialog();
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Checked before the switch, so a null result always shows the server-error toast,
		// whatever the code.
		if (msg.obj == null) {
			Toast.makeText(this, getString(R.string.hint_server_erro),
					Toast.LENGTH_LONG).show();
			return;
		}
		switch (msg.what) {
		case 1:
			// Code 1 shows the returned text, then asks the user to collect the number at the
			// cashier on selectedDate with the patient's ID card or household register.
			tv.setText((String) msg.obj + "，请在" + selectedDate + "，凭看诊人的身份证或户口本到收费处取号");
			break;
		case 2:
			// Code 2 fills the {0} placeholder of the string resource with selectedDate.
			tv.setText(getString(R.string.hint_pay_sucess_deal_erro).replace(
					"{0}", selectedDate));
			break;
		default:
			break;
		}
	}
}
