/* Stand-in for Tencent TUIKit (not served by any registry; it needs the IM SDK's native libraries): emoji text.
 * The kit's emoji pictures are not available, so emoji codes stay as their text. */
package com.tencent.qcloud.tim.uikit.component.face;

import android.widget.TextView;

public class FaceManager {

    public static void handlerEmojiText(TextView textView, String content, boolean typing) {
        if (textView == null) {
            return;
        }
        textView.setText(content == null ? "" : content);
    }
}
