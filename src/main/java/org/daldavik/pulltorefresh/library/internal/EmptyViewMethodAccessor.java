package org.daldavik.pulltorefresh.library.internal;

import android.view.View;

/**  加载数据为空，显示自定义的view */
public interface EmptyViewMethodAccessor {

	/** 设置空布局（内部实现） */
	public void setEmptyViewInternal(View emptyView);

	/** 设置空布局 */
	public void setEmptyView(View emptyView);

}
