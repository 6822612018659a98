/*
 * Takes its measured height from the platform dimen status_bar_height and ignores the height spec.
 * Width follows the default View rules.
 */
package com.neusoft.sysucc.app.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 占位 View，高度等于系统状态栏高度，用于沉浸式页面顶部。
 */
public class StatusBarHeightView extends View {

    public StatusBarHeightView(Context context) {
        super(context);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the lookup returns 0 the height stays 0, so the view collapses instead of failing.
        if (resId > 0) {
            height = getResources().getDimensionPixelSize(resId);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
