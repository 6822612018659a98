package com.lorritec.newask.Views;

/**
 * 滚动层级数值改变监听器接口
 */
public interface OnWheelChangedListener {
    
    /**
     * 用于在滚动结束后滚动项目被更新
     * @param wheel  wheel滚动的结束，滚动项目被更新后，
     * @param oldValue 更新后的旧数值
     * @param newValue 更新后的新数值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
