/*
 * Runs the chat for a single visit, identified by visitUid from the launching intent. The other
 * extras only label the screen or are forwarded to the doctor and examination screens. Every
 * server call appends a freshly signed query from signedQuery. The message list is never patched
 * locally: every load replaces msgList in full, and every successful send triggers a new load. The
 * refresh receiver lives from onCreate to onDestroy, so a push broadcast reloads the chat even
 * while another screen is on top.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.cloudclinic.URLUtil;
import com.neusoft.healthcarebao.im.PalmHospitalReceiver;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicChatDto;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云诊室：与医生的网上就诊对话。
 * 消息经 CloudClinic/QueryCloudClinicPostList 读取（进入、发送后、回到本页、收到 action_refresh_cloud 广播时），
 * 读取成功后经 CloudClinic/UpdatePostReadFlag 标为已读；文字消息经 PostCloudClinicPostItem 发出。
 * 待接诊（state "1"）和已接诊（"2"）时可以发消息，其余状态只能查看。
 * 右上角进入医生简介（CloudDocActivity）和本次就诊开的检查（NewZxzxGroupListActivity）。
 */
public class CloudClinicChatNewActivity extends HealthcarebaoActivity implements View.OnClickListener {

	/** 对话双方的名字（ChatMsgViewAdapter 据此识别系统提示） */
	public static class TemVO {
		private String patientName;
		private String doctorName;

		public String getPatientName() {
			return patientName;
		}

		public String getDoctorName() {
			return doctorName;
		}
	}

	private String cardId;
	private String visitUid;
	private String docId;
	private String docName;
	private String deptName;
	private String state;
	private String docImageUrl;
	private String patientName;
	private FamilyMemberDto familyMemberDto;
	private CloudClinicDto cloudClinicDto;
	/**
	 * Filled once in onCreate from the patientName and docName extras and exposed through
	 * getTemVO. It is not updated afterwards.
	 */
	private TemVO temVO = new TemVO();

	private ListView lv_chat;
	private LinearLayout lly_input;
	private TextView tv_chat_end;
	private EditText et_content;
	/**
	 * This is the same list object the adapter renders, so it must be changed in place and
	 * followed by notifyDataSetChanged. Assigning a new list to this field would leave the adapter
	 * showing the old one.
	 */
	private List<ChatMsgEntity> msgList = new ArrayList<ChatMsgEntity>();
	private ChatMsgViewAdapter adapter;

	/**
	 * Any broadcast matching the filter triggers a full reload. The intent's contents are ignored.
	 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadMessage();
		}
	};

	public TemVO getTemVO() {
		return temVO;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_clinic_chat_new);
		// The universal image loader must be initialised before use. A default configuration is
		// set only when nothing earlier has initialised it, so an existing app-wide configuration
		// is kept.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}

		cardId = getIntent().getStringExtra("cardId");
		visitUid = getIntent().getStringExtra("visitUid");
		docId = getIntent().getStringExtra("docId");
		docName = getIntent().getStringExtra("docName");
		deptName = getIntent().getStringExtra("deptName");
		state = getIntent().getStringExtra("state");
		docImageUrl = getIntent().getStringExtra("url");
		patientName = getIntent().getStringExtra("patientName");
		familyMemberDto = (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");
		cloudClinicDto = (CloudClinicDto) getIntent().getSerializableExtra("CloudClinicDto");
		temVO.patientName = patientName;
		temVO.doctorName = docName;

		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(docName) ? "云诊室" : docName + " 医生");
		((TextView) findViewById(R.id.tv_dept)).setText(deptName == null ? "" : deptName);
		findViewById(R.id.tv_doc_info).setOnClickListener(this);
		findViewById(R.id.tv_exam).setOnClickListener(this);
		lv_chat = (ListView) findViewById(R.id.lv_chat);
		lly_input = (LinearLayout) findViewById(R.id.lly_input);
		tv_chat_end = (TextView) findViewById(R.id.tv_chat_end);
		et_content = (EditText) findViewById(R.id.et_content);
		((Button) findViewById(R.id.btn_send)).setOnClickListener(this);

		// Any other state, including a missing extra (null), hides the input bar and shows the
		// ended notice.
		boolean canSend = "1".equals(state) || "2".equals(state);
		lly_input.setVisibility(canSend ? View.VISIBLE : View.GONE);
		tv_chat_end.setVisibility(canSend ? View.GONE : View.VISIBLE);

		adapter = new ChatMsgViewAdapter(this, msgList);
		// The doctor's picture address from the "url" extra is handed to the adapter.
		adapter.setUrl(docImageUrl);
		lv_chat.setAdapter(adapter);

		// 推送广播由本应用自己发出（PalmHospitalReceiver），只收本应用的

		IntentFilter refreshFilter = new IntentFilter(PalmHospitalReceiver.ACTION_REFRESH_CLOUD);

		// Android 13 added the flag argument that marks a runtime receiver as not exported.
		// Earlier releases only offer the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

			registerReceiver(refreshReceiver, refreshFilter, Context.RECEIVER_NOT_EXPORTED);

		} else {

			registerReceiver(refreshReceiver, refreshFilter);

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this is the first load on entry. It also
		// reloads on every return from another screen.
		loadMessage();
	}

	private String signTempToken(String timeStamp) {
		// Returns the MD5 of the app code followed by the timestamp. For example, app code A and
		// timestamp 123 hash the string "A123".
		return EncryptAndDecrypt.MD5(AppUtil.getAppCode() + timeStamp);
	}

	private String signedQuery() {
		// A new timestamp is taken per call, so every request carries its own sig. The result
		// looks like token=<token>&timestamp=123&sig=<MD5 of app code + "123">.
		String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
		return "token=" + app.getToken() + "&timestamp=" + timeStamp + "&sig=" + signTempToken(timeStamp);
	}

	/**
	 * 读取本次就诊的全部消息，替换列表并滚到最后一条。
	 */
	private void loadMessage() {
		PalmhostpitalHttpClient.get(this, "CloudClinic/QueryCloudClinicPostList?visitUid=" + visitUid + "&" + signedQuery(),
				new RequestParams(), new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						try {
							// Only msgCode "0" replaces the list. Any other code leaves the
							// current messages on screen with no notice.
							if ("0".equals(response.getString("msgCode"))) {
								// Clearing before refilling makes each load a full replacement, so
								// reloads after a send or a push never duplicate bubbles.
								msgList.clear();
								for (CloudClinicChatDto dto : CloudClinicChatDto.getJsonValue1(response)) {
									msgList.add(toEntity(dto));
								}
								adapter.notifyDataSetChanged();
								// Scrolls to the last bubble. Messages stay in the order the
								// server returned them.
								lv_chat.setSelection(msgList.size() - 1);
								// Messages are marked read only after a successful load has put
								// them on screen.
								setReaded();
							}
						} catch (JSONException e) {
							// A missing msgCode or a malformed list is only logged. The screen
							// keeps its previous messages.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						// The same toast appears whether the failure came with a plain-text body
						// or a JSON error body.
						ToastUtil.show(CloudClinicChatNewActivity.this, "获取消息失败");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						ToastUtil.show(CloudClinicChatNewActivity.this, "获取消息失败");
					}
				});
	}

	/**
	 * 服务端的一条消息转成对话气泡：posterType "1" 医生、"2" 本人、"3" 系统；messageType "02" 图片、"03" 语音。
	 */
	private ChatMsgEntity toEntity(CloudClinicChatDto dto) {
		ChatMsgEntity entity = new ChatMsgEntity();
		// A missing poster type falls back to "2", so the bubble is drawn as the patient's own.
		entity.setMsgShowType(TextUtils.isEmpty(dto.getPosterType()) ? "2" : dto.getPosterType());
		entity.setText(dto.getContent() == null ? "" : dto.getContent());
		// postTime is read as epoch milliseconds and formatted in the device's default time zone.
		entity.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(dto.getPostTime())));
		entity.setExchangType(dto.getMessageType());
		String voiceTime = dto.getVoicePlayTime();
		// 语音时长带一个单位字符（如 "12s"），适配器据此算气泡宽度
		if (!TextUtils.isEmpty(voiceTime) && TextUtils.isDigitsOnly(voiceTime)) {
			// For example, "12" becomes "12s", "12s" is kept as is, and an empty or null value
			// becomes "0s" on the next line.
			voiceTime = voiceTime + "s";
		}
		entity.setTime(TextUtils.isEmpty(voiceTime) ? "0s" : voiceTime);
		return entity;
	}

	/**
	 * Fire-and-forget: the empty handler ignores both success and failure. A failed read flag is
	 * only retried by the next successful load.
	 */
	private void setReaded() {
		RequestParams rp = new RequestParams();
		rp.put("discussGroupId", visitUid);
		PalmhostpitalHttpClient.get("CloudClinic/UpdatePostReadFlag?visitUid=" + visitUid + "&" + signedQuery(), rp,
				new JsonHttpResponseHandler() {
				});
	}

	private void sendMessage(final String content) {
		RequestParams params = new RequestParams();
		params.put("visitUid", visitUid);
		params.put("content", content);
		// visitUid and content go as request parameters. The new message is not appended locally;
		// it appears through the reload in onSuccess.
		PalmhostpitalHttpClient.post(this, URLUtil.CLOUDCLINICCHAT_ADD + "?" + signedQuery(), params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						// The input is cleared only on success, so a failed send leaves the text
						// in place for another try.
						et_content.setText("");
						loadMessage();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						ToastUtil.show(CloudClinicChatNewActivity.this, "发送失败，请重试");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						ToastUtil.show(CloudClinicChatNewActivity.this, "发送失败，请重试");
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.btn_send:
				// The text is trimmed first, so whitespace-only input counts as empty and edge
				// spaces are never sent.
				String content = et_content.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					ToastUtil.showToast(this, "消息不能为空");
				} else {
					sendMessage(content);
				}
				break;
			case R.id.tv_doc_info:
				Intent docIntent = new Intent(this, CloudDocActivity.class);
				docIntent.putExtra("docId", docId);
				startActivity(docIntent);
				break;
			case R.id.tv_exam:
				Intent examIntent = new Intent(this, NewZxzxGroupListActivity.class);
				// Forwards the visit identity and both DTOs from the launching intent unchanged.
				// Either DTO is null if the caller did not supply it.
				examIntent.putExtra("FamilyMemberDto", familyMemberDto);
				examIntent.putExtra("CloudClinicDto", cloudClinicDto);
				examIntent.putExtra("visitUid", visitUid);
				examIntent.putExtra("cardId", cardId);
				examIntent.putExtra("patientName", patientName);
				examIntent.putExtra("deptName", deptName);
				startActivity(examIntent);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// This pairs with the registration in onCreate. Unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unregisterReceiver(refreshReceiver);
		if (adapter.isRunnering) {
			adapter.close();
		}
		super.onDestroy();
	}
}
