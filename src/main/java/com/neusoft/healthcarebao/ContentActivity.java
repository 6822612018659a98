/*
 * Shows a title and body text from intent extras, with the action bar's back button finishing the
 * activity.
 */
package com.neusoft.healthcarebao;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * 文字说明页（介绍、版权、服务协议等）：标题取 "title"，正文取 "content"。
 */
public class ContentActivity extends HealthcarebaoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		String title = getIntent().getStringExtra("title");
		// A missing title shows as empty text rather than null.
		actionBar.setTitle(title == null ? "" : title);
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
		TextView content = (TextView) findViewById(R.id.content_text);
		// A missing content extra gives null, which TextView shows as empty text.
		content.setText(getIntent().getStringExtra("content"));
	}
}
