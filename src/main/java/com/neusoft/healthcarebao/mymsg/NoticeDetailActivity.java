/*
 * Shows one message's title, type name, send time and content. The values come either from a
 * serialized NotificationVO under "notification", sent by the message list, or from separate msg*
 * string extras, sent from a push. The msg* extras are read after the VO, so where both are
 * present they override its values. All text is set once in initView, and the back icon also
 * starts AppUiFrameActivity when no VO was supplied.
 */
package com.neusoft.healthcarebao.mymsg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.AppUiFrameActivity;
import com.neusoft.healthcarebao.util.DateUtil;
import com.neusoft.sysucc.app.patient.R;

/**
 * 消息详细内容
 *
 */
public class NoticeDetailActivity extends Activity implements OnClickListener{

	private static final String TAG = "NoticeDetailActivity";
	
	//传过来的详细内容参数
	private NotificationVO mNotification = null;
	private TextView mTitle;
	private TextView mDate;
	private TextView mContent;
	private TextView notice_typename;
	
	
	private ImageView mBack;
	private String title;
	private String typeName;
	private String sendDateTime;
	private String content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		Intent intent = getIntent();
		if (intent.hasExtra("notification")) {
			mNotification = (NotificationVO)intent.getSerializableExtra("notification");
			title = mNotification.getTitle();
			typeName = mNotification.getTypeName();
			sendDateTime = mNotification.getSendDateTime();
			content = mNotification.getContent();
        }
		
		//推送到消息盒子
		if (intent.hasExtra("msgTitle")) {
			title = intent.getStringExtra("msgTitle");

		}
		if (intent.hasExtra("msgTypeName")) {
			typeName = intent.getStringExtra("msgTypeName");
		}
		if (intent.hasExtra("msgContent")) {
			content = intent.getStringExtra("msgContent");
		}
		if (intent.hasExtra("msgSendDateTime")) {
			// The value must be a decimal long string. Long.parseLong throws NumberFormatException
			// otherwise, and the parsed number is handed to DateUtil.formatTime for display.
			String s = intent.getStringExtra("msgSendDateTime");
			long l = Long.parseLong(s);
			sendDateTime = DateUtil.formatTime(l);
		}
		// initView must run after every extra is read, because it copies the fields into the views
		// only once.
		initView();
		readMessage();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initView(){
		mTitle = (TextView) findViewById(R.id.notice_title);
		notice_typename = (TextView)findViewById(R.id.notice_typename);
		notice_typename.setText(typeName);
		mTitle.setText(title);
		mDate = (TextView) findViewById(R.id.notice_date);
		mDate.setText(sendDateTime);
		mContent = (TextView) findViewById(R.id.notice_content);
		mContent.setText(content);
		mBack = (ImageView) findViewById(R.id.notice_back);
		mBack.setOnClickListener(this);
	}
	private void readMessage(){
	}
	
	@Override
	public void onClick(View v){
		if(v.getId() == R.id.notice_back){
			// A null VO means the page was built from the msg* extras alone, so AppUiFrameActivity
			// is started and is what remains on screen after this one finishes.
			if (mNotification == null) {
				Intent i = new Intent(NoticeDetailActivity.this,AppUiFrameActivity.class);
				startActivity(i);
			}			
			finish();
		}
	}
	
}
