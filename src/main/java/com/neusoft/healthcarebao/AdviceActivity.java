/*
 * Feedback screen. On init it binds the phone field and the advice type radio group, pre-fills the
 * device's line number, and sets up an action bar whose submit action joins the selected type and
 * the text as "type;content" and then calls save(). onSave sends that with the phone number and
 * the app version code through the common service, then posts 1 on success or 0 otherwise.
 * onHandleMessage shows a thanks toast only for 1. No data is loaded before display.
 */
package com.neusoft.healthcarebao;

import android.content.Context;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICommonService;
import com.neusoft.healthcarebao.util.CommonUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * 意见
 */
public class AdviceActivity extends HealthcarebaoNetworkActivity {

	private String adviceInfo;
	private String telNo;
	private EditText edit;
	private EditText your_tel;
	private RadioGroup advice_rg;

	/**
	 * 初始化ui
	 */

	private void iniUi() {
		/*************** 获取自己的手机号，存到自己的手机号对象里 ******************/
		String telNo = getPhoneNumber(this);
		your_tel.setText(telNo);
	}

	private String getPhoneNumber(Context context)
	{
		TelephonyManager mTelephonyMgr;//get telephone number method
		mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		//getLine1Number() get his own telephone number
		return mTelephonyMgr.getLine1Number();
	}
	/**
	 * 拨打电话
	 * 
	 * @param v
	 */
	public void calltel_onClick(View v) {


	}

	/**
	 * 提交="√"
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.Advice_Title);
		actionBar.setShowHome(false);

		actionBar.setHomeAction(new ActionBar.BackAction() {
			public void performAction(View view) {

				finish();
			}
		});

		actionBar.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				edit = (EditText) findViewById(R.id.advice_content);

				telNo = your_tel.getText().toString();
				int rbSelectId = advice_rg.getCheckedRadioButtonId();
				// A radio button must be checked here: getCheckedRadioButtonId gives -1 when none
				// is, and no view matches that id.
				RadioButton rb = (RadioButton) findViewById(rbSelectId);
				String adviceType = rb.getText().toString();
				String content = edit.getText().toString();
				adviceInfo = adviceType + ";" + content;

				// telNo and adviceInfo are stored in fields because onSave reads them from there
				// instead of taking arguments.
				save();

			}

			@Override
			public int getDrawable() {

				return R.drawable.actionbar_button_submit;
			}

			@Override
			public String getText() {
				return null;
			}
		});
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_advice;
	}


	@Override
	protected void onInit() {
		your_tel=(EditText) findViewById(R.id.advice_your_tel);
		advice_rg=(RadioGroup) findViewById(R.id.advice_rg);
		initActionBar();
		iniUi(); //init advice
	}


	@Override
	protected boolean isLoadData() {

		return false;
	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onSave() throws NetworkException {

		ICommonService commonService = app.getServiceFactory().CreateCommonService();
		int verNo = CommonUtil.getAppVersionCode(app.getApplicationContext());
		boolean set = commonService.setAdvice(telNo, String.valueOf(verNo), adviceInfo);

		// 保存成功
		if (set == true) {
			setMessage(1);
		} else {
			setMessage(0);
		}

	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			Toast.makeText(this, R.string.advice_thanks, Toast.LENGTH_LONG).show();
		}
		// finish runs for both results, so a failed submit closes the screen without any message.
		finish();
	};

}
