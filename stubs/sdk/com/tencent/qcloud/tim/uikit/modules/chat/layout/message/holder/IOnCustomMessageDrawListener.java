/* Stand-in for Tencent TUIKit (not served by any registry; it needs the IM SDK's native libraries): draws custom
 * messages in the chat list. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {

    void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo, int position);
}
