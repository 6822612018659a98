package com.lorritec.newask.adapter;

/**
 * 滚轮轮辐的接口
 */
public interface WheelAdapter {

    /**
     * 获取轮辐项目数
     */
    public int getItemsCount();
    
    /**
     * 获取一个wheel项目的字符串描述
     */
    public String getItem(int index);
    
    /**
     * 获取可用项目的最大长度,如果无法算一个返回 < 0
     */
    public int getMaximumLength();
}
