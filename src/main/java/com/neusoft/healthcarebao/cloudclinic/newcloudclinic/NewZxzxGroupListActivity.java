/*
 * Shows the clinic prescriptions for one visit as an expandable list and submits the chosen
 * prescription's items as an outpatient requisition before moving on to payment. onCreate binds
 * the views, reads the intent extras and calls getData, which fetches the prescriptions; pares
 * then fills a group list and a map from prescription id to item rows, and WZListAdapter reads
 * both. The submit button calls PostData, which builds a JSON body and runs HttpPostData on a
 * worker thread. The reply comes back as handler message 4 to pareData, which re-submits, opens
 * payment or opens the fee refresh screen.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid.ZxzxDateRefreshFeeActivity;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.DateUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.util.rsa.RSASignature;
import com.neusoft.healthcarebao.yyjc.YYJCActivity;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.neusoft.widget.MyProgressDialog;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;

import java.io.IOException;
import java.io.Serializable;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewZxzxGroupListActivity extends Activity{
	
	private ExpandableListView zxzx_sqd_list;
	/**
	 * Counts empty replies for the current submission; the submit button resets it to 0, and
	 * pareData moves to payment when it reaches 2.
	 */
	public int reqCount = 0;
	private ImageView backBtn;
	private WZListAdapter wZListAdapter;
	private FamilyMemberDto familyMemberDto;
	private CloudClinicDto cloudClinicDto;
	private String visitUid,cardId,patientName,deptName;
	private MyProgressDialog progressDialog;
	private MyApp myApp;
	/**
	 * Relative endpoint that getData appends to the server URL after a slash.
	 */
	private String CLINICPAY_QUERYCLINICPAYITEMLIST = "ClinicPay/QueryClinicPayItemListWithPrescriptionItem";
	private String CLINICPAY_QUERYPRESCRIPTIONITEMLIST = "ClinicPay/queryPrescriptionItemList";
	/**
	 * Computed once when the activity instance is created, so every getData call, including those
	 * from onRestart, sends this same timestamp and the sig derived from it.
	 */
	String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
	String sig = signTempToken(timeStamp);
	/**
	 * Shared by the adapter's group rows to print order times.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private LinearLayout ll_hint_null;
	private TextView tv_fee,tv_fee1,tv_zxzx_sqd_dept,tv_zxzx_sqd_doct;
	private Button dialog_cancel_btn_txt;
	/**
	 * Group rows in server order; the adapter's group positions index this list.
	 */
	private List<QueryClinicPayItemListVO> queryClinicPayItemList = new ArrayList<QueryClinicPayItemListVO>();
	/**
	 * Item rows for each prescription, keyed by the prescription id stored on each group, so a
	 * group finds its children through getId().
	 */
	private Map<String, List<QueryPrescriptionItemListVO>> QueryPrescriptionItemList = new HashMap<String, List<QueryPrescriptionItemListVO>>();
	/**
	 * Set by the submit button and read again by pareData for a retry or for the next screen.
	 */
	private List<QueryPrescriptionItemListVO> itemList;
	private QueryClinicPayItemListVO itemVO;
	/**
	 * Index of the group that the submit button sends; it holds 0 unless assigned.
	 */
	private int position;
	/**
	 * Comma-joined MoOrder values of the last submission, built in PostData.
	 */
	private String orderItem;
	/**
	 * Created on the main thread with the no-argument constructor, so it is bound to the main
	 * looper and lets the worker thread in HttpPostData hand results back to UI code; message
	 * codes other than 4 are ignored.
	 */
	private  Handler handler = new Handler(){
        public void handleMessage(Message msg){
        	switch(msg.what){
        	
        	case 4:
        		hideLoading();
        		// The payload is the raw response body text from HttpPostData.
        		String KLData = (String)msg.obj;
        		pareData(KLData);
        		break;
        }
     }     
 };	
	/**
	 * Returns the MD5 of the app code concatenated with the given timestamp, which is the value
	 * sent as sig.
	 */
	private String signTempToken(String timeStamp) {
		String token = AppUtil.getAppCode();
		return EncryptAndDecrypt.MD5(token + timeStamp);
	}
	
	private void showLoading() {
		progressDialog = MyProgressDialog.show(this, "请稍候...");
	}

	/**
	 * Can be called from the worker thread: posting to the handler runs the dialog dismissal and
	 * the toast on the main thread.
	 */
	private void postFailure() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				hideLoading();
				ToastUtil.makeText(NewZxzxGroupListActivity.this, "获取数据失败").show();
			}
		});
	}

	/**
	 * Dismisses the dialog and drops the reference, so a later showLoading creates a fresh one;
	 * calling it when nothing is shown does nothing, and exceptions from dismiss are only logged.
	 */
	private void hideLoading() {
		try{
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}catch(Exception et){
			Log.e("", "e"+et);
		}
		
	}
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_zxzx_sqd_list);
		
		// initViews must run before initData, which writes the department and patient name into
		// views that initViews looks up.
		initViews();
		initData();
		
		getData();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads the list each time the activity returns to the foreground after being stopped,
		// for example on return from the screens opened below.
		getData();
	}
	
	/**
	 * Loads the visit's prescriptions using the token, the fixed sig and timestamp, the card id
	 * and the visit uid; the loading dialog opened here is closed in onFinish for success and
	 * failure alike.
	 */
	private void getData() {
		showLoading();
		RequestParams params = new RequestParams();
    	 params.put("token", myApp.getToken());
    	 params.put("sig", sig);
    	 params.put("timestamp", timeStamp);
    	 params.put("cardId", cardId);
    	 params.put("visitUid", visitUid);
         PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/"
        		 + CLINICPAY_QUERYCLINICPAYITEMLIST,
                 params, new JsonHttpResponseHandler() {
                     /**
                      * 处理整个过程的开始
                      */
                     @Override
                     public void onStart() {
                     }

                     @Override
                     public void onSuccess(int statusCode,
                                           Header[] headers,
                                           JSONObject response) {
                         try {
                             // Only msgCode "0" counts as success; any other code shows the
                             // failure toast and leaves the old rows in place, and a missing
                             // msgCode throws and is only printed.
                             if ("0".equals(response.getString("msgCode"))) {
                            	 pares(response);
                            	 // pares has already cleared both collections, so the adapter is
                            	 // notified in this branch too.
                            	 if(queryClinicPayItemList==null||queryClinicPayItemList.isEmpty()){
                            		 wZListAdapter.notifyDataSetChanged();
                            		
                            	 }else{
                            		 wZListAdapter.notifyDataSetChanged();
                                     // Every group is expanded so all prescription items show
                                     // without tapping, which matters because group clicks are
                                     // intercepted and never toggle a group.
                                     int groupCount = wZListAdapter.getGroupCount();
                                     for (int i = 0; i < groupCount; i++) {
                                         zxzx_sqd_list.expandGroup(i);
                                     }
                            		
                            	 }
                            	
                            	                          
                             } else {
                            	 ToastUtil.makeText(NewZxzxGroupListActivity.this,
                                         "获取数据失败").show();
                             }
                         } catch (JSONException e) {
                             e.printStackTrace();
                         }
                     }
                     @Override
                     public void onFailure(int statusCode,
                                           Header[] headers,
                                           String responseString,
                                           Throwable throwable) {
                    	 ToastUtil.makeText(NewZxzxGroupListActivity.this,"获取数据失败").show();
                     }

                    

                     @Override
                     public void onFailure(int statusCode,
                                           Header[] headers,
                                           Throwable throwable,
                                           JSONObject errorResponse) {                      
                    	 ToastUtil.makeText(NewZxzxGroupListActivity.this,"获取数据失败").show();
                     }

                     @Override
                     public void onFinish() {
                         hideLoading();
                     }
                 });
	
	}
	
	protected void setWZFMonery() {
		
	}

	/**
	 * Rebuilds both collections from the data array: each element's prescription object becomes a
	 * group, and its prescriptionItemList becomes that group's children under the prescription id.
	 * Every field is read with getString, so a missing key throws a JSONException, which is caught
	 * here and stops parsing; groups parsed before it stay in place.
	 */
	protected void pares(JSONObject response) {
		queryClinicPayItemList.clear();
		QueryPrescriptionItemList.clear();
        try {
        	JSONArray jsonArray = response.getJSONArray("data");
        	 for (int i = 0; i < jsonArray.length(); i++) {
        		JSONObject obj1 = jsonArray.getJSONObject(i);
        		JSONObject obj2 = obj1.getJSONObject("prescription");
 				QueryClinicPayItemListVO queryClinicPayItemListVO = new QueryClinicPayItemListVO();
 				queryClinicPayItemListVO.setId(obj2.getString("id"));
 				queryClinicPayItemListVO.setVisitUid(obj2.getString("visitUid"));
 				queryClinicPayItemListVO.setTotalCost(obj2.getString("totalCost"));
 				queryClinicPayItemListVO.setDeptCode(obj2.getString("deptCode"));
 				queryClinicPayItemListVO.setOrderDeptName(obj2.getString("orderDeptName"));
 				queryClinicPayItemListVO.setOrderDocName(obj2.getString("orderDocName"));
 				queryClinicPayItemListVO.setOrderDateTime(obj2.getString("orderDateTime"));
 				// The group is added before its items are parsed, so if an item fails, the group
 				// remains without a map entry and the adapter reports 0 children for it.
 				queryClinicPayItemList.add(queryClinicPayItemListVO);
 				JSONArray jsonArray2 = obj1.getJSONArray("prescriptionItemList");
 				List<QueryPrescriptionItemListVO> list = new ArrayList<QueryPrescriptionItemListVO>();
 				for (int j = 0; j < jsonArray2.length(); j++) {
 					QueryPrescriptionItemListVO queryPrescriptionItemListVO = new QueryPrescriptionItemListVO();
 					JSONObject obj3 = jsonArray2.getJSONObject(j);
 					queryPrescriptionItemListVO.setOrderItemId(obj3.getString("orderItemId"));
 					queryPrescriptionItemListVO.setOrderItemName(obj3.getString("orderItemName"));
 					queryPrescriptionItemListVO.setOrderType(obj3.getString("orderType"));
 					queryPrescriptionItemListVO.setExecDeptId(obj3.getString("execDeptId"));
 					queryPrescriptionItemListVO.setExecDeptName(obj3.getString("execDeptName"));
 					queryPrescriptionItemListVO.setUnit(obj3.getString("unit"));
 					queryPrescriptionItemListVO.setUnitPrice(obj3.getString("unitPrice"));
 					queryPrescriptionItemListVO.setPackQty(obj3.getString("packQty"));
 					queryPrescriptionItemListVO.setCombNo(obj3.getString("combNo"));
 					queryPrescriptionItemListVO.setCount(obj3.getString("count"));
 					queryPrescriptionItemListVO.setTotalCost(obj3.getString("totalCost"));
 					queryPrescriptionItemListVO.setOwnCost(obj3.getString("ownCost"));
 					queryPrescriptionItemListVO.setPubCost(obj3.getString("pubCost"));
 					queryPrescriptionItemListVO.setPayCost(obj3.getString("payCost"));
 					queryPrescriptionItemListVO.setSpecification(obj3.getString("specification"));
 					queryPrescriptionItemListVO.setAppointmentFlag(obj3.getString("appointmentFlag"));
 					queryPrescriptionItemListVO.setCliniCardNo(obj3.getString("clinicCardNo"));
 					queryPrescriptionItemListVO.setMoOrder(obj3.getString("moOrder"));
 					queryPrescriptionItemListVO.setIsAdditional(obj3.getString("isAdditional"));
 					list.add(queryPrescriptionItemListVO);
 				}
 				// A repeated prescription id replaces the earlier item list, while both groups
 				// stay in the list and then share these children.
 				QueryPrescriptionItemList.put(obj2.getString("id"), list);
        	}
        }
			catch (JSONException e) {
            e.printStackTrace();
        }
	}

	/**
	 * Reads the patient, clinic and visit details passed in the intent; PostData and pareData need
	 * the two DTOs later.
	 */
	private void initData() {
		myApp = (MyApp) getApplication();
		familyMemberDto = (FamilyMemberDto)getIntent().getSerializableExtra("FamilyMemberDto");
		cloudClinicDto = (CloudClinicDto)getIntent().getSerializableExtra("CloudClinicDto");
		visitUid = getIntent().getStringExtra("visitUid");
		cardId = getIntent().getStringExtra("cardId");
		patientName = getIntent().getStringExtra("patientName");
		deptName = getIntent().getStringExtra("deptName");
		tv_zxzx_sqd_dept.setText(deptName);
		tv_zxzx_sqd_doct.setText(patientName);
	}

	private void initViews() {
		backBtn = (ImageView) findViewById(R.id.cloud_back);
		dialog_cancel_btn_txt = (Button)findViewById(R.id.dialog_cancel_btn_txt);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		dialog_cancel_btn_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing while the list is empty. Otherwise it takes the group at position,
				// looks up its items and resets reqCount so this submission starts with a fresh
				// retry count.
				if (!queryClinicPayItemList.isEmpty()) {
					itemVO = queryClinicPayItemList.get(position);
					itemList = QueryPrescriptionItemList.get(itemVO.getId());
					reqCount = 0;
					PostData(itemVO, itemList);
				}
			}
		});
		
		zxzx_sqd_list = (ExpandableListView)findViewById(R.id.zxzx_sqd_list);
		tv_zxzx_sqd_dept = (TextView)findViewById(R.id.tv_zxzx_sqd_dept);
		tv_zxzx_sqd_doct = (TextView)findViewById(R.id.tv_zxzx_sqd_doct);
		tv_fee = (TextView)findViewById(R.id.tv_fee);
		tv_fee1 = (TextView)findViewById(R.id.tv_fee1);
		ll_hint_null = (LinearLayout)findViewById(R.id.ll_hint_null);
		// The hint layout is shown whenever the adapter has no groups.
		zxzx_sqd_list.setEmptyView(ll_hint_null);
		
		zxzx_sqd_list.setOnGroupClickListener( new OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				
				Intent intent = new Intent(NewZxzxGroupListActivity.this,YYJCActivity.class);
                intent.putExtra("FamilyMemberDto", familyMemberDto);
                startActivity(intent);
				return true;
			}
		});
		
		wZListAdapter = new WZListAdapter(this);
		zxzx_sqd_list.setAdapter(wZListAdapter);
	}
	
   /**
    * Builds the requisition body from the clinic and family member DTOs plus the group's
    * department code, then sends it off the main thread. A JSONException here is only printed, and
    * the partly built object is still sent.
    */
   private void PostData(final QueryClinicPayItemListVO itemVO,List<QueryPrescriptionItemListVO> itemList ){
	   final JSONObject object=new JSONObject();
	  final  JSONObject OutPatientInfoTO = new JSONObject();
	   try {
		
		OutPatientInfoTO.put("MedicalSerialNo",cloudClinicDto.getVisitUid());
		OutPatientInfoTO.put("PatientName", cloudClinicDto.getPatientName());
		OutPatientInfoTO.put("SexCode", familyMemberDto.getGenderType());
		OutPatientInfoTO.put("Age", DateUtil.BirthToAge(String.valueOf(familyMemberDto.getDateOfBirth())));
		OutPatientInfoTO.put("Birthday", DateTimeUtil.getDateTimeText1(familyMemberDto.getDateOfBirth()));
		OutPatientInfoTO.put("PayType", "自费");
		OutPatientInfoTO.put("PhoneNo", familyMemberDto.getTel());
		OutPatientInfoTO.put("HomeAddress", familyMemberDto.getAddress());
		
		object.put("ChiefComplaint","");
		object.put("MedicalSerialNo",cloudClinicDto.getVisitUid());
		object.put("IcCardNo",familyMemberDto.getCardNo());
		object.put("ReqDocCode",cloudClinicDto.getDocId());
		object.put("ReqDocName",cloudClinicDto.getDocName());
		object.put("ReqDeptCode",itemVO.getDeptCode());
		object.put("ReqDeptName",cloudClinicDto.getDeptName());
		object.put("OperatorCode", cloudClinicDto.getDocId());
		object.put("OperatorName", cloudClinicDto.getDocName());
		object.put("ImageNo",familyMemberDto.getHospitalIndex());
		
		JSONArray ObsReqItemsTOs = new JSONArray();
		StringBuffer sb = new StringBuffer();
		// Only items whose isAdditional is "0" become request entries; all other items are
		// skipped.
		for(QueryPrescriptionItemListVO vo:itemList){
		JSONObject jb = new JSONObject();
			Log.e("json", "-----------"+vo.getIsAdditional());
		if("0".equals(vo.getIsAdditional())){
		jb.put("MoOrder",vo.getMoOrder());
		sb.append(vo.getMoOrder());
		sb.append(",");
		jb.put("ItemCode",vo.getOrderItemId());
		jb.put("CombNo",vo.getCombNo());
		jb.put("Price",vo.getOwnCost());
		jb.put("ExecHisDeptCode",vo.getExecDeptId());
		jb.put("ExecHisDeptName",vo.getExecDeptName());
		// Overwritten for each included item, so the patient info carries the card number of the
		// last one.
		OutPatientInfoTO.put("ClinicCardNo", vo.getCliniCardNo());
		ObsReqItemsTOs.put(jb);
		}
		}
		// Example: MoOrder values 3 and 5 give "3,5," and the trim below leaves "3,5"; when no
		// item is included, the string stays empty and is not cut.
		orderItem = sb.toString();
		if(!TextUtils.isEmpty(orderItem)){
			orderItem = orderItem.substring(0, orderItem.length()-1);
		}
		object.put("ObsReqItemsTOs", ObsReqItemsTOs);
		object.put("OutPatientInfoTO",OutPatientInfoTO);
		
	} catch (JSONException e1) {
		e1.printStackTrace();
	}
	   // The dialog stays up until handler message 4 or postFailure hides it.
	   showLoading();
       new Thread(new Runnable(){
           @Override
           public void run() {  
           	HttpPostData("https://api.clinic.example:9012/api/Booking/SaveOutpatientRequisition",object);
           }            
       }).start();
   }
   
	/**
	 * This runs on a worker thread started by PostData, so the result reaches the UI through
	 * handler message 4. On any exception the progress dialog opened in PostData is hidden and an
	 * error is shown through the handler.
	 */
	private void HttpPostData(String uri,JSONObject obj){   
   	try {
   		
   		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(RetrofitUtils.applyServerSetting(uri));
		String Authorize = MyApp.access_token;
		httppost.addHeader("Authorization","Bearer "+Authorize);
		String UserName = "service@clinic.example";
		httppost.addHeader("UserName",UserName);
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final String TimeStamp = sdf.format(new Date());
		httppost.addHeader("TimeStamp",TimeStamp);
        // nextInt(100) yields 0 to 99, so the value sent lies between 1 and 100.
        String RandomNum = String.valueOf(new SecureRandom().nextInt(100) + 1);
        httppost.addHeader("RandomNum",RandomNum);
        // The signed text is the four header values, each wrapped in double quotes and joined with
        // a vertical bar, followed by a fifth, empty quoted field; for example, user u, token t,
        // time s and number r give "u"|"t"|"s"|"r"|"".
        String content = "\""+UserName+"\"|"+"\""+Authorize+"\"|"+"\""+TimeStamp+"\"|"+"\""+RandomNum+"\"|"+"\"\"";
		String Sign = RSASignature.sign(content, MyApp.privatekey);
		httppost.addHeader("Sign",Sign);
		httppost.addHeader("Content-Type","application/json");
		httppost.addHeader("User-Agent","imgfornote");
		Log.e("json", "obj=========="+obj.toString());
		httppost.setEntity(new StringEntity(obj.toString(),"utf-8"));
		HttpResponse response;
   	
			response = httpclient.execute(httppost);
		
		int code = response.getStatusLine().getStatusCode();
		final String rev = EntityUtils.toString(response.getEntity());
		Log.e("json", "开立json----------"+rev);
		// The body is forwarded whatever the HTTP status, so pareData alone decides what the reply
		// means.
		Message msg = new Message();
		msg.what = 4;
		msg.obj = rev;
		handler.sendMessage(msg);		
			
	} catch (ClientProtocolException e) {
		// Every failure path hides the dialog and shows a toast on the main thread; no retry
		// happens here.
		postFailure();
	} catch (IOException e) {
		postFailure();
	}catch (Exception e) {
		postFailure();
	}
       

   }
	
	/**
	 * Runs on the main thread. msgCode and msg must be present, though their values are not
	 * checked; a missing key or non-JSON text throws and is only printed, so nothing further
	 * happens.
	 */
	private void pareData(String str) {
		try {
			JSONObject object = new JSONObject(str);
			object.getString("msgCode");
			object.getString("msg");
			JSONArray array = object.getJSONArray("data");
			Log.e("debug", "array length:"+array.length());
			if(array.length()==0){
				// retry the submission once, then go on to payment
				reqCount++;
				// reqCount is reset on each submit, so the second empty reply of a submission
				// opens payment.
				if(reqCount==2){
					// The payment screen gets the prescription total, the ids and card numbers,
					// and a pay deadline one day after the app's system time: 24 * 3600 * 1000 is
					// 86,400,000 ms.
					Intent intent = new Intent(this, WXPayEntryActivity.class);
					intent.putExtra("title", "门诊支付");
					intent.putExtra("totalFee", itemVO.getTotalCost());
					intent.putExtra("callBackActivityFullName",
							"com.neusoft.healthcarebao.clinicpay.PayResultActivity");
					Bundle bundle = new Bundle();

					intent.putExtra("patientName", cloudClinicDto.getPatientName());
					intent.putExtra("prescriptionId", itemVO.getId());
					intent.putExtra("cardNoId", familyMemberDto.getCardNoId());
					intent.putExtra("cloudClinicFlag", "1");
					intent.putExtra("cardNo", familyMemberDto.getCardNo());
					intent.putExtra("contextData", bundle);
					intent.putExtra("pet_notice_flag", true);
					intent.putExtra("orderItemName", "门诊支付");
					intent.putExtra("timeLimited", myApp.getAppParam()
							.getSystemTime() + 24 * 3600 * 1000);

					startActivity(intent);
				}else{
					// Reuses itemVO and itemList from the button click, so the retry sends the
					// same requisition; reqCount is not reset here.
					PostData(itemVO,itemList);
				}
			}else{
				
				// Any non-empty data array opens the fee refresh screen with the selected group
				// and its items instead of payment.
				Intent intent = new Intent(this,ZxzxDateRefreshFeeActivity.class);
				intent.putExtra("FamilyMemberDto", familyMemberDto);
				intent.putExtra("CloudClinicDto", cloudClinicDto);
				intent.putExtra("QueryClinicPayItemListVO", itemVO);
				// The cast relies on itemList being an ArrayList, which pares always creates.
				intent.putExtra("QueryPrescriptionItemList", (Serializable) itemList);
    			startActivity(intent);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		
	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	
	}
	
	/**
	 * Presents queryClinicPayItemList as groups and each group's item list from the map as
	 * children; callers must notify it after pares changes the collections.
	 */
	class WZListAdapter extends BaseExpandableListAdapter {
		private Context mContext;

		public WZListAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getGroupCount() {
			return queryClinicPayItemList.size();
		}

		/**
		 * Looks up the group's id in the map and returns 0 when there is no entry.
		 */
		@Override
		public int getChildrenCount(int groupPosition) {
			return QueryPrescriptionItemList.get(queryClinicPayItemList.get(groupPosition).getId()) == null ? 0
					: QueryPrescriptionItemList.get(queryClinicPayItemList.get(groupPosition).getId()).size();
		}

		@Override
		public QueryClinicPayItemListVO getGroup(int groupPosition) {
			return queryClinicPayItemList.get(groupPosition);
		}

		@Override
		public QueryPrescriptionItemListVO getChild(int groupPosition, int childPosition) {
			return QueryPrescriptionItemList.get(queryClinicPayItemList.get(groupPosition).getId()).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are plain positions and hasStableIds is false, since the rows are rebuilt on
			// every reload.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// The holder is kept in the row's tag so recycled rows skip the view lookups; group
			// rows fill only three of its views.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.queryprescriptionitemlist_group, null);
				holder.xm_name_txt = (TextView) convertView.findViewById(R.id.xm_name_txt);
				holder.money_txt = (TextView) convertView.findViewById(R.id.money_txt);
				holder.yy_time_txt = (TextView) convertView.findViewById(R.id.yy_time_txt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			QueryClinicPayItemListVO vo = getGroup(groupPosition);
			// orderDateTime holds epoch milliseconds as text; it is parsed to a long and printed
			// with the shared date format, so 0 would print the epoch start in local time.
			holder.xm_name_txt.setText(sdf.format(new Date(Long.valueOf(vo.getOrderDateTime()))));
			holder.money_txt.setText("金额:"+vo.getTotalCost()+"元");
			// The status text is the same fixed label for every group.
			holder.yy_time_txt.setText("未支付");
			
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.queryprescriptionitemlist_item, null);
				holder.ks_name_txt = (TextView) convertView.findViewById(R.id.ks_name_txt);
				holder.xm_name_txt = (TextView) convertView.findViewById(R.id.xm_name_txt);
				holder.money_txt = (TextView) convertView.findViewById(R.id.money_txt);
				holder.yy_name_txt = (TextView) convertView.findViewById(R.id.yy_name_txt);
				holder.yy_time_txt = (TextView) convertView.findViewById(R.id.yy_time_txt);
				holder.yy_date_txt = (TextView) convertView.findViewById(R.id.yy_date_txt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			QueryPrescriptionItemListVO item = getChild(groupPosition, childPosition);
			if(item!=null){
				holder.ks_name_txt.setText(item.getExecDeptName());
				holder.xm_name_txt.setText(item.getOrderItemName());
				holder.money_txt.setTextColor(mContext.getResources().getColor(R.color.red));
				holder.money_txt.setText(item.getTotalCost()+"元");
				// Rows with no appointment time clear the appointment name and hide the time and
				// date views; both branches set visibility so a recycled row does not keep another
				// row's state.
				if(TextUtils.isEmpty(item.getYyTime())){
					holder.yy_name_txt.setText("");
					holder.yy_time_txt.setVisibility(View.GONE);
					holder.yy_date_txt.setVisibility(View.GONE);
				}else{
					holder.yy_name_txt.setText(item.getYyName());
					holder.yy_time_txt.setText(item.getYyTime());
					holder.yy_date_txt.setText(item.getYyDate());
					holder.yy_time_txt.setVisibility(View.VISIBLE);
					holder.yy_date_txt.setVisibility(View.VISIBLE);
				}
			}
			
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children cannot be selected; group clicks are handled by the listener set in
			// initViews.
			return false;
		}

		/**
		 * One holder type serves both layouts; group rows leave ks_name_txt, yy_name_txt and
		 * yy_date_txt unset.
		 */
		class ViewHolder {
			TextView ks_name_txt;
			ImageView imageView1;
			TextView xm_name_txt;
			TextView money_txt;
			TextView yy_name_txt;
			TextView yy_time_txt;
			TextView yy_date_txt;

		}

	}
	
}
