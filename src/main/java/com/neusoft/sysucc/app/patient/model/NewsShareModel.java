/*
 * Share request passed in from a news page's script. type picks the destination, with 1 meaning
 * Moments, and title plus url are the content to share.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 资讯页通过 JS 传来的分享内容
 */
public class NewsShareModel implements Serializable {
    /**
     * An unset type reads as 0, which is not the Moments case.
     */
    private int type; // 分享目标（1：朋友圈）
    private String title; // 标题
    private String url; // 链接

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
