/*
 * Mutable notification record that is filled field by field through its setters, and Serializable
 * so it can be handed between screens in an Intent. Only title, typeName, sendDateTime and content
 * have getters here; the other seven fields can be set but are carried along only through
 * serialization.
 */
package com.neusoft.healthcarebao.mymsg;

import java.io.Serializable;

/**
 * 一条通知（NotifyResponse 逐项填充）；sendDateTime 为已格式化的时间文字。
 */
public class NotificationVO implements Serializable {
    private String title;
    private String typeName;
    /**
     * Holds display text rather than a timestamp, so it is shown as is and not parsed again.
     */
    private String sendDateTime;
    private String content;
    private String id;
    private String from;
    private String type;
    private String sender;
    private String receiver;
    private String patientIndex;
    private String name;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSendDateTime() {
        return sendDateTime;
    }

    public void setSendDateTime(String sendDateTime) {
        this.sendDateTime = sendDateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setPatientIndex(String patientIndex) {
        this.patientIndex = patientIndex;
    }

    public void setName(String name) {
        this.name = name;
    }
}
