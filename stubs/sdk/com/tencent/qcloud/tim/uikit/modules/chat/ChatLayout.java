/* Stand-in for Tencent TUIKit (not served by any registry; it needs the IM SDK's native libraries): the chat
 * screen, built in code: a title bar, the message list of the conversation set by setChatInfo and an input bar.
 * Messages go through the IM stand-in's group store; the list follows the store while attached. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.imsdk.v2.GroupMessageStore;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private String listeningGroupId;

    private final GroupMessageStore.Listener storeListener = new GroupMessageStore.Listener() {
        @Override
        public void onNewMessage(V2TIMMessage message) {
            refreshMessages();
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 默认设置：输入栏发出的文本作为当前登录用户的消息发到当前会话。 */
    public void initDefault() {
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(String text) {
                // ChatInfo's type is never read, so every conversation, one-to-one included, goes
                // through the group store here; TUIKit picks the send path by chat type.
                if (chatInfo == null || TextUtils.isEmpty(chatInfo.getId())) {
                    return;
                }
                if (GroupMessageStore.getInstance().sendText(chatInfo.getId(), text) == null) {
                    Toast.makeText(getContext(), "未登录，消息发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void setChatInfo(ChatInfo info) {
        stopListening();
        chatInfo = info;
        titleBar.getMiddleTitle().setText(info == null ? "" : info.getChatName());
        if (isAttachedToWindow()) {
            startListening();
        }
        refreshMessages();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startListening();
        refreshMessages();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopListening();
        super.onDetachedFromWindow();
    }

    private void startListening() {
        if (listeningGroupId == null && chatInfo != null && !TextUtils.isEmpty(chatInfo.getId())) {
            listeningGroupId = chatInfo.getId();
            GroupMessageStore.getInstance().addListener(listeningGroupId, storeListener);
        }
    }

    private void stopListening() {
        if (listeningGroupId != null) {
            GroupMessageStore.getInstance().removeListener(listeningGroupId, storeListener);
            listeningGroupId = null;
        }
    }

    private void refreshMessages() {
        List<MessageInfo> list = new ArrayList<>();
        if (chatInfo != null && !TextUtils.isEmpty(chatInfo.getId())) {
            for (V2TIMMessage message : GroupMessageStore.getInstance().getMessages(chatInfo.getId())) {
                list.add(new MessageInfo(message));
            }
        }
        messageLayout.setMessages(list);
    }
}
