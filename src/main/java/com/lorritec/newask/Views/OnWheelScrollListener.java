package com.lorritec.newask.Views;

/**
 * 滚动的监听器接口
 */
public interface OnWheelScrollListener {
    
	/**
     * 用于在滚动开始前执行方法
     * @param wheel 开始滚动
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 用于在滚动结束后执行方法
     * @param wheel 滚动已经完成
     */
    void onScrollingFinished(WheelView wheel);
}
