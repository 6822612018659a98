/*
 * Drives the patient phone-and-password login screen: data binding ties the layout to a
 * LoginViewModel whose LoginUserModel LiveData holds the typed phone, password, SMS code and
 * switches, and LoginActions receives the clicks. On start it registers the device with Alibaba
 * Cloud push, asks for notification access and loads dictionary type 12, whose entries with code
 * "1" and "2" switch the SMS-code requirement and the strong-password flag. Getting an SMS code
 * runs image captcha request, captcha dialog, SMS request, then countdown, and the returned
 * verifyCodeId goes with the login request. A successful login saves token and user fields,
 * optionally stores encrypted credentials, then returns RESULT_OK and closes.
 */
package com.neusoft.sysucc.app.patient.activitys.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import anet.channel.util.Utils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.neusoft.sysucc.app.patient.MyApp;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.BaseWebActivity;
import com.neusoft.sysucc.app.patient.activitys.MainActivity;
import com.neusoft.sysucc.app.patient.activitys.NoticeWebViewActivity;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityLoginBinding;
import com.neusoft.sysucc.app.patient.display.AppPrefs;
import com.neusoft.sysucc.app.patient.display.CryptoUtil;
import com.neusoft.sysucc.app.patient.display.LoginPrefs;
import com.neusoft.sysucc.app.patient.display.LogUtils;
import com.neusoft.sysucc.app.patient.display.NotificationUtil;
import com.neusoft.sysucc.app.patient.display.StatusBarUtil;
import com.neusoft.sysucc.app.patient.display.ToastUtil;
import com.neusoft.sysucc.app.patient.display.UserSession;
import com.neusoft.sysucc.app.patient.display.VerifyCodeTimer;
import com.neusoft.sysucc.app.patient.http.BaseResponse;
import com.neusoft.sysucc.app.patient.model.DictDataModel;
import com.neusoft.sysucc.app.patient.model.DictTypeModel;
import com.neusoft.sysucc.app.patient.model.DictTypeModels;
import com.neusoft.sysucc.app.patient.model.GetLoginTokenModel;
import com.neusoft.sysucc.app.patient.model.LoginUserModel;
import com.neusoft.sysucc.app.patient.model.VerifyCodeModel;
import com.neusoft.sysucc.app.patient.viewmodel.LoginViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomAlertDialog;
import com.neusoft.sysucc.app.patient.weight.VerifyCodeDialog;

import java.util.ArrayList;

/**
 * initBinding must run before observeViewModels and initData, because both dereference viewModel
 * and binding, which only initBinding assigns.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Request code that callers pass through the two startForResult helpers; this activity never
     * reads it, it only answers with RESULT_OK after a successful login.
     */
    public static final int REQUEST_LOGIN = 1002;
    /**
     * Request code for the sign-up screen; a RESULT_OK reply under this code closes the login
     * screen too, see onActivityResult.
     */
    private static final int REQUEST_SIGN_IN = 1001;
    private ActivityLoginBinding binding;
    private LoginViewModel viewModel;
    /**
     * Dictionary types from the last successful dictionary reply; the list is cleared before each
     * refill, so entries never pile up across repeated replies.
     */
    private ArrayList<DictTypeModel> dictTypes = new ArrayList<DictTypeModel>();
    /**
     * Built once in initView and reused for every captcha round; the image reply swaps its picture
     * and shows it only when hidden.
     */
    private VerifyCodeDialog captchaDialog;
    /**
     * Captcha text last confirmed in the dialog, sent with the SMS code request.
     */
    private String captchaCode;
    /**
     * Id from the SMS code reply, sent with the login request; it stays null until an SMS code
     * request succeeds, and each later success overwrites it.
     */
    private String verifyCodeId;
    private boolean pending = false;

    /**
     * 初始化阿里云推送通道
     *
     * @param applicationContext 上下文
     */
    private void registerCloudPush(final Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        cloudPushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(final String response) {
                LogUtils.d("阿里云推送 init cloudchannel success");
                LogUtils.d("阿里云推送 DeviceId：" + cloudPushService.getDeviceId());
                // The device id is cached under "deviceId" in AppPrefs; login reads it from there
                // and asks the push service directly only when the cache is empty.
                String deviceId = cloudPushService.getDeviceId();
                AppPrefs.put(LoginActivity.this, "deviceId", deviceId);
            }

            @Override
            public void onFailed(final String errorCode, final String errorMessage) {
                // Failure is only logged and nothing is stored, so login falls back to the push
                // service's own getDeviceId.
                LogUtils.d("阿里云推送 init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });


    }

    /**
     * 请求通知权限
     */
    private void requestNotificationPermission() {
        // The dialog appears only when notifications are off; otherwise the method returns at
        // once.
        if (!NotificationUtil.isNotificationEnabled(this)) {
            LogUtils.d("未开启通知栏权限");
            //提示需打开通知
            CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.builder()
                    .setWidthRatio(0.85)
                    .setTitle(getString(R.string.ask_notification_title))
                    .setMsg(getString(R.string.ask_notification_content))
                    .setNegativeButton(getString(R.string.ask_refuse), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveButton(getString(R.string.ask_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            try {
                                // From Android 8 (O) up the app notification settings page is
                                // opened with the package extra keys of that version; from 5.0
                                // (Lollipop) to 7.x the older app_package and app_uid extras are
                                // used; below 5.0 the intent carries no action at all.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                                    intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    intent.putExtra("app_package", getPackageName());
                                    intent.putExtra("app_uid", getApplicationInfo().uid);

                                }
                                startActivity(intent);
                            } catch (Exception exception) {

                                //改为打开应用详情设置
                                try {
                                    // If the notification settings page cannot be started, a fresh
                                    // intent opens the app details settings page instead; if that
                                    // throws too, the exception is swallowed and the button does
                                    // nothing.
                                    intent = new Intent();
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", Utils.context.getPackageName(), null));
                                    Utils.context.startActivity(intent);
                                } catch (Exception e) {
                                    //都不行，无法处理
                                }
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Plain launch with no result expected.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    /**
     * The context must be a BaseWebActivity or the cast throws ClassCastException; the caller
     * later receives REQUEST_LOGIN with RESULT_OK after a successful login.
     */
    public static void startForResultFromWeb(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        ((BaseWebActivity) context).startActivityForResult(starter, REQUEST_LOGIN);
    }

    /**
     * Same as startForResultFromWeb, but the context must be a MainActivity.
     */
    public static void startForResultFromMain(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        ((MainActivity) context).startActivityForResult(starter, REQUEST_LOGIN);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this screen be started from a context that is not an activity,
     * such as the application context.
     */
    public static void startNewTask(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarStyle(this, false);
        // Push registration and the notification prompt run on every creation of this screen,
        // before the captcha dialog is built.
        registerCloudPush(this);
        requestNotificationPermission();

        // The dialog's refresh button re-requests an image for the current phone and its confirm
        // button turns the typed captcha into an SMS code request; both replies arrive through the
        // observers in observeViewModels, which hide the loading shown here.
        captchaDialog = new VerifyCodeDialog(this).builder()
                .setOnRefreshClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginUserModel loginUserModel = viewModel.getLoginUserData().getValue();
                        //获取图形验证码
                        showLoading();
                        viewModel.imgVerifyCodeRequest.requestGetImgVerifyCode(loginUserModel.getPhone());
                    }
                }).setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String captcha = captchaDialog.getInputCode();
                        // An empty captcha keeps the dialog open and sends nothing.
                        if (TextUtils.isEmpty(captcha)) {
                            ToastUtil.show(LoginActivity.this, "请输入验证码", 2000);
                            return;
                        }
                        captchaCode = captcha;
                        captchaDialog.dismiss();
                        //发送手机验证码
                        showLoading();
                        // The phone is read again from the LiveData model at confirm time, so
                        // edits made while the dialog was open are used.
                        viewModel.verifyCodeRequest.requestGetVerifyCode(viewModel.getLoginUserData().getValue().getPhone(), "1", captchaCode);
                    }
                }).setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful sign-up closes this screen; a cancelled sign-up or any other request
        // code leaves it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SIGN_IN) {
                finish();
            }
        }
    }

    @Override
    protected void observeViewModels() {
        //调用获取字典项目
        viewModel.dictionaryRequest.getDictionaryLiveData().observe(this, new Observer<BaseResponse<DictTypeModels>>() {
            @Override
            public void onChanged(BaseResponse<DictTypeModels> response) {
                // Any exception while walking the reply, such as a null LoginUserModel, is caught
                // and dropped, leaving the switches as they were.
                try {
                    if (response.getStatus() == 0) {
                        // The list is cleared only on status 0, so a failed reply keeps the
                        // previous types.
                        dictTypes.clear();
                        if (response.getData() != null) {
                            if (response.getData().getDictTypeModels() != null) {
                                dictTypes.addAll(response.getData().getDictTypeModels());
                                //说明有数据
                                if (dictTypes.size() > 0) {
                                    // The app-wide dictionary comes from the first type only; with
                                    // the request for [12] that is the data list of type 12.
                                    MyApp.getInstance().setDictionaries(response.getData().getDictTypeModels().get(0).getDictData());
                                    //判断哪个是登录的配置
                                    for (DictTypeModel dictTypeModel : dictTypes) {
                                        //循环里面的子对象
                                        if (dictTypeModel.getDictData() != null && dictTypeModel.getDictData().size() > 0) {
                                            //遍历子对象
                                            for (DictDataModel dictDataModel : dictTypeModel.getDictData()) {
                                                //判断是否为登录验证码的配置
                                                if (!TextUtils.isEmpty(dictDataModel.getCode()) && dictDataModel.getCode().equals("1")) {
                                                    //判断是否开启
                                                    if (dictDataModel.getIsCommon() == 1) {
                                                        // Code "1" drives isCommon, which login uses to
                                                        // demand an SMS code: value 1 turns it on, any other
                                                        // value turns it off. Each match reposts the whole
                                                        // model so bound views refresh; if several entries
                                                        // carry the same code, the last one processed wins.
                                                        LoginUserModel loginUserModel = viewModel.getLoginUserData().getValue();
                                                        //开启验证码
                                                        loginUserModel.setIsCommon(1);
                                                        //触发界面改变
                                                        viewModel.getLoginUserData().postValue(loginUserModel);
                                                    } else {
                                                        LoginUserModel loginUserModel = viewModel.getLoginUserData().getValue();
                                                        //关闭验证码
                                                        loginUserModel.setIsCommon(0);
                                                        //触发界面改变
                                                        viewModel.getLoginUserData().postValue(loginUserModel);
                                                    }
                                                }
                                                // Code "2" sets isStrongPwd the same way; one entry
                                                // can match only one of the two codes.
                                                if (!TextUtils.isEmpty(dictDataModel.getCode()) && dictDataModel.getCode().equals("2")) {
                                                    //是不是开启
                                                    if (dictDataModel.getIsCommon() == 1) {
                                                        //需要强密码
                                                        LoginUserModel loginUserModel = viewModel.getLoginUserData().getValue();
                                                        loginUserModel.setIsStrongPwd(1);
                                                        //触发界面改变
                                                        viewModel.getLoginUserData().postValue(loginUserModel);
                                                    } else {
                                                        LoginUserModel loginUserModel = viewModel.getLoginUserData().getValue();
                                                        //不需要强密码
                                                        loginUserModel.setIsStrongPwd(0);
                                                        //触发界面改变
                                                        viewModel.getLoginUserData().postValue(loginUserModel);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        //获取图形验证码响应
        viewModel.imgVerifyCodeRequest.getImgVerifyCodeLiveData().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> response) {
                // Hides the loading shown before each image request, whether it came from the
                // login form or the dialog's refresh button.
                hideLoading();
                // On success the new image replaces the dialog picture, and the dialog is shown
                // only if hidden, so a refresh updates it in place.
                if (response.getStatus() == 0) {
                    //更新图形验证码
                    if (captchaDialog != null) {
                        captchaDialog.setImage(response.getData());
                        if (!captchaDialog.isShowing()) {
                            captchaDialog.show();
                        }
                    }
                } else {
                    // Failures toast the server message only when one is present; otherwise
                    // nothing is shown.
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        showToast(response.getMsg());
                    }
                }
            }
        });
        //获取手机验证码响应
        viewModel.verifyCodeRequest.getVerifyCodeLiveData().observe(this, new Observer<BaseResponse<VerifyCodeModel>>() {
            @Override
            public void onChanged(BaseResponse<VerifyCodeModel> response) {
                hideLoading();
                if (response.getStatus() == 0) {
                    // A success keeps the id for login and starts a countdown on the get-code
                    // button built with 60 * 1000 ms total and 1000 ms steps, that is 60
                    // one-second ticks.
                    verifyCodeId = response.getData().getVerfifyCodeId();
                    VerifyCodeTimer timer = new VerifyCodeTimer(binding.btnVerify, 60 * 1000, 1000);
                    timer.setOnFinishListener(new VerifyCodeTimer.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            // When the countdown ends the button is made clickable again and its
                            // label reset, so another code can be requested.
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
        viewModel.loginRequest.getLoginLiveData().observe(this, new Observer<BaseResponse<GetLoginTokenModel>>() {
            @Override
            public void onChanged(BaseResponse<GetLoginTokenModel> response) {
                hideLoading();
                if (response.getStatus() == 0) {
                    // Token, user id and the phone from the form are stored; the head image URL is
                    // written only when the reply carries a non-empty one, so an older stored
                    // value otherwise stays.
                    AppPrefs.put(LoginActivity.this, "token", response.getData().getToken());
                    AppPrefs.put(LoginActivity.this, "userId", response.getData().getUserId());
                    AppPrefs.put(LoginActivity.this, "userPhone", viewModel.loginUserData.getValue().getPhone());
                    if (response.getData().getWxUserInfoModel() != null) {
                        if (!TextUtils.isEmpty(response.getData().getWxUserInfoModel().getHeadImgUrl())) {
                            AppPrefs.put(LoginActivity.this, "headurl", response.getData().getWxUserInfoModel().getHeadImgUrl());
                        }
                    }
                    // With save-password checked, phone and password are stored encrypted under
                    // "u" and "p" with flag "s" true, which initData reads back; unchecked, both
                    // are blanked and the flag cleared.
                    if (binding.checkboxSavePwd.isChecked()) {
                        LoginPrefs.put(LoginActivity.this, "u", CryptoUtil.encrypt(viewModel.loginUserData.getValue().getPhone()));
                        LoginPrefs.put(LoginActivity.this, "p", CryptoUtil.encrypt(viewModel.loginUserData.getValue().getPwd()));
                        LoginPrefs.put(LoginActivity.this, "s", true);
                    } else {
                        LoginPrefs.put(LoginActivity.this, "u", "");
                        LoginPrefs.put(LoginActivity.this, "p", "");
                        LoginPrefs.put(LoginActivity.this, "s", false);
                    }
                    //更新当前用户信息
                    MyApp.currentUser = UserSession.getCurrentUser();
                    //更新结果
                    setResult(RESULT_OK);
                    // RESULT_OK is set before finish, so a caller that used REQUEST_LOGIN sees the
                    // login succeed.
                    finish();
                } else if (response.getStatus() == -310 || response.getStatus() == -308) { //转到找回密码
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        ToastUtil.show(LoginActivity.this, response.getMsg(), 4000);
                    }
                    ForgetPwdActivity.start(LoginActivity.this);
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
        // The binding is made lifecycle-aware so LiveData changes reach the views, then the
        // LoginViewModel and click handlers are wired.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setLifecycleOwner(this);
        viewModel = getViewModel(LoginViewModel.class);
        binding.setEventListener(new LoginActions());
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initData() {
        // A fresh form model; saved credentials are decrypted into it only when flag "s" is true,
        // as after a login with save-password checked, else phone and password stay unset.
        LoginUserModel model = new LoginUserModel();
        if (LoginPrefs.getBoolean(this, "s", false)) {
            model.setPhone(CryptoUtil.decrypt(LoginPrefs.getString(this, "u", "")));
            model.setPwd(CryptoUtil.decrypt(LoginPrefs.getString(this, "p", "")));
        }
        model.setShowPwd(false);
        // The SMS-code requirement starts off and turns on only if the dictionary reply enables
        // code "1".
        model.setIsCommon(0);
        // postValue hands the model to the main thread later, so a getValue right after can still
        // return the old value.
        viewModel.getLoginUserData().postValue(model);
        //获取字典数据
        ArrayList<Integer> dicTypes = new ArrayList<>();
        // Only dictionary type 12 is requested; its reply feeds the dictionary observer in
        // observeViewModels.
        dicTypes.add(12);
        viewModel.dictionaryRequest.requestGetDictionary(dicTypes);
    }

    /**
     * Click handlers bound from the layout; each reads the current LoginUserModel, changes it in
     * place and posts it back to refresh the bindings.
     */
    public class LoginActions {

        public void toggleAgree(View view) {
            LoginUserModel model = viewModel.getLoginUserData().getValue();
            model.setAgree(!model.isAgree());
            viewModel.getLoginUserData().postValue(model);
        }

        public void openForgetPwd(View view) {
            ForgetPwdActivity.start(LoginActivity.this);
        }

        /**
         * 发送图形验证码
         */
        public void sendImgVerifyCode(View view) {
            // Hides the keyboard, then requests an image captcha for the entered phone; an empty
            // phone only shows a toast.
            hideSoftInput();
            LoginUserModel loginUserModel = viewModel.getLoginUserData().getValue();
            if (!TextUtils.isEmpty(loginUserModel.getPhone())) {
                //获取图形验证码
                showLoading();
                viewModel.imgVerifyCodeRequest.requestGetImgVerifyCode(loginUserModel.getPhone());
            } else {
                showToast("请输入手机号");
            }
        }

        /**
         * 登录系统
         */
        public void login(View view) {
            // Checks run in order: agreement, phone, password, then the SMS code only when
            // isCommon is 1; the first failing check shows a toast and nothing is sent, and a null
            // model does nothing.
            LoginUserModel model = viewModel.getLoginUserData().getValue();
            if (null != model) {
                if (!model.isAgree()) {
                    showToast("请先阅读并同意协议");
                    return;
                }
                LogUtils.d("手机号：" + model.getPhone());
                String tel = model.getPhone();
                String pwd = model.getPwd();
                String verifyCode = model.getVerifyCode();

                if (TextUtils.isEmpty(tel)) {
                    showToast("请输入手机号");
                } else if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                } else {
                    //阿里云的设备号
                    String deviceId = AppPrefs.getString(LoginActivity.this, "deviceId", "");
                    // An empty cached device id is refilled from the push service and stored, so
                    // later logins read it from AppPrefs.
                    if (TextUtils.isEmpty(deviceId)) {
                        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
                        deviceId = cloudPushService.getDeviceId();
                        AppPrefs.put(LoginActivity.this, "deviceId", deviceId);
                    }
                    if (model.getIsCommon() == 1) {
                        if (TextUtils.isEmpty(verifyCode)) {
                            showToast("请填写验证码");
                            return;
                        }
                    }
                    showLoading();
                    // verifyCodeId is still null here when no SMS code was requested, for example
                    // while isCommon is 0.
                    viewModel.loginRequest.requestLogin(tel, pwd, deviceId, verifyCodeId, verifyCode);
                }
            }
        }

        public void openPrivacyPolicy(View view) {
            NoticeWebViewActivity.start(LoginActivity.this, getString(R.string.about_privacy_policy), "https://app.hospital.example/S3/PrivacyServiceAgreement/Private_patient.html");
        }

        /**
         * Opens sign-up for a result under REQUEST_SIGN_IN, handled in onActivityResult.
         */
        public void openSignIn(View view) {
            SignInActivity.startForResult(LoginActivity.this, REQUEST_SIGN_IN);
        }

        public void toggleShowPwd(View view) {
            LoginUserModel model = viewModel.getLoginUserData().getValue();
            model.setShowPwd(!model.isShowPwd());
            viewModel.getLoginUserData().postValue(model);
        }

        public void openServiceAgreement(View view) {
            NoticeWebViewActivity.start(LoginActivity.this, getString(R.string.about_service_protect),
                    "https://app.hospital.example/S3/PrivacyServiceAgreement/ServiceAgree_patient.html");
        }
    }
}
