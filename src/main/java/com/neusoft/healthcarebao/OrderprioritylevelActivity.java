/*
 * Shows the "预约就诊条件选择" screen. It sets the layout and configures the title bar with a back action
 * that finishes the activity, plus a text action labelled with the next-button string whose click
 * handler is empty.
 */
package com.neusoft.healthcarebao;

import android.os.Bundle;
import android.view.View;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

public class OrderprioritylevelActivity extends HealthcarebaoActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderprioritylevel);
		initActionBar();//标题栏
	}		
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("预约就诊条件选择");
		// The back action closes only this screen.
		actionBar.setHomeAction(new ActionBar.BackAction() {
				@Override
				public void performAction(View view) {
					OrderprioritylevelActivity.this.finish();
				}
		});
		
		actionBar.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
			}

			@Override
			public int getDrawable() {
				return -1;
			}

			@Override
			public String getText() {
				// The label comes from the string resource button_text_next, so changing the text
				// needs no code change.
				return getResources().getString(R.string.button_text_next);
			}
		});
	}

}
