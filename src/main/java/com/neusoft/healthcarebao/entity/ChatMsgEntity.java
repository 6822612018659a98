/*
 * A mutable record with one getter and setter per column and no logic. A fresh object starts
 * unread with messageType 0, while its string fields start as null.
 */
package com.neusoft.healthcarebao.entity;

/**
 * 一条推送消息的本地记录（存在 messagetable 里）：内容、时间、接收用户、消息类型与是否已读。
 */
public class ChatMsgEntity {
    private String id;
    private String text;
    private String date;
    private String toUser;
    /**
     * A plain int; no named constants for its values are defined here.
     */
    private int messageType;
    private boolean readFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }
}
