/*
 * Confirmation screen for a booking. It fills its views from the shared RegisterMachineSelectedDto
 * and RegisterSelectedDto. On submit it reserves the chosen schedule point and opens
 * WXPayEntryActivity with the returned order id. Messages drive the flow: what 1 from onLoadData
 * fills the views, and what 2 from onSave carries the reservation result. On success the payment
 * screen gets the fee, display data and a deadline 30 minutes after the app's system time.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.RegisterMachineSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.neusoft.widget.ActionBar;

public class BookinfOccupyMachineActivity extends HealthcarebaoNetworkActivity {
	private TextView tv_name, tv_cardNo, tv_idCardType, tv_idCardNo, tv_time,
			tv_dept, tv_sb, tv_zs, tv_room, tv_reg_fee, tv_pay_total_cost;
	private Button btn_submit;
	/**
	 * Created in onInit, so it exists before onSave uses it.
	 */
	private ICloudClinicService service;

	@Override
	protected int onGetLayout() {
		return R.layout.zxzx_occupy_machine;
	}

	@Override
	protected void onInit() {
		initActionBar();
		service = app.getServiceFactory().CreateCloudClinicService();
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_cardNo = (TextView) findViewById(R.id.tv_cardNo);
		tv_idCardType = (TextView) findViewById(R.id.tv_idCardType);
		tv_idCardNo = (TextView) findViewById(R.id.tv_idCardNo);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_dept = (TextView) findViewById(R.id.tv_dept);
		tv_sb = (TextView) findViewById(R.id.tv_sb);
		tv_zs = (TextView) findViewById(R.id.tv_zs);
		tv_room = (TextView) findViewById(R.id.tv_room);
		tv_reg_fee = (TextView) findViewById(R.id.tv_reg_fee);
		tv_pay_total_cost = (TextView) findViewById(R.id.tv_pay_total_cost);
		btn_submit = (Button) findViewById(R.id.btn_submit);
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// 准备界面数据
		Message message = new Message();
		// Any value other than 2 makes onHandleMessage fill the views, so 1 is only a marker.
		message.what = 1;
		setMessage(message);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 2) {
			@SuppressWarnings("unchecked")
			ResultDto<String> dto = (ResultDto<String>) msg.obj;
			// Rn 0 means success, and the return value is used as the order id. Any other Rn shows
			// the Rd text as a toast.
			if (dto.getRn() == 0) {//成功
				String orderId = dto.getReturnValue().toString();
				Intent intent = new Intent(
						BookinfOccupyMachineActivity.this,
						WXPayEntryActivity.class);
				intent.putExtra("orderId", orderId);
				intent.putExtra("title", "预约挂号支付");
				intent.putExtra("totalFee",
						RegisterMachineSelectedDto.getScheduleDto().getRegFee());
				intent.putExtra("patientName", RegisterMachineSelectedDto
						.getFamilyMemberDto().getName());
				intent.putExtra("cardNoId", RegisterMachineSelectedDto
						.getFamilyMemberDto().getCardNoId());
				intent.putExtra("cardNo", RegisterMachineSelectedDto
						.getFamilyMemberDto().getCardNo());
				Bundle contextData = new Bundle();
				// The fee is sent both as a plain extra and inside contextData. Both come from the
				// schedule's RegFee.
				contextData.putString("totalFee", RegisterMachineSelectedDto.getScheduleDto().getRegFee());
				contextData.putString("regDate", RegisterMachineSelectedDto.getScheduleDto().getDateShow());
				contextData.putString("patientName", RegisterMachineSelectedDto.getFamilyMemberDto().getName());
				contextData.putString("deptName", RegisterMachineSelectedDto.getDeptDto().getName());
				contextData.putString("docName", RegisterMachineSelectedDto.getSbDto().getName());
				intent.putExtra("contextData", contextData);
				intent.putExtra("hint", "请在30分钟内完成支付，否则您的预约将自动取消");
				// Adds 30 * 60 * 1000 = 1,800,000 ms to the app's system time, matching the
				// 30-minute hint above.
				intent.putExtra("timeLimited",
						app.getAppParam().getSystemTime() + 30 * 60 * 1000);
				// Passed as a string class name, so renaming that class means updating this
				// literal.
				intent.putExtra("callBackActivityFullName",
						"com.neusoft.healthcarebao.cloudclinic.ClundClincPayResultActivity");
				startActivity(intent);
			} else {//失败，提示原因
				ToastUtil.makeText(BookinfOccupyMachineActivity.this,
						dto.getRd()).show();
			}
		} else {
			iniUi();
		}
	}

	private void iniUi() {
		tv_name.setText(RegisterMachineSelectedDto.getFamilyMemberDto()
				.getName());
		tv_cardNo.setText(RegisterMachineSelectedDto.getFamilyMemberDto()
				.getCardNo());
		tv_idCardType.setText(RegisterMachineSelectedDto.getFamilyMemberDto()
				.getIdCardTypeText());
		tv_idCardNo.setText(RegisterMachineSelectedDto.getFamilyMemberDto()
				.getIdCardNo());
		// The date comes from RegisterMachineSelectedDto, but the time-point text comes from
		// RegisterSelectedDto, so both holders must be filled.
		tv_time.setText(RegisterMachineSelectedDto.getScheduleDto()
				.getDateShow()
				+ " "
				+ RegisterSelectedDto.getRegPointDto().getRegPointText());
		tv_dept.setText(RegisterMachineSelectedDto.getDeptDto().getName());
		tv_sb.setText(RegisterMachineSelectedDto.getSbDto().getName());
		tv_zs.setText(RegisterMachineSelectedDto.getScheduleDto()
				.getRegLevelName());
		tv_room.setText(RegisterMachineSelectedDto.getScheduleDto()
				.getClinickRoom());
		// The total shows the same RegFee as the registration fee; nothing else is added.
		tv_reg_fee.setText(RegisterMachineSelectedDto.getScheduleDto()
				.getRegFee());
		tv_pay_total_cost.setText(RegisterMachineSelectedDto.getScheduleDto()
				.getRegFee());
		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				save();
			}
		});
	}

	@Override
	protected void onSave() throws NetworkException {
		// The point id comes from RegisterSelectedDto and the card number from
		// RegisterMachineSelectedDto, so the reservation depends on both shared holders.
		String schedulePointId = RegisterSelectedDto.getRegPointDto().getId();
		ResultDto<String> dto = service.occupyMachineSchedulePoint(
				RegisterMachineSelectedDto.getFamilyMemberDto().getCardNo(),
				schedulePointId, app.getToken());

		Message message = new Message();
		// what 2 sends the result to the payment branch of onHandleMessage instead of refilling
		// the views.
		message.what = 2;
		message.obj = dto;
		setMessage(message);
	}

	/* Action Bar */
	private void initActionBar() {
		// Action Bar Set Title
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("预约信息确认");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}
}
