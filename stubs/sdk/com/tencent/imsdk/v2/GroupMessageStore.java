/* Stand-in for the Tencent IM SDK's group messaging (its Android native libraries cannot load on a JVM):
 * a process-wide store of group id -> messages, kept in memory unless a Record is set (the server
 * stand-in sets its groups' records, so the chat and the hospital's chat history read one record). A
 * message is sent as the logged-in user and is delivered, on the main thread, to every listener
 * registered for the group (the open chat views of the group's members). Not a vendor class; used by the
 * TUIKit stand-in's ChatLayout. */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.tencent.imsdk.base.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GroupMessageStore {

    public interface Listener {
        void onNewMessage(V2TIMMessage message);
    }

    /** Where the groups' messages are kept: the IM service's record of each group. */
    public interface Record {
        /** The group's messages, oldest first. */
        List<V2TIMMessage> messages(String groupID);

        void add(V2TIMMessage message);
    }

    private static final GroupMessageStore INSTANCE = new GroupMessageStore();

    private final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
    private final Map<String, List<Listener>> listeners = new HashMap<>();
    private long nextId = 1;
    private Record record;

    private GroupMessageStore() {
    }

    public static GroupMessageStore getInstance() {
        return INSTANCE;
    }

    public synchronized void setRecord(Record record) {
        this.record = record;
    }

    /** 群内全部消息，按发送先后排列（副本）。 */
    public synchronized List<V2TIMMessage> getMessages(String groupID) {
        if (record != null) {
            return record.messages(groupID);
        }
        List<V2TIMMessage> list = messages.get(groupID);
        return list == null ? new ArrayList<V2TIMMessage>() : new ArrayList<>(list);
    }

    /** 以当前登录用户身份发送文本消息；未登录或群 id 为空时不发送，返回 null。 */
    public V2TIMMessage sendText(String groupID, String text) {
        return send(groupID, new V2TIMTextElem(text), null);
    }

    /** 以当前登录用户身份发送自定义消息；未登录或群 id 为空时不发送，返回 null。 */
    public V2TIMMessage sendCustom(String groupID, byte[] data) {
        return send(groupID, null, new V2TIMCustomElem(data));
    }

    public synchronized void addListener(String groupID, Listener listener) {
        List<Listener> list = listeners.get(groupID);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(groupID, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(String groupID, Listener listener) {
        List<Listener> list = listeners.get(groupID);
        if (list != null) {
            list.remove(listener);
        }
    }

    private V2TIMMessage send(String groupID, V2TIMTextElem textElem, V2TIMCustomElem customElem) {
        String sender = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(sender) || TextUtils.isEmpty(groupID)) {
            return null;
        }
        final V2TIMMessage message;
        List<Listener> receivers;
        synchronized (this) {
            message = new V2TIMMessage(String.valueOf(nextId++), groupID, sender, System.currentTimeMillis() / 1000L,
                    textElem, customElem);
            if (record != null) {
                record.add(message);
            } else {
                List<V2TIMMessage> list = messages.get(groupID);
                if (list == null) {
                    list = new ArrayList<>();
                    messages.put(groupID, list);
                }
                list.add(message);
            }
            List<Listener> registered = listeners.get(groupID);
            receivers = registered == null ? new ArrayList<Listener>() : new ArrayList<>(registered);
        }
        for (final Listener listener : receivers) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onNewMessage(message);
                }
            });
        }
        return message;
    }
}
