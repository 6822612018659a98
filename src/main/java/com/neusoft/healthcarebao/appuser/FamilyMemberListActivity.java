/*
 * Shows the logged-in user's family members (patients) from the server's QueryFamilyMemberList
 * endpoint and lets the user open, delete or add one. onInit binds the views and calls loadData. A
 * successful response is turned into row maps by changeData, and iniUiNew then builds the adapter
 * and wires the click, long-press and add-button listeners. Every request is signed with the
 * timeStamp and sig fields, which are computed once when the activity is constructed. Child
 * screens are started for a result, so any RESULT_OK return reloads the list; a confirmed delete
 * also sends a notice to a separate robot service through Volley.
 */
package com.neusoft.healthcarebao.appuser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.CheckIdCardActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppUserService;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ImageAdapter;
import com.neusoft.widget.MyDialog;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;

/**
 * Activity 家庭成员列表
 * 
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class FamilyMemberListActivity extends HealthcarebaoNetworkActivity {

	private IAppUserService service;

	private ListView listView;

	private Button btn_add;

	/**
	 * Rows backing the list adapter; each map holds the display values under the keys bound in
	 * iniUiNew, plus the original FamilyMemberDto under "Dto". The adapter receives this same
	 * list, so removals made in delData appear after notifyDataSetChanged.
	 */
	private List<Map<String, Object>> listViewData;

	/**
	 * Request code for the detail and add screens; onActivityResult ignores the code and reloads
	 * on any RESULT_OK.
	 */
	private int requestCodeAdd = 10002;

	/**
	 * Stored in Message.what for deletions; delData itself reads only arg1 and the member id.
	 */
	private int delWhat = 10;

	private MyProgressDialog progressDialog;
	ImageAdapter adapter;
	/**
	 * Set to true once changeData sees a member whose relationship id is "1"; it is passed as an
	 * extra to the add screens started from PickDialog.
	 */
	private boolean isHasOwn = false;
	/**
	 * Set to 0 when changeData finds members or iniUiNew shows the empty notice, and to 1 when the
	 * parsed list is null or empty.
	 */
	int flag = 0;

	// 温馨说明界面
	private TextView tv_info;
	private LinearLayout ly;

	/**
	 * Computed once at construction, so every request from this activity instance reuses the same
	 * timeStamp and sig pair; sig must be declared after timeStamp because its initializer reads
	 * it.
	 */
	String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
	String sig = signTempToken(timeStamp);

	/**
	 * Inputs for initDuoMeiData: user id and phone are read from preferences after a delete, and
	 * relation and patient id come from the member chosen in the long-press dialog.
	 */
	private String dmUserId;
	private String dmTel;
	private String dmRelation;
	private String dmPatientId;

	@Override
	protected boolean isLoadData() {
		return this.app.isLogin();
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_familymemober;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	// 重写onActivityResult，返回成功时重新获取数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result from either the detail screen or an add screen triggers a fresh fetch, whatever
		// request code started it.
		if (resultCode == RESULT_OK) {
			loadData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSave(Message msg) throws NetworkException {

	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onInit() {
		tv_info =  (TextView) this.findViewById(R.id.tv_info);
		ly = (LinearLayout) this.findViewById(R.id.ly_info);
		 this.service = this.app.getServiceFactory().CreateAppUserService();
		this.listView = (ListView) this.findViewById(R.id.plv_list_view);
		this.btn_add = (Button) this.findViewById(R.id.btn_add_memober);

		this.initActionBar();
		// Guarantees a non-null list before the first load, so later size checks never see null.
		if (this.listViewData == null) {
			this.listViewData = new ArrayList<Map<String, Object>>();
		}
		
		// 加载
		this.loadData();
		
	}
	
	

	@SuppressWarnings("unchecked")
	private void listViewItemClick(AdapterView<?> listView, int arg2) {
		// The adapter item is one of the maps built by changeData; its "Dto" entry is sent whole
		// to the detail screen as a Serializable extra.
		Object item = listView.getAdapter().getItem(arg2);
		FamilyMemberDto dto = (FamilyMemberDto) ((Map<String, Object>) item)
				.get("Dto");
		//数据跳转详情页
		Intent intent = new Intent(this, FamilyMemberDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("FamilyMemberDto", dto);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCodeAdd);

	}
/*生成临时签名*/
	private String signTempToken(String timeStamp) {
		// The app code and the timestamp string are joined into one string before MD5 hashing.
		String token = AppUtil.getAppCode();
		return EncryptAndDecrypt.MD5(token + timeStamp);
	}
/*显示“请稍候”*/
	@Override
	public void showWaitingDialog() {
		// A new dialog is created only when none exists or the last one is no longer showing, so
		// overlapping requests do not stack spinners; each request's onFinish dismisses whichever
		// dialog is current.
		if (progressDialog == null || !progressDialog.isShowing())
			progressDialog = MyProgressDialog.show(this, "请稍候...");
	}
/*加载数据*/
	private void loadData() {
		// 请求参数
		RequestParams params = new RequestParams();
		// token, sig and timeStamp are the authentication values sent with every request in this
		// activity.
		params.put("token", this.app.getToken());
		params.put("sig", sig);
		params.put("timeStamp", timeStamp);

		// 请求地址
		String url = this.app.getServerUrl() + "/User/QueryFamilyMemberList";
		// 调用服务并把返回结果设置到页面上
		PalmhostpitalHttpClient.getNoBaseURl(url, params,
				new JsonHttpResponseHandler() {
					// 开始调用服务
					@Override
					public void onStart() {
						// 显示进度条
						showWaitingDialog();
					}

					// 成功获取到数据
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						// Only a response carrying msgCode is processed; a missing body or
						// msgCode, a non-zero code, or a JSON error all end in errorStr.
						if (response != null && response.has("msgCode")) {
							try {
								// 后台逻辑判断，判断成功标识
								int msgCode = response.getInt("msgCode");
								if (msgCode == 0) {
									if (listViewData != null) {
										// The old list is emptied before being replaced; the
										// previous adapter still points at it until iniUiNew
										// installs a new adapter.
										listViewData.clear();
									}
									// The data array is turned back into a string for
									// FamilyMemberDto.parseList, and the result is mapped into
									// adapter rows.
									listViewData = changeData(FamilyMemberDto
											.parseList(response
													.getJSONArray("data")
													.toString()));

									iniUiNew();

								} else {
									errorStr();

								}
							} catch (JSONException e) {
								errorStr();
								e.printStackTrace();
							}
						}

						else {
							errorStr();

						}

					}

					// 错误或获取数据失败
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable error, JSONObject errorResponse) {
						errorStr();
					}

					// 完成调用服务
					@Override
					public void onFinish() {

						// 关闭进度条
						if (progressDialog != null)
							progressDialog.dismiss();

					}
				});
	}

	/**
	 * 删除 就诊人
	 * @param msg
	 * @param memberId
	 */
	private void delData(final Message msg, String memberId) {
		RequestParams params = new RequestParams();
		params.put("token", this.app.getToken());
		params.put("sig", sig);
		params.put("timeStamp", timeStamp);
		// memberId is the id of the DTO chosen in the long-press dialog.
		params.put("memberId", memberId);
		String url = this.app.getServerUrl() + "/User/DeleteFamilyMember";
		PalmhostpitalHttpClient.getNoBaseURl(url, params,
				new JsonHttpResponseHandler() {
					// 开始调用服务
					@Override
					public void onStart() {
						// 显示进度条
						showWaitingDialog();
					}

					// 成功获取到数据
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {

						// Unlike loadData, a response without msgCode or a failed request leaves
						// the screen unchanged here.
						if (response != null && response.has("msgCode")) {
							try {
								// 后台逻辑判断，判断成功标识
								int msgCode = response.getInt("msgCode");

								if (msgCode == 0) {
						
									// msg.arg1 is the long-pressed position; removing that row
									// from the shared list and notifying the adapter updates the
									// view without a refetch.
									listViewData.remove(msg.arg1);
									adapter.notifyDataSetChanged();
									// preferences comes from the base activity; a missing key
									// yields an empty string, which is placed in the notice URL as
									// it is.
									dmUserId=preferences.getString("userId", "");
									dmTel=preferences.getString("phone", "");
									initDuoMeiData();
			   	
									ToastUtil.makeText(FamilyMemberListActivity.this, "成功删除").show();
								} else {

									ToastUtil.makeText(FamilyMemberListActivity.this, "删除失败,").show();

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					// 错误或获取数据失败
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable error, JSONObject errorResponse) {
					
					}

					// 完成调用服务
					@Override
					public void onFinish() {
						// 关闭进度条
						if (progressDialog != null)
							progressDialog.dismiss();
						
					}

				});

	}

	/**
	 * 错误处理方法
	 */
	public void errorStr() {
		// Shows the info panel with a generic network message and leaves the list view's
		// visibility as it was.
		ly.setVisibility(View.VISIBLE);
		tv_info.setText("网络通信异常或同时在线预约的患者过多，请稍后返回重试...");
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onHandleMessage(Message msg) {
	}

	/**
	 * ui布局
	 */
	private void iniUiNew() {

		//listViewData为空或者大小为0
		if(listViewData == null || listViewData.size() ==0 ){
			// Empty case: the list is hidden and the info panel shows guidance text indented with
			// \r characters.
			ly.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			tv_info.setText("\r\r\r\r\r\r"+"您目前还没有添加任何就诊人，添加就诊人后可完成：\n\r\r\r\r\r\r"
				+"\r\r\r\r"+"·预约挂号\n\r\r\r\r\r\r"
				+"\r\r\r\r"+"·查看检验检查报告\n\r\r\r\r\r\r"
				+"\r\r\r\r"+"·查看财务信息\n\r\r\r\r\r\r"
				+"\r\r\r\r"+"......\n\r\r\r\r\r\r"
				+"\r\r\r\r"+"请您尽快添加就诊人！");
			flag = 0;
			//listViewData有元素
		}else{
			
			// At 10 or more members the same adapter is still built, but the add button is greyed
			// and relabelled. For example, with 10 members the list shows, the button reads the
			// limit text, and tapping it does nothing because of the size check in its click
			// handler.
			if(listViewData.size()>=10 ){
			ly.setVisibility(View.GONE);
			adapter = new ImageAdapter(this, this.listViewData,
			R.layout.list_item_family_member, new String[] {
					"ImageId","Name", "CardNo", "IdCardType","CaseId","Relationship" },
			new int[] { R.id.iv_head, R.id.tv_name,R.id.tv_cardno, R.id.tv_idcardtype, R.id.tv_idcard,R.id.tv_relationship});
			this.listView.setAdapter(adapter);
			
			btn_add.setText("就诊人已达10人");
			btn_add.setBackgroundColor(Color.rgb(204,204,204));//灰色
			}else{
				ly.setVisibility(View.GONE);
				adapter = new ImageAdapter(this, this.listViewData,
						R.layout.list_item_family_member, new String[] {
								"ImageId","Name", "CardNo", "IdCardType","CaseId","Relationship" },
						new int[] { R.id.iv_head, R.id.tv_name,R.id.tv_cardno, R.id.tv_idcardtype, R.id.tv_idcard,R.id.tv_relationship});
				this.listView.setAdapter(adapter);
			}
		
	}
		setEmptyview(listView);
		// These listeners are registered again on every successful load; each set call replaces
		// the previous listener.
		this.listView
				.setOnItemClickListener(new ListView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						listViewItemClick(arg0, arg2);
					}
				});
	
	
		//实现长按删除代码
		this.listView.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int arg2, long arg3) {

		        // The row map is captured at press time so the confirm callback can read its Dto
		        // later.
		        @SuppressWarnings("unchecked")
				final
		        Map<String,Object> ad=(Map<String, Object>) listView.getAdapter().getItem(arg2);
					
				final MyDialog dialog = new MyDialog(FamilyMemberListActivity.this, "确定删除就诊人吗？删除后就诊人信息将彻底丢失！");
				dialog.show();
				dialog.setClicklistener(new MyDialog.ClickListenerInterface() {
					@Override
					public void doConfirm() {
						dialog.dismiss();
						FamilyMemberDto dto= (FamilyMemberDto) ad.get("Dto");
						 // Relation and patient id are saved in fields for initDuoMeiData, which
						 // runs only after the server confirms the delete.
						 dmRelation= dto.getRelationshipId();
						 dmPatientId= dto.getId();
				
						//删除就诊人
						Message msg =new Message();
						// The position travels in arg1 and the member id in obj; delData uses
						// obj's string form as memberId.
						msg.arg1=arg2;
						msg.obj =
						(dto.getId());
						msg.what = delWhat;
						delData(msg, msg.obj.toString());

					}

					@Override
					public void doCancel() {
						dialog.dismiss();
					}
				});
				
				// Returning true consumes the long press, so the item click does not also fire.
				return true;
		
	
		
		}});

		// 添加就诊人
		btn_add.setVisibility(View.VISIBLE);
		btn_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {						
				// The limit is checked here because the greyed button stays clickable; an add
				// screen is started only below 10 members, using 10002, the same value as
				// requestCodeAdd.
				if (listViewData == null || listViewData.size() < 10) {
					// 添加就诊人	
					Intent intent = new Intent(FamilyMemberListActivity.this,
							CheckIdCardActivity.class);
					startActivityForResult(intent, 10002);					
				} 
			}
		});
	}

	// popup菜单选择对话框（验证已有就诊卡/新增常用就诊人）
	class PickDialog extends Dialog {

		private Context context;

		/**
		 * Two-choice dialog in the blend_theme_dialog style; each button dismisses it and starts
		 * an add screen for a result with isHasOwn attached, so a successful add reloads the list
		 * through onActivityResult.
		 */
		public PickDialog(Context context) {
			super(context, R.style.blend_theme_dialog);
			this.context = context;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Inflated with no parent, and set as the dialog content only after both listeners are
			// attached.
			LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
					.inflate(R.layout.dialog5, null);
			Button new_card_p = (Button) layout.findViewById(R.id.new_card_p);
			Button old_card_p = (Button) layout.findViewById(R.id.old_card_p);

			// 验证已有就诊卡
			old_card_p.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dismiss();
					Intent intent = new Intent(
							FamilyMemberListActivity.this,
							FamilyMemberFastAddActivity.class);
					intent.putExtra("isHasOwn", isHasOwn);
					startActivityForResult(intent, requestCodeAdd);
				}
			});

			// 新增常用就诊人
			new_card_p.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dismiss();
					Intent intent = new Intent(FamilyMemberListActivity.this,
							AddFamilyMemberActivity.class);
					intent.putExtra("isHasOwn", isHasOwn);
					startActivityForResult(intent, requestCodeAdd);
				}
			});

			setContentView(layout);
		}

	}

	/**
	 * Converts DTOs to rows in the order received; null or empty input returns an empty list and
	 * sets flag to 1. IdCardType is a fixed label rather than a DTO value, and the matching CaseId
	 * supplies the number shown after it.
	 */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> changeData(List<FamilyMemberDto> regLists) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (null != regLists&&regLists.size()!=0) {
			for (FamilyMemberDto dto : regLists) {
				Map<String, Object> map = new HashMap<String, Object>();

				// 是否有本人判断
				if ("1".equals(dto.getRelationshipId())) {
					isHasOwn = true;
				}

				map.put("Name", dto.getName());

				map.put("CardNo", dto.getCardNo());

				map.put("IdCardType", "病历号：");
				

				map.put("CaseId", dto.getCaseId());

				map.put("Relationship", dto.getRelationshipName());

				map.put("ImageId", dto.getImageId());

				// The DTO is kept in the row so the click and long-press handlers can recover it.
				map.put("Dto", dto);

				list.add(map);
				flag = 0;
			}
		}else {
			flag=1;
		}

		return list;
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) this.findViewById(R.id.ab_title);
		actionBar.setTitle("就诊人");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				// The back action simply finishes the activity and returns no result.
				finish();
			}
		});
	}
	private void initDuoMeiData() {
			// Builds a fixed robot-service URL by joining the stored user id, patient id, phone
			// and relation with EDITTYPE=del; the values are inserted as they are.
			String URL = "http://robot.example/XiaoYiRobotSer/zzjk?Type=editContactPer&PLATFORM_USER_ID="
					+ dmUserId
					+ "&PATIENT_ID="
					+ dmPatientId
					+ "&CONTACT_PERSON_TEL="
					+ dmTel
					+ "&AGENT_RELATION="
					+ dmRelation+"&EDITTYPE=del";
			
			// A new Volley queue is created for each call, and the outcome only affects logging:
			// code 0 logs success, parse failures are swallowed, and network errors are logged.
			// The URL passes through RetrofitUtils.applyServerSetting before the request is
			// queued.
			RequestQueue requestQueue = Volley.newRequestQueue(FamilyMemberListActivity.this);
			StringRequest stringRequest = new StringRequest(RetrofitUtils.applyServerSetting(URL),
					new Response.Listener<String>() {
						@Override
							public void onResponse(String response) {
									try{	
											Gson gson=new Gson();
											 DuoMeiVO result=gson.fromJson(response, DuoMeiVO.class);
											  if(result.getCode()==0){
											
                                               Log.d("DM", "delpatient_success");
											  
											  }
										}catch (Exception ex) {
										
								      }
						}
					}, new Response.ErrorListener() {
						 @Override
							public void onErrorResponse(VolleyError error) {
								Log.d("DM", "delpatient_error:"+error);
							}
					});
			requestQueue.add(stringRequest);
	}

}
