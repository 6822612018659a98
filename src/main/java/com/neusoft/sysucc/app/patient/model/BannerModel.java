/*
 * Data holder for one home-page banner. The type field selects how the item is opened: 1 uses
 * appId and minUrl, and any other value uses url.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 首页轮播图
 */
public class BannerModel implements Serializable {
    private String title; // 标题
    private String imgUrl; // 图片地址
    /**
     * An unset int reads as 0, which falls into the web-page case.
     */
    private int type; // 类型 1：小程序 其他：网页
    private String url; // 网页地址
    /**
     * appId and minUrl matter only when type is 1. In every other case url is the field in use.
     */
    private String appId; // 小程序原始ID
    private String minUrl; // 小程序页面路径

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getAppId() {
        return appId;
    }

    public String getMinUrl() {
        return minUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMinUrl(String minUrl) {
        this.minUrl = minUrl;
    }
}
