/*
 * Describes one home-screen menu entry: names, codes, icons, ordering, grouping, urls and three
 * int flags that the inline comments tie to login, third-party jump and visit requirements. All
 * values are stored as given through plain accessors, and no method here interprets the flags or
 * urls.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 首页菜单
 */

public class HomeMenuModel implements Serializable {
    private String funBackUrl;//IOS后台跳转URL地址
    private String funCode;
    private String funImg;//本地跳转菜单图标
    private String funImgUrl;//前端跳转菜单图标
    private String funName;
    private String funNotes;
    /**
     * funOrder is a String here, while MenuModel keeps its order as an int; if entries are sorted
     * by this text, "10" comes before "9".
     */
    private String funOrder;
    /**
     * funStatus is also text, so the documented values are the strings "1" and "2", not numbers.
     */
    private String funStatus;//菜单是否配置到门户，1是；2否
    private String funTab;//整个功能模块的分组
    private String isRecommend; //是否推荐（1显示在综合服务中2显示在推荐应用中）
    /**
     * Each int flag starts at 0 until its setter runs. Per the inline comments, 0 is the value for
     * needs login here, local for otherFlag, and needs a visit for patientFlag.
     */
    private int loginFlag;//菜单是否需要登录  0：需要  1：不需要
    private int otherFlag;//菜单是否跳转第三方应用程序  0：本地 1：第三方
    private int patientFlag;//菜单是否需要就诊：0：需要  1：不需要
    private String url;//External跳转的URL地址

    public String getFunBackUrl() {
        return funBackUrl;
    }

    public String getFunCode() {
        return funCode;
    }

    public String getFunImg() {
        return funImg;
    }

    public String getFunImgUrl() {
        return funImgUrl;
    }

    public String getFunName() {
        return funName;
    }

    public String getFunNotes() {
        return funNotes;
    }

    public String getFunOrder() {
        return funOrder;
    }

    public String getFunStatus() {
        return funStatus;
    }

    public String getFunTab() {
        return funTab;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public int getOtherFlag() {
        return otherFlag;
    }

    public int getPatientFlag() {
        return patientFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setFunBackUrl(String funBackUrl) {
        this.funBackUrl = funBackUrl;
    }

    public void setFunCode(String funCode) {
        this.funCode = funCode;
    }

    public void setFunImg(String funImg) {
        this.funImg = funImg;
    }

    public void setFunImgUrl(String funImgUrl) {
        this.funImgUrl = funImgUrl;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public void setFunNotes(String funNotes) {
        this.funNotes = funNotes;
    }

    public void setFunOrder(String funOrder) {
        this.funOrder = funOrder;
    }

    public void setFunStatus(String funStatus) {
        this.funStatus = funStatus;
    }

    public void setFunTab(String funTab) {
        this.funTab = funTab;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setOtherFlag(int otherFlag) {
        this.otherFlag = otherFlag;
    }

    public void setPatientFlag(int patientFlag) {
        this.patientFlag = patientFlag;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
