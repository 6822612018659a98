/*
 * Gson sets only name. pinyin and header start as null and false after deserialization and stay
 * that way until the setters run.
 */
package com.neusoft.healthcarebao.newregistered.models;

/**
 * 病种/实体（Gson）；pinyin 与 header（字母分组的首项）由界面排序时填写。
 */
public class EntityModel {
    private String name;
    private String pinyin;
    private boolean header;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }
}
