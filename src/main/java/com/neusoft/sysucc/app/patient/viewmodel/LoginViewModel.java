/*
 * Backs login. A LiveData holds the LoginUserModel, and four requests cover image verify codes,
 * verify codes, dictionary data and the login call, each built once per view model.
 */
package com.neusoft.sysucc.app.patient.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.http.request.GetDictionaryRequest;
import com.neusoft.sysucc.app.patient.http.request.GetImgVerifyCodeRequest;
import com.neusoft.sysucc.app.patient.http.request.GetVerifyCodeRequest;
import com.neusoft.sysucc.app.patient.http.request.LoginRequest;
import com.neusoft.sysucc.app.patient.model.LoginUserModel;

/**
 * 登录数据类型模型
 */
public class LoginViewModel extends BaseViewModel{

    /**
     * 登录用户数据
     */
    public final MutableLiveData<LoginUserModel> loginUserData = new MutableLiveData<>();

    /**
     * Returns loginUserData. If the field is still null during superclass construction, it returns
     * a new holder that is never stored.
     */
    public MutableLiveData<LoginUserModel> getLoginUserData() {
        return loginUserData == null ? new MutableLiveData<>() : loginUserData;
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
     * 获取字典
     */
    public final GetDictionaryRequest dictionaryRequest = new GetDictionaryRequest();

    /**
     * 登录接口
     */
    public final LoginRequest loginRequest = new LoginRequest();

    /**
     * Empty, because all five fields are final and set by their initializers.
     */
    public LoginViewModel() {
    }

}
