/*
 * Lists the doctors of the department already stored in CloudClinicSelectedDto, lets the patient
 * pick one, and only moves on to BaseDocDateListActivity after a server permission check.
 * onLoadData queries the doctors with the department id and token. changeData turns each RegDocDto
 * into a map for ImageAdapter and keeps the original dto under "Dto". onHandleMessage binds that
 * list. A click copies the doctor into the shared CloudClinicSelectedDto. Then either the offline
 * state stops it or a signed CheckPatientState request decides whether the next screen opens.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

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
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseDocDoctorListActivity extends
		HealthcarebaoNetworkActivity {

	private PullRefreshListView pullListView;
	
	/**
	 * Starts as an empty list from newField and is replaced, not appended to, by onLoadData, so
	 * iniUi shows an empty list if it runs before a load.
	 */
	private List<Map<String, Object>> listViewData;
	private ICloudClinicService service;
	private MyApp myApp;
	/**
	 * Relative path that getPatientPermission appends to the server URL after a "/".
	 */
	private String GET_PATIENT_PERMISSION = "CloudClinic/CheckPatientState";
	@Override
	protected int onGetLayout() {
		return R.layout.activity_register_common_pull_list_view;
	}

	@Override
	protected void onInit() {
		// Only needed for getServerUrl; the service itself comes from the inherited app field.
		myApp = (MyApp)getApplication();
		newUiView();
		newField();
		initActionBar();
	}

	private void newUiView() {
		pullListView = (PullRefreshListView) findViewById(R.id.plv_list_view);
	}

	private void newField() {
		service = app.getServiceFactory().CreateCloudClinicService();
		listViewData = new ArrayList<Map<String, Object>>();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// Requires CloudClinicSelectedDto to already hold a department when the screen loads.
		String depId = CloudClinicSelectedDto.getDeptDto().getId();
		// 查询接口
		ResultDto<List<RegDocDto>> datas = service.queryDoctorList(
				depId, app.getToken());

		// changeData iterates the returned list, so the service must return a non-null list here.
		listViewData = changeData(datas.getReturnValue());
	}
	
	@Override
	protected void onHandleMessage(Message msg) {
		iniUi();
	}
	private void iniUi() {
		// 准备数据
		ImageAdapter adapter = new ImageAdapter(BaseDocDoctorListActivity.this,
				listViewData, R.layout.list_item_cloud_clinic_select_doctor,
				new String[] { "Name", "LevelName", "Specialty", "ImageUrl","onlineState" },
				new int[] { R.id.tv_doc_name, R.id.tv_reg_level,
						R.id.tv_specialty, R.id.iv_head,R.id.state });
		pullListView.setAdapter(adapter);
		pullListView
				.setonRefreshListener(new PullRefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						refreshListView(pullListView);
					}

				});
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				listViewItemClick(arg0,arg2);
			}
		});
	}

	private void listViewItemClick(AdapterView<?> listView, int arg2) {
		// Each item is a map built by changeData, and its "Dto" entry holds the full RegDocDto.
		Map<String,Object>ad=(Map<String, Object>) listView.getAdapter().getItem(arg2);
		RegDocDto dto = (RegDocDto)ad.get("Dto");
		
		// 将选择的信息放入SELECTED-DTO
		// 科室信息
		CloudClinicSelectedDto.getDocDto().setDeptId(dto.getDeptId());
		CloudClinicSelectedDto.getDocDto().setDeptName(dto.getDeptName());
		CloudClinicSelectedDto.getDocDto().setId(dto.getId());
		CloudClinicSelectedDto.getDocDto().setImageUrl(dto.getImageUrl());
		CloudClinicSelectedDto.getDocDto().setName(dto.getName());
		// The rank comes from getRegLevelName, while the list row shows getLevelName.
		CloudClinicSelectedDto.getDocDto().setRankName(dto.getRegLevelName());
		CloudClinicSelectedDto.getDocDto().setSpecialty(dto.getSpecialty());
		FamilyMemberDto familyMemberDto = CloudClinicSelectedDto.getFamilyMemberDto();
		String OnlineState=dto.getOnlineState();
		// State "1" stops here. State "2" is also shown as offline but still goes on to the
		// permission check, which rejects it unless vipMarkId is "1".
		if ("1".equals(OnlineState)) {
			ToastUtil.show(this, "对不起医生已经离线，暂时无法预约");
		} else
		{
			//从后台获取权限
			getPatientPermission(familyMemberDto.getCaseId(),
					dto.getId(),familyMemberDto.getHospitalIndex(),OnlineState);
		
		}

	}
	
	
	private void initActionBar() {
		// Action Bar Set Title
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("选择咨询医生");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	/**
	 * Builds one row map per doctor. The label is "离线" for state "1" or "2" and "在线" for any other
	 * value, including null.
	 */
	private List<Map<String, Object>> changeData(List<RegDocDto> datas) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		for (RegDocDto dto : datas) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ImageUrl", dto.getImageUrl());
			map.put("LevelName", dto.getLevelName());
			map.put("Name", dto.getName());
			map.put("Specialty", dto.getSpecialty());
			map.put("Dto", dto);
			String onlineState="";
			if ("1".equals(dto.getOnlineState())) {
				onlineState="离线";
			}else if ("2".equals(dto.getOnlineState())) {
				onlineState="离线";
			}else
			{
				onlineState="在线";
			}
			map.put("onlineState", onlineState);
			list.add(map);
		}
		return list;
	}
	/**
	 * 判断病人是否可以复诊
	 * */
	private void getPatientPermission(String cardNo, String docId,
			String hospitalIndex,final String OnlineState) {
		 // The same timestamp string must be sent as "timestamp" because sig is computed from it.
		 String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
		 String sig= signTempToken(timeStamp);
		 RequestParams params= new RequestParams();
		 params.put("sig", sig);
		 params.put("timestamp", timeStamp);
		 params.put("cardNo", cardNo);
		 params.put("docId", docId);
		 params.put("hospitalIndex", hospitalIndex);
		 params.put("appCode", AppUtil.getAppCode());
		 PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/"
		 + GET_PATIENT_PERMISSION,
		 params, new JsonHttpResponseHandler() {
			@Override
			public void onStart() {
				showWaitingDialog();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					org.json.JSONObject response) {
				try {
					// Only msgCode "0" leads to any action; other codes leave the screen
					// unchanged.
					if ("0".equals(response.getString("msgCode"))) {
						try {
							org.json.JSONObject object=response.getJSONObject("data");
							// Example: vipMarkId "0" with patientState "0" gives the
							// not-a-return-patient toast. vipMarkId "0", patientState "1" and
							// doctor state "2" gives the unavailable toast. The same with doctor
							// state "0" opens the date list. A missing key throws JSONException,
							// which is only printed.
							if (!object.getString("vipMarkId").equals("1") && !object.getString("patientState").equals("1")) {
								ToastUtil.showToast(BaseDocDoctorListActivity.this, "您不是复诊患者，不能进行复诊");
							}else if ("2".equals(OnlineState) && !object.getString("vipMarkId").equals("1")) {
								ToastUtil.show(BaseDocDoctorListActivity.this, "对不起该医生暂时无法预约。");
							}
							else
							{
								// No extras are passed; the selection exists only in
								// CloudClinicSelectedDto.
								Intent intent = new Intent(BaseDocDoctorListActivity.this,
										BaseDocDateListActivity.class);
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
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable,
					org.json.JSONObject errorResponse) {
			}
			@Override
			public void onFinish() {
				// Runs after success or failure and hides the dialog shown in onStart.
				hideWaitingDialog();
			}
		});
	}

	/**
	 * 对应用编码拼加时间戳后做MD5加密
	 * 
	 * @param timeStamp
	 *            时间戳
	 * @return 做MD5加密后的值
	 */
	private String signTempToken(String timeStamp) 
	{
		 String token = AppUtil.getAppCode();
		 // The app code comes first, then the timestamp, before hashing.
		 return EncryptAndDecrypt.MD5(token + timeStamp); 
		}
	 }
