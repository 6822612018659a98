/*
 * Mutable holder for one chat bubble. CloudClinicChatNewActivity.toEntity fills it through the
 * setters and the chat list adapter reads it back. Every value is kept as a string and nothing is
 * validated, so a null stays null.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

/**
 * 云诊室聊天的一条消息。msgShowType："1" 医生、"2" 本人、"3" 系统；
 * exchangType："02" 图片地址、"03" 语音地址（time 为语音时长，如 "12s"）；url 为头像地址。
 */
public class ChatMsgEntity {
    private String msgShowType;
    private String text;
    private String date;
    private String exchangType;
    /**
     * toEntity fills this with the server's duration. A bare digit string gets "s" appended, and
     * an empty value becomes "0s".
     */
    private String time;
    private String url;

    public String getMsgShowType() {
        return msgShowType;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }

    public String getExchangType() {
        return exchangType;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public void setMsgShowType(String msgShowType) {
        this.msgShowType = msgShowType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExchangType(String exchangType) {
        this.exchangType = exchangType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
