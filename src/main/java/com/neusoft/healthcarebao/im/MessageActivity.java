/*
 * Shows one message's text and send time, taken from the ItemMsg and ItemTime intent extras that
 * MessageListActivity sets when a row is tapped. The public static isForeground flag is true
 * between onResume and onPause. instance points at the screen most recently initialized.
 */
package com.neusoft.healthcarebao.im;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

public class MessageActivity extends HealthcarebaoNetworkActivity {
	public static boolean isForeground = false;
	public static MessageActivity instance = null;

	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("门诊消息");
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				MessageActivity.this.finish();
			}
		});
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_message;
	}

	@Override
	protected void onInit() {
		// Set on every init, so instance refers to the newest screen even after older ones finish.
		instance = this;
		initActionBar();
		String time = getIntent().getStringExtra("ItemTime");
		String msg = getIntent().getStringExtra("ItemMsg");
		TextView content = (TextView) findViewById(R.id.tv_chatcontent);
		content.setText(msg);
		TextView sendtime = (TextView) findViewById(R.id.tv_sendtime);
		sendtime.setText(time);
	}

	@Override
	protected boolean isLoadData() {
		// No network load is requested, because the screen only shows the extras; the load and
		// message hooks stay empty.
		return false;
	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}
}
