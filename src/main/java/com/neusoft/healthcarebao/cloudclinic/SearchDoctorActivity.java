/*
 * Searches doctors by name and, when one is tapped, asks the server whether the selected patient
 * may book a return visit with that doctor before opening that doctor's date list. The search term
 * comes from the launching intent or from the keyboard's search action. onLoadData and onSave both
 * query the cloud-clinic service and turn the result into listViewData, which onHandleMessage
 * binds to the list. A tap reads the RegDocDto stored in the row map and the family member held in
 * the static CloudClinicSelectedDto, then runs the signed permission request.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.RegDocDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索医生列表
 *
 */
public class SearchDoctorActivity extends HealthcarebaoNetworkActivity {

	/**
	 * Created in onInit from the app's service factory and used by both onLoadData and onSave to
	 * fetch doctors.
	 */
	private ICloudClinicService service;
	private EditText etSearch;
	private ListView pullListView;
	/**
	 * Rows for the adapter, rebuilt from scratch by changeData on each load; each map also carries
	 * its source RegDocDto under "Dto" for the click handler.
	 */
	private List<Map<String, Object>> listViewData;
	/**
	 * Current search term, seeded from the "searchContent" extra and replaced only when the user
	 * submits a non-blank search.
	 */
	private String doctorNameTemp;
	private MyApp myApp;
	/**
	 * Relative path appended to the server URL with a "/" separator for the permission check.
	 */
	private String GET_PATIENT_PERMISSION="CloudClinic/CheckPatientState";
	private void initActionBar() {
		ActionBar actionBar = (ActionBar)findViewById(R.id.ab_title);
		actionBar.setTitle("搜索医生");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction()
	     {  
			 @Override
			    public void performAction(View view)  
			    {  
					SearchDoctorActivity.this.finish();
			    }  
	     });
	}

	private void iniListView() {
		// Keys and view ids pair up by position, so "Name" fills tv_name and "onlineState" fills
		// state; adding a column means extending both arrays in the same order.
		ImageAdapter adapter = new ImageAdapter(
				SearchDoctorActivity.this,
				listViewData,          
				R.layout.list_item_expert_doctor, 
				new String[] {"ImageUrl", "Name", "Level", "Dept", "Specialty", "Star", "onlineState"},           
				new int[] {R.id.iv_head, R.id.tv_name, R.id.tv_level, R.id.tv_dept, R.id.tv_specialty, R.id.iv_start, R.id.state});
		pullListView.setAdapter(adapter);
		
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
			                      int arg2, long arg3) {
				listViewItemClick(arg0, arg2);
			}
		});
	}
	
    private void listViewItemClick(AdapterView<?> l, int arg2) {
    	// The adapter item is the map built by changeData, so the cast holds for every row.
    	Map<String, Object> ad = (Map<String, Object>) l.getAdapter().getItem(arg2);
    	
    	RegDocDto dto =  (RegDocDto) ad.get("Dto");
    	// Relies on an earlier screen having stored a family member in the static
    	// CloudClinicSelectedDto; its case id is sent as cardNo.
    	FamilyMemberDto familyMemberDto = CloudClinicSelectedDto.getFamilyMemberDto();
		getPatientPermission(familyMemberDto.getCaseId(), dto.getId(), familyMemberDto.getHospitalIndex(),dto);
    }
    /**
	 * 获取患者权限
	 */
	private void getPatientPermission(String cardNo,String docId,String hospitalIndex,final RegDocDto dto) {
		// The same timestamp string is both signed and sent, so the server can recompute sig from
		// the app code and timestamp.
		String timestamp = String.valueOf(AppUtil.GetTimeStamp());
		String sig = signTempToken(timestamp);
		RequestParams params = new RequestParams();
		params.put("sig", sig);
		params.put("timestamp", timestamp);
		params.put("cardNo", cardNo);
		params.put("docId", docId);
		params.put("hospitalIndex", hospitalIndex);
		params.put("appCode", AppUtil.getAppCode());
		PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl()+"/"+GET_PATIENT_PERMISSION, params, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				
				
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
				try {
					String msgcode=response.getString("msgCode");
					// Only msgCode "0" goes on; any other code, or a missing key caught as
					// JSONException, ends with just a printed stack trace and no message to the
					// user.
					if("0".equals(msgcode)){
						try {
							JSONObject obj=response.getJSONObject("data");
							
							// The patient passes if either vipMarkId or patientState is "1"; only
							// when both differ is the toast shown and navigation skipped.
							if(!obj.getString("vipMarkId").equals("1")&&!obj.getString("patientState").equals("1")){
								ToastUtil.showToast(SearchDoctorActivity.this, "您不是复诊患者，不能进行复诊");
							}else{
								Intent intent = new Intent(SearchDoctorActivity.this, BaseDocDateListActivity.class);
						    	Bundle bd = new Bundle();
								// The tapped doctor is handed to the date list as a serializable
								// extra.
								bd.putSerializable("RegDocDto", dto);
								intent.putExtras(bd);
						    	startActivity(intent);
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
				     }
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			@Override
			public void onStart() {
				// The waiting dialog spans the whole request, opened here and closed in onFinish.
				showWaitingDialog();
			}
			@Override
			public void onFinish() {
				hideWaitingDialog();
			}
		});
	}
    
    

	@Override
	protected int onGetLayout() {
		return R.layout.activity_search_doctor;
	}

	@Override
	protected void onInit() {
		myApp=(MyApp)getApplication();
		// Uses the base class's app field, while myApp above supplies the server URL for the
		// permission call.
		service = app.getServiceFactory().CreateCloudClinicService();
		
		doctorNameTemp = getIntent().getStringExtra("searchContent");
		etSearch = (EditText)findViewById(R.id.professional_search_name);
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	        @Override
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	        	String searchContent = etSearch.getText().toString().trim();
	        	// Action id 3 is EditorInfo.IME_ACTION_SEARCH; blank input keeps the previous term
	        	// and triggers no reload.
	        	if(actionId == 3 && !searchContent.equals("")) {
	        		doctorNameTemp = searchContent;
	    			//加载数据
	    			save();
	        	}
				// Returning false leaves the default editor action handling in place.
				return false;
	        }
	    });
		
		pullListView = (ListView) findViewById(R.id.doctorsearch_lv1);
		// Shows the incoming term in the box; setText does not fire the editor action listener, so
		// no extra search runs here.
		etSearch.setText(doctorNameTemp);
		initActionBar();
	}
	
	/**
	 * Builds the request signature as the MD5 of the app code followed by the timestamp; with app
	 * code "A1" and timestamp "500" the hashed input is "A1500".
	 */
	private String signTempToken(String timeStamp) {
		String token = AppUtil.getAppCode();
		return EncryptAndDecrypt.MD5(token + timeStamp);
	}

	@Override
	protected void onSave() throws NetworkException {
		// Repeats the onLoadData query, so a save run reloads with whatever doctorNameTemp now
		// holds.
		ResultDto<List<RegDocDto>> datas = service.searchDoctorList(doctorNameTemp,
				app.getToken());
		listViewData = changeData(datas.getReturnValue());
	}

	private List<Map<String, Object>> changeData(List<RegDocDto> list) {
		List<Map<String, Object>> listViewData = new ArrayList<Map<String, Object>>();
		
		// Iterates the service's return value directly, so a null list would throw here.
		for (RegDocDto dto : list) {
			Map<String, Object> map = new HashMap<String, Object>();
			
			map.put("ImageUrl", dto.getImageUrl());
			map.put("Name", dto.getName());
			map.put("Level", dto.getLevelName());
			map.put("Dept", dto.getDeptName());
			map.put("Specialty", dto.getSpecialty());
			String state = "";
			// Online states "1" and "2" both show 离线; any other value, including null, shows 在线,
			// because each comparison is made on the literal.
			if("1".equals(dto.getOnlineState())) {
				
				state = "离线";
			} else {
				if("2".equals(dto.getOnlineState())) {
					state = "离线";
				} else {
					state = "在线";
				}
			}
			
			map.put("onlineState", state);
			map.put("Dto", dto);
			
			listViewData.add(map);
		}
		return listViewData;
	}

	@Override
	protected void onLoadData() throws NetworkException {
		ResultDto<List<RegDocDto>> datas = service.searchDoctorList(doctorNameTemp,
				app.getToken());
		listViewData = changeData(datas.getReturnValue());
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Builds a fresh adapter from the current listViewData on each message, then returns focus
		// to the search box with the cursor after the last character.
		iniListView();
		etSearch.requestFocus();
		etSearch.setSelection(etSearch.length());
	}
}
