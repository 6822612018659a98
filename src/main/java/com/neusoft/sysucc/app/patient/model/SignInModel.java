/*
 * Form state for the sign-up page, holding the phone, password and SMS code. Each field is null
 * until bound input sets it, and the password can be checked with PasswordValidator.isValid.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 注册页面输入数据（双向绑定）
 */
public class SignInModel implements Serializable {
    private String phone; // 手机号
    private String password; // 密码
    private String verifyCode; // 短信验证码

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
