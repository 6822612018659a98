/*
 * Lists the chat messages stored locally for the logged-in account and lets the user open, mark
 * read or delete them. Rows come from MessageSqlLiteDataBase.findChatHistory keyed by
 * app.getToken() and become maps with the keys ItemImage, ItemTime, ItemMsg, ItemId and ItemCount.
 * They are shown through MessageListAdapter, which holds the same list object. Every reload clears
 * list and refills it in place, so the adapter sees changes after notifyDataSetChanged. Incoming
 * messages are saved as unread and trigger a reload only while the user is logged in and this
 * screen is in the foreground.
 */
package com.neusoft.healthcarebao.im;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.SplashActivity;
import com.neusoft.healthcarebao.entity.ChatMsgEntity;
import com.neusoft.healthcarebao.sqlite.MessageSqlLiteDataBase;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MessageListActivity extends BaseMessageActivity {

	public static boolean isForeground = false;
	public static MessageListActivity instance = null;
	
	@Override
    public void onStart() {
        super.onStart();
        // ACTIVE spans onStart to onStop, while isForeground spans the narrower onResume to
        // onPause.
        ACTIVE = true;
    }
	
	@Override
    public void onStop(){
       super.onStop();
       ACTIVE = false;
    }
	
	
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("消息查看");
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				MessageListActivity.this.finish();
			}
		});
	}

	private MyApp app;
	private MessageSqlLiteDataBase messageSqlLiteDataBase;
	private List<HashMap<String, Object>> list;
	private MessageListAdapter listAdapter;
	private ListView mListView;
	public static boolean ACTIVE = false;
	@Override
	protected void onResume() {
		isForeground = true;
		// RefreshListView appends, so the list must be cleared first or every resume would
		// duplicate all rows. Reloading here also picks up read flags changed by opening a
		// message.
		list.clear();
		RefreshListView();
		super.onResume();
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}

	private void initUi() {
		Application app = getApplication();
		// The adapter keeps this very list object, so list must not be reassigned afterwards; all
		// updates mutate it in place.
		listAdapter = new MessageListAdapter(app, list);
		mListView.setAdapter(listAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				MyApp app = (MyApp) getApplicationContext();
				HashMap<String, Object> map = list.get(position);
				Intent intent = new Intent(MessageListActivity.this,
						MessageActivity.class);
				intent.putExtra("ItemTime", map.get("ItemTime").toString());
				intent.putExtra("ItemMsg", map.get("ItemMsg").toString());
				// Marks the tapped message read by its ItemId before opening it. The row switches
				// to the read label when onResume reloads the list on return.
				messageSqlLiteDataBase.updateChatMessageByWeixinId(map.get("ItemId").toString());
				startActivity(intent);
			}
		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
				// The id is captured now and made final because the confirm callback runs later,
				// after list may have been reloaded.
				final String id = list.get(arg2).get("ItemId").toString();
				AlertDialog.Builder builder = new AlertDialog.Builder(
						MessageListActivity.this).setTitle("删除消息")
						.setMessage("确认删除该消息？")
						.setPositiveButton("确认",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										// Deletes from the database, then rebuilds the rows from
										// it, so the list reflects storage and not a local
										// removal.
										messageSqlLiteDataBase.deleteChatMessageByWeixinId(id);
										list.clear();
										RefreshListView();
									}
								})
						.setNegativeButton("取消", null);
				builder.show();
				// Returning true consumes the long press so a normal click does not also fire.
				return true;
			}
		});
	}



	@Override
	protected int onGetLayout() {
		return R.layout.activity_message_list_view;
	}

	@Override
	protected void onInit() {
		instance = this;
		initActionBar();
		mListView = (ListView) findViewById(R.id.message_list_view);
		app = (MyApp) getApplication();
		messageSqlLiteDataBase = new MessageSqlLiteDataBase((MyApp)app);

		// Created here; onResume, initUi and RefreshListView all assume it is non-null.
		list = new ArrayList<HashMap<String, Object>>();
	}
	private String getDate() {
		 Calendar c = Calendar.getInstance();
		 String year = String.valueOf(c.get(Calendar.YEAR));
		 // Calendar.MONTH counts from zero, hence the +1. No field is zero-padded, so minute 5
		 // prints as "5", not "05".
		 String month = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
		 String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		 String hour=String.valueOf(c.get(Calendar.HOUR_OF_DAY));
		 String mins = String.valueOf(c.get(Calendar.MINUTE));
		 StringBuffer sbBuffer = new StringBuffer();
		 sbBuffer.append(year + "-" + month  + "-" + day + " " + hour + ":" + mins);
		 return sbBuffer.toString();
		}
	
	@Override
	protected void onInitViews() {
		RefreshListView();
	}

	@Override
	protected void onInitData()
	{
		initUi();
	}

	@Override
	protected void onMessageReceived(Message2Dto message2) {
		// Messages arriving while logged out or while another screen is in front are neither
		// stored nor shown here.
		if(app.isLogin())
		{
			if (MessageListActivity.isForeground)
			{
				Log.e("MessageListActivity", "MSG COME");
				ReceiveMessage(message2);
			}
		}
	}
	private void ReceiveMessage(Message2Dto message2)
	{
		ChatMsgEntity entity = new ChatMsgEntity();
		entity.setText(message2.getContent());
		entity.setReadFlag(false);
		// The stored time is this device's clock at receipt via getDate, not the message's
		// sendTime, and the entity starts unread.
		entity.setDate(getDate());
		entity.setToUser(message2.getToUser());
		entity.setMessageType(message2.getMessageType());		
		messageSqlLiteDataBase.insertMessage(entity);
		list.clear();
		RefreshListView();
	}
	
	public void RefreshListView()
	{
		//数据库操作
		  try {
			  // History is looked up by the current token. Any exception here, including a failure
			  // inside the loop, lands in the catch below.
			  List<ChatMsgEntity> messageList = messageSqlLiteDataBase.findChatHistory(app.getToken());
			  if(messageList.size()>=0)
			  {
				  for (ChatMsgEntity chatMsgEntity : messageList) {
					  HashMap<String, Object> map = new HashMap<String, Object>();
					  map.put("ItemImage", R.drawable.logo);
					  map.put("ItemTime", chatMsgEntity.getDate());
					  map.put("ItemMsg", chatMsgEntity.getText());
					  map.put("ItemId", chatMsgEntity.getId());
					  if(chatMsgEntity.isReadFlag())
					  {
						  // ItemCount holds the read or unread label; the adapter shows its badge
						  // only for the unread one.
						  map.put("ItemCount", "已读");
					  }else
					  {
						  map.put("ItemCount", "未读");
					  }
					  list.add(map);
				  }
				  // Reverses the database order, so rows A, B, C show as C, B, A. The whole list
				  // is reversed, so it must be empty before each call or older rows get
				  // interleaved.
				  Collections.reverse(list);
				  listAdapter.notifyDataSetChanged();
			  }
		} catch (Exception e) {
			//读取失败时重启APP
			Intent intent = new Intent(this.getApplicationContext(), SplashActivity.class);
			startActivity(intent);
			finish();
		}
	}


}
