/*
 * Holds the inputs of a password-reset form: phone, verification code, the new password typed
 * twice, and three boolean flags. All of them are kept through plain accessors with no checks.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 忘记密码
 */

public class ForgetPwdModel implements Serializable {
    /**
     * newPwd and newPwdConfirm are held separately, and nothing in this class compares them, so
     * any match check must happen where the values are read.
     */
    private String newPwd; // 新密码
    private String newPwdConfirm; // 确认新密码
    private String phone; // 手机号
    private String verifyCode; // 手机验证码
    /**
     * This is a primitive boolean, so it reads false until setPowerPwd runs; its accessor pair is
     * isPowerPwd and setPowerPwd, so the property name is powerPwd.
     */
    private boolean isPowerPwd; // 是否密码安全强度验证
    private boolean showNewPwd; // 显示新密码
    private boolean showConfirmPwd; // 显示确认新密码

    public String getNewPwd() {
        return newPwd;
    }

    public String getNewPwdConfirm() {
        return newPwdConfirm;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public boolean isPowerPwd() {
        return isPowerPwd;
    }

    public boolean isShowConfirmPwd() {
        return showConfirmPwd;
    }

    public boolean isShowNewPwd() {
        return showNewPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setNewPwdConfirm(String newPwdConfirm) {
        this.newPwdConfirm = newPwdConfirm;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPowerPwd(boolean powerPwd) {
        isPowerPwd = powerPwd;
    }

    public void setShowConfirmPwd(boolean showConfirmPwd) {
        this.showConfirmPwd = showConfirmPwd;
    }

    public void setShowNewPwd(boolean showNewPwd) {
        this.showNewPwd = showNewPwd;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
