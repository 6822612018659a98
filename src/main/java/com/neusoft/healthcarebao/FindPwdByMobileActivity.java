/*
 * Requests a password reset by real name and mobile number through the user service. onInit hides
 * the button, and onHandleMessage shows it again unless reg_verify_time is -1; onLoadData sets
 * that value to 1. A click validates the input, records which button was pressed and calls save.
 * onSave sends the request with a mobile or email delivery type and passes the raw response as
 * message 1. onHandleMessage parses the response into a ResultDto, picks a toast text from the
 * result code and closes the screen in all but one case.
 */
package com.neusoft.healthcarebao;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICommonService;
import com.neusoft.healthcarebao.serviceinterface.IUserService;
import com.neusoft.healthcarebao.util.ValidateUiIput;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * 通过手机找回密码
 * 
 */
public class FindPwdByMobileActivity extends HealthcarebaoNetworkActivity {
	private EditText findpassword_etxMobile;
	private EditText etx_realName;
	private String mobile_number;
	private IUserService service;
	private Button btn_mobile;
	private int reg_verify_time;
	private final String reg_login_verify_time = "reg_login_verify_time";
	private int btn_mobile_id;
	private ICommonService commonService;
	private int selectedButtonId;
	private PwdRecieveType findType;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_find_pwd_by_mobile;
	}

	@Override
	protected void onInit() {
		service = app.getServiceFactory().CreateUserService();
		// 控件取自布局
		btn_mobile = (Button) findViewById(R.id.btn_mobile);
		findpassword_etxMobile = (EditText) findViewById(R.id.findpassword_etxMobile);
		etx_realName = (EditText) findViewById(R.id.etx_realName);
		btn_mobile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ButtonClick(v);
			}
		});

		// The button stays hidden until onHandleMessage runs and reg_verify_time is not -1.
		btn_mobile.setVisibility(View.GONE);
		btn_mobile_id = btn_mobile.getId();
		initActionBar();
	}

	private void ButtonClick(View v) {
		mobile_number = findpassword_etxMobile.getText().toString();// 获得用户输入的手机号
		if (validateiput()) {
			// The id is recorded before save so that onSave can choose the delivery type. Only
			// btn_mobile calls ButtonClick, so onSave takes the mobile branch.
			selectedButtonId = ((Button) v).getId();

			save();
		}
	}

	@Override
	protected void onSave() throws NetworkException {
		String isFindSuccess;
		// Both branches send mobile_number, which ButtonClick captured from the field before save.
		if (selectedButtonId == btn_mobile_id) { // 手机找回密码
			isFindSuccess = service.FindPasswordByMobile(etx_realName.getText().toString(), mobile_number,
					PwdRecieveType.mobile);
			findType = PwdRecieveType.mobile;
		} else { // 邮箱找回密码
			isFindSuccess = service.FindPasswordByMobile(etx_realName.getText().toString(), mobile_number,
					PwdRecieveType.email);
			findType = PwdRecieveType.email;
		}

		// obj may be null or empty; onHandleMessage treats that as a failed connection.
		Message message = new Message();
		message.obj = isFindSuccess;
		message.what = 1;
		setMessage(message);
	}

	@Override
	protected boolean isLoadData() {
		return true;
	}

	@Override
	protected void onLoadData() throws NetworkException {
		reg_verify_time = 1;
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Visibility is updated on every handled message, not only on what 1.
		if (reg_verify_time == -1) {
			btn_mobile.setVisibility(View.GONE);
		} else {
			btn_mobile.setVisibility(View.VISIBLE);
		}
		if (msg.what == 1) {
			if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
				String hintMessage;
				ResultDto<String> resultdto = (ResultDto<String>) ResultDto.parse(msg.obj.toString());
				String content = resultdto.getResultString(); // 返回的数据字符串
				// A result code of 0 shows the server text rd and finishes, and 10010 shows a
				// generic failure and finishes. For an email lookup, content "-1" means no email
				// was registered, and the screen stays open. Every other case shows the generic
				// failure and finishes.
				if (resultdto.getRn() == 0) { // 成功
					hintMessage = resultdto.getRd();
					finish();
				} else if (resultdto.getRn() == 10010) { // 找回密码失败
					hintMessage = "找回密码失败，请稍后再试";
					finish();
				} else if (findType == PwdRecieveType.email) { // 邮箱找回密码
					if (content.equals("-1")) {
						hintMessage = "注册时您未填写电子邮件，无法找回";
					} else {
						hintMessage = "找回密码失败，请稍后再试";
						finish();
					}
				} else {
					hintMessage = "找回密码失败，请稍后再试";
					finish();
				}

				Toast.makeText(FindPwdByMobileActivity.this, hintMessage, Toast.LENGTH_LONG).show();
			} else { // 连接后台失败后的提示信息
				Toast.makeText(this, R.string.findpassword_failHint, Toast.LENGTH_LONG).show();
				finish();
			}

		}

	}

	/** 初始化actionbar */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.findpassword_title);

		ActionBar.BackAction backAction = new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		};

		actionBar.setHomeAction(backAction);
	}

	private boolean validateiput() {
		// The || short-circuits, so the phone field is checked only when the name check fails, and
		// either field passing alone is enough.
		ValidateUiIput vui = new ValidateUiIput(FindPwdByMobileActivity.this);
		// 姓名和手机号必须填写一项
		if ((!vui.validateRequireIsNull(etx_realName) && vui.validate(etx_realName, ValidateUiInputType.realName))
				|| (!vui.validateRequireIsNull(findpassword_etxMobile) && vui.validate(findpassword_etxMobile,
						ValidateUiInputType.phone))) {
			return true;
		}
		return false;
	}
}
