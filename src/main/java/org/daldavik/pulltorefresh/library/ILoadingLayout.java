package org.daldavik.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 下拉刷新头部View接口，开发人员可以实现自己的头布局和尾布局，但需实现此接口
 * 
 */
public interface ILoadingLayout {

	/**
	 * 拉动时的文字提示
	 * @param pullLabel
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * 头布局显示是 所拉动刷新的提示，例如：正在加载。。。。
	 * @param refreshingLabel
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);
	

	/**
	 * 加载时即所释放的提示，例如：松开以加载
	 * @param releaseLabel
	 */
	public void setReleaseLabel(CharSequence releaseLabel);
	
	/**
	 * 加载时显示的动画
	 * @param drawable
	 */
	public void setLoadingDrawable(Drawable drawable);
	/** 设置字体样式 */
	public void setTextTypeface(Typeface typeface);
	/**
	 * 设置更新时间提示，例如：更新与：19:23
	 * @param lastUpdatedLabel
	 */
	public void setLastUpdatedLabel(CharSequence lastUpdatedLabel);
	
	
}
