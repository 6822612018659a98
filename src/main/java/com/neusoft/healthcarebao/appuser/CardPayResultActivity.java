/*
 * Shows the outcome of a treatment-card top-up: the amount comes from the launching intent and the
 * card's current balance is fetched from the server. onInit creates the user service, reads the
 * intent extras and binds the views. onLoadData writes the shared balance field, and iniUi later
 * reads it to fill the text. iniUi runs from onHandleMessage whatever message arrives, so both
 * lines are filled even when the balance lookup fails.
 */
package com.neusoft.healthcarebao.appuser;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppUserService;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.healthcarebao.zszl.dto.CardInfoDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

public class CardPayResultActivity extends HealthcarebaoNetworkActivity {

	private IAppUserService commonSercie;
	private Bundle bundle;
	private String visitUid = "";
	private ICloudClinicService service;
	private String payResultCode = "";
	private String payResult = "";
	private String resultTile = "";
	private TextView tv_result_title;
	private TextView tv_result_content;
	private TextView tv_result_his_hint;
	private String patientName = "";
	private String cardNo = "";
	private String cardId = "";
	private String fee = "";
	private TextView tv_result_content_fee;
	private String balance = "";

	@Override
	protected int onGetLayout() {
		return R.layout.activity_card_pay_result;
	}

	@Override
	protected void onInit() {
		commonSercie = app.getServiceFactory().CreateAppUserService();
		patientName = getIntent().getStringExtra("patientName");
		cardId = getIntent().getStringExtra("cardId");
		cardNo = getIntent().getStringExtra("cardNo");
		fee = getIntent().getStringExtra("fee");
		tv_result_title = (TextView)findViewById(R.id.tv_result_title);
		tv_result_content = (TextView)findViewById(R.id.tv_result_content);
		tv_result_his_hint = (TextView)findViewById(R.id.tv_result_his_hint);
		tv_result_content_fee = (TextView)findViewById(R.id.tv_result_content_fee);
		initActionBar();
	}

	@Override
	protected void onLoadData() throws NetworkException {

		// The card is looked up by the cardId extra using the session token, and an rn of 0 means
		// the lookup worked.
		ResultDto<CardInfoDto> reulst = commonSercie.GetHospitalCard(app.getToken(), cardId);

		if (reulst.getRn() == 0)
		{
			// Only this branch sets balance. On failure it stays "", and the screen then reads
			// "余额：元".
			balance = reulst.getReturnValue().getBalance();
		}
		else
		{
			// The failure code and its text go to setMessage as what and obj, and onHandleMessage
			// ignores them.
			Message msg = new Message();
			msg.what = reulst.getRn();
			msg.obj = reulst.getRd();
			setMessage(msg);
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		iniUi();
	}

	private void iniUi()
    {

    	try
    	{
    		tv_result_content_fee.setText("余额："+balance+"元");
    		// fee is the raw "fee" extra, so a missing extra is rendered as "null" by string
    		// concatenation.
    		tv_result_content.setText("充值金额："+fee+"元");
    	}catch(Exception e)
    	{

    	}

    }

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("诊疗卡充值结果");
		actionBar.setShowHome(true);
	}

}
