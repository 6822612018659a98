/*
 * Adds nothing to PullRefreshListView beyond its two constructors, so the view can be created in
 * code or inflated from a layout.
 */
package com.neusoft.healthcarebao.zszl.dto;

import android.content.Context;
import android.util.AttributeSet;

import com.neusoft.widget.PullRefreshListView;

/**
 * 云诊室聊天记录用的下拉刷新列表：下拉加载更早的消息，加载完调用 onRefreshComplete()。
 * 行为同 PullRefreshListView（MyListView.OnRefreshListener 即其回调接口）。
 */
public class MyListView extends PullRefreshListView {

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
