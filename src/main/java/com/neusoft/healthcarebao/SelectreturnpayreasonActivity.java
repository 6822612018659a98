/*
 * Lets a patient pick a refund reason for a paid registration order and then request the refund.
 * onInit reads the order id from the intent and creates the registration service. onLoadData
 * fetches the reason list and posts message 0, which rebuilds the radio buttons. The submit button
 * stores the checked button's tag as the reason id and calls save. onSave sends the refund request
 * and posts message 1 with the server's reply, and onHandleMessage turns that reply into a toast
 * and, on success, opens the main frame.
 */
package com.neusoft.healthcarebao;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.neusoft.healthcarebao.dto.ConfigDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.List;

public class SelectreturnpayreasonActivity extends HealthcarebaoNetworkActivity {

	private RadioGroup group;

	private IAppointmentRegistService regisService;

	private List<ConfigDto> returnReasonList;

	private String reg_pay_order_id;

	private String selectedReasonID;

	private void iniUi() {
		// 移除之前的选择项
		group.removeAllViews();
		// Each button shows the config value as its label and keeps the config key as its tag,
		// which btnSubmit_onClick reads back as the reason id.
		for (ConfigDto dto : returnReasonList) {
			RadioButton rb = new RadioButton(this);
			String name = dto.getConfigValue();
			rb.setText(name);
			String id = dto.getConfigKey();
			rb.setTag(id);
			group.addView(rb);
		}
	}

	/**
	 * 退号点击事件
	 * @param view
	 */
	public void btnSubmit_onClick(View view) {
		// When nothing is checked the id is -1, so findViewById returns null and the user is asked
		// to choose a reason instead of submitting.
		int id = group.getCheckedRadioButtonId();
		RadioButton rb = (RadioButton) findViewById(id);
		if (rb == null) {
			Toast.makeText(this, "请选择退费理由", Toast.LENGTH_SHORT).show();
		} else {
			selectedReasonID = rb.getTag().toString();
			save();
		}
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);

		actionBar.setTitle("退费理由选择");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_selectreturnpayreason;
	}

	@Override
	protected void onInit() {
		reg_pay_order_id = getIntent().getStringExtra("reg_pay_order_id");
		group = (RadioGroup) findViewById(R.id.selectreturnpayreason_rgReason);
		regisService = app.getServiceFactory()
				.CreateAppointmentRegistService();
		initActionBar();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		returnReasonList = regisService.getReturnReason();
		Message msg = getHandlerMessage();
		msg.what = 0;
		setMessage(msg);
	}

	@Override
	protected void onSave() throws NetworkException {
		Message msg = getHandlerMessage();
		String returnValue = regisService.returnCost(reg_pay_order_id,selectedReasonID,app.getToken());
		msg.what = 1;
		msg.obj = returnValue;
		setMessage(msg);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			// A null or empty reply is shown as a refund that this registration does not allow.
			if (msg.obj == null || msg.obj.equals("")) {
				Toast.makeText(this, "退费失败，此挂号无法退费", Toast.LENGTH_LONG).show();
				return;
			}

			String returnValue = (String)msg.obj;
			// Success is any reply that contains "true" anywhere. Otherwise two known codes get
			// fixed messages, and any other reply text is shown as it is.
			if(returnValue.indexOf("true") > -1) {
				Toast.makeText(this, "退号成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, AppUiFrameActivity.class);
				startActivity(intent);
			}else {
				if(returnValue.equals("14012")){
					Toast.makeText(this, "已就诊无法退号", Toast.LENGTH_LONG).show();
				}else if(returnValue.equals("14013")){
					Toast.makeText(this, "已经取号，先到窗口退号再到进行退费", Toast.LENGTH_LONG).show();
				}else {
					Toast.makeText(this, returnValue, Toast.LENGTH_LONG).show();
				}
			}
		} else {
			// Every message other than 1, here the 0 from onLoadData, rebuilds the reason list.
			iniUi();
		}
	}

}
