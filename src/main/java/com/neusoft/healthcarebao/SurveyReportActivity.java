/*
 * Shows the outpatient satisfaction survey layout with submit and exit buttons and a back action
 * in the title bar.
 */
package com.neusoft.healthcarebao;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

public class SurveyReportActivity extends HealthcarebaoActivity {
	
	private MyApp app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.houzen_check);
		app = (MyApp) getApplication();
		initActionBar();
		RadioGroup rg = (RadioGroup) findViewById(R.id.xingxiang);
		// Moves the initial focus to the radio group.
		rg.requestFocus();
		Button submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The submit click only shows a thank-you toast. This handler reads none of the
				// radio selections.
				Toast.makeText(getApplicationContext(), "提交完成,感谢您的宝贵建议！", Toast.LENGTH_LONG).show();
			}
		});
		Button exit = (Button) findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);

		actionBar.setTitle("门诊满意度调查");
		actionBar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu is empty.
		return true;
	}

}
