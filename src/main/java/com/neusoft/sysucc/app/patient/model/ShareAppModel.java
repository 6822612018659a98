/*
 * Holder for the image addresses of the share-app page: the app's QR code plus one icon per share
 * target. It has no no-argument constructor, so all six values are given together when it is
 * built. The setters can replace single values later.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 分享应用页面的图片地址
 */
public class ShareAppModel implements Serializable {
    private String codeUrl; // 应用二维码
    private String sinaUrl; // 新浪微博图标
    private String qqUrl; // QQ 图标
    private String qzoneUrl; // QQ 空间图标
    private String wechatUrl; // 微信图标
    private String wxCircleUrl; // 朋友圈图标

    /**
     * The arguments are positional strings in this order: code, Sina Weibo, QQ, QQ Zone, WeChat,
     * then Moments. Swapping two still compiles but shows the wrong icon.
     */
    public ShareAppModel(String codeUrl, String sinaUrl, String qqUrl, String qzoneUrl, String wechatUrl,
                         String wxCircleUrl) {
        this.codeUrl = codeUrl;
        this.sinaUrl = sinaUrl;
        this.qqUrl = qqUrl;
        this.qzoneUrl = qzoneUrl;
        this.wechatUrl = wechatUrl;
        this.wxCircleUrl = wxCircleUrl;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getSinaUrl() {
        return sinaUrl;
    }

    public String getQqUrl() {
        return qqUrl;
    }

    public String getQzoneUrl() {
        return qzoneUrl;
    }

    public String getWechatUrl() {
        return wechatUrl;
    }

    public String getWxCircleUrl() {
        return wxCircleUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public void setSinaUrl(String sinaUrl) {
        this.sinaUrl = sinaUrl;
    }

    public void setQqUrl(String qqUrl) {
        this.qqUrl = qqUrl;
    }

    public void setQzoneUrl(String qzoneUrl) {
        this.qzoneUrl = qzoneUrl;
    }

    public void setWechatUrl(String wechatUrl) {
        this.wechatUrl = wechatUrl;
    }

    public void setWxCircleUrl(String wxCircleUrl) {
        this.wxCircleUrl = wxCircleUrl;
    }
}
