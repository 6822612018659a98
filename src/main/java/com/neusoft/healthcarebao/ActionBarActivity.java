/*
 * Base screen that inflates the subclass's layout and finds the ActionBar with id ab_title. It
 * wires the bar's home action to finish the activity, then calls the init and initActionBar hooks
 * in that order.
 */
package com.neusoft.healthcarebao;

import android.os.Bundle;
import android.view.View;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * ActionBar界面
 */
public abstract class ActionBarActivity extends HealthcarebaoActivity {
	/**
	 * ActionBar
	 */
	private ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById and must contain ab_title, otherwise
		// actionBar is null and setHomeAction fails.
		setContentView(getLayout());

		actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {

				finish();
			}
		});
		init();
		initActionBar();
	}

	/**
	 * 初始化ActionBar
	 */
	protected void initActionBar() {

	}

	protected void init() {

	}

	/**
	 * 获取ActionBar
	 * 
	 * @return
	 */
	protected ActionBar getActionBar2() {
		return this.actionBar;
	}

	/**
	 * 获取界面资源
	 * 
	 * @return 界面文件ID
	 */
	protected abstract int getLayout();
}
