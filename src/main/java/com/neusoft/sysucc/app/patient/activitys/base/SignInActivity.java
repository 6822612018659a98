/*
 * Drives a phone-number sign-in screen in three network steps that meet through the view model's
 * LiveData. First, an image captcha is fetched for the entered phone and shown in a dialog. The
 * captcha typed there then requests an SMS code, whose id is kept in verifyCodeId. Finally, the
 * sign-in request sends the phone, password, that id, the SMS code and a device id. Click handlers
 * only validate input and fire requests, while the observers react to each response. A successful
 * sign-in stores the session in preferences, opens the main screen and finishes with RESULT_OK.
 */
package com.neusoft.sysucc.app.patient.activitys.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.neusoft.sysucc.app.patient.MyApp;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.MainActivity;
import com.neusoft.sysucc.app.patient.activitys.NoticeWebViewActivity;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivitySignInBinding;
import com.neusoft.sysucc.app.patient.display.AppPrefs;
import com.neusoft.sysucc.app.patient.display.PasswordValidator;
import com.neusoft.sysucc.app.patient.display.StatusBarUtil;
import com.neusoft.sysucc.app.patient.display.ToastUtil;
import com.neusoft.sysucc.app.patient.display.UserSession;
import com.neusoft.sysucc.app.patient.display.VerifyCodeTimer;
import com.neusoft.sysucc.app.patient.http.BaseResponse;
import com.neusoft.sysucc.app.patient.model.SignInModel;
import com.neusoft.sysucc.app.patient.model.SignInResp;
import com.neusoft.sysucc.app.patient.model.VerifyCodeModel;
import com.neusoft.sysucc.app.patient.viewmodel.SignInViewModel;
import com.neusoft.sysucc.app.patient.weight.VerifyCodeDialog;

public class SignInActivity extends BaseActivity {

    private ActivitySignInBinding binding;
    private SignInViewModel viewModel;
    /**
     * Built once in initView and reused, so a refreshed captcha replaces the image in the same
     * dialog instead of opening a second one.
     */
    private VerifyCodeDialog imageCodeDialog;
    /**
     * Captcha text last confirmed in the dialog; it is sent along with the SMS-code request.
     */
    private String verifyCode;
    /**
     * Id returned by the last successful SMS-code request and sent with sign-in; it stays null
     * until such a request succeeds.
     */
    private String verifyCodeId;

    public static void start(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, since it is cast to call startActivityForResult; the caller
     * receives RESULT_OK after a successful sign-in.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, SignInActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setDarkStatusIcons(this, false);
        // The listeners read viewModel only when clicked, so building the dialog here does not
        // depend on viewModel already being assigned.
        imageCodeDialog = new VerifyCodeDialog(this).build()
                .setAskAgainListener(new View.OnClickListener() { // 重新获取图片验证码
                    @Override
                    public void onClick(View v) {
                        // Asks for a new captcha image for the same phone; the image observer
                        // swaps it into the dialog that is already showing.
                        SignInModel signInModel = viewModel.getSignInData().getValue();
                        showLoading();
                        viewModel.imgVerifyCodeRequest.requestGetImgVerifyCode(signInModel.getPhone());
                    }
                })
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 获取短信验证码
                        String code = imageCodeDialog.getCode();
                        // An empty captcha keeps the dialog open with a toast and sends nothing.
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.show(SignInActivity.this, "请输入验证码", 2000);
                            return;
                        }
                        verifyCode = code;
                        // The dialog closes before the request, so if the SMS request fails only a
                        // toast appears and the user must tap the get-code button again for a new
                        // captcha.
                        imageCodeDialog.dismiss();
                        showLoading();
                        viewModel.verifyCodeRequest
                                .requestGetVerifyCode(viewModel.getSignInData().getValue().getPhone(), "0", verifyCode);
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 不需要处理
                    }
                });
    }

    /**
     * Dereferences viewModel, so it must run after initBinding has assigned it. Each observer is
     * tied to this activity's lifecycle and starts by hiding the loading indicator, because every
     * request path calls showLoading first.
     */
    @Override
    protected void observeLiveData() {
        // 获取图片验证码
        viewModel.imgVerifyCodeRequest.getImgVerifyCodeLiveData().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> response) {
                hideLoading();
                // Status 0 means success; any other status shows the server message if there is
                // one and leaves the dialog as it was.
                if (response.getStatus() == 0) {
                    if (imageCodeDialog != null) {
                        imageCodeDialog.setCodeImage(response.getData());
                        // The first captcha opens the dialog; a refresh from its ask-again button
                        // only updates the image.
                        if (!imageCodeDialog.isShowing()) {
                            imageCodeDialog.show();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        showToast(response.getMsg());
                    }
                }
            }
        });

        // 获取验证码
        viewModel.verifyCodeRequest.getVerifyCodeLiveData().observe(this, new Observer<BaseResponse<VerifyCodeModel>>() {
            @Override
            public void onChanged(BaseResponse<VerifyCodeModel> response) {
                hideLoading();
                if (response.getStatus() == 0) {
                    // Kept so the later sign-in request refers to this SMS code.
                    verifyCodeId = response.getData().getVerfifyCodeId();
                    // Counts down 60000 ms in 1000 ms ticks on the get-code button, 60 ticks in
                    // all; a new timer is created for each successful request.
                    VerifyCodeTimer timer = new VerifyCodeTimer(binding.btnVerify, 60000L, 1000L);
                    timer.setOnFinishListener(new VerifyCodeTimer.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            // Restores the button when the countdown ends so another code can be
                            // requested.
                            binding.btnVerify.setClickable(true);
                            binding.btnVerify.setText("获取验证码");
                        }
                    });
                    timer.start();
                } else {
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        showToast(response.getMsg());
                    }
                }
            }
        });

        // 登录
        viewModel.signInRequest.getSignInLiveData().observe(this, new Observer<BaseResponse<SignInResp>>() {
            @Override
            public void onChanged(BaseResponse<SignInResp> response) {
                hideLoading();
                if (response.getStatus() == 0) {
                    // Session values are written before MyApp.currentUser is refreshed and the
                    // main screen starts; the stored phone comes from the form model, not from the
                    // response.
                    AppPrefs.putValue(SignInActivity.this, "token", response.getData().getToken());
                    AppPrefs.putValue(SignInActivity.this, "userId", response.getData().getUserId());
                    AppPrefs.putValue(SignInActivity.this, "userPhone", viewModel.getSignInData().getValue().getPhone());
                    MyApp.currentUser = UserSession.getCurrentUser();
                    MainActivity.start(SignInActivity.this);
                    // RESULT_OK reaches callers that used startForResult, and finish removes the
                    // sign-in screen from the back stack.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        showToast(response.getMsg());
                    }
                }
            }
        });
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in);
        // viewModel must exist before setViewModel so the layout binds to it.
        viewModel = createViewModel(SignInViewModel.class);

        binding.setEventListener(new SignInClickHandler());
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initData() {
        // postValue delivers the empty model on the main thread later, so
        // getSignInData().getValue() can still be null right after this call. The click handlers
        // and dialog listeners dereference it without a check.
        viewModel.getSignInData().postValue(new SignInModel());
    }

    /**
     * 登录页面点击事件处理
     */
    public class SignInClickHandler {
        // 点击获取验证码
        public void onGetCodeClick(View v) {
            hideSoftInput();
            SignInModel signInModel = viewModel.getSignInData().getValue();
            // Only an empty phone is rejected before the captcha request.
            if (TextUtils.isEmpty(viewModel.getSignInData().getValue().getPhone())) {
                showToast("请输入手机号");
            } else {
                showLoading();
                viewModel.imgVerifyCodeRequest.requestGetImgVerifyCode(signInModel.getPhone());
            }
        }

        // 点击登录
        public void onSignInClick(View v) {
            // The agreement checkbox is checked before any field, so while it is unchecked no
            // other validation message appears.
            if (!binding.cbxAgree.isChecked()) {
                showToast("请同意并阅读《安康云诊平台服务协议》");
                return;
            }

            SignInModel signInModel = viewModel.getSignInData().getValue();
            // Checks run in order and stop at the first failure: phone, SMS code, password
            // presence, then the PasswordValidator rules.
            if (TextUtils.isEmpty(signInModel.getPhone())) {
                showToast("请输入手机号");
            } else if (TextUtils.isEmpty(signInModel.getVerifyCode())) {
                showToast("请输入验证码");
            } else if (TextUtils.isEmpty(signInModel.getPassword())) {
                showToast("请输入密码");
            } else if (!PasswordValidator.isValid(signInModel.getPassword())) {
                showToast("密码要求8-20位，并包含大小字母、数字、字符中的三种");
            } else {
                // 设备id
                String deviceId = AppPrefs.getString(SignInActivity.this, "deviceId", "");
                // The device id comes from preferences; only when that is empty is it read from
                // the push service and cached for later sign-ins.
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
                    AppPrefs.putValue(SignInActivity.this, "deviceId", deviceId);
                }

                showLoading();
                // verifyCodeId comes from the last successful SMS request, not from the form.
                viewModel.signInRequest.requestSignIn(signInModel.getPhone(), signInModel.getPassword(),
                        verifyCodeId, signInModel.getVerifyCode(), "0", deviceId);
            }
        }

        // 点击服务协议
        public void onPrivacyClick(View v) {
            NoticeWebViewActivity.start(SignInActivity.this, getString(R.string.about_service_protect),
                    "https://portal.example/S3/PrivacyServiceAgreement/ServiceAgree_patient.html");
        }
    }
}
