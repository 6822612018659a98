/*
 * A bare View with only the code and XML constructors; it draws nothing and handles no input of
 * its own.
 */
package com.lorritec.newask.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮选择控件。OnWheelChangedListener、OnWheelScrollListener 以它为回调参数；树中没有布局或代码摆放它。
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
