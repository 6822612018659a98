/*
 * A GridView subclass with no added behaviour; the attribute constructor lets layouts inflate it.
 */
package com.neusoft.healthcarebao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Patient首页GridView
 *
 */
public class HomePageGridView extends GridView {

	public HomePageGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
