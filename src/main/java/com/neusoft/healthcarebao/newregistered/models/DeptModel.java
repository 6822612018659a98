/*
 * Describes a department by id, name, profile, notice flag and text, together with a pinyin string
 * and an isHeader flag, the same pair that SelectTypeAdapter reads from EntityModel to draw index
 * letters.
 */
package com.neusoft.healthcarebao.newregistered.models;

public class DeptModel {
    private String id;
    private String name;
    /**
     * isBold is a string, not a boolean, so callers compare its text.
     */
    private String isBold;
    private String profile;
    private String normalNoticeFlag;
    private String normalNoticeText;
    private String pinyin;
    /**
     * Primitive boolean, so it is false until setHeader is called.
     */
    private boolean isHeader;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsBold() {
        return isBold;
    }

    public void setIsBold(String isBold) {
        this.isBold = isBold;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getNormalNoticeFlag() {
        return normalNoticeFlag;
    }

    public void setNormalNoticeFlag(String normalNoticeFlag) {
        this.normalNoticeFlag = normalNoticeFlag;
    }

    public String getNormalNoticeText() {
        return normalNoticeText;
    }

    public void setNormalNoticeText(String normalNoticeText) {
        this.normalNoticeText = normalNoticeText;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

}
