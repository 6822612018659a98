/*
 * Only measurement differs from ExpandableListView; scrolling, expansion and adapters are
 * inherited unchanged.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 嵌在列表行里的可展开列表：不自己滚动，按全部展开的内容撑开高度。
 */
public class CustomExpandableListView extends ExpandableListView {

	public CustomExpandableListView(Context context) {
		super(context);
	}

	public CustomExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so the size must fit in 30 bits.
		// Integer.MAX_VALUE >> 2 is 536870911, the largest such AT_MOST bound, which lets every
		// row be measured.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
