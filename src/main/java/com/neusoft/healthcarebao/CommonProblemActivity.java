/*
 * Shows a static list of common questions as an expandable list: onInit reads the question and
 * answer string arrays from resources, hands both together with app to MyExpandableListAdapter and
 * then sets up a title bar whose back action finishes the activity. The network hooks onLoadData
 * and onHandleMessage are empty, so no data is loaded and the list stays as built here.
 */
package com.neusoft.healthcarebao;

import android.os.Message;
import android.view.View;

import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ExpandableListViewNoScroll;
import com.neusoft.widget.MyExpandableListAdapter;

public class CommonProblemActivity extends HealthcarebaoNetworkActivity {

	private ExpandableListViewNoScroll expandableListViewNoScroll;

	private MyExpandableListAdapter adapter;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_commonprobblem;
	}

	@Override
	protected void onInit() {
		// Both arrays are read once and passed unchanged to the adapter; nothing later in this
		// class replaces or updates them.
		String[] Question = getResources().getStringArray(R.array.question);
		String[] Answer = getResources().getStringArray(R.array.answer);

		expandableListViewNoScroll = (ExpandableListViewNoScroll) findViewById(R.id.expandableListViewNoScroll1);
		adapter = new MyExpandableListAdapter(Question, Answer, app);
		expandableListViewNoScroll.setAdapter(adapter);

		initActionBar();

	}

	private void initActionBar() {
		ActionBar ab = (ActionBar) findViewById(R.id.ab_title);
		ab.setTitle("常见问题");
		ab.setShowHome(true);
		ab.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				CommonProblemActivity.this.finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

}
