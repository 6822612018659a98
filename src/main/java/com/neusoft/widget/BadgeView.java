/*
 * A small red label with white text that sits on a target view's top-right corner. The constructor
 * styles it and hides it. When the target has a parent ViewGroup, the target is replaced in that
 * parent by a FrameLayout holding the target and the badge. The FrameLayout keeps the target's
 * index and layout params, so the surrounding layout does not change.
 */
package com.neusoft.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：贴在目标控件右上角的红底白字小圆标，show()/hide() 控制显隐。
 * 构造时把目标控件换成一个 FrameLayout，目标和角标都放在里面，原位置和布局参数不变。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        // The text size is in sp, so it follows the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        // The sizes here are dp converted to pixels. At density 3, dp(4) gives 12 px and dp(16)
        // gives 48 px.
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFE53935"));
        // A radius of half the 16 dp minimum height makes one digit a circle and longer text a
        // pill.
        background.setCornerRadius(dp(8));
        setBackgroundDrawable(background);
        // The badge is hidden until show() is called.
        setVisibility(View.GONE);
        // With a null target the badge is built but placed nowhere; the caller must add it to a
        // layout.
        if (target != null) {
            attachTo(target);
        }
    }

    private int dp(float value) {
        // The cast truncates: 4 dp at density 2.625 is 10.5, which becomes 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void attachTo(View target) {
        ViewParent parent = target.getParent();
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        // A target with no ViewGroup parent is left as it is, and the badge stays detached.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // The index and params are read before removeView, so the container takes exactly the
            // target's old slot and size.
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            group.addView(container, index, params);
            // Inside the container, the target is sized to its own content.
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The badge is added after the target, so it is drawn on top of it.
            container.addView(this, badgeParams);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
