/*
 * Holder for one notice in the notice list. Every field, including id, type and createTime, is
 * kept as the string received, so any parsing of the time or the type is left to the code that
 * uses them.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 公告通知（common/getNoticeInfo 返回的列表元素）
 */
public class NoticeInfo implements Serializable {
    private String id; // 公告ID
    private String type; // 公告类型
    private String title; // 标题
    /**
     * content holds the body text, while url points to a detail page. Either may be absent.
     */
    private String content; // 内容
    private String url; // 详情地址
    /**
     * A string, not a date; no format is enforced here.
     */
    private String createTime; // 发布时间

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
