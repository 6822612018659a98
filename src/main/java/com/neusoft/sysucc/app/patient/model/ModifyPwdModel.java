/*
 * Holds a password-change form: the old password, the new password typed twice, and a show flag
 * for each of the three inputs, all stored through plain accessors.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 修改密码
 */

public class ModifyPwdModel implements Serializable {
    private String oldPwd; // 原密码
    private String newPwd; // 新密码
    /**
     * newPwd and newPwdConfirm are independent fields; no method here compares them with each
     * other or with the old password.
     */
    private String newPwdConfirm; // 确认新密码
    /**
     * Each show flag starts false, the not-shown state, and stays so until its own setter runs;
     * the three flags are independent of one another.
     */
    private boolean showOldPwd; // 显示原密码
    private boolean showNewPwd; // 显示新密码
    private boolean showConfirmPwd; // 显示确认新密码

    public String getNewPwd() {
        return newPwd;
    }

    public String getNewPwdConfirm() {
        return newPwdConfirm;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public boolean isShowConfirmPwd() {
        return showConfirmPwd;
    }

    public boolean isShowNewPwd() {
        return showNewPwd;
    }

    public boolean isShowOldPwd() {
        return showOldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setNewPwdConfirm(String newPwdConfirm) {
        this.newPwdConfirm = newPwdConfirm;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setShowConfirmPwd(boolean showConfirmPwd) {
        this.showConfirmPwd = showConfirmPwd;
    }

    public void setShowNewPwd(boolean showNewPwd) {
        this.showNewPwd = showNewPwd;
    }

    public void setShowOldPwd(boolean showOldPwd) {
        this.showOldPwd = showOldPwd;
    }
}
