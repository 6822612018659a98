/* Stand-in for Tencent TUIKit (not served by any registry; it needs the IM SDK's native libraries): the row a
 * custom message is drawn into. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {

    /** 把自定义消息的视图放进这一行（替换之前放入的视图）。 */
    void addMessageItemView(View view);
}
