/*
 * Runs the online-consultation entry screen: onInit binds the views and reads the family member
 * from the Intent, onLoadData fetches a registration notice for that member, and onHandleMessage
 * calls iniUi to wire the listeners and show the notice. From here the user either searches
 * doctors by name, which starts SearchDoctorActivity, or confirms PickDialog to reach the
 * department list. Both paths first reset the shared CloudClinicSelectedDto selection and store
 * the member in it. getPatientPermission signs a request with signTempToken and opens the
 * doctor-date list only when the server reports the patient as eligible. A help overlay is shown
 * again whenever the waiting dialog closes, until the user taps it once.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.neusoft.healthcarebao.util.SharePrefsUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.DocDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.RegNoticeDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudClinicMainActivity extends HealthcarebaoNetworkActivity{

	
    private EditText tvSearch;
    private LinearLayout help_show_layout; // 提示界面

    private Button btn_more_doctor;
    private TextView tv_doc_hint;  //  医生消息 文本框


    private ICloudClinicService service;
    /**
     * Stays null when the Intent carries no FamilyMemberDto. onLoadData then asks for the notice
     * with a null card number, and the search and dialog paths store that null in
     * CloudClinicSelectedDto.
     */
    private FamilyMemberDto familyMemberDto;
    /**
     * Set by onLoadData only when the service returns a value; otherwise iniUi sets the notice
     * text to null.
     */
    private String regNotice ;
    private MyApp myApp;
    
    
    private TextView dialog_content;

    
    private int columnWidth = 200;
    
    
    /**
     * Appended to the server URL after a slash, giving the base URL followed by
     * /CloudClinic/CheckPatientState.
     */
    private String GET_PATIENT_PERMISSION = "CloudClinic/CheckPatientState";
    
    @Override
    protected int onGetLayout() {
        return R.layout.activity_cloud_clinic_main;
    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) this.findViewById(R.id.ab_title);
        actionBar.setTitle("网上就诊");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            public void performAction(View view) {
                CloudClinicMainActivity.this.finish();
            }
        });
    }


	@Override
    protected void onInit() {
		myApp = (MyApp) this.getApplication();
        initActionBar();
        
        // The cast runs only when the extra is present, so a missing extra leaves familyMemberDto
        // null.
        if (getIntent().getSerializableExtra("FamilyMemberDto")!= null) {
            familyMemberDto = (FamilyMemberDto)getIntent().getSerializableExtra("FamilyMemberDto");
        }
        service = app.getServiceFactory().CreateCloudClinicService();
        dialog_content =(TextView) findViewById(R.id.dialog_content);
        btn_more_doctor = (Button) findViewById(R.id.btn_more_doctor);
        tv_doc_hint = (TextView) findViewById(R.id.tv_doc_hint);
        tvSearch = (EditText) findViewById(R.id.et_seacher);
        help_show_layout = (LinearLayout) findViewById(R.id.help_show_layout);
        
    }
    
    
    /**
     * 查询患者状态，vipMarkId 或 patientState 为 "1" 时才允许进入复诊
     */
    private void getPatientPermission(String cardNo, String docId,String hospitalIndex){
    	// The same timestamp string is hashed into sig and also sent as the timestamp parameter,
    	// so both come from this one value.
    	String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
		String sig = signTempToken(timeStamp);
		RequestParams params = new RequestParams();
		params.put("sig", sig);
		params.put("timestamp", timeStamp);
		params.put("cardNo", cardNo);
		params.put("docId", docId);
		params.put("hospitalIndex", hospitalIndex);
		params.put("appCode", AppUtil.getAppCode());
		// The full address is built here from the server URL held by MyApp, since this call adds
		// no base URL of its own.
		PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/" + GET_PATIENT_PERMISSION, params, new JsonHttpResponseHandler() {
			
			@Override
			public void onStart() {
				showWaitingDialog();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				
				try {
					// getString throws JSONException when msgCode is absent, and the catch only
					// prints the trace. Any msgCode other than "0" also ends with no navigation
					// and no toast.
					String msgCode = response.getString("msgCode");
					if("0".equals(msgCode)){
						JSONObject object;
						try {
							object = response.getJSONObject("data");
							String vipmarkid = object.getString("vipMarkId");
							String patientState = object.getString("patientState");
							// Either flag alone is enough. For example, vipMarkId "0" with
							// patientState "1" opens BaseDocDateListActivity; any other pair shows
							// the toast instead.
							if(vipmarkid.equals("1")||patientState.equals("1")){
								Intent intent = new Intent(CloudClinicMainActivity.this, BaseDocDateListActivity.class);
								startActivity(intent);
							}else {
								ToastUtil.showToast(CloudClinicMainActivity.this, "您不是复诊患者，不能进行复诊");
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
			public void onFailure(int statusCode, Header[] headers, Throwable e,
					JSONObject errorResponse) {
			}

			@Override
			public void onFinish() {
				// Closes the dialog opened in onStart. The hideWaitingDialog override below also
				// resets the help overlay's visibility at this point.
				hideWaitingDialog();
			}
		});
    }
    
    

    @Override
    protected void onLoadData() throws NetworkException {
        // A card number is passed only when a family member was supplied. tmp is dereferenced
        // directly, so the service has to return a ResultDto even when there is no notice.
        ResultDto<RegNoticeDto> tmp = service.getRegNotice(familyMemberDto != null ? familyMemberDto.getCardNo() : null,app.getToken());
        if (tmp.getReturnValue() != null) {
        	regNotice = tmp.getReturnValue().getNotice();
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
    	iniUi();
    }
    
    private void iniUi(){
    	// Tapping the overlay hides it and stores false under onlineHelpShowFlag.
    	// hideWaitingDialog reads that flag, so the overlay stays hidden afterwards.
    	help_show_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				help_show_layout.setVisibility(View.GONE);
				
				SharePrefsUtil.putValue(CloudClinicMainActivity.this, "onlineHelpShowFlag", false);
			}
		});
    	tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// The text is read and the field cleared on every editor action, before the
					// action id is checked, so a non-search action also empties the box.
					String searchContent = tvSearch.getText().toString().trim();
					tvSearch.setText("");
					   if(actionId == EditorInfo.IME_ACTION_SEARCH){
						   // A query that is blank after trimming starts nothing.
						   if(!searchContent.equals("")){
							   Intent intent = new Intent(CloudClinicMainActivity.this, SearchDoctorActivity.class);
							   // Clear runs before setFamilyMemberDto, so the selection holds only
							   // this member and no doctor or department from an earlier pick.
							   CloudClinicSelectedDto.Clear();
							   CloudClinicSelectedDto.setFamilyMemberDto(familyMemberDto);
							   intent.putExtra("searchContent", searchContent);
							   startActivity(intent);
						   }
				   }
				   // Returning false lets the editor still apply its default handling of the
				   // action.
				   return false;
			}
		});
    
    	btn_more_doctor.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A new dialog is built on each tap.
						new PickDialog(CloudClinicMainActivity.this).show();
					}
    	});
     
		dialog_content.setText(regNotice);
	}
    
    /* 确认后进入科室列表的对话框 */
	class PickDialog extends Dialog {

		/**
		 * Kept for inflating the layout in onCreate, which Dialog runs when the dialog is first
		 * shown rather than in the constructor.
		 */
		private Context context;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(
					R.layout.dialog3, null);
			Button dialog_ok_btn_txt = (Button) frameLayout.findViewById(R.id.dialog_ok_btn_txt);
			Button dialog_cancel_btn_txt = (Button) frameLayout.findViewById(R.id.dialog_cancel_btn_txt);

			dialog_cancel_btn_txt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			dialog_ok_btn_txt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The dialog is dismissed first, then the shared selection is reset. The
					// member is passed both through CloudClinicSelectedDto and as an Intent extra,
					// which DeptListActivity reads in onInit.
					dismiss();
					CloudClinicSelectedDto.Clear();
		            CloudClinicSelectedDto.setFamilyMemberDto(familyMemberDto);
		            
					Intent intent = new Intent(CloudClinicMainActivity.this, DeptListActivity.class);
					intent.putExtra("FamilyMemberDto", familyMemberDto);
					startActivity(intent);
				}
			});
			setContentView(frameLayout);
		}

		public PickDialog(Context context) {
			super(context, R.style.blend_theme_dialog);
			this.context = context;
		}
	}
    
    
    @Override
	protected void hideWaitingDialog() {
		super.hideWaitingDialog();
		// The flag defaults to true, so the overlay appears after every waiting dialog until the
		// user has tapped it once. It runs after the superclass closes its dialog.
		if (SharePrefsUtil.getValue(this, "onlineHelpShowFlag", true)) {
			help_show_layout.setVisibility(View.VISIBLE);
		}else{
			help_show_layout.setVisibility(View.GONE);
        }
	} 
    
    @SuppressWarnings("unchecked")
    private void listViewItemClick(AdapterView<?> parent, int position) {
        // Each adapter item has to be a map shaped like changeData's output, with the DocDto
        // stored under "Dto".
        Map<String, Object> data = (Map<String, Object>) parent.getAdapter().getItem(position);
        final DocDto regDto = (DocDto) data.get("Dto");
        CloudClinicSelectedDto.Clear();
        CloudClinicSelectedDto.setFamilyMemberDto(familyMemberDto);
        
        // Department and doctor are copied field by field into the freshly cleared shared DTO, so
        // later screens read them from there.
        CloudClinicSelectedDto.getDeptDto().setId(regDto.getDeptId());
        CloudClinicSelectedDto.getDeptDto().setName(regDto.getDeptName());
        
        CloudClinicSelectedDto.getDocDto().setId(regDto.getId());
        CloudClinicSelectedDto.getDocDto().setDeptId(regDto.getDeptId());
        CloudClinicSelectedDto.getDocDto().setDeptName(regDto.getDeptName());
        CloudClinicSelectedDto.getDocDto().setImageUrl(regDto.getImageUrl());
        CloudClinicSelectedDto.getDocDto().setName(regDto.getName());
        CloudClinicSelectedDto.getDocDto().setSpecialty(regDto.getSpecialty());
        // The member's case id is sent as cardNo. familyMemberDto has to be non-null here, unlike
        // on the search and dialog paths.
        getPatientPermission(familyMemberDto.getCaseId(), regDto.getId(),familyMemberDto.getHospitalIndex());
    }
    
    
    private String signTempToken(String timeStamp){
		// The signature is the MD5 of the app code followed directly by the timestamp. For
		// example, code "ab" and timestamp "12345" hash the string "ab12345".
		String key = AppUtil.getAppCode();
		return EncryptAndDecrypt.MD5(key+timeStamp);
	}
    
    /*****
     * 转换数据
     * 
     * 
     * @param regLists
     * @return
     */
    private List<Map<String, Object>> changeData(List<DocDto> regLists) {
        List<Map<String, Object>> listViewData = new ArrayList<Map<String, Object>>();
        // Null or empty input gives an empty list.
        if (regLists != null && regLists.size() != 0) {
            for (DocDto tmp : regLists) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("head", tmp.getImageUrl());
                map.put("doc_name", tmp.getName());
                map.put("doc_dept", tmp.getDeptName());
                map.put("deptId", tmp.getDeptId());
                map.put("id", tmp.getId());
                String onLine = "在线";
                // State "1" or "2" gives the offline label "离线". Any other value, including null,
                // keeps the online label "在线".
                if ("1".equals(tmp.getOnlineState())) {
                    onLine = "离线";
                } else if ("2".equals(tmp.getOnlineState())) {
                    onLine = "离线";
                } else {
                    onLine = "在线";
                }
                map.put("onlineState", onLine);
                // The DTO itself is stored under "Dto" so a click handler can recover it from the
                // row.
                map.put("Dto", tmp);
                listViewData.add(map);
            }
        }
        return listViewData;
    }
}
