/*
 * Plain data holder that pairs a menu row's views with its target url, expand flag, badge count
 * and request code.
 */
package com.neusoft.healthcarebao.entity;

import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuEntity {
	public TextView icon;
	public TextView txt;
	public LinearLayout lay;
	public String url;

	//是否是展开项
	public boolean isOpen;

	public TextView subTxt; //放二级的文字
	public TextView count;

	//跳转分类
	public int resquestCode;
}
