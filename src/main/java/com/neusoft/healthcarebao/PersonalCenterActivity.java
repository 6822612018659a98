/*
 * Personal-center menu screen. onInit sets the title, binds the menu rows and makes this activity
 * their click listener; isLoadData returns false and onLoadData is empty. A broadcast path also
 * exists: registerMessageReceiver listens for MESSAGE_RECEIVED_ACTION, MessageReceiver parses the
 * message extra into a Message2Dto, and onMessageReceived stores it as an unread ChatMsgEntity. It
 * stores the message only when a user is logged in and the message list screen is not in the
 * foreground. onDestroy unregisters the receiver only if one was created.
 */
package com.neusoft.healthcarebao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.entity.ChatMsgEntity;
import com.neusoft.healthcarebao.im.Message2Dto;
import com.neusoft.healthcarebao.im.MessageListActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.sqlite.MessageSqlLiteDataBase;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.Calendar;

public class PersonalCenterActivity extends HealthcarebaoNetworkActivity
		implements View.OnClickListener {



	/**
	 * Menu rows looked up in onInit; each gets this activity as its listener, so every tap arrives
	 * in onClick.
	 */
	private LinearLayout per_zhuyuan_seach, per_menzhen_seach,
			per_zhuyuan_history, per_family, per_message, per_register,
			per_professional, per_history, per_setting, personal_info, bind_card_num;
	private ImageView user_header;
	private TextView user_name;
	
	/**
	 * Storage for received messages; onMessageReceived calls insertMessage on it for each stored
	 * entry.
	 */
	protected MessageSqlLiteDataBase messageSqlLiteDataBase;
	private MessageReceiver mMessageReceiver;
	/**
	 * Intent extra keys; of these, MessageReceiver reads only KEY_MESSAGE.
	 */
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	/**
	 * Broadcast action string; registerMessageReceiver filters on it and onReceive compares
	 * against it again.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

	/**
	 * 开始启动
	 * 
	 * @param view
	 * @param cardId
	 */
	private void start(View view, String cardId) {
		CallFunctionControl functionControl = new CallFunctionControl(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 初始化标题栏
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.PersonalCenterActivity_Title);
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_personalcenterview;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onInit() {
		initActionBar();
		per_family = (LinearLayout) findViewById(R.id.per_family);
		per_message = (LinearLayout) findViewById(R.id.per_message);
		per_professional = (LinearLayout) findViewById(R.id.per_professional);
		personal_info = (LinearLayout) findViewById(R.id.personal_info);
		user_header = (ImageView) findViewById(R.id.header);
		user_name = (TextView) findViewById(R.id.user_name);
		per_zhuyuan_seach = (LinearLayout) findViewById(R.id.per_zhuyuan_seach);
		per_menzhen_seach = (LinearLayout) findViewById(R.id.per_menzhen_seach);
		per_zhuyuan_history = (LinearLayout) findViewById(R.id.per_zhuyuan_history);
		per_register = (LinearLayout) findViewById(R.id.per_register);
		per_setting = (LinearLayout) findViewById(R.id.per_setting);
		per_history = (LinearLayout) findViewById(R.id.per_history);
		bind_card_num = (LinearLayout) findViewById(R.id.bind_card_num);
		per_zhuyuan_seach.setOnClickListener(this);
		per_menzhen_seach.setOnClickListener(this);
		per_zhuyuan_history.setOnClickListener(this);
		per_family.setOnClickListener(this);
		per_message.setOnClickListener(this);
		per_register.setOnClickListener(this);
		per_professional.setOnClickListener(this);
		per_setting.setOnClickListener(this);
		personal_info.setOnClickListener(this);
		per_history.setOnClickListener(this);
		bind_card_num.setOnClickListener(this);
	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected boolean isLoadData() {
		return false;
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}
	
	public void registerMessageReceiver() {
		// Kept in the field so onDestroy can unregister this same instance.
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// SYSTEM_HIGH_PRIORITY places this receiver ahead of lower-priority receivers when this
		// action is sent as an ordered broadcast.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is rechecked here, so any other intent delivered to this receiver is
			// ignored.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				// The message extra is parsed as XML into a Message2Dto before it is handed on.
				Message2Dto dto = Message2Dto.parseFromXml(messge);
				onMessageReceived(dto);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The null check covers the case where registerMessageReceiver never ran; unregistering a
		// receiver that was never registered throws IllegalArgumentException.
		if (mMessageReceiver != null) {
			unregisterReceiver(mMessageReceiver);
		}
		super.onDestroy();
		
	}
	
	public void onMessageReceived(Message2Dto dto) {
		
		// Messages that arrive while no user is logged in are dropped and never stored.
		if (!app.isLogin()){
			return;
		}
		
		// While the message list is in the foreground nothing is stored here. Otherwise the entry
		// is saved as unread, with the current time as its date.
		if (!MessageListActivity.isForeground) {
			ChatMsgEntity entity = new ChatMsgEntity();
			entity.setText(dto.getContent());
			entity.setReadFlag(false);
			entity.setDate(getDate());
			entity.setToUser(dto.getToUser());
			entity.setMessageType(dto.getMessageType());
			messageSqlLiteDataBase.insertMessage(entity);
		}
	}
	
	/**
	 * Builds "year-month-day hour:minute" with no zero padding. Calendar months start at 0, hence
	 * the +1, so the fifth of March at 09:07 comes out as <year>-3-5 9:7.
	 */
	private String getDate() {
		Calendar c = Calendar.getInstance();
		String year = String.valueOf(c.get(Calendar.YEAR));
		String month = String.valueOf(c.get(Calendar.MONTH) + 1);
		String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
		String mins = String.valueOf(c.get(Calendar.MINUTE));
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append(year + "-" + month + "-" + day + " " + hour
				+ ":" + mins);
		return sbBuffer.toString();
	}

}
