/*
 * Makes an ExpandableListView measure to the full height of all its rows, so the view itself never
 * has anything to scroll. Only the height passed to onMeasure is changed.
 */
package com.neusoft.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 不自己滚动的 ExpandableListView：高度按全部内容展开，放在 ScrollView 里使用。
 */
public class ExpandableListViewNoScroll extends ExpandableListView {

    public ExpandableListViewNoScroll(Context context) {
        super(context);
    }

    public ExpandableListViewNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableListViewNoScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits. Integer.MAX_VALUE >> 2 is the largest
        // size that still fits in the remaining bits. With AT_MOST and that bound, every row is
        // measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
