/*
 * Backs registration. One SignInModel LiveData sits next to requests for an image verify code, a
 * verify code and the registration call.
 */
package com.neusoft.sysucc.app.patient.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.http.request.GetImgVerifyCodeRequest;
import com.neusoft.sysucc.app.patient.http.request.GetVerifyCodeRequest;
import com.neusoft.sysucc.app.patient.http.request.SignInRequest;
import com.neusoft.sysucc.app.patient.model.SignInModel;

public class SignInViewModel extends BaseViewModel{

    /**
     * 注册数据
     */
    public final MutableLiveData<SignInModel> signInData = new MutableLiveData<>();

    /**
     * Returns signInData. The null branch is reached only before field initializers run, and it
     * yields a holder that no observer shares.
     */
    public MutableLiveData<SignInModel> getSignInData() {
        return signInData == null ? new MutableLiveData<>() : signInData;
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
     * 注册请求
     */
    public final SignInRequest signInRequest = new SignInRequest();

    /**
     * Empty, because the three request objects are built by their initializers.
     */
    public SignInViewModel() {
    }

}
