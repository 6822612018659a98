/*
 * Backs password recovery with one ForgetPwdModel LiveData and three requests: an image verify
 * code, a verify code, and the password reset itself.
 */
package com.neusoft.sysucc.app.patient.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.http.request.ForgetPwdRequest;
import com.neusoft.sysucc.app.patient.http.request.GetImgVerifyCodeRequest;
import com.neusoft.sysucc.app.patient.http.request.GetVerifyCodeRequest;
import com.neusoft.sysucc.app.patient.model.ForgetPwdModel;

/**
 * 忘记密码数据类型模型
 */
public class ForgetPwdViewModel extends BaseViewModel{

    /**
     * 忘记密码数据
     */
    public final MutableLiveData<ForgetPwdModel> forgetPwdData = new MutableLiveData<>();

    /**
     * Returns forgetPwdData. A fresh holder comes back only if the field is null, and values set
     * on that holder reach no observer of the field.
     */
    public MutableLiveData<ForgetPwdModel> getForgetPwdData() {
        return forgetPwdData == null ? new MutableLiveData<>() : forgetPwdData;
    }

    /**
     * 获取图片验证码请求
     */
    public final GetImgVerifyCodeRequest imgVerifyCodeRequest = new GetImgVerifyCodeRequest();

    /**
     * 获取验证码请求
     */
    public final GetVerifyCodeRequest verifyCodeRequest = new GetVerifyCodeRequest();

    /**
     * 忘记密码请求
     */
    public final ForgetPwdRequest forgetPwdRequest = new ForgetPwdRequest();

    /**
     * Empty, because field initializers run after BaseViewModel's constructor, so no field is set
     * until that constructor returns.
     */
    public ForgetPwdViewModel() {
    }
}
