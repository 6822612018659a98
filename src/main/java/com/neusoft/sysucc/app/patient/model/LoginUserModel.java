/*
 * Holds the state of a login form: phone, password, verification code, two boolean flags, two int
 * switches and a header image url. The three constructors fill nothing, the phone alone, or phone
 * and password. Everything else is set afterwards through setters, and no method checks any value.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 登录
 */

public class LoginUserModel implements Serializable {
    private String phone; // 手机号
    private String pwd; // 密码
    private String verifyCode; // 验证码
    /**
     * Both booleans start false, which the inline comments give as password hidden and agreement
     * not given.
     */
    private boolean showPwd; // 标记是否显示密码 true显示 false不显示 默认不显示
    private boolean isAgree; // 是否同意用户服务协议及隐私政策 true同意 false不同意 默认不同意
    /**
     * isStrongPwd and isCommon are int switches, not booleans, so they start at 0, the no value in
     * their comments, and nothing stops values other than 0 or 1.
     */
    private int isStrongPwd; // 是否验证密码强度 1是 0否
    private int isCommon; // 是否为常用用户跳转 1是 0否
    /**
     * The comment ties this to isCommon being 1, but the class does not link the two; headerUrl
     * can be set whatever isCommon holds.
     */
    private String headerUrl; // 常用用户跳转时头像地址

    public LoginUserModel() {
    }

    public LoginUserModel(String phone) {
        this.phone = phone;
    }

    public LoginUserModel(String phone, String pwd) {
        this.phone = phone;
        this.pwd = pwd;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public int getIsCommon() {
        return isCommon;
    }

    public int getIsStrongPwd() {
        return isStrongPwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public boolean isShowPwd() {
        return showPwd;
    }

    /**
     * The setter is setAgree, matching the isAgree getter, so the boolean property is named agree.
     */
    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setIsCommon(int isCommon) {
        this.isCommon = isCommon;
    }

    public void setIsStrongPwd(int isStrongPwd) {
        this.isStrongPwd = isStrongPwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setShowPwd(boolean showPwd) {
        this.showPwd = showPwd;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
