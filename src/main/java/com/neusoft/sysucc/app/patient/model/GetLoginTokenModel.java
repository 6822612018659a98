/*
 * Bundles a sig, a token, a user id and a nested WxUserInfoModel, each stored and returned exactly
 * as given through plain accessors.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 线上诊疗登录返回的token
 */

public class GetLoginTokenModel implements Serializable {
    private String sig;
    private String token;
    private String userId;
    /**
     * This is the same nested type as in GetAppAccessTokenModel, but here the property is named
     * wxUserInfoModel, where that class uses wxUserInfo.
     */
    private WxUserInfoModel wxUserInfoModel;

    public String getSig() {
        return sig;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public WxUserInfoModel getWxUserInfoModel() {
        return wxUserInfoModel;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWxUserInfoModel(WxUserInfoModel wxUserInfoModel) {
        this.wxUserInfoModel = wxUserInfoModel;
    }
}
