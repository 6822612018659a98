/*
 * Shows the message thread of one cloud clinic visit and lets the patient post to it. onCreate
 * reads the clinic id, visit uid, card id and patient name from the launching Intent, and init
 * then wires the views and starts the first load. loadMessage fetches the post list into cccdAL
 * and, depending on its flag, moves it into totalcccdList, the list the adapter displays.
 * sendMessage posts the typed text and, on success, calls loadMessage(2). Every request carries
 * the app token plus the timeStamp and sig fields, which are computed once when the activity is
 * built.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicChatDto;
import com.neusoft.healthcarebao.zszl.dto.MyListView;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudClinicChatActivity extends HealthcarebaoActivity {

	ActionBar actionBar ;
	private String cloudClinicId ;
	private String cardId;
	private String patientName;
	private Button sendBtn ;
	private MyListView chatListView ; 
	/**
	 * Text of the last send attempt; it is read again to refill the input on failure and to build
	 * the local row in addData.
	 */
	private String sendCount ;
	/**
	 * Incremented by each pull-to-refresh load and set back to 1 by every other flag.
	 */
	private int pageIndex = 1;
	private RelativeLayout upPullLout ;
	private CloudClinicChatAdapter adapter ;
	/**
	 * cccdAL holds the page just parsed and is emptied after each merge. totalcccdList is the list
	 * handed to CloudClinicChatAdapter, so changes to it appear after notifyDataSetChanged.
	 */
	private ArrayList<CloudClinicChatDto> cccdAL = new ArrayList<CloudClinicChatDto>();
	private ArrayList<CloudClinicChatDto> totalcccdList = new ArrayList<CloudClinicChatDto>() ;
	private String visitUid ;
	private boolean readed ;
	private EditText inputEdt ;
	
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloudclinicchat);

		initActionBar();

		// Read after initActionBar but before init, because init starts loadMessage, whose URL and
		// params use these values.
		cloudClinicId = getIntent().getStringExtra("cloudClinicId");
		visitUid = getIntent().getStringExtra("visitUid");
		cardId = getIntent().getStringExtra("cardId");
		patientName = getIntent().getStringExtra("patientName");
		this.init();
	};
	
	private void initActionBar() {
		actionBar = (ActionBar) findViewById(R.id.ab_title);

		actionBar.setTitle("网上就诊");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {

				CloudClinicChatActivity.this.finish();
			}
		});
	};
	
	private void init() {
		chatListView = (MyListView) findViewById(R.id.chatListView) ;
		sendBtn = (Button) findViewById(R.id.sendBtn) ;
		upPullLout = (RelativeLayout) findViewById(R.id.upPullLout) ;
		inputEdt = (EditText) findViewById(R.id.inputEdt) ;
		// Pull-to-refresh empties both lists before loading, so the list stays empty until the
		// response is merged in.
		chatListView.setonRefreshListener(new MyListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				cccdAL.clear();
				totalcccdList.clear();
				loadMessage(1);
			}
		});
		sendBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendCount = inputEdt.getText().toString() ;
				// Empty text only shows a toast. Otherwise the box is cleared before sending and
				// refilled by sendMessage's failure handlers.
				if(!TextUtils.isEmpty(sendCount)){
					inputEdt.setText("");
					sendMessage();
				}else {
					ToastUtil.showToast(CloudClinicChatActivity.this, "消息不能为空");
				}
			}
		});
		cccdAL.clear();
		totalcccdList.clear();
		// An empty adapter is set first so flags 1 and 2 and addData always have one. Flag 9
		// resets pageIndex to 1 and creates the adapter again.
		adapter = new CloudClinicChatAdapter(CloudClinicChatActivity.this, totalcccdList);
		chatListView.setAdapter(adapter);
		loadMessage(9);
		
	}
	// flag: 9/0 = initial load, 1 = pull to refresh, 2 = reload after sending
	private void loadMessage(final int flag) {
		RequestParams params = new RequestParams();
		params.put("cloudClinicId", cloudClinicId);
		// A pull-to-refresh advances pageIndex; every other flag starts again at 1.
		if(flag == 1) {
			pageIndex++;
		}else {
			pageIndex = 1;
		}
		PalmhostpitalHttpClient.get(CloudClinicChatActivity.this, "CloudClinic/QueryCloudClinicPostList" + "?visitUid="+visitUid+"&token=" + ((MyApp)getApplication()).getToken() + "&timestamp="+ timeStamp + "&sig=" + sig, params, new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// Only msgCode "0" counts as success; any other code leaves the lists
					// untouched. Each successful load also marks the posts read through setReaded.
					if("0".equals(response.getString("msgCode"))){
						setReaded();
						cccdAL = CloudClinicChatDto.getJsonValue1(response);
						// Initial load: the parsed page becomes the whole list, a new adapter is
						// set and the view scrolls to the last post.
						if(flag == 9 || flag == 0) {
							totalcccdList.clear();
							totalcccdList.addAll(cccdAL) ;
							cccdAL.clear();
							adapter = new CloudClinicChatAdapter(CloudClinicChatActivity.this, totalcccdList);
							chatListView.setAdapter(adapter);
							chatListView.setSelection(totalcccdList.size()-1);
							upPullLout.setVisibility(View.INVISIBLE) ;
						}else if(flag == 1) {
							totalcccdList.addAll(0,cccdAL) ;
							cccdAL.clear();
							adapter.notifyDataSetChanged();
						}else if(flag == 2) {
							totalcccdList.clear();
							totalcccdList.addAll(cccdAL);
							cccdAL.clear();
							adapter.notifyDataSetChanged();
							chatListView.setSelection(totalcccdList.size()-1);
							inputEdt.setText("");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs even when msgCode is not "0" or parsing failed. Once the list has any post,
				// the back action set in initActionBar is replaced by a button that opens
				// ZxzxGroupListActivity with this visit's ids.
				if(totalcccdList != null && totalcccdList.size() > 0 ){
					
					actionBar.setHomeAction(new ActionBar.IntentAction(
							CloudClinicChatActivity.this, null,
							R.drawable.actionbar_button_booking) {
						public void performAction(View view) {
							Intent intent = new Intent(
									CloudClinicChatActivity.this, ZxzxGroupListActivity.class);
							intent.putExtra("visitUid", visitUid);
							intent.putExtra("cardId", cardId);
							intent.putExtra("patientName", patientName);
							startActivity(intent);
						}
					});
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
			}
		
			// Only flags 1 and 0 stop the refresh indicator; flags 9 and 2 leave it alone.
			@Override
			public void onFinish() {
				if(flag == 1) {
					chatListView.onRefreshComplete();
				}else if(flag == 0) {
					chatListView.onRefreshComplete();
				}else if(flag == 9) {
					
				}
			}
			
		});
		
	}
	/**
	 * Tells the server this clinic's posts were read, passing cloudClinicId as discussGroupId.
	 * readed becomes true only when the reply's msgCode is "0".
	 */
	private void setReaded(){
		RequestParams rp = new RequestParams();
		
		rp.put("discussGroupId", cloudClinicId);
		PalmhostpitalHttpClient.get("CloudClinic/UpdatePostReadFlag" + "?visitUid="+visitUid+"&token=" + ((MyApp)getApplication()).getToken() + "&timestamp="+ timeStamp + "&sig=" + sig, rp, new JsonHttpResponseHandler() {
            @Override
             public void onSuccess(int statusCode, Header[] headers,
                     JSONObject response) {

                try {
                    String msgCode = response.getString("msgCode");
                    if("0".equals(msgCode)){
                    	readed = true;
                     }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            
        });
	}
	/**
	 * Appends the sent text as a local row so it shows at once. When the flag 2 reload answers,
	 * its handler clears totalcccdList and refills it from the server.
	 */
	private void addData(){
		CloudClinicChatDto vo = new CloudClinicChatDto();
		vo.setPostTime(System.currentTimeMillis());
		vo.setContent(sendCount);
		totalcccdList.add(vo);
		adapter.notifyDataSetChanged();
	}
	/**
	 * Field initializers run in order when the activity is constructed, so timeStamp must stay
	 * above sig. Both keep one value for the activity's whole life, and every request reuses them.
	 */
	String timeStamp = String.valueOf(AppUtil.GetTimeStamp());;
	/**
	 * Signs by taking the MD5 of the app code with the timestamp appended.
	 */
	private String signTempToken(String timeStamp){
		String token = AppUtil.getAppCode();
		token = EncryptAndDecrypt.MD5(token+timeStamp);
		return token;
	};
	String sig = signTempToken(timeStamp);
	private void sendMessage() {
		long pushTime = System.currentTimeMillis();
		RequestParams params = new RequestParams();
		params.put("visitUid", visitUid);
		params.put("content", sendCount);
		PalmhostpitalHttpClient.post(CloudClinicChatActivity.this,URLUtil.CLOUDCLINICCHAT_ADD + "?token=" + ((MyApp)getApplication()).getToken() + "&timestamp="+ timeStamp + "&sig=" + sig, params,
				new JsonHttpResponseHandler() {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						// Clears both lists, starts the flag 2 reload and then adds the local row.
						// Until the reload's response is handled, the list holds only the sent
						// message.
						cccdAL.clear();
						totalcccdList.clear();
						loadMessage(2) ;
						addData();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// Both failure overloads put the unsent text back in the input box so it
						// can be sent again.
						inputEdt.setText(sendCount);
						ToastUtil.showToast(CloudClinicChatActivity.this, "发送失败");
						
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						inputEdt.setText(sendCount);
						ToastUtil.showToast(CloudClinicChatActivity.this, "发送失败");
						
					}
					
					@Override
					public void onFinish() {
					}
				});
	}
}
