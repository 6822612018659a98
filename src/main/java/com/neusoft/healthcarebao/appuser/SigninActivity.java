/*
 * Runs the registration screen: the user enters a phone number, requests an SMS verification code,
 * types the code and a password, ticks the agreement box and submits. Each button builds a Message
 * whose what (getVerify or signinSave) picks the service call in onSave, which puts the ResultDto
 * into msg.obj; onHandleMessage then reads that same what and result. Requesting a code stores the
 * returned id in verifyCodeId, and submitting is refused until that id is non-empty. On successful
 * registration it saves the phone number and an MD5 of the password, reports the new user to a
 * remote endpoint through Volley, offers to add a family member and closes.
 */
package com.neusoft.healthcarebao.appuser;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.ContentActivity;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppUserService;
import com.neusoft.healthcarebao.util.AutoGetCode;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.util.ValidateUtil;
import com.neusoft.healthcarebao.util.VerificationCodeUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyCountTimer;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;

/**
 * 注册
 */
public class SigninActivity extends HealthcarebaoNetworkActivity {
	/**
	 * Message codes shared by onSave and onHandleMessage; each must map to the same case in both
	 * switches.
	 */
	private final static int signinSave = 10;
	private final static int getVerify = 11;
	/**
	 * Request code for the READ_PHONE_STATE prompt, matched again in onRequestPermissionsResult.
	 */
	private final static int REQUEST_PHONE_STATE = 1001;
	AutoGetCode autoGetCode;
	private IAppUserService service;
	private CheckBox cbxAgree;
	private Button btnSignin;
	private EditText etx_phone, etx_verfiy, etx_pwd, verification_code;
	private TextView tv_agree;
	/**
	 * Input values captured at click time and read later by onSave, so the service call uses what
	 * was on screen when the button was pressed.
	 */
	private String phone, pwd, verifyCode;
	private LinearLayout llyClearPhone;
	private LinearLayout llyClearPwd;
	private Bitmap verificationBitmap;
	private ImageView verification_image;
	private String verificationCode;

	private String inputCode;

	private Button btn_verify;
	// 多媒相关
	private String dmUserId;// 获取到的userId
	private String dmTel;// 获取到的电话号码（输入的电话号码）
	private SharedPreferences preferences = null;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_signin;
	}

	private DisplayMetrics metric;

	@Override
	protected void onInit() {
		// metric must exist before the dp2px calls just below, which write into it.
		metric = new DisplayMetrics();
		// Sizes the verification image in pixels; at 320 dpi, 120 x 44 dp becomes 240 x 88 px.
		VerificationCodeUtil.getInstance().setWidthAndHeight(dp2px(120),
				dp2px(44));
		VerificationCodeUtil.getInstance().setFontSize(sp2px(23));
		VerificationCodeUtil.getInstance().setPadding(dp2px(18), dp2px(10),
				dp2px(25), dp2px(10));

		service = app.getServiceFactory().CreateAppUserService();
		cbxAgree = (CheckBox) findViewById(R.id.cbx_agree);
		btnSignin = (Button) findViewById(R.id.btn_signin);
		btn_verify = (Button) findViewById(R.id.btn_verify);
		etx_phone = (EditText) findViewById(R.id.etx_phone);
		etx_verfiy = (EditText) findViewById(R.id.etx_verfiy);
		etx_pwd = (EditText) findViewById(R.id.etx_pwd);
		tv_agree = (TextView) findViewById(R.id.tv_agree);
		verification_code = (EditText) findViewById(R.id.verification_code);
		llyClearPhone = (LinearLayout) findViewById(R.id.lly_clear_phone);
		llyClearPwd = (LinearLayout) findViewById(R.id.lly_clear_pwd);
		initActionBar();
		llyClearPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etx_phone.setText("");
			}
		});
		llyClearPwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etx_pwd.setText("");
			}
		});

		etx_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The text is trimmed, so a field holding only spaces hides its clear button.
				if (etx_phone.getText().toString().trim().length() > 0) {
					llyClearPhone.setVisibility(View.VISIBLE);
				} else {
					llyClearPhone.setVisibility(View.GONE);
				}
			}
		});
		etx_pwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (etx_pwd.getText().toString().trim().length() > 0) {
					llyClearPwd.setVisibility(View.VISIBLE);
				} else {
					llyClearPwd.setVisibility(View.GONE);
				}
			}
		});
		// Runs last because its listeners use btnSignin, btn_verify and tv_agree, which are looked
		// up above.
		iniUi();
	}

	/**
	 * dp转px
	 * 
	 * @param dpValue
	 * @return
	 */
	public int dp2px(float dpValue) {
		// Re-reads the display metrics on every call, then computes dp * densityDpi / 160
		// truncated to int; 18 dp at 480 dpi gives 54 px.
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		final int densityDpi = metric.densityDpi;
		return (int) (dpValue * densityDpi / 160);
	}

	/**
	 * sp转换成px
	 * 
	 * @param spValue
	 * @return
	 */
	public int sp2px(float spValue) {
		// Multiplies by scaledDensity, so the user's font scale is included, and adds 0.5 before
		// truncating; 23 sp at 2.75 gives 63.25 + 0.5 = 63.75, which becomes 63.
		final float fontScale = this.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * Set action bar 初始化action bar
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) this.findViewById(R.id.ab_title);
		actionBar.setTitle("注册");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}

		});
	}

	@Override
	protected boolean isLoadData() {
		// No data is loaded when the screen opens, so onLoadData stays empty.
		return false;
	}

	@Override
	protected void onLoadData() throws NetworkException {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, not requestCode, so any child screen that returns RESULT_OK
		// triggers refreshData.
		switch (resultCode) {
		case RESULT_OK:
			refreshData();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case signinSave:
			// A null result is ignored silently, with no message to the user.
			if (msg.obj != null) {
				ResultDto<String> result = (ResultDto<String>) msg.obj;
				// rn 0 means success; on success the result string is taken as the new user id.
				if (result.getRn() == 0) {
					// 获取多媒用户id、电话号码
					// 保存手机号
					try {
						dmUserId = result.getResultString();

						dmTel = etx_phone.getText().toString().trim();
						// 上报多媒用户数据
						initDuoMeiData();
						// 获取手机号码,并保存登录密码（基类的 app_info；本类的 preferences 字段未赋值）
						SharedPreferences.Editor editor = super.preferences.edit();
						editor.putString("phone", etx_phone.getText()
								.toString().trim());
						String pwd = EncryptAndDecrypt.MD5(etx_pwd.getText()
								.toString().trim());// md5加密
						editor.putString("pwd", pwd);
						editor.putInt("pwdLength", etx_pwd.getText().toString()
								.trim().length());
						editor.commit();
					} catch (Exception e) {

					}
					// The positive button opens AddFamilyMemberActivity with isHasOwn set to
					// false; the negative button only closes the dialog.
					new AlertDialog.Builder(this)
							.setTitle("添加就诊人")
							.setMessage(
									"您目前还没有添加任何就诊人，请添加。添加就诊人后可完成："
											+ "·预约挂号·查看检验检查报告·查看财务信息"
											+ ".............请您尽快添加就诊人！")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent(
													SigninActivity.this,
													AddFamilyMemberActivity.class);
											intent.putExtra("isHasOwn", false);
											startActivity(intent);
										}
									}).setNegativeButton("取消", null).show();
					finish(); // 注册成功后退出注册界面
					Toast.makeText(this, "注册成功。", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "注册失败," + result.getRd(),
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case getVerify:
			if (msg.obj != null) {
				ResultDto<String> result = (ResultDto<String>) msg.obj;
				if (result.getRn() == 0) {
					// A success code with an empty return value still counts as an error, and
					// verifyCodeId keeps its previous value.
					if (result.getReturnValue().toString().length() != 0) {
						verifyCodeId = result.getReturnValue().toString();
						Toast.makeText(this, "成功获取验证码", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, "获取验证码错误提示：" + result.getRd(),
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(this, "获取验证码错误提示：" + result.getRd(),
							Toast.LENGTH_SHORT).show();
				}
			}
			break;

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The report is sent only when exactly one permission came back granted; if it is denied,
		// nothing is reported.
		if (requestCode == REQUEST_PHONE_STATE) {
			// 申请权限成功后,才可调用
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				initDuoMeiData();
			}
		}
	}

	/**
	 * 多媒数据上报 此处需要获取到userId(申请多媒接口需要)、电话号码
	 */
	private void initDuoMeiData() {
		// 检查是否已经授权
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.READ_PHONE_STATE},
					REQUEST_PHONE_STATE);
		} else {
			TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
			String TERMINAL_ID = telephonyManager.getDeviceId();
			// Parameters are joined without URL encoding, and WEIXIN_ID and openid are sent empty;
			// the URL goes through RetrofitUtils.applyServerSetting before the request is made.
			String URL = "http://robot.example"
					+ "/XiaoYiRobotSer/zzjk?Type=reudCusmesg&WEIXIN_ID="
					+ "&TERMINAL_TYPE=App" + "&openid=" + "&TERMINAL_ID="
					+ TERMINAL_ID + "&PLATFORM_USER_ID="
					+ dmUserId + "&CONTACT_PERSON_TEL="
					+ dmTel;
			// 创建一个请求队列
			RequestQueue requestQueue = Volley
					.newRequestQueue(SigninActivity.this);
			// 创建一个请求
			StringRequest stringRequest = new StringRequest(RetrofitUtils.applyServerSetting(URL),
					// 数据监听器
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							// The response is parsed as DuoMeiVO and code 0 is only logged; parse
							// failures are swallowed, so the report never affects the registration
							// result.
							try {
								Gson gson = new Gson();
								DuoMeiVO result = gson.fromJson(response,
										DuoMeiVO.class);
								if (result.getCode() == 0) {
									Log.d("DM", "signIn_success");
								}
							} catch (Exception e) {
							}
						}
					},
					// 错误监听器
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.d("DM", "signIn_error:" + error);
						}
					});
			// 添加一个请求到请求队列里
			requestQueue.add(stringRequest);
		}
	}

	/**
	 * Set only by a successful getVerify response; the sign-in click refuses to submit while it is
	 * null or empty.
	 */
	private String verifyCodeId;

	/**
	 * 初始化布局，及验证码布局
	 */
	private void iniUi() {
		cbxAgree = (CheckBox) findViewById(R.id.cbx_agree);
		// Ticking or unticking the box enables or disables submitting; the starting state comes
		// from the layout.
		cbxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				btnSignin.setEnabled(arg1);
			}
		});
		btnSignin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (validateiput()) {
					// Values are taken untrimmed here, while the preferences written after success
					// store trimmed text.
					phone = etx_phone.getText().toString();
					pwd = etx_pwd.getText().toString();
					verifyCode = etx_verfiy.getText().toString();
					// Fields are valid but no code id has been received yet, so the user is told
					// to request the code again.
					if (verifyCodeId != null && verifyCodeId.length() != 0) {

						Message msg = new Message();
						msg.what = signinSave;
						save(msg);
					} else {
						ToastUtil.makeText(SigninActivity.this, "获取验证码失败，请稍后重新获取。").show();
					}

				}

			}
		});
		btn_verify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (validateiputGetVerify()) {
					Message msg = new Message();
					// 验证码倒数，（控件，文字）
					MyCountTimer countTimer = new MyCountTimer(btn_verify,
							btn_verify.getText().toString());
					countTimer.start();
					phone = etx_phone.getText().toString();
					msg.what = getVerify;
					save(msg);
				}
			}
		});
		tv_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SigninActivity.this,
						ContentActivity.class);
				intent.putExtra("title",
						getString(R.string.AboutActivity_ServiceProtect));
				intent.putExtra("content",
						getString(R.string.AboutActivity_ServiceProtect_Content));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onSave(Message msg) throws NetworkException {
		ResultDto<String> result;
		// Each case stores its ResultDto in msg.obj and hands the message to setMessage;
		// super.onSave runs afterward for every message.
		switch (msg.what) {
		case signinSave:
			result = service.SignIn(phone, pwd, verifyCode, verifyCodeId);
			msg.obj = result;
			this.setMessage(msg);
			break;
		case getVerify:
			result = service.GetVerifyNumber(phone);
			msg.obj = result;
			this.setMessage(msg);
		}

		super.onSave(msg);
	}

	/**
	 * Only the phone number is checked, since the code and password are not needed to request a
	 * code.
	 */
	private boolean validateiputGetVerify()
	{
		boolean result = true;
		String name = etx_phone.getText().toString();
		boolean result1 = ValidateUtil.PhoneNumber(name);
		result = result1;
		return result;
	}
	/**
	 * Checks the phone number, then the code, then the password, and returns false at the first
	 * check that fails.
	 */
	private boolean validateiput() {
		boolean result = false;
		String name = etx_phone.getText().toString();
		String password = etx_pwd.getText().toString();
		String verfiy = etx_verfiy.getText().toString();
		boolean result1 = ValidateUtil.PhoneNumber(name);
		if (!result1) {
			result = false;
			return result;
		}
		boolean result2 = ValidateUtil.VerfiyCode(verfiy);
		if (!result2) {
			result = false;
			return result;
		}
		boolean result3 = ValidateUtil.Pwd(password);
		if (!result3) {
			result = false;
			return result;
		}
		result = true;
		return result;
	}

}
