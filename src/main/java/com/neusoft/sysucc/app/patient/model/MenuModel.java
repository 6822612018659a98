/*
 * Describes one menu item with code, order, icons, notes, status, group, name, url and a recommend
 * marker, all kept through plain getter and setter pairs without checks.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 首页菜单模型
 */

public class MenuModel implements Serializable {
    private String funCode; // 菜单编码
    /**
     * Unlike in HomeMenuModel, order and status are ints here, so they start at 0 and compare
     * numerically, with 9 before 10.
     */
    private int funOrder; // 排序
    private String funImg; // 本地图标
    /**
     * Here URL is capitalised in funImgURL, while HomeMenuModel uses funImgUrl, so the two classes
     * do not share a property name for this value.
     */
    private String funImgURL; // 远程地址
    private String funNotes; // 功能说明
    private int funStatus; // 菜单是否启用
    private String funTab; // 功能分组
    /**
     * funcName is spelled differently from HomeMenuModel's funName, so code copying between the
     * two classes must map it explicitly.
     */
    private String funcName; // 功能名称
    private String url; // url
    /**
     * Kept as text, so per the comment the string "1", not the number 1, marks a recommended item.
     */
    private String isRecommend; // 用于记录该功能是否推荐（1表示推荐）

    public String getFunCode() {
        return funCode;
    }

    public String getFunImg() {
        return funImg;
    }

    public String getFunImgURL() {
        return funImgURL;
    }

    public String getFunNotes() {
        return funNotes;
    }

    public int getFunOrder() {
        return funOrder;
    }

    public int getFunStatus() {
        return funStatus;
    }

    public String getFunTab() {
        return funTab;
    }

    public String getFuncName() {
        return funcName;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getUrl() {
        return url;
    }

    public void setFunCode(String funCode) {
        this.funCode = funCode;
    }

    public void setFunImg(String funImg) {
        this.funImg = funImg;
    }

    public void setFunImgURL(String funImgURL) {
        this.funImgURL = funImgURL;
    }

    public void setFunNotes(String funNotes) {
        this.funNotes = funNotes;
    }

    public void setFunOrder(int funOrder) {
        this.funOrder = funOrder;
    }

    public void setFunStatus(int funStatus) {
        this.funStatus = funStatus;
    }

    public void setFunTab(String funTab) {
        this.funTab = funTab;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
