/*
 * Carries the notice text, button label, link and button style for one row; both the four-argument
 * constructor and setBindWxValue fill all four fields at once.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

public class BindWxModel implements Serializable{
    /**
     * 左边的提示文本
     */
    private String noticeTxt;
    /**
     * 右侧按钮文本
     */
    private String btnTxt;
    /**
     * 绑定微信的链接
     */
    private String url;
    /**
     * 0-解绑； 1-绑定
     */
    private int btnStyle;

    public BindWxModel(){};

    /**
     * Arguments come in the order notice, url, button text, style, which differs from the field
     * order, so swapping the two strings in the middle goes unnoticed by the compiler.
     */
    public BindWxModel(String n, String u, String btnTxt, int btnSty) {
        this.noticeTxt = n;
        this.url = u;
        this.btnTxt = btnTxt;
        this.btnStyle = btnSty;
    }

    public int getBtnStyle() {
        return btnStyle;
    }

    public void setBtnStyle(int btnStyle) {
        this.btnStyle = btnStyle;
    }

    public String getBtnTxt() {
        return btnTxt;
    }

    public void setBtnTxt(String btnTxt) {
        this.btnTxt = btnTxt;
    }

    public void setNoticeTxt(String noticeTxt) {
        this.noticeTxt = noticeTxt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNoticeTxt() {

        return noticeTxt;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Refills an existing instance in place with the constructor's argument order, so one object
     * can switch between states without being recreated.
     */
    public void setBindWxValue(String n, String u, String btnTxt, int btnSty) {
        this.noticeTxt = n;
        this.url = u;
        this.btnTxt = btnTxt;
        this.btnStyle = btnSty;
    }
}
