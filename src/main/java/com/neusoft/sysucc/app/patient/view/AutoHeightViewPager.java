/*
 * Makes a ViewPager's height follow its pages when the parent does not fix that height. onMeasure
 * measures every visible child at the pager's inner width with unbounded height. It then takes the
 * height of the child whose left edge matches the current item's slot, or the tallest child when
 * none matches, and passes that to ViewPager as an exact height.
 */
package com.neusoft.sysucc.app.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随当前页内容变化的 ViewPager（高度不是固定值时生效）。
 * 切换页面后调用 requestLayout() 即按新页面的高度重新测量。
 */
public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY height is left as it is, and with no children there is nothing to measure, so
        // super gets the original spec.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getChildCount() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            // UNSPECIFIED lets each child report its full natural height.
            int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // 已布局过时，第 n 页的子 View 左边缘在 paddingLeft + n * (页宽 + 页间距) 处
            int expectedLeft = getPaddingLeft() + getCurrentItem() * (width + getPageMargin());
            int maxHeight = 0;
            int currentHeight = -1;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                child.measure(childWidthSpec, childHeightSpec);
                int h = child.getMeasuredHeight();
                maxHeight = Math.max(maxHeight, h);
                // Children with zero width have not been laid out and never count as current, and
                // the left edge may differ by one pixel. Example: paddingLeft 0, page width 1080,
                // page margin 20 and current item 2 give expectedLeft 2200.
                if (child.getWidth() > 0 && Math.abs(child.getLeft() - expectedLeft) <= 1) {
                    currentHeight = h;
                }
            }
            // 还没有布局过（找不到当前页）时，取各页中最高的
            int height = (currentHeight >= 0 ? currentHeight : maxHeight) + getPaddingTop() + getPaddingBottom();
            // Children were measured without vertical padding, so it is added back before the
            // total becomes an exact spec for ViewPager.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
