/*
 * Holder for the signed-in account. phone, token and userId identify the session, deviceId is the
 * push device id, and headurl is the avatar image address. All are strings that stay null until
 * set.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 当前登录用户（由 UserSession 从 AppPrefs 读出）
 */
public class User implements Serializable {
    private String phone; // 手机号
    /**
     * Pairs with userId, in the same way as in SignInResp.
     */
    private String token; // 登录令牌
    private String userId; // 用户ID
    private String deviceId; // 推送设备ID
    private String headurl; // 头像地址

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }
}
