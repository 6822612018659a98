/*
 * Scroll view that reports reaching the bottom or the top to a single ScrollListener each time its
 * vertical scroll position changes. Nothing is reported when no listener is set or the view has no
 * child.
 */
package com.neusoft.sysucc.app.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滚动到底部、回到顶部时回调的 ScrollView。
 */
public class MyScrollView extends ScrollView {

    private ScrollListener scrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener. This overloads View's own setOnScrollChangeListener, which
     * takes a different listener type.
     */
    public void setOnScrollChangeListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null || getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        // Bottom means scrollY plus visible height reaches the child's height plus vertical
        // padding. Example: a 2000 px child, no padding and an 800 px view fire at t 1200. Bottom
        // is tested first, so when both conditions hold only onScrollToBottom is called.
        if (t + getHeight() >= content.getHeight() + getPaddingTop() + getPaddingBottom()) {
            scrollListener.onScrollToBottom();
        } else if (t == 0) {
            scrollListener.onScrollToTop();
        }
    }

    public interface ScrollListener {
        void onScrollToBottom();

        void onScrollToTop();
    }
}
