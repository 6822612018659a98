/* Stand-in for Tencent TUIKit (not served by any registry; it needs the IM SDK's native libraries): which
 * conversation a ChatLayout shows. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class ChatInfo {
    private String id;
    private int type;
    private String chatName;

    /** 会话 id（群聊时为群 id）。 */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** 会话类型，2 为群聊。 */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatName() {
        return chatName;
    }
}
