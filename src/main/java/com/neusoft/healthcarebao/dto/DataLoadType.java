package com.neusoft.healthcarebao.dto;

/**
 * 获取数据的类型，初始化或刷新
 * 
 * 
 */
public enum DataLoadType
{
	/**
	 * 初始化
	 */
	init,
	/**
	 * 刷新
	 */
	refresh

}
