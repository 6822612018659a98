/*
 * Holder for one home-page hospital notice: the title to show and the address of its detail page.
 * Both are plain strings and may be null.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 首页医院公告
 */
public class HomeNoticeModel implements Serializable {
    private String title; // 标题
    private String url; // 详情地址

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
