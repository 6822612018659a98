/*
 * Holds an access token, app id, expiry time and open id as strings, plus a nested
 * WxUserInfoModel, each exposed through a plain getter and setter with no checks.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 获取AppID和AccessToken返回数据模型
 */

public class GetAppAccessTokenModel implements Serializable {
    private String accessToken;
    private String appId;
    /**
     * The expiry is kept as text; this class does no parsing and never checks whether the token
     * has expired.
     */
    private String expireTime;
    private String openId;
    /**
     * Held by reference: the getter returns the same object that was set, so later changes to it
     * show through here.
     */
    private WxUserInfoModel wxUserInfo;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getOpenId() {
        return openId;
    }

    public WxUserInfoModel getWxUserInfo() {
        return wxUserInfo;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setWxUserInfo(WxUserInfoModel wxUserInfo) {
        this.wxUserInfo = wxUserInfo;
    }
}
