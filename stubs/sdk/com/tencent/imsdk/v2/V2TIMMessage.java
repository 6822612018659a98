/* Stand-in for the Tencent IM SDK (its Android native libraries cannot load on a JVM): one group message,
 * created by GroupMessageStore or read from its Record. */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final String msgID;
    private final String groupID;
    private final String sender;
    private final String nickName;
    private final long timestamp;
    private final int elemType;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;

    /** A text (textElem) or custom (customElem) message; the sender's nickname is the one set now. */
    public V2TIMMessage(String msgID, String groupID, String sender, long timestamp,
                        V2TIMTextElem textElem, V2TIMCustomElem customElem) {
        this.msgID = msgID;
        this.groupID = groupID;
        this.sender = sender;
        this.nickName = V2TIMManager.getInstance().getNickName(sender);
        this.timestamp = timestamp;
        this.textElem = textElem;
        this.customElem = customElem;
        this.elemType = textElem != null ? V2TIM_ELEM_TYPE_TEXT : V2TIM_ELEM_TYPE_CUSTOM;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getSender() {
        return sender;
    }

    /** 发送者设置的昵称（setSelfInfo），未设置时为 null。 */
    public String getNickName() {
        return nickName;
    }

    /** 发送时间，单位秒。 */
    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return elemType;
    }

    /** 文本消息的内容；非文本消息为 null。 */
    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    /** 自定义消息的内容；非自定义消息为 null。 */
    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    /** 是否为当前登录用户发出的消息。 */
    public boolean isSelf() {
        return sender.equals(V2TIMManager.getInstance().getLoginUser());
    }
}
