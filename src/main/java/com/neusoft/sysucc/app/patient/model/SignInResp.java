/*
 * Result of sign-up, carrying the login token and the user id. User holds these same two values
 * for the signed-in account.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 注册返回的登录信息
 */
public class SignInResp implements Serializable {
    private String token; // 登录令牌
    private String userId; // 用户ID

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
