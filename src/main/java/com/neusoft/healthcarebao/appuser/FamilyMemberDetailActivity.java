/*
 * Shows one patient record from the family list and edits two parts of it: the phone number, and a
 * three-level payment classification (contract unit, first-level detail, second-level detail). A
 * phone change is confirmed with the card password and sent as a POST, while each detail list is
 * fetched by a GET keyed on the code chosen one level up. Choosing contract code "03" first runs a
 * card-number check that either leaves both levels open or fills and locks them. The shared
 * selection fields contractVO, detailFirstVO and detailSecondVO must be filled top-down, and
 * changing a higher level clears the lower ones. Submitting sends them as JSON from a background
 * thread, and the reply comes back through handler1.
 */
package com.neusoft.healthcarebao.appuser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.ValidateUiInputType;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppUserService;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.BitmapUtil;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.GenderUtil;
import com.neusoft.healthcarebao.util.RelationshipUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.util.ValidateUiIput;
import com.neusoft.healthcarebao.util.ValidateUtil;
import com.neusoft.healthcarebao.util.rsa.RSASignature;
import com.neusoft.healthcarebao.zszl.dto.CardDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.TemporaryCardNoDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.EditDialog;
import com.neusoft.widget.MyProgressDialog;
import com.neusoft.widget.listdialog.ListDialog;
import com.neusoft.widget.listdialog.ListDialogClickListener;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

@SuppressLint({ "DefaultLocale", "NewApi" })
public class FamilyMemberDetailActivity extends HealthcarebaoNetworkActivity {

	// Request codes used both to pick a branch in gotoActivity and to route the reply in
	// onActivityResult, so each value must stay distinct.
	private static final int ll_head_requestCode = 1;
	private static final int ll_relationship_requestCode = 2;
	private static final int ll_name_requestCode = 3;
	private static final int ll_idcard_requestCode = 4;
	private static final int ll_gender_requestCode = 5;
	private static final int ll_dateofbirth_requestCode = 6;
	private static final int ll_address_requestCode = 7;
	private static final int btn_add_cardno_requestCode = 8;

	// Card rows built by changeData from the hospital card query and passed on as a parcelable
	// list under the key "date".
	private List<Map<String, Object>> listViewData;
	private Button saveBtn,btn_submit;
	private EditText phoneEdt;
	
	private View ll_head, ll_relationship, ll_idcard, ll_name, ll_gender,ll_dateofbirth, ll_address,ll_cardno;
	private TextView tv_idcard, tv_name, tv_gender,tv_dateofbirth, tv_address, tv_cardno;
	private FamilyMemberDto memberDto;
	// Read from the intent; when true, the relationship picker refuses id "1" so that relationship
	// cannot be chosen a second time.
	private boolean isHasOwn = false;
	// Message codes: onSave uses them to pick which service call to run, and onHandleMessage uses
	// the same values to pick how to handle the result.
	private int saveWhat = 10, applayWhat = 11;
	private String bir;

	private IAppUserService service;

	private ImageView iv_header;

	private TextView tv_idcardType,tv_tel2;

	private TextView tv_realationship;
	
	private TextView caseid;
	private LinearLayout addcard;

	// Stays true unless the intent carried a FamilyMemberDto; it decides between AddFamilyMember
	// and ModifyFamilyMember and whether intUi fills the fields.
	private boolean isAdd = true;
	private Dialog relationship = null;
	private Dialog gender = null;

	// Each VO list is paired with the title list below it: title i is the display name of VO i, so
	// a dialog position indexes both lists.
	private List<MedicareDetailVO> contractList = null;
	private List<String> contractTitleList = null;
	private List<MedicareDetailVO> detailFirstList = null;
	private List<String> detailFirstTitleList = null;
	private List<MedicareDetailVO> detailSecondList = null;
	private List<String> detailSecondTitleList = null;
	
	// Current choice at each level. The detail VOs are set to null whenever a higher level
	// changes, so the submit check rejects the form until they are chosen again.
	private MedicareDetailVO contractVO = new MedicareDetailVO();
	private MedicareDetailVO detailFirstVO = new MedicareDetailVO();
	private MedicareDetailVO detailSecondVO = new MedicareDetailVO();
	// Reused across card checks, so parseCheckVO only overwrites the keys present in each new
	// response.
	private McardVO mcardVO = new McardVO();

	private MyApp myApp;
	private ListDialog contractDialog,detailSecondDialog,detailFirstDialog;
	private LinearLayout ll_contract;

	private LinearLayout ll_detail_first;
	private LinearLayout ll_detail_second;

	private CheckMcardDialog checkMcardDialog;
	// Trimmed text from the card-check dialog; it is sent both to the check request and in the
	// final modify request.
	private String mCardNo;
	private ScrollView scrollView;

	private TextView tv_contract;
	private TextView tv_detail_frist;

	private TextView tv_detail_second;
	private MyProgressDialog progressDialog;
	// Relative endpoint paths, each joined to the server URL with a "/".
	private String GET_MEDICARE_FIRST = "User/QueryMedicalInsurance2List";
	private String GET_MEDICARE_SECOND = "User/QueryMedicalInsurance3List";
	private String CHECK_MCARD_NO = "User/CheckMcardNo";
	private String MODIFY_MEMBER_MEDICAL = "User/ModifyMedicalInsuranceInfo";
	// These three are computed once, when the activity object is created; every request method
	// below builds its own fresh timestamp and signature instead.
	String token;
	String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
	String sig = signTempToken(timeStamp);
	// Set on the first tap of the save button; until then, text changes never switch the button
	// into confirm mode.
	private boolean isEdit;

	// True while the phone field holds input that passed validation in edit mode; it decides
	// whether the next tap asks for the card password.
	private boolean isPhoneEdit;

	// Holds "0" or "1" from the last card check and is sent as isExist; it stays null when no "03"
	// check has succeeded.
	private String isMedicareExist;


	// Signature is the MD5 of the app code followed by the timestamp text, e.g. app code plus
	// "1700" hashed as one string, so it is tied to the timestamp sent with it.
	private String signTempToken(String timeStamp) {
		String token = AppUtil.getAppCode();
		
		String signToken = EncryptAndDecrypt.MD5(token + timeStamp);

		return signToken;
	}
	
	// Replaces the progressDialog reference, so only the most recently shown dialog can be
	// dismissed by hideLoading.
	private void showLoading() {
		progressDialog = MyProgressDialog.show(this, "请稍候...");
	}
	
	// Called from request onFinish callbacks and from handler1. Clearing the reference makes a
	// second call find null and do nothing, and any exception from dismiss is only logged.
	private void hideLoading() {
		try {
			if(progressDialog != null && progressDialog.isShowing()) {
			    progressDialog.dismiss();
			    progressDialog = null;
		    }
		} catch (Exception et) {
			Log.e("", "e"+et);
		}
	}


	protected int onGetLayout() {
		return R.layout.activity_addfamily_detail;
	}

	@Override
	protected void onInit() {
		myApp = (MyApp) getApplication();
		token = myApp.getToken();
		// The presence of this extra is what switches the screen from add mode to edit mode.
		if (getIntent().getSerializableExtra("FamilyMemberDto") != null) {
			memberDto = (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");
			isAdd = false;
		}
		listViewData = new ArrayList<Map<String, Object>>();
		service = app.getServiceFactory().CreateAppUserService();
		this.isHasOwn = getIntent().getBooleanExtra("isHasOwn", false);
		// 1.关联控件
		iv_header = (ImageView) findViewById(R.id.iv_head);// 图片
		tv_idcard = (TextView) findViewById(R.id.tv_idCard);
		tv_idcardType=(TextView) findViewById(R.id.tv_idCardType);
		tv_tel2 = (TextView) findViewById(R.id.tv_tel2);
		phoneEdt=(EditText)findViewById(R.id.tv_idphone);
		// Each text change revalidates the whole phone number and sets both the button label and
		// isPhoneEdit.
		phoneEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String phoneNo = phoneEdt.getText().toString();
				ValidateUiInputType type = ValidateUiInputType.phoneNoHint;
				ValidateUiIput validate = new ValidateUiIput(FamilyMemberDetailActivity.this);
				boolean isHasInput = validate.validate(phoneEdt, type);
				// Confirm mode needs both valid input and a prior tap of the modify button;
				// otherwise the label returns to modify and a later tap will not ask for the
				// password.
				if(isHasInput&&isEdit){
					saveBtn.setText("确认");
					isPhoneEdit = true;
				}else{
					isPhoneEdit = false;
					saveBtn.setText("修改");
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		saveBtn=(Button)findViewById(R.id.btn_save);
		// Two-step button: every tap enables the field and sets isEdit, but only when isPhoneEdit
		// is already true does it open the password dialog.
		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneEdt.setEnabled(true);
				isEdit = true;
				final String phone = phoneEdt.getText().toString();
				if(!TextUtils.isEmpty(phone)){
					// Moves the cursor to the end of the existing number so typing appends to it.
					phoneEdt.setSelection(phone.length());
				}
				if(isPhoneEdit){
					final EditDialog dialog = new EditDialog(FamilyMemberDetailActivity.this,"保存手机号码请输入诊疗卡密码");
					dialog.show();
					dialog.setClicklistener(new EditDialog.ClickListenerInterface() {
						
						@Override
						public void doConfirm(String str) {
							// An empty password shows a prompt and leaves the dialog open.
							if(TextUtils.isEmpty(str)){
								ToastUtil.makeText(FamilyMemberDetailActivity.this, "输入诊疗卡密码").show();
							}else if(memberDto == null){
								dialog.dismiss();
								ToastUtil.makeText(FamilyMemberDetailActivity.this, "手机号修改失败").show();
							}else{
								dialog.dismiss();
								// A new timestamp is taken here so that the signature matches the
								// timestamp value sent in the same request.
								final long timestamp = System.currentTimeMillis();
								RequestParams params= new RequestParams();
								params.put("token", token);
								params.put("timestamp", timestamp);
								params.put("sig", signTempToken(String.valueOf(timestamp)));
								params.put("patientIndex", memberDto.getHospitalIndex());
								params.put("password",str);
								params.put("phonenumber",phone);
								// A POST, so the card password goes in the body, not the address.
								PalmhostpitalHttpClient.post(FamilyMemberDetailActivity.this, ((MyApp)getApplication()).getServerUrl() + "/User/ModifyMobilePhoneWithPassword",
										params,
										new JsonHttpResponseHandler(){
											@Override
											public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
												try {
													// Only msgCode "0" counts as success. Any other
													// value shows the failure toast, and a missing key
													// throws JSONException, which is only printed.
													if("0".equals(response.getString("msgCode"))){
														ToastUtil.makeText(FamilyMemberDetailActivity.this, "手机号修改成功").show();
													}else{
														ToastUtil.makeText(FamilyMemberDetailActivity.this, "手机号修改失败").show();
													}
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}

											@Override
											public void onStart() {
												showLoading();
											}

											@Override
											public void onFinish() {
												hideLoading();
											}

											@Override
											public void onFailure(int statusCode,
													Header[] headers,
													Throwable throwable,
													JSONObject errorResponse) {
												// Delegates to the base handler; no toast is shown
												// here for a transport failure.
												super.onFailure(statusCode, headers, throwable,errorResponse);
											}
										});
							}
						}
						
						@Override
						public void doCancel() {
							dialog.dismiss();
						}
					});
				}

			}
		});

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_realationship = (TextView) findViewById(R.id.tv_relationship);
		tv_dateofbirth = (TextView) findViewById(R.id.tv_dateofbirth);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_cardno = (TextView) findViewById(R.id.tv_cardNo);
		tv_gender = (TextView) findViewById(R.id.tv_gender);
		caseid = (TextView) findViewById(R.id.caseid);
		addcard = (LinearLayout) findViewById(R.id.addcard);

		ll_head = findViewById(R.id.ll_head);// 选择头像
		ll_relationship = findViewById(R.id.ll_relationship);// 选择关系
		
		ll_name = findViewById(R.id.ll_name);// 完善姓名
		ll_idcard = findViewById(R.id.ll_idcard);// 证件号
		ll_gender = findViewById(R.id.ll_gender);// 性别
		ll_dateofbirth= findViewById(R.id.ll_dateofbirth);// 生日
		ll_address = findViewById(R.id.ll_address);// 家庭住址
		ll_cardno=findViewById(R.id.ll_cardno);//申请诊疗卡号

		// Logs disk and network access on the main thread and leaked SQLite or closable objects.
		// penaltyLog only writes to the log and does not stop the app.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads()
				.detectDiskWrites().detectNetwork().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
				.detectLeakedClosableObjects().penaltyLog().build());
		
		//头部
		initActionBar();
		//数据回显
		if(!isAdd){
			// intUi reads memberDto, so it is only called in edit mode.
			intUi();
		}else{
			iv_header.setImageResource(R.drawable.header_common);
			// The tag is what createFamilyMemberDto sends as the image id for a new member.
			iv_header.setTag("header_common");
		}
		
		scrollView = (ScrollView)findViewById(com.lorritec.newask.R.id.scrollView);
		//付款方式
		ll_contract = (LinearLayout)findViewById(R.id.ll_contract);
		//第一级
		ll_detail_first = (LinearLayout)findViewById(R.id.ll_detail_first);
		//第二级
		ll_detail_second = (LinearLayout)findViewById(R.id.ll_detail_second);
		//付款方式
		tv_contract=(TextView) findViewById(R.id.tv_contract);
		//第一级
		tv_detail_frist=(TextView) findViewById(R.id.tv_detail_frist);
		//第二级
		tv_detail_second=(TextView) findViewById(R.id.tv_detail_second);
		//公医校验
		checkMcardDialog = new CheckMcardDialog(this);
		
		// The saved choice is restored top-down. If all three codes are present, all three levels
		// are shown. Otherwise the first empty level decides how much is kept. Example: paykind
		// "02", user code "A", empty pact code fails the first three tests and lands in the last
		// branch, which keeps the contract and first level and prompts for the second.
		if(memberDto!=null&&!TextUtils.isEmpty(memberDto.getPaykindCode())&&!TextUtils.isEmpty(memberDto.getUserCode())&&!TextUtils.isEmpty(memberDto.getPactCode())){
			//全部有值
			tv_contract.setText(memberDto.getPaykindName());
			tv_detail_frist.setText(memberDto.getUserName());
			tv_detail_second.setText(memberDto.getPactName());
			
			contractVO.setPaykindName(memberDto.getPaykindName());
			contractVO.setPaykindCode(memberDto.getPaykindCode());
			
			detailFirstVO.setUserName(memberDto.getUserName());
			detailFirstVO.setUserCode(memberDto.getUserCode());
			
			detailSecondVO.setPactName(memberDto.getPactName());
			detailSecondVO.setPactCode(memberDto.getPactCode());
		}else if(memberDto==null||TextUtils.isEmpty(memberDto.getPaykindCode())){
			//合同单位为空
			tv_contract.setText("请选择合同单位");
			tv_detail_frist.setText("请选择明细");
			tv_detail_second.setText("请选择明细");
			
		}else if(TextUtils.isEmpty(memberDto.getUserCode())){
			//合同单位不为空，一级明细为空
			tv_contract.setText(memberDto.getPaykindName());
			tv_detail_frist.setText("请选择明细");
			tv_detail_second.setText("请选择明细");
			
			contractVO.setPaykindCode(memberDto.getPaykindCode());
			contractVO.setPaykindName(memberDto.getPaykindName());
		}else if(TextUtils.isEmpty(memberDto.getPactCode())){
			//合同单位一级明细不为空,二级明细为空
			tv_contract.setText(memberDto.getPaykindName());
			tv_detail_frist.setText(memberDto.getUserName());
			tv_detail_second.setText("请选择明细");
			
			contractVO.setPaykindCode(memberDto.getPaykindCode());
			contractVO.setPaykindName(memberDto.getPaykindName());
			
			detailFirstVO.setUserCode(memberDto.getUserCode());
			detailFirstVO.setUserName(memberDto.getUserName());
		}
		//选择合同单位
		ll_contract.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The fixed list is rebuilt on every tap, before the dialog is created or
				// refreshed with it.
				initContractData();
				// The dialog is built once with this title list. Later taps pass the same
				// cleared-and-refilled list to refreshData.
				if(contractDialog==null){
					contractDialog = new ListDialog(FamilyMemberDetailActivity.this, "选择合同单位", new ListDialogClickListener() {
						
						@Override
						public void onRightBtnClick() {
						}
						@Override
						public void onListItemLongClick(int position, String string) {
						}
						@Override
						public void onListItemClick(int position, String string) {
							MedicareDetailVO contractVOTemp = contractList.get(position);
							
							// Code "03" does not select anything here. It opens the card-check
							// dialog, and contractVO only changes when CheckMcardNo gets a
							// response.
							if(contractVOTemp.getPaykindCode().equals("03")){
								//选择了公医
								checkMcardDialog.show();
							}else{
								//判断加载一二级明细
								contractVO = contractList.get(position);
								tv_contract.setText(contractTitleList.get(position));
								// Clickability is restored because an earlier "03" check with
								// isExist "1" makes both detail rows unclickable.
								ll_detail_first.setClickable(true);
								ll_detail_second.setClickable(true);
								ll_detail_first.setVisibility(View.VISIBLE);
								tv_detail_frist.setText("选择明细");
								ll_detail_second.setVisibility(View.VISIBLE);
								tv_detail_second.setText("选择明细");
								// Clearing the lower levels forces them to be chosen again, and
								// the submit check treats null as not chosen.
								detailFirstVO = null;
								detailSecondVO = null;
								//让ScrollView滑到底部
								Handler h = new Handler();
								h.post(new Runnable() {
									@Override
									public void run() {
										scrollView.fullScroll(scrollView.FOCUS_DOWN);
									}

								});
							}
						}
						
						@Override
						public void onLeftBtnClick() {
						}
						@Override
						public void onCancel() {
						}
					}, contractTitleList);
				}else{
					contractDialog.refreshData(contractTitleList);
				}
				
				contractDialog.show();

			}
		});

		//选择第一级明细
		ll_detail_first.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The first-level request is keyed by the contract code, so it is refused until
				// one exists.
				if(contractVO!=null&&!TextUtils.isEmpty(contractVO.getPaykindCode())){
					//合同单位的Code存在，调明细接口
					getMedicareDetailFirst();
				}else{
					ToastUtil.showToast(FamilyMemberDetailActivity.this, "请选择合同单位");
				}
			}
		});
		
		//选择第二级明细
		ll_detail_second.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The second-level request is keyed by the first-level user code, so it is refused
				// until one exists.
				if(detailFirstVO!=null&&!TextUtils.isEmpty(detailFirstVO.getUserCode())){
					getMedicareDetailSecond();
				}else{
					ToastUtil.showToast(FamilyMemberDetailActivity.this, "请选择一级明细");
				}
			}
		});
		
		//提交
		btn_submit = (Button)findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// All three codes must be non-empty before modifyMedical runs. The contract is
				// checked first, so its toast wins when several levels are missing.
				if(contractVO!=null&&!TextUtils.isEmpty(contractVO.getPaykindCode())){
					if(detailFirstVO!=null&&!TextUtils.isEmpty(detailFirstVO.getUserCode())){
						if(detailSecondVO!=null&&!TextUtils.isEmpty(detailSecondVO.getPactCode())){
							modifyMedical();
						}else{
							ToastUtil.makeText(FamilyMemberDetailActivity.this, "请选择医保明细").show();
						}
					}else{
						ToastUtil.makeText(FamilyMemberDetailActivity.this, "请选择医保明细").show();
					}
				}else{
					ToastUtil.makeText(FamilyMemberDetailActivity.this, "请选择医保合同单位").show();
				}
			}
		});
	}

	/**
	 * 初始化合同单位
	 */
	private void initContractData() {
		// The existing lists are cleared rather than replaced, so the instance already handed to
		// contractDialog is the one refilled.
		if (contractList == null) {
			contractList = new ArrayList<MedicareDetailVO>();
		} else {
			contractList.clear();
		}
		// Three fixed entries with codes "01", "02" and "03"; the names are display titles,
		// including their trailing space.
		MedicareDetailVO contract01 = new MedicareDetailVO();
		contract01.setPaykindCode("01");
		contract01.setPaykindName("自费 ");
		contractList.add(contract01);

		MedicareDetailVO contract02 = new MedicareDetailVO();
		contract02.setPaykindCode("02");
		contract02.setPaykindName("医保 ");
		contractList.add(contract02);

		MedicareDetailVO contract03 = new MedicareDetailVO();
		contract03.setPaykindCode("03");
		contract03.setPaykindName("公医 ");
		contractList.add(contract03);

		if (contractTitleList == null) {
			contractTitleList = new ArrayList<String>();
		} else {
			contractTitleList.clear();
		}
		// Titles are added in the same order as contractList, so a dialog position maps back to
		// the right VO.
		for (MedicareDetailVO contract : contractList) {
			contractTitleList.add(contract.getPaykindName());
		}

	}

	/**
	 * 获取第一级明细
	 */
	private void getMedicareDetailFirst() {
		// Sends a GET with token, signature, timestamp and the chosen paykind code. On msgCode "0"
		// it parses the data, rebuilds the titles from userName and shows the picker.
		String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
		String sig = signTempToken(timeStamp);
		RequestParams params= new RequestParams();
		params.put("token", myApp.getToken());
		params.put("sig", sig);
		params.put("timestamp", timeStamp);
		params.put("PaykindCode", contractVO.getPaykindCode());
		PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/" + GET_MEDICARE_FIRST, params,
				new JsonHttpResponseHandler(){
					@Override
					public void onStart() {
						showLoading();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						try {
							if("0".equals(response.getString("msgCode"))){
								parseMedicareDetailFirst(response);
								
								if (detailFirstTitleList == null) {
									detailFirstTitleList = new ArrayList<String>();
								} else {
									detailFirstTitleList.clear();
								}
								// An entry whose userName key was absent is added with its default
								// name value, keeping the positions aligned.
								for (MedicareDetailVO detail1 : detailFirstList) {
									detailFirstTitleList.add(detail1.getUserName());
								}
								
								if(detailFirstDialog==null){
									detailFirstDialog = new ListDialog(FamilyMemberDetailActivity.this, "选择明细", new ListDialogClickListener() {
										
										@Override
										public void onRightBtnClick() {
										}
										@Override
										public void onListItemLongClick(int position, String string) {
										}
										@Override
										public void onListItemClick(int position, String string) {
											// Choosing a first-level item resets the second level,
											// because its list depends on this item's user code.
											tv_detail_frist.setText(detailFirstTitleList.get(position));
											ll_detail_second.setVisibility(View.VISIBLE);
											tv_detail_second.setText("选择明细");
											detailFirstVO = detailFirstList.get(position);
											detailSecondVO = null;
											//让ScrollView滑到底部
											Handler h = new Handler();
											h.post(new Runnable() {
												@Override
												public void run() {
													scrollView.fullScroll(scrollView.FOCUS_DOWN);
												}
											});
										}
										
										@Override
										public void onLeftBtnClick() {
										}
										@Override
										public void onCancel() {
										}
									}, detailFirstTitleList);
								}else{
									detailFirstDialog.refreshData(detailFirstTitleList);
								}
								
								detailFirstDialog.show();
							}else{
								// Any msgCode other than "0" shows the server's own msg text.
								ToastUtil.makeText(FamilyMemberDetailActivity.this, response.getString("msg")).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						ToastUtil.makeText(FamilyMemberDetailActivity.this, "获取数据失败").show();
					}

					@Override
					public void onFinish() {
						hideLoading();
					}
				});
	}
	// Copies only the keys present in each object, leaving missing fields at their defaults.
	// "data" is read before the list is cleared, so a response without it throws first and leaves
	// the previous list contents in place.
	protected void parseMedicareDetailFirst(JSONObject response) {
		try {
			JSONArray jsonArray = response.getJSONArray("data");
			if(detailFirstList==null){
				detailFirstList = new ArrayList<MedicareDetailVO>();
			}else{
				detailFirstList.clear();
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = (JSONObject) jsonArray.getJSONObject(i);
				MedicareDetailVO detail1 = new MedicareDetailVO();
				if(obj.has("paykindCode")){
					detail1.setPaykindCode(obj.getString("paykindCode"));
				}
				if(obj.has("paykindName")){
					detail1.setPaykindName(obj.getString("paykindName"));
				}
				if(obj.has("userCode")){
					detail1.setUserCode(obj.getString("userCode"));
				}
				if(obj.has("userName")){
					detail1.setUserName(obj.getString("userName"));
				}
				if(obj.has("pactCode")){
					detail1.setPactCode(obj.getString("pactCode"));
				}
				if(obj.has("pactName")){
					detail1.setPactName(obj.getString("pactName"));
				}
				detailFirstList.add(detail1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取第二级明细
	 */
	private void getMedicareDetailSecond() {
		// Same flow as the first level, but keyed by the chosen first-level user code, and the
		// titles come from pactName.
		String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
		String sig = signTempToken(timeStamp);
		RequestParams params= new RequestParams();
		params.put("token", myApp.getToken());
		params.put("sig", sig);
		params.put("timestamp", timeStamp);
		params.put("UserCode", detailFirstVO.getUserCode());
		PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/" + GET_MEDICARE_SECOND, params,
				new JsonHttpResponseHandler(){
					@Override
					public void onStart() {
						showLoading();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						try {
							if("0".equals(response.getString("msgCode"))){
								parseMedicareDetailSecond(response);
								if (detailSecondTitleList == null) {
									detailSecondTitleList = new ArrayList<String>();
								} else {
									detailSecondTitleList.clear();
								}
								for (MedicareDetailVO detail2 : detailSecondList) {
									detailSecondTitleList.add(detail2.getPactName());
								}
								if(detailSecondDialog==null){
									detailSecondDialog = new ListDialog(FamilyMemberDetailActivity.this, "选择明细", new ListDialogClickListener() {
										
										@Override
										public void onRightBtnClick() {
										}
										@Override
										public void onListItemLongClick(int position, String string) {
										}
										@Override
										public void onListItemClick(int position, String string) {
											// Choosing a second-level item completes the selection
											// that the submit check requires.
											tv_detail_second.setText(detailSecondTitleList.get(position));
											detailSecondVO = detailSecondList.get(position);
											Handler h = new Handler();
											h.post(new Runnable() {
												@Override
												public void run() {
													scrollView.fullScroll(scrollView.FOCUS_DOWN);
												}

											});
										}
										
										@Override
										public void onLeftBtnClick() {
										}
										@Override
										public void onCancel() {
										}
									}, detailSecondTitleList);
								}else{
									detailSecondDialog.refreshData(detailSecondTitleList);
								}
								detailSecondDialog.show();
							}else{
								ToastUtil.makeText(FamilyMemberDetailActivity.this, response.getString("msg")).show();
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						ToastUtil.makeText(FamilyMemberDetailActivity.this, "获取数据失败").show();
					}

					@Override
					public void onFinish() {
						hideLoading();
					}
				});
	}
	
	/**
	 * 解析第二级明细
	 * @param response
	 */
	protected void parseMedicareDetailSecond(JSONObject response) {
		// Same parsing as the first level, filling detailSecondList, and it is just as quick to
		// give up when "data" is absent.
		try {
			JSONArray jsonArray = response.getJSONArray("data");
			if(detailSecondList==null){
				detailSecondList = new ArrayList<MedicareDetailVO>();
			}else{
				detailSecondList.clear();
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = (JSONObject) jsonArray.getJSONObject(i);
				MedicareDetailVO detail2 = new MedicareDetailVO();
				if(obj.has("paykindCode")){
					detail2.setPaykindCode(obj.getString("paykindCode"));
				}
				if(obj.has("paykindName")){
					detail2.setPaykindName(obj.getString("paykindName"));
				}
				if(obj.has("userCode")){
					detail2.setUserCode(obj.getString("userCode"));
				}
				if(obj.has("userName")){
					detail2.setUserName(obj.getString("userName"));
				}
				if(obj.has("pactCode")){
					detail2.setPactCode(obj.getString("pactCode"));
				}
				if(obj.has("pactName")){
					detail2.setPactName(obj.getString("pactName"));
				}
				detailSecondList.add(detail2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 数据回显
	 */
	private void intUi() {
		// Image ids "1" to "8" map to the built-in portraits, an empty id gives the default
		// portrait, and any other id leaves the image unchanged.
		if(TextUtils.isEmpty(memberDto.getImageId())){
			iv_header.setImageResource(R.drawable.default_portrait);
		}else{
			switch (memberDto.getImageId()) {
			case "1":
				iv_header.setImageResource(R.drawable.head_boy);
				break;
			case "2":
				iv_header.setImageResource(R.drawable.head_girl);
				break;
			case "3":
				iv_header.setImageResource(R.drawable.head_puber_female);
				break;
			case "4":
				iv_header.setImageResource(R.drawable.head_puber_male);
				break;
			case "5":
				iv_header.setImageResource(R.drawable.head_middle_aged_person_male);
				break;
			case "6":
				iv_header.setImageResource(R.drawable.head_middle_aged_person_female);
				break;
			case "7":
				iv_header.setImageResource(R.drawable.head_aged_male);
				break;
			case "8":
				iv_header.setImageResource(R.drawable.head_aged_female);
				break;
			default:
				break;
			}
		}
		// The tag is set to the stored id whatever the switch did, so createFamilyMemberDto sends
		// back the same image id.
		iv_header.setTag(memberDto.getImageId());
		tv_name.setText(memberDto.getName());
		tv_realationship.setText(memberDto.getRelationshipName());
		tv_idcard.setText(memberDto.getIdCardNo());
		tv_idcardType.setText(memberDto.getIdCardTypeText());
		tv_dateofbirth.setText(memberDto.getDateOfBirthText());
		tv_address.setText(memberDto.getAddress());
		tv_cardno.setText(memberDto.getCardNo());
		phoneEdt.setText(memberDto.getTel());
		tv_gender.setText(memberDto.getGenderTypeText());
		caseid.setText(memberDto.getCaseId());
		tv_tel2.setText(memberDto.getTel2());
	}

	/**
	 * 生成成员助手
	 */
	private FamilyMemberDto createFamilyMemberDto() {
		// Builds the record from view texts, with codes taken from view tags. When a tag is absent
		// it falls back to gender "0", id type "5", relationship "80" and an empty image id.
		FamilyMemberDto dto = new FamilyMemberDto();
		dto.setAddress(tv_address.getText().toString());
		dto.setCardNo(tv_cardno.getText().toString());

		// The card tag holds "password;case number". For example, "abc;123" gives password "abc"
		// and case number "123", while "abc" alone sets only the password.
		if (tv_cardno.getTag() != null) {
			String[] split =tv_cardno.getTag().toString().split(";");
			dto.setCardNoPwd(split[0]);
			if(split.length==2){
				dto.setCaseNo(split[1]);
			}
		}

		// The birth date is converted only when text is present; otherwise the DTO keeps its
		// default value.
		if(tv_dateofbirth.getText().toString().length()!=0){
			long dateOfBirth = DateTimeUtil.getDateLong(tv_dateofbirth.getText().toString());
			dto.setDateOfBirth(dateOfBirth);
		}

		dto.setGenderType(tv_gender.getTag() == null ? "0" : tv_gender.getTag().toString());

		// The id is copied only in edit mode, so a modify call targets the existing record.
		if (memberDto != null) {
			dto.setId(memberDto.getId());
		}

		dto.setIdCardNo(tv_idcard.getText().toString());
		dto.setIdCardTypeText(tv_idcardType.getText().toString());
		dto.setIdCardType(tv_idcardType.getTag() == null ? "5" : tv_idcardType.getTag().toString());
		dto.setImageId(iv_header.getTag() == null ? "" : iv_header.getTag().toString());
		dto.setName(tv_name.getText().toString());
		dto.setRelationshipId(tv_realationship.getTag() == null ? "80" : tv_realationship.getTag().toString());
		dto.setRelationshipName(tv_realationship.getText().toString());

		return dto;
	}

	// 申请诊疗卡号参数设置
	private TemporaryCardNoDto createTemporaryCardNoDto() {
		// Same view readings as createFamilyMemberDto, minus the card number, id and relationship
		// name, for the temporary-card request.
		TemporaryCardNoDto dto = new TemporaryCardNoDto();
		dto.setAddress(tv_address.getText().toString());
		if(tv_dateofbirth.getText().toString().length()!=0){
			long dateOfBirth = DateTimeUtil.getDateLong(tv_dateofbirth.getText().toString());
			dto.setDateOfBirth(dateOfBirth);
		}
		dto.setGenderType(tv_gender.getTag() == null ? "0" : tv_gender.getTag().toString());
		dto.setIdCardNumber(tv_idcard.getText().toString());
		dto.setIdCardTypeId(tv_idcardType.getTag() == null ? "5" : tv_idcardType.getTag().toString());
		dto.setImageId(iv_header.getTag() == null ? "" : iv_header.getTag().toString());
		dto.setName(tv_name.getText().toString());
		dto.setRelationshipCode(
				tv_realationship.getTag() == null ? "80" : tv_realationship.getTag().toString());
		dto.setName(tv_name.getText().toString());
		return dto;
	}

	@Override
	protected void onSave(Message msg) throws NetworkException {
		ResultDto<String> result = null;
		if (msg.what == applayWhat) {
			result = service.GetTemporaryCardNo(app.getToken(), createTemporaryCardNoDto());
		} else if (msg.what == saveWhat) {

			if (isAdd) {
				result = service.AddFamilyMember(createFamilyMemberDto(), app.getToken());

			} else {
				result = service.ModifyFamilyMember(createFamilyMemberDto(), app.getToken());
			}
		}
		msg.obj = result;
		setMessage(msg);
	}

	/*
	 * 点击跳转界面
	 */
	@SuppressLint("DefaultLocale")
	private void gotoActivity(int requestCode, String title, String text) {

		switch (requestCode) {
		case ll_head_requestCode:
			Intent intent1 = new Intent(this, SelectHeaderPicActivity.class);
			startActivityForResult(intent1, requestCode);
			break;

		case ll_relationship_requestCode:
			// Preselects the current relationship by a case-insensitive, trimmed text match; with
			// no match, index 0 stays selected.
			int rIndex = 0;
			int rloop = 0;
			for (String s : RelationshipUtil.text) {
				if (s.toLowerCase().equals(tv_realationship.getText().toString().toLowerCase().trim())) {
					rIndex = rloop;
					break;
				}
				rloop++;
			}

			AlertDialog.Builder relationshipBuilder = new AlertDialog.Builder(this);
			relationship = relationshipBuilder.setSingleChoiceItems(RelationshipUtil.text, rIndex,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							String id = RelationshipUtil.id[arg1];
							String text = RelationshipUtil.text[arg1];

							// The dialog stays open after the blocked choice so another can be
							// picked.
							if (isHasOwn && id.equals("1")) {
								ToastUtil.makeText(FamilyMemberDetailActivity.this, "已添加【本人】，无法再添加").show();
							} else {
								tv_realationship.setText(text);
								tv_realationship.setTag(id);
								// The dialog is hidden rather than dismissed; a new one is built
								// on every call anyway.
								relationship.hide();
							}
						}
					}).create();
			relationship.setTitle("成员关系");
			relationship.show();
			break;

		case ll_name_requestCode:
			break;

		case ll_idcard_requestCode:
			Intent intent3 = new Intent(this, IdCardActivity.class);
			intent3.putExtra("title", title);
			intent3.putExtra("text", tv_idcard.getText().toString());
			intent3.putExtra("flag", tv_idcardType.getText().toString());
			startActivityForResult(intent3, requestCode);
			break;

		case ll_gender_requestCode:
			// Same preselection as the relationship list, matched against the gender texts.
			int gIndex = 0;
			int gloop = 0;
			for (String s : GenderUtil.Text) {
				if (s.toLowerCase().equals(tv_gender.getText().toString().toLowerCase().trim())) {
					gIndex = gloop;
					break;
				}
				gloop++;
			}

			AlertDialog.Builder genderBuilder = new AlertDialog.Builder(this);
			gender = genderBuilder.setSingleChoiceItems(GenderUtil.Text, gIndex, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					String text = GenderUtil.Text[arg1];
					String id = GenderUtil.id[arg1];
					tv_gender.setText(text);
					tv_gender.setTag(id);
					gender.hide();
				}
			}).create();
			gender.setTitle("性别");
			gender.show();
			break;

		case ll_dateofbirth_requestCode:

			Calendar c = Calendar.getInstance();

			// An empty date starts the picker 18 years before today. Otherwise the shown text is
			// parsed with the Date(String) constructor.
			if (tv_dateofbirth.getText().toString() == null
					|| tv_dateofbirth.getText().toString().length() == 0) {
				c.setTime(new Date());
				c.add(Calendar.YEAR, -18);
			} else {
				c.setTime(new Date(tv_dateofbirth.getText().toString()));
			}
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			new DatePickerDialog(FamilyMemberDetailActivity.this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
					// The month is shifted by one because the picker's months start at zero. For
					// example, a pick of 1990, 4, 7 gives "1990/05/07".
					tv_dateofbirth.setText(
							arg1 + "/" + String.format("%02d", arg2 + 1) + "/" + String.format("%02d", arg3));
				}
			}, year, month, day).show();
			break;

		case ll_address_requestCode:
			break;

		case btn_add_cardno_requestCode:
			// validateiput already runs applayValidateiput and adds the card number check, so both
			// must pass before the query.
			if (!validateiput()||!applayValidateiput()) {
				break;
			}
			try {
				// The card query runs directly in this method. On NetworkException it is only
				// printed, and listViewData keeps its previous value.
				ResultDto<List<CardDto>> res = service.QueryEllipsisHospitalCard(createFamilyMemberDto(),
						app.getToken());
				listViewData = changeData(res.getReturnValue());
			} catch (NetworkException e) {
				e.printStackTrace();
			}

			// Starts this same activity class, passing the card rows under "date", the title and
			// the current card number.
			Intent intent = new Intent(this, FamilyMemberDetailActivity.class);
			Bundle bundle = new Bundle();
			intent.putExtra("title", title);
			bundle.putParcelableArrayList("date", (ArrayList) listViewData);
			intent.putExtras(bundle);
			intent.putExtra("text", tv_cardno.getText().toString());

			startActivityForResult(intent, requestCode);
			break;
		default:
			break;
		}
	}

	// A null or empty input gives an empty list. Each card becomes a map of its number, last
	// registration date, virtual flag and the DTO itself under "Dto".
	private List<Map<String, Object>> changeData(List<CardDto> regLists) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		if (regLists == null || regLists.size() == 0) {
			return list;
		}

		for (CardDto dto : regLists) {

			Map<String, Object> map = new HashMap<String, Object>();

			map.put("cardNo", dto.getCardNo());
			map.put("LastRegDate", dto.getLastRegDate());
			map.put("isVirtualCard", dto.getIsVirtualCard());
			map.put("Dto", dto);

			list.add(map);
		}

		return list;
	}

	// Validates in a fixed order (relationship, name, id card, gender, birth date, address), stops
	// at the first failure, and returns true only if every check passes.
	private boolean isResult() {
		boolean result1 = false;
		boolean r1, r2, r3, r4, r5, r6;
		String name = tv_name.getText().toString();
		String address = tv_address.getText().toString();
		String type = tv_idcardType.getText().toString();
		String number = tv_idcard.getText().toString();
		String gender = tv_gender.getText().toString();
		String ateofbirth = tv_dateofbirth.getText().toString();
		String realationship = tv_realationship.getText().toString();

		r6 = ValidateUtil.Realationship(realationship);
		if (r6) {
			r1 = ValidateUtil.Name(name);
			if (r1) {
				r3 = ValidateUtil.IdCard(type,number);
				if (r3) {
					r4 = ValidateUtil.Gender(gender);
					if (r4) {
						r5 = ValidateUtil.DateOfBirth(ateofbirth);
						if (r5) {
							r2 = ValidateUtil.Address(address);
							if (r2) {
								result1 = true;
							}
						}
					}
				}
			}
		}
		return result1;
	}

	/*
	 * 返回结果处理
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 0 is RESULT_CANCELED. It returns before reading data and before calling
		// super.
		if (resultCode == 0) {
			return;
		}
		switch (requestCode) {
		case ll_head_requestCode:
			String fileName = data.getStringExtra("imageName");
			iv_header.setImageBitmap(BitmapUtil.getBitmapByFileName(fileName));
			// The file name is stored as the tag, so createFamilyMemberDto sends it as the image
			// id.
			iv_header.setTag(fileName);
			break;

		case ll_relationship_requestCode:
			tv_gender.setText(data.getStringExtra("text"));
			tv_gender.setTag(data.getStringExtra("textId"));
			break;

		case ll_name_requestCode:
			tv_name.setText(data.getStringExtra("text"));
			break;

		case ll_idcard_requestCode:
			tv_idcard.setText(data.getStringExtra("text"));
			bir = data.getStringExtra("text");
			tv_idcardType.setText(data.getStringExtra("textType"));
			tv_idcardType.setTag(data.getStringExtra("textTypeId"));
			String year,month,day;
			// Takes the birth date from fixed positions in the id number. For 18 characters, year
			// is 6-9, month 10-11 and day 12-13, so "AAAAAA19900507AAAA" gives "1990/05/07". For
			// 15 characters the year has two digits, so "AAAAAA900507AAA" gives "90/05/07". Other
			// lengths leave the date alone.
			if (bir.length() == 18) {
				year = bir.substring(6, 10);
				month = bir.substring(10, 12);
				day = bir.substring(12, 14);
				tv_dateofbirth.setText(year + "/" + month + "/" + day);
			} else if (bir.length() == 15) {
				year = bir.substring(6, 8);
				month = bir.substring(8, 10);
				day = bir.substring(10, 12);
				tv_dateofbirth.setText(year + "/" + month + "/" + day);
			}
			break;
		case ll_gender_requestCode:
			tv_idcard.setText(data.getStringExtra("text"));
			bir = data.getStringExtra("text");
			String sCardNum;
			// The parity of the last digit sets gender: odd gives "男" with tag "1", even gives "女"
			// with tag "2". Other lengths leave the gender unchanged.
			if (bir.length() == 18) {
				sCardNum = bir.substring(bir.length() - 1, bir.length());
				if(Integer.parseInt(sCardNum) % 2 != 0){
					tv_gender.setText("男");
					tv_gender.setTag("1");
				} else {
					tv_gender.setText("女");
					tv_gender.setTag("2");
				}
			} else if (bir.length() == 15) {
				sCardNum = bir.substring(bir.length() - 1, bir.length());
				if(Integer.parseInt(sCardNum) % 2 != 0){
					tv_gender.setText("男");
					tv_gender.setTag("1");
				} else {
					tv_gender.setText("女");
					tv_gender.setTag("2");
				}
			}
			break;

		case ll_dateofbirth_requestCode:
			tv_dateofbirth.setText(data.getStringExtra("text"));
			break;

		case ll_address_requestCode:
			tv_address.setText(data.getStringExtra("text"));
			break;

		case btn_add_cardno_requestCode:
			tv_cardno.setText(data.getStringExtra("cardNo"));
			// Stores the password and medical number joined by ";", the format
			// createFamilyMemberDto splits.
			tv_cardno.setTag(data.getStringExtra("cardPwd")+";"+data.getStringExtra("medical_no"));
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected boolean isLoadData() {
		return false;
	}

	@Override
	protected void onLoadData() throws NetworkException {
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == saveWhat) {
			if (msg.obj != null && ((ResultDto<String>) msg.obj).getRn() == 0) {
				Intent intent = new Intent();
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else if (msg.obj != null) {
				ToastUtil.makeText(this, ((ResultDto<String>) msg.obj).getRd()).show();
			}
		}

		else if (msg.what == applayWhat) {
			if (msg.obj != null && ((ResultDto<String>) msg.obj).getRn() == 0) {
				String text=((ResultDto<String>) msg.obj).getReturnValue();
				tv_cardno.setText(text);
				ToastUtil.makeText(this, "成功申请零时诊疗卡，就诊时请务必到医院窗口更换实体诊疗卡").show();
			} else {
				ToastUtil.makeText(this, ((ResultDto<String>) msg.obj).getRd()).show();
			}
		}
	}

	// 初始化标题栏
	private void initActionBar() {

		// The back action returns RESULT_CANCELED with an empty intent and closes the screen.
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);

		actionBar.setTitle("就诊人信息");

		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				Intent intent = new Intent();
				setResult(Activity.RESULT_CANCELED, intent);
				finish();
			}
		});
	}

	// Same checks in the same order as isResult; it is the base that validateiput builds on.
	private boolean applayValidateiput() {
		boolean result1 = false;
		boolean r1, r2, r3, r4, r5, r6;
		String name = tv_name.getText().toString();
		String address = tv_address.getText().toString();
		String type = tv_idcardType.getText().toString();
		String number = tv_idcard.getText().toString();
		String gender = tv_gender.getText().toString();
		String ateofbirth = tv_dateofbirth.getText().toString();
		String realationship = tv_realationship.getText().toString();

		r6 = ValidateUtil.Realationship(realationship);
		if (r6) {
			r1 = ValidateUtil.Name(name);
			if (r1) {
				r3 = ValidateUtil.IdCard(type,number);
				if (r3) {
					r4 = ValidateUtil.Gender(gender);
					if (r4) {
						r5 = ValidateUtil.DateOfBirth(ateofbirth);
						if (r5) {
							r2 = ValidateUtil.Address(address);
							if (r2) {
								result1 = true;
							}
						}
					}
				}
			}
		}
		return result1;
	}

	// Passes only when every applayValidateiput check passes and the card number also passes
	// ValidateUtil.CarNo.
	private boolean validateiput() {
		boolean result1 = false;
		boolean r7;
		boolean re = applayValidateiput();
		if(re){
			String cardno = tv_cardno.getText().toString();
			r7= ValidateUtil.CarNo(cardno);
			if (r7) {
				result1 = true;
			}
		}
		return result1;
	}
	
	/**
	 * 公医校验
	 */
	private void CheckMcardNo() {
		// Sends a GET with token, signature, timestamp and the card number from the dialog. The
		// response decides whether the detail levels are chosen by hand or filled from the card
		// record.
		String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
		String sig = signTempToken(timeStamp);
		RequestParams params= new RequestParams();
		params.put("token", myApp.getToken());
		params.put("sig", sig);
		params.put("timestamp", timeStamp);
		params.put("McardNo", mCardNo);
		PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/" + CHECK_MCARD_NO, params,
				new JsonHttpResponseHandler(){
					@Override
					public void onStart() {
						showLoading();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						// contractVO is set to code "03" before msgCode is read, so this happens
						// for every response that reaches onSuccess.
						contractVO.setPaykindName("公医");
						contractVO.setPaykindCode("03");
						try {
							if("0".equals(response.getString("msgCode"))){
								//解析
								parseCheckVO(response);
								// isExist "0" clears the stored card number and opens both levels
								// for manual choice. isExist "1" fills both levels from the
								// response and makes them unclickable. Any other value changes
								// nothing beyond contractVO.
								if(mcardVO.getIsExist().equals("0")){
									//一二级明细可选
									isMedicareExist = "0";
									mcardVO.setMcardNO("");
									tv_contract.setText(contractVO.getPaykindName());
									ll_detail_first.setClickable(true);
									ll_detail_second.setClickable(true);
									ll_detail_first.setVisibility(View.VISIBLE);
									tv_detail_frist.setText("选择明细");
									ll_detail_second.setVisibility(View.VISIBLE);
									tv_detail_second.setText("选择明细");
									detailFirstVO = null;
									detailSecondVO = null;
									//让ScrollView滑到底部
									Handler h = new Handler();
									h.post(new Runnable() {
										@Override
										public void run() {
											scrollView.fullScroll(scrollView.FOCUS_DOWN);
										}
									});
								}else if(mcardVO.getIsExist().equals("1")){
									//一级明细二级明细显示内容不可选
									isMedicareExist = "1";
									mcardVO.setMcardNO(mCardNo);
									
									// The detail VOs may be null after an earlier contract change,
									// so they are recreated before being filled.
									if(detailFirstVO==null){
										detailFirstVO = new MedicareDetailVO();
									}
									if(detailSecondVO==null){
										detailSecondVO = new MedicareDetailVO();
									}
									
									detailFirstVO.setUserName(mcardVO.getUserName());
									detailFirstVO.setUserCode(mcardVO.getUserCode());
									
									detailSecondVO.setPactName(mcardVO.getPactName());
									detailSecondVO.setPactCode(mcardVO.getPactCode());
									
									tv_contract.setText(contractVO.getPaykindName());
									
									ll_detail_first.setVisibility(View.VISIBLE);
									ll_detail_first.setClickable(false);
									tv_detail_frist.setText(mcardVO.getUserName());
									
									ll_detail_second.setVisibility(View.VISIBLE);
									ll_detail_second.setClickable(false);
									tv_detail_second.setText(mcardVO.getPactName());
									
									//让ScrollView滑到底部
									Handler h = new Handler();
									h.post(new Runnable() {
										@Override
										public void run() {
											scrollView.fullScroll(scrollView.FOCUS_DOWN);
										}

									});
								}
							}else{
								ToastUtil.makeText(FamilyMemberDetailActivity.this, response.getString("msg")).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						ToastUtil.makeText(FamilyMemberDetailActivity.this, "获取数据失败").show();
					}

					@Override
					public void onFinish() {
						hideLoading();
					}
				});
	}
	
	/**
	 * 公医校验解析数据
	 * @param response
	 */
	private void parseCheckVO(JSONObject response) {
		// Each key present in "data" overwrites the matching mcardVO field, and an empty value is
		// stored as "". Keys absent from this response keep whatever an earlier check stored.
		try {
			JSONObject obj = response.getJSONObject("data");
			if(obj.has("paykindCode")){
				if(TextUtils.isEmpty(obj.getString("paykindCode"))){
					mcardVO.setPaykindCode("");
				}else{
					mcardVO.setPaykindCode(obj.getString("paykindCode"));
				}
			}
			if(obj.has("paykindName")){
				if(TextUtils.isEmpty(obj.getString("paykindName"))){
					mcardVO.setPaykindName("");
				}else{
					mcardVO.setPaykindName(obj.getString("paykindName"));
				}
			}
			if(obj.has("userCode")){
				if(TextUtils.isEmpty(obj.getString("userCode"))){
					mcardVO.setUserCode("");
				}else{
					mcardVO.setUserCode(obj.getString("userCode"));
				}
			}
			if(obj.has("userName")){
				if(TextUtils.isEmpty(obj.getString("userName"))){
					mcardVO.setUserName("");
				}else{
					mcardVO.setUserName(obj.getString("userName"));
				}
			}
			if(obj.has("pactCode")){
				if(TextUtils.isEmpty(obj.getString("pactCode"))){
					mcardVO.setPactCode("");
				}else{
					mcardVO.setPactCode(obj.getString("pactCode"));
				}
			}
			if(obj.has("pactName")){
				if(TextUtils.isEmpty(obj.getString("pactName"))){
					mcardVO.setPactName("");
				}else{
					mcardVO.setPactName(obj.getString("pactName"));
				}
			}
			if(obj.has("mcardNo")){
				if(TextUtils.isEmpty(obj.getString("mcardNo"))){
					mcardVO.setMcardNO("");
				}else{
					mcardVO.setMcardNO(obj.getString("mcardNo"));
				}
			}
			if(obj.has("isExist")){
				if(TextUtils.isEmpty(obj.getString("isExist"))){
					mcardVO.setIsExist("");
				}else{
					mcardVO.setIsExist(obj.getString("isExist"));
				}
			}
			if(obj.has("id")){
				if(TextUtils.isEmpty(obj.getString("id"))){
					mcardVO.setId("");
				}else{
					mcardVO.setId(obj.getString("id"));
				}
			}
			if(obj.has("name")){
				if(TextUtils.isEmpty(obj.getString("name"))){
					mcardVO.setName("");
				}else{
					mcardVO.setName(obj.getString("name"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// The layout and listeners are built in onCreate, on first show. Confirm stores the trimmed
	// number, starts the check, closes the dialog and clears the field for next time; empty input
	// is still sent.
	class CheckMcardDialog extends Dialog{

		private Context context;

		public CheckMcardDialog(Context context) {
			super(context, R.style.blend_theme_dialog);
			this.context = context;
		}

		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout layout  = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.dialog_check_mcardno, null);
			TextView tv_cancel = (TextView)layout.findViewById(R.id.tv_cancel);
			TextView tv_confirm = (TextView)layout.findViewById(R.id.tv_confirm);
			final EditText et_mcard_no = (EditText)layout.findViewById(R.id.et_mcard_no);
			
			tv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dismiss();
				}
			});
			
			tv_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mCardNo = et_mcard_no.getText().toString().trim();
					CheckMcardNo();
					dismiss();
					et_mcard_no.setText("");
				}
			});
			
			setContentView(layout);
		}
	}
	// Created with the activity, so it handles messages on the thread that built the activity. It
	// takes what 1 from HttpPostModifyMedical and first hides the loading dialog shown by
	// modifyMedical.
	Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
			hideLoading();
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					String s = (String) msg.obj;
					try {
						JSONObject js = new JSONObject(s);
						if (js.has("msgCode")) {
							// msgCode "0" reports success and closes with RESULT_OK; any other
							// code, or no msgCode at all, shows the failure toast.
							if ("0".equals(js.getString("msgCode"))) {
								ToastUtil.makeText(FamilyMemberDetailActivity.this, "医保信息修改成功").show();
								Intent intent = new Intent();
								setResult(Activity.RESULT_OK, intent);
								finish();
							} else {
								ToastUtil.makeText(FamilyMemberDetailActivity.this, "医保信息修改失败").show();
							}
						} else {
							ToastUtil.makeText(FamilyMemberDetailActivity.this, "医保信息修改失败").show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else {
					// A null obj comes from the exception paths in HttpPostModifyMedical, which
					// send an empty message.
					if(msg.obj==null){
						ToastUtil.makeText(FamilyMemberDetailActivity.this,"医保信息修改失败").show();
					}
				}
				break;
			default:
				break;
			}

		}
	};
	/**
	 * 提交数据
	 */
	private void modifyMedical() {
		// The loading dialog is shown on the calling thread, and handler1 hides it. The request
		// runs on a new thread because DefaultHttpClient.execute blocks.
		showLoading();
		final String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
		final String sig = signTempToken(timeStamp);
		new Thread() {
			public void run() {
				// Token, signature and timestamp go in the query string. The VO is built inside
				// the thread, so it reads the selection fields as they are when the thread runs.
				HttpPostModifyMedical(
						myApp.getServerUrl() + "/" + MODIFY_MEMBER_MEDICAL + "?token=" + myApp.getToken() + "&sig="
								+ sig + "&timestamp=" + timeStamp,
						createModifyMedicalInsuranceInfoVO().toJsonObject());
			}

		}.start();

	}
	/**
	 * 生成请求参数
	 */
	private ModifyMedicalInsuranceInfoVO createModifyMedicalInsuranceInfoVO() {
		// Reads all three selections, which the submit check has already made non-null. The card
		// number comes from memberDto in edit mode, otherwise from the text view. mCardNo and
		// isExist stay null when no "03" check happened.
		ModifyMedicalInsuranceInfoVO vo = new ModifyMedicalInsuranceInfoVO();
		vo.setPaykindCode(contractVO.getPaykindCode());
		vo.setPaykindName(contractVO.getPaykindName());
		vo.setUserCode(detailFirstVO.getUserCode());
		vo.setUserName(detailFirstVO.getUserName());
		vo.setPactCode(detailSecondVO.getPactCode());
		vo.setPactName(detailSecondVO.getPactName());
		vo.setMcardNo(mCardNo);
		vo.setIcCardNo(memberDto != null ? memberDto.getCardNo() : tv_cardno.getText().toString());
		vo.setIsExist(isMedicareExist);
		return vo;
	}

	/**
	 * 提交医保信息修改
	 * 
	 * @param uri
	 * @param obj
	 */
	private void HttpPostModifyMedical(String uri, JSONObject obj) {
		// Sends the JSON body with a bearer token, a user name, a timestamp, a random number and
		// an RSA signature in headers. The response body is forwarded whatever the status code,
		// and handler1 decides by msgCode.
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(uri);
			httppost.addHeader("Authorization", "Bearer " + MyApp.access_token);
			httppost.addHeader("UserName", "user@hospital.example");
			// 获取当前时间
			String TimeStamp = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());
			httppost.addHeader("TimeStamp", TimeStamp);
			// 获取随机数
			String RandomNum = String.valueOf((new SecureRandom().nextInt(100) + 1));
			httppost.addHeader("RandomNum", RandomNum);
			// 获取签名
			String content = "\"user@hospital.example\"|\"" + MyApp.access_token + "\"|\"" + TimeStamp + "\"|\"" + RandomNum
					+ "\"|\"\"";
			String Sign = RSASignature.sign(content, MyApp.privatekey);
			httppost.addHeader("Sign", Sign);
			httppost.addHeader("Content-Type", "application/json");
			httppost.addHeader("User-Agent", "imgfornote");
			// 设置请求参数
			StringEntity se = new StringEntity(obj.toString(), "utf-8");
			httppost.setEntity(se);
			HttpResponse response = httpclient.execute(httppost);
			int statuscode = response.getStatusLine().getStatusCode();

			// The whole body is read as a string and parsed later by handler1.
			String rev = EntityUtils.toString(response.getEntity());

			Message msg = new Message();
			msg.what = 1;
			msg.obj = rev;
			handler1.sendMessage(msg);
		} catch (ClientProtocolException e) {
			Log.e("MedicalPost", "" + e.getMessage());
			// Every failure sends an empty what 1 message, so handler1 sees a null obj and shows
			// the failure toast.
			handler1.sendEmptyMessage(1);
		} catch (IOException e) {
			Log.e("MedicalPost", "" + e.getMessage());
			handler1.sendEmptyMessage(1);
		} catch (Exception e) {
			Log.e("MedicalPost", "" + e.getMessage());
			handler1.sendEmptyMessage(1);
		}

	}

}
