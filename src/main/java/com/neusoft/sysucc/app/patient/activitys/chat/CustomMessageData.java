/*
 * Holds the JSON payload of a custom chat message; Gson fills the fields by name, and
 * CloudChatActivity reads msgType to choose the notice.
 */
package com.neusoft.sysucc.app.patient.activitys.chat;

import java.io.Serializable;

public class CustomMessageData implements Serializable {
    /**
     * A code such as "1000" selects the notice text; empty or missing means a system message.
     */
    private String msgType;
    private String roomId;
    private String info;
    private String type;

    public String getInfo() {
        return info;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getType() {
        return type;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
