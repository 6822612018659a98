/*
 * Describes one size variant of an image message: its type code, a size value, pixel width and
 * height, a remote url and a local upload path. Nothing is validated, so the int fields stay 0 and
 * the strings null until set.
 */
package com.neusoft.sysucc.app.patient.model.im;

import java.io.Serializable;

/**
 * 图片消息的一种尺寸（type 1：原图 2：大图 3：缩略图）
 */
public class ImageInfoArrayModel implements Serializable {
    /**
     * Kept as a String, so callers compare it with the text codes "1", "2" or "3", not with
     * integers.
     */
    private String type;
    private int size;
    private int width;
    private int height;
    private String url;
    private String localUrl; // 本地上传地址

    public String getType() {
        return type;
    }

    public int getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }
}
