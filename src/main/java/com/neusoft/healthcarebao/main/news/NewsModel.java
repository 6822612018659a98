/*
 * Serializable so a whole entry can travel in an Intent extra, the way BulletinActivity reads it.
 * The fields have getters only and are filled by Gson.
 */
package com.neusoft.healthcarebao.main.news;

import java.io.Serializable;

/**
 * 资讯/公告条目（Gson）；type 为 "1" 表示公告。content 为公告正文（可含 HTML），publishDate 为发布日期。
 */
public class NewsModel implements Serializable {
    private String type;
    private String title;
    /**
     * url is the page the detail screen opens when content is empty.
     */
    private String url;
    private String content;
    private String publishDate;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getPublishDate() {
        return publishDate;
    }
}
