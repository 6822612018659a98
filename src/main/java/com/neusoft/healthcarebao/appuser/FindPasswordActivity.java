/*
 * Drives a password-reset screen: the user types a mobile number, requests an SMS code, enters the
 * code and a new password twice, then submits. Both network requests go through save with a
 * message whose what is getCode or findpwdCode. onSave runs the matching service call and stores
 * its ResultDto in msg.obj, and onHandleMessage turns that result into a toast. A successful code
 * request supplies verifyCodeId, which the reset call sends along with the number, the password
 * and the typed code. An SMS content observer registered in onInit and removed in onDestroy fills
 * the code field automatically.
 */
package com.neusoft.healthcarebao.appuser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class FindPasswordActivity extends HealthcarebaoNetworkActivity {
    private EditText etxMobile;
    private EditText etxVerifyCode;
    private EditText etx_pwd;
    private EditText etx_pwd_again;
    private Button btn_find_pwd;
    private IAppUserService service;
    /**
     * Snapshots of the form taken on button clicks; onSave reads these fields rather than the
     * views, so they must be set before save is called.
     */
    private String mobileNumber;
    private String inputVerifyCode;
    private String pwd;
    /**
     * Message ids that pick the request in onSave and the result branch in onHandleMessage; the
     * two values must stay distinct.
     */
    private static final int findpwdCode = 10;
    private static final int getCode = 11;
    private EditText verification_code;
    private String inputCode;
    private String verificationCode;
    private ImageView verification_image;
    private Bitmap verificationBitmap;
    private Button btGetVerify;
    /**
     * Set only from a successful code request; it stays null if the user submits without one, and
     * is passed to FindPassword as it is.
     */
    private String verifyCodeId;
    AutoGetCode autoGetCode;
    private LinearLayout llyClearPhone;
    private LinearLayout llyClearPwd;
    private LinearLayout llyClearPwd2;
    /**
     * Reused by dp2px, which refills it from the display on every call.
     */
    private DisplayMetrics metric;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_find_pwd_by_mobile;
    }

    /**
     * No data is loaded when the screen opens, in line with the empty onLoadData.
     */
    protected boolean isLoadData() {
        return false;
    }

    /**
     * 初始化
     */
    protected void onInit() {
        // Must exist before the dp2px calls below, which write into it.
        metric = new DisplayMetrics();
        // Sizes the drawn verification image in pixels for the current screen; for example, 120x44
        // dp becomes 360x132 px at 480 dpi.
        VerificationCodeUtil.getInstance().setWidthAndHeight(dp2px(120), dp2px(44));
        VerificationCodeUtil.getInstance().setFontSize(sp2px(23f));
        VerificationCodeUtil.getInstance().setPadding(dp2px(18), dp2px(10), dp2px(25), dp2px(10));

        service = app.getServiceFactory().CreateAppUserService();
        etxMobile = (EditText) findViewById(R.id.etx_phone);
        etxVerifyCode = (EditText) findViewById(R.id.etx_verfiy);
        etx_pwd = (EditText) findViewById(R.id.etx_pwd);
        etx_pwd_again = (EditText) findViewById(R.id.etx_pwd_again);
        //非空时 清除按钮
        llyClearPhone = (LinearLayout) findViewById(R.id.lly_clear_phone);
        llyClearPwd = (LinearLayout) findViewById(R.id.lly_clear_pwd);
        llyClearPwd2 = (LinearLayout) findViewById(R.id.lly_clear_pwd2);
        llyClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etxMobile.setText("");
            }
        });

        llyClearPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etx_pwd.setText("");
            }
        });
        llyClearPwd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etx_pwd_again.setText("");
            }
        });
        etxMobile.addTextChangedListener(new TextWatcher() {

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
                // The trimmed length decides, so a field holding only spaces keeps its clear
                // button hidden.
                if (etxMobile.getText().toString().trim().length() > 0) {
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
        etx_pwd_again.addTextChangedListener(new TextWatcher() {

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
                if (etx_pwd_again.getText().toString().trim().length() > 0) {
                    llyClearPwd2.setVisibility(View.VISIBLE);
                } else {
                    llyClearPwd2.setVisibility(View.GONE);
                }
            }
        });
        btGetVerify = (Button) findViewById(R.id.btn_verify);
        btGetVerify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // An invalid number does nothing here: no countdown and no request.
                if (ValidateUtil.PhoneNumber(etxMobile.getText().toString())) {
                    mobileNumber = etxMobile.getText().toString();
                    // The timer is handed the button and its current label, so it can count down
                    // on the button and later restore that label.
                    MyCountTimer mc = new MyCountTimer(btGetVerify,
                            btGetVerify.getText().toString());
                    mc.start();
                    Message msg = new Message();
                    msg.what = getCode;
                    // Sends the code request for the number captured just above.
                    save(msg);
                }

            }
        });
        btn_find_pwd = (Button) findViewById(R.id.btn_submit);
        btn_find_pwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ButtonClick(v);
            }
        });
        verification_code = (EditText) findViewById(R.id.verification_code);
        // 监听短信，自动填入验证码
        autoGetCode = new AutoGetCode(FindPasswordActivity.this,
                new Handler(), etxVerifyCode);
        // Watches the SMS provider and its descendants (second argument true) so AutoGetCode can
        // put an incoming code into etxVerifyCode.
        this.getContentResolver().registerContentObserver(
                Uri.parse("content://sms/"), true, autoGetCode);
        initActionBar();
    }

    /**
     * Converts dp to pixels as dp * densityDpi / 160, truncating; 120 dp at 480 dpi gives 360, and
     * 44 dp at 240 dpi gives 66.
     */
    public int dp2px(float dpValue) {
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int densityDpi = metric.densityDpi;
        return (int) (dpValue * densityDpi / 160);
    }

    /**
     * Adds 0.5 before the cast to round to the nearest pixel: 23 sp at scaledDensity 3.0 is 69.0 +
     * 0.5 = 69.5, cast to 69; at 2.75 it is 63.25 + 0.5 = 63.75, giving 63.
     */
    public int sp2px(float spValue) {
        final float fontScale = this.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Reads the number again at submit time, so a number edited after the code request is the one
     * the reset sends. The confirmation field is not stored; validateiput reads it directly.
     */
    private void ButtonClick(View v) {
        mobileNumber = etxMobile.getText().toString();
        inputVerifyCode = etxVerifyCode.getText().toString();
        pwd = etx_pwd.getText().toString();
        if (validateiput()) {
            Message msg = new Message();
            msg.what = findpwdCode;
            save(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer registered in onInit; without this it would stay registered with
        // the content resolver after the activity is destroyed.
        this.getContentResolver().unregisterContentObserver(autoGetCode);
    }

    @Override
    protected void onSave(Message msg) throws NetworkException {
        // Any other what value makes no call and leaves msg.obj unchanged before the message is
        // passed on.
        switch (msg.what) {
            case findpwdCode:
                ResultDto<String> result = service.FindPassword(mobileNumber,
                        pwd, inputVerifyCode, verifyCodeId);
                msg.obj = result;
                break;
            case getCode:
                ResultDto<String> dto = service.GetFindPwdVerify(mobileNumber);
                msg.obj = dto;
                break;
        }
        // The filled message goes to setMessage and then to the base onSave.
        this.setMessage(msg);
        super.onSave(msg);
    }

    @Override
    protected void onLoadData() throws NetworkException {

    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case findpwdCode:
                // A null result shows nothing and leaves the screen open.
                if (msg.obj != null) {
                    ResultDto<String> result = (ResultDto<String>) msg.obj;
                    // Rn 0 means success: show the success hint and close the screen. Any other
                    // code shows the fail hint and keeps the form open for another try.
                    if (result.getRn() == 0) {
                        String hint = this.getResources().getString(
                                R.string.findpassword_successHint);
                        ToastUtil.makeText(FindPasswordActivity.this, hint).show();
                        this.finish();
                    } else {
                        String hint = this.getResources().getString(
                                R.string.findpassword_failHint);
                        ToastUtil.makeText(FindPasswordActivity.this, hint).show();
                    }
                }
                break;
            case getCode:
                ResultDto<String> result = (ResultDto<String>) msg.obj;
                // Success needs rn 0 and a non-empty return value, which becomes verifyCodeId.
                // Otherwise the toast appends the result's rd text, or nothing when there is no
                // result.
                if (result != null && result.getRn() == 0 && result.getReturnValue().length() > 0) {
                    verifyCodeId = result.getReturnValue();
                    ToastUtil.makeText(this, "成功获取验证码").show();
                } else {
                    ToastUtil.makeText(this, "获取验证码错误提示：" + (result != null ? result.getRd() : "")).show();
                }
                break;
        }
    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle(R.string.findpassword_title);
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    /**
     * Checks the number, then the code, then the password, and stops at the first failure; only a
     * confirmation mismatch shows a toast from this method. The new password is compared untrimmed
     * against the trimmed confirmation, so "abc1" matches " abc1 ".
     */
    private boolean validateiput() {
        boolean flag = false;
        boolean isMobile = ValidateUtil.PhoneNumber(this.mobileNumber);
        if (isMobile) {
            boolean isVerify = ValidateUtil.VerfiyCode(this.inputVerifyCode);
            if (isVerify) {
                boolean isPwd = ValidateUtil.Pwd(this.pwd);
                if (isPwd) {
                    if (!pwd.equals(etx_pwd_again.getText().toString().trim())) {
                        ToastUtil.makeText(FindPasswordActivity.this,
                                "确认密码与新密码不同，请确认！").show();
                    } else {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }
}
