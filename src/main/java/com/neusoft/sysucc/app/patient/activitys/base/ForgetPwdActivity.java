/*
 * Password reset screen that runs a three-step flow through ForgetPwdViewModel. With a phone
 * number entered, the image-code button requests an image captcha whose image fills a
 * VerifyCodeDialog; confirming that dialog sends the phone, type "1" and the typed captcha to
 * request an SMS code. A successful SMS response keeps its verifyCodeId and starts a 60-second
 * countdown on the verify button. Submit checks the form locally and then sends phone, new
 * password, verifyCodeId, SMS code and "1" to the reset request, finishing the screen on success.
 * The form lives in a single ForgetPwdModel held in the view model's LiveData, which every handler
 * reads and writes back; the view model is created in initBinding, so that hook must run before
 * the others.
 */
package com.neusoft.sysucc.app.patient.activitys.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.neusoft.sysucc.app.patient.MyApp;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityForgetPwdBinding;
import com.neusoft.sysucc.app.patient.display.PasswordValidator;
import com.neusoft.sysucc.app.patient.display.StatusBarUtil;
import com.neusoft.sysucc.app.patient.display.ToastUtil;
import com.neusoft.sysucc.app.patient.display.VerifyCodeTimer;
import com.neusoft.sysucc.app.patient.http.BaseResponse;
import com.neusoft.sysucc.app.patient.model.DictDataModel;
import com.neusoft.sysucc.app.patient.model.ForgetPwdModel;
import com.neusoft.sysucc.app.patient.model.VerifyCodeModel;
import com.neusoft.sysucc.app.patient.viewmodel.ForgetPwdViewModel;
import com.neusoft.sysucc.app.patient.weight.VerifyCodeDialog;

import java.util.ArrayList;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {
    private ActivityForgetPwdBinding binding;
    private ForgetPwdViewModel viewModel;

    public static void start(Context context){
        context.startActivity(new Intent(context, ForgetPwdActivity.class));
    }

    @Override
    protected void initPageData() {
        // Sets powerPwd to true if any dictionary entry has code "2" and isCommon 1; the loop does
        // not stop at the first match, and a null dictionary list leaves the flag false.
        ForgetPwdModel forgetPwdModel = new ForgetPwdModel();
        boolean isPutOn = false;
        ArrayList<DictDataModel> dictDatas = MyApp.getInstance().getDictionaries();
        if (dictDatas != null) {
            for (DictDataModel dictData : MyApp.getInstance().getDictionaries()) {
                if (dictData.getCode().equals("2") && dictData.getIsCommon() == 1) {
                    isPutOn = true;
                }
            }
        }
        forgetPwdModel.setPowerPwd(isPutOn);
        // postValue delivers the new model on the main thread later, not at once.
        viewModel.getForgetPwdData().postValue(forgetPwdModel);
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_pwd);
        // Needed so the layout observes the view model's LiveData and refreshes when the model
        // changes.
        binding.setLifecycleOwner(this);
        viewModel = getViewModel(ForgetPwdViewModel.class);
        binding.setListener(new ForgetPwdClickHandler());
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarDarkTheme(this,false);
        verifyCodeView = new VerifyCodeDialog(this).build()
                .setAskAgainListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ForgetPwdModel model = viewModel.getForgetPwdData().getValue();
                        showLoading();
                        // Re-requests the image for the same phone; the response observer swaps
                        // the image into the open dialog.
                        viewModel.imgVerifyCodeRequest.requestGetImgVerifyCode(model.getPhone());
                    }
                })
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String code = verifyCodeView.getCode();
                        // An empty captcha keeps the dialog open and only shows a toast.
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.showWithDuration(ForgetPwdActivity.this, "请输入验证码", 2000);
                        } else {
                            verifyCode = code;
                            verifyCodeView.dismiss();
                            showLoading();
                            // Sends the typed captcha with type "1"; the SMS observer below
                            // handles the reply.
                            viewModel.verifyCodeRequest.requestGetVerifyCode(viewModel.getForgetPwdData().getValue().getPhone(), "1", verifyCode);
                        }
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }

    /**
     * Created once in initView and reused for every image-code request.
     */
    private VerifyCodeDialog verifyCodeView;
    /**
     * Last captcha confirmed in the dialog.
     */
    private String verifyCode;
    /**
     * Id from the latest successful SMS response; null until one arrives, and passed as is to the
     * reset request.
     */
    private String verifyCodeId;

    public class ForgetPwdClickHandler {
        //获取图形验证码
        public void onImgCodeClick(View view) {
            hideSoftInput();
            ForgetPwdModel model = viewModel.getForgetPwdData().getValue();
            // The phone is the only field needed before asking for an image code.
            if (!TextUtils.isEmpty(model.getPhone())) {
                showLoading();
                viewModel.imgVerifyCodeRequest.requestGetImgVerifyCode(model.getPhone());
            } else {
                showToast("请输入手机号");
            }
        }

        //确认修改
        public void onSubmitClick(View view) {
            ForgetPwdModel model = viewModel.getForgetPwdData().getValue();
            // Checks run in this order and stop at the first failure, so only one toast shows; for
            // example, with the phone filled and the SMS code empty, only "请输入验证码" appears.
            if (TextUtils.isEmpty(model.getPhone())) {
                showToast("请输入手机号");
            } else if (TextUtils.isEmpty(model.getVerifyCode())) {
                showToast("请输入验证码");
            } else if (TextUtils.isEmpty(model.getNewPwd())) {
                showToast("请输入新密码");
            } else if (!PasswordValidator.isValid(model.getNewPwd())) {
                showToast("密码要求8-20位，并包含大小字母、数字、字符中的三种");
            } else if (TextUtils.isEmpty(model.getNewPwdConfirm())) {
                showToast("请输入确认密码");
            } else if (!model.getNewPwdConfirm().equals(model.getNewPwd())) {
                showToast("确认密码与新密码不一致");
            } else {
                showLoading();
                // Sends the confirmation value, which by this point equals the new password.
                viewModel.forgetPwdRequest.requestForgetPwd(model.getPhone(), model.getNewPwdConfirm(), verifyCodeId, model.getVerifyCode(), "1");
            }
        }

        public void toggleNewPwdVisible(View view) {
            ForgetPwdModel forgetPwdModel = viewModel.getForgetPwdData().getValue();
            // Flips the flag on the same model object and posts it again; LiveData notifies
            // observers even when the reference is unchanged.
            forgetPwdModel.setShowNewPwd(!forgetPwdModel.isShowNewPwd());
            viewModel.getForgetPwdData().postValue(forgetPwdModel);
        }

        public void toggleConfirmPwdVisible(View view) {
            ForgetPwdModel forgetPwdModel = viewModel.getForgetPwdData().getValue();
            forgetPwdModel.setShowConfirmPwd(!forgetPwdModel.isShowConfirmPwd());
            viewModel.getForgetPwdData().postValue(forgetPwdModel);
        }
    }

    @Override
    protected void observeLiveData() {
        /**
         * 获取图形验证码http请求侦听事件
         */
        viewModel.imgVerifyCodeRequest.getImgVerifyCodeLiveData().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> response) {
                hideLoading();
                // Status 0 is treated as success; any other status shows the server message, if
                // there is one.
                if (response.getStatus() == 0) {
                    if (verifyCodeView != null) {
                        verifyCodeView.setCodeImage(response.getData());
                        // Shows the dialog only if it is closed, so a repeat request just
                        // refreshes the image.
                        if (!verifyCodeView.isShowing()) {
                            verifyCodeView.show();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        showToast(response.getMsg());
                    }
                }
            }
        });
        /**
         * 获取短信验证码http请求侦听事件
         */
        viewModel.verifyCodeRequest.getVerifyCodeLiveData().observe(this, new Observer<BaseResponse<VerifyCodeModel>>() {
            @Override
            public void onChanged(BaseResponse<VerifyCodeModel> response) {
                hideLoading();
                if (response.getStatus() == 0) {
                    verifyCodeId = response.getData().getVerfifyCodeId();
                    // 60000 ms total with 1000 ms ticks gives 60 one-second steps on btnVerify;
                    // each success builds a new timer.
                    VerifyCodeTimer timer = new VerifyCodeTimer(binding.btnVerify, 60000L, 1000L);
                    timer.setOnFinishListener(new VerifyCodeTimer.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            // When the countdown ends, the button becomes clickable again and its
                            // label returns to "获取验证码".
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
        /**
         * 忘记密码http请求侦听事件
         */
        viewModel.forgetPwdRequest.getForgetLiveData().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> response) {
                hideLoading();
                if (response.getStatus() == 0) {
                    showToast("修改成功");
                    // Closes the screen after the success toast so the user goes back to where
                    // they came from.
                    finish();
                } else {
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        showToast(response.getMsg());
                    }
                }
            }
        });
    }
}
