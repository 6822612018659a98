/*
 * Backs WeChat binding. One LiveData carries BindWxModel data, and four request objects fetch
 * WeChat user info, set it, unbind, and get an app access token. All are final fields set at
 * construction and live as long as the view model.
 */
package com.neusoft.sysucc.app.patient.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.http.request.GetAppAccessTokenRequest;
import com.neusoft.sysucc.app.patient.http.request.GetWxUserInfoRequest;
import com.neusoft.sysucc.app.patient.http.request.SetWxUserInfoRequest;
import com.neusoft.sysucc.app.patient.http.request.UnbindWxRequest;
import com.neusoft.sysucc.app.patient.model.BindWxModel;

/**
 * 微信绑定数据模型
 */
public class BindWxViewModel extends BaseViewModel{

    /**
     * 微信绑定数据
     */
    public final MutableLiveData<BindWxModel> bindWxData = new MutableLiveData<>();

    /**
     * Returns bindWxData unless it is null, which can happen only while the superclass constructor
     * is still running. The substitute holder is not stored, so values set on it are lost.
     */
    public MutableLiveData<BindWxModel> getBindWxData() {
        return bindWxData == null ? new MutableLiveData<>() : bindWxData;
    }

    /**
     * 获取微信用户信息
     */
    public final GetWxUserInfoRequest wxUserInfoRequest = new GetWxUserInfoRequest();

    /**
     * 解除绑定微信
     */
    public final UnbindWxRequest unbindWxRequest = new UnbindWxRequest();

    /**
     * 获取应用访问凭据
     */
    public final GetAppAccessTokenRequest appAccessTokenRequest = new GetAppAccessTokenRequest();

    /**
     * 设置微信用户信息
     */
    public final SetWxUserInfoRequest setWxUserInfoRequest = new SetWxUserInfoRequest();

    public BindWxViewModel() {
    }
}
