/* Stand-in for Tencent TUIKit (not served by any registry; it needs the IM SDK's native libraries): the chat's
 * title bar, a row with the title in the middle. */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

/**
 * Only the middle title exists here; TUIKit's title bar also has left and right groups with a back
 * arrow and icons.
 */
public class TitleBarLayout extends LinearLayout {
    private final TextView middleTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        middleTitle = new TextView(context);
        middleTitle.setTextColor(Color.parseColor("#222222"));
        middleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        middleTitle.setSingleLine(true);
        addView(middleTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtil.getPxByDp(48)));
        middleTitle.setGravity(Gravity.CENTER);
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }
}
