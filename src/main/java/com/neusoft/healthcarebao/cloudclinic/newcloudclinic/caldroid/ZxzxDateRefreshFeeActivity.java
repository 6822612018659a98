/*
 * Lets a patient choose appointment slots on a calendar for one or more examination requisitions,
 * book them, and optionally go on to payment. There are two entry paths. When the intent carries a
 * list of requisitions, that list becomes the rows directly. Otherwise an online-clinic
 * prescription is first posted as a requisition, and the server's reply builds the rows. Both
 * paths then fetch each requisition's free slots, group them by date, colour the matching calendar
 * days, and open a slot dialog when such a day is tapped. Network posts run on worker threads and
 * hand their reply bodies to a main-thread Handler, keyed by message number.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.cloudclinic.dto.RefreshFeeResponse;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.AppOutpatientObsReqDto;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.NotPayActivity;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.QueryClinicPayItemListVO;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.QueryPrescriptionItemListVO;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.DateUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.util.rsa.RSASignature;
import com.neusoft.healthcarebao.yyjc.wyydto.AppObsReqItemDto;
import com.neusoft.healthcarebao.yyjc.wyydto.AppResourceGroupDto;
import com.neusoft.healthcarebao.yyjc.yyydto.AppResultAppAppointedPrintFormDto;
import com.neusoft.healthcarebao.yyjc.yyydto.YyyVO;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicDto;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.neusoft.widget.MyProgressDialog;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;

import hirondelle.date4j.DateTime;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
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

/**
 * Displays simple Caldroid View.
 * 
 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class ZxzxDateRefreshFeeActivity extends FragmentActivity implements OnClickListener{

	private String CLOUDCLINIC_QUERYMACHINESCHEDULELIST = "CloudClinic/QueryMachineScheduleList";
	// Appended to the app server URL by PDialog.setChecked to book a machine schedule slot.
	private String CLOUDCLINIC_APPOINTMACHINE = "CloudClinic/AppointMachine";
	private SimpleDateFormat formatter;
	private ImageView backBtn;
	private Calendar cal;
	private Button ok_btn_txt;
	private Button cancel_btn_txt;
	private ListView sqd_list;
	private TextView ks_name_txt;
	private TextView xm_name_txt;
	private TextView money_txt; 
	private TextView tv_zxzx_sqd_dept; 
	private TextView tv_zxzx_sqd_doct; 
	private CaldroidFragmentNew caldroidFragment;
	private FamilyMemberDto familyMemberDto;
	private String cardNoId;
	// Timestamp and signature computed once, when the activity object is built. setChecked sends
	// this pair, whereas loadRefreshData signs a fresh timestamp on every call.
	String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
	String sig = signTempToken(timeStamp);
	private MyApp myApp; 
	private int position;
	private TextView help_txt; 
	
	// Colours are handed out by list position in pareYYData and pareData. pareYYData uses the
	// position directly, so there at most ten requisitions can be shown; an eleventh would index
	// past the end of this array. pareData repeats colours after the last entry.
	private int [] colorArray = {-65536,
                                  -5153793,
                                  -16718877,
                                  -7542272,
                                  -137444,
                                  -15063844,
                                  -745750,
                                  -15142194,
                                  -3729166,
                                  -876776
                                 };
	private MyProgressDialog progressDialog;
	// Requisitions handed in by the intent. Null selects the online-clinic payment path, so
	// onCreate, toYY and the booking reply all branch on it.
	private List<YyyVO> yyDatas;//预约，里面
	private CloudClinicDto cloudClinicDto;//网上缴费，里面

	private QueryClinicPayItemListVO queryClinicPayItemListVO;//网上缴费，里面
	private List<QueryPrescriptionItemListVO> queryPrescriptionItemList;//网上缴费，里面

	private ArrayList<ZxzxDateTotalVO> totalData;
	// Keyed by the yyyy-MM-dd date string from the schedule reply. Each list gathers the slots of
	// every requisition on that day and is what PDialog shows for that day.
	private HashMap<String, ArrayList<ZxzxDateVO>> dateData;//每个Fragment页的数据，即每天有哪些时间段
	// For each date, the distinct colours of the requisitions that have slots that day. Two slots
	// of one requisition on the same day still give one entry.
	private HashMap<String, List<Integer>> countData;//为小红点准备的数据,记录每天有哪几项
	
	// Schedule query service. initData passes the comma-joined requisition ids to it as idReqStr.
	private String url = "https://booking.example:9012/api/Booking/QuerySchedul";
	// newYYUrl creates bookings and updateYYUrl changes them. yyUrl holds whichever one toYY
	// should post to.
	private String newYYUrl="https://booking.example:9012/api/Booking/Appoint";
	private String updateYYUrl="https://booking.example:9012/api/Booking/AppointUpdate";
	// Set while rows are built: the update service when a requisition already has a booking,
	// otherwise the create service. It is reassigned for each requisition, so the last requisition
	// processed decides.
	private String yyUrl;
	// Set by pareData when the server reports existing bookings. While timeIsChange is still
	// false, the confirm button then skips booking and goes straight to payment.
	boolean alreadyAppiontment;
	private SQDAdapter sQDAdapter;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private String idStr;
	// Set when any slot dialog is confirmed; from then on the confirm button books first.
	boolean timeIsChange = false;
	// One row per requisition, shared with SQDAdapter by reference, so edits to its elements show
	// after notifyDataSetChanged. Filled by pareYYData or pareData and read by toYY, PDialog and
	// setSelectedColor.
	private List<AppOutpatientObsReqDto> appOutpatientObsReqDtoList = new ArrayList<AppOutpatientObsReqDto>();
	// Maps requisition id to colour. Filled while rows are built and read by pares to tag each
	// slot day. pares unboxes the value, so every id in the schedule reply must already be present
	// here.
	private Map<String, Integer> colorMap = new HashMap<String, Integer>();
	// Maps requisition id to its comma-joined item names, used as the group headers in PDialog.
	private Map<String, String> titleMap = new HashMap<String, String>();
	// Intent flag. After a successful booking in the requisition path, true shows the
	// unpaid-booking prompt instead of closing the screen.
	private boolean hasNotPay;
	// Comma-joined MoOrder values of the non-additional prescription items. Built by PostData and
	// passed to the payment screen as orderItemId.
	private String orderItem; //PayItemID
	private String orderItemId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_new);

		ks_name_txt = (TextView) findViewById(R.id.ks_name_txt);
		xm_name_txt = (TextView) findViewById(R.id.xm_name_txt);
		help_txt = (TextView) findViewById(R.id.help_txt);
		help_txt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the help screen on top of this one; this screen stays open.
				Intent intent = new Intent(ZxzxDateRefreshFeeActivity.this, ZxzxDateHelpActivity.class);
				startActivity(intent);
			}
		});
		ok_btn_txt = (Button) findViewById(R.id.ok_btn_txt);
		ok_btn_txt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Books when a slot was changed in the dialog or when nothing was booked before.
				// Otherwise the existing booking is simply paid for.
				if(timeIsChange||!alreadyAppiontment){
					toYY();
				}else{
					toPay();
				}
			}
		});
		cancel_btn_txt = (Button) findViewById(R.id.cancel_btn_txt);
		sqd_list = (ListView) findViewById(R.id.sqd_list);
		
		money_txt = (TextView) findViewById(R.id.money_txt);
		
		dateData = new HashMap<String, ArrayList<ZxzxDateVO>>();
		totalData = new ArrayList<ZxzxDateTotalVO>();
		countData = new HashMap<String, List<Integer>>();
		
		myApp = (MyApp) getApplication();
		
		backBtn = (ImageView)findViewById(R.id.cloud_back);
		backBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});

		// The calendar fragment and the date formatter are created here, so the listener can only
		// be attached after this call. getData must run before the branch below, which tests
		// yyDatas.
		initFragment(savedInstanceState);
		getData();
		caldroidFragment.setCaldroidListener(listener);
		tv_zxzx_sqd_dept = (TextView) findViewById(R.id.tv_zxzx_sqd_dept); 
		tv_zxzx_sqd_doct = (TextView) findViewById(R.id.tv_zxzx_sqd_doct); 
		// Both button labels are set because PDialog switches which of the two is visible. The
		// payment path must first post the prescription as a requisition before slots can load;
		// the requisition path already has its rows.
		if(yyDatas==null){
			cancel_btn_txt.setText("去支付");
			ok_btn_txt.setText("去支付");
			tv_zxzx_sqd_dept.setText(queryClinicPayItemListVO.getOrderDeptName());
			tv_zxzx_sqd_doct.setText(queryClinicPayItemListVO.getOrderDocName());
			PostData();
		}else{
			cancel_btn_txt.setText("确认预约");
			ok_btn_txt.setText("确认预约");
			// The department and doctor labels come from the first requisition, so the intent list
			// must not be empty.
			tv_zxzx_sqd_dept.setText(yyDatas.get(0).getAppOutpatientObsReqDto().getReqDeptName());
			tv_zxzx_sqd_doct.setText(yyDatas.get(0).getAppOutpatientObsReqDto().getReqDocName());
			pareYYData();
		}

	}
	// Builds one JSON object per requisition that needs booking and posts the array. If nothing
	// changed, it skips the network entirely.
	private void toYY() {
		JSONArray array = new JSONArray();
		try {
			for(AppOutpatientObsReqDto dto:appOutpatientObsReqDtoList){
				
				// A remaining-changes count of "0" aborts the whole submission, not just that row,
				// with a message that five bookings have already been made. pareYYData does not
				// set this count; only pareData does.
				if("0".equals(dto.getAppointChangedSurplusNum())){
					ToastUtil.show(this, "您已预约5次，无法再进行预约");
					return;
				}
				// A requisition whose chosen date equals its already-booked date and that has no
				// newly picked slot is left out, so only changed bookings are resent.
				if(!TextUtils.isEmpty(dto.getOldAppointDate())){
					if(dto.getOldAppointDate().equals(dto.getAppointDate())&&dto.getZxzxDateVO()==null){
						continue;
					}
				}
				JSONObject obj = new JSONObject();
				
				// Slot identifiers come from a slot picked in the dialog. A row with no picked
				// slot is still sent, but without ReqId, Id or ResGroupId.
				if(dto.getZxzxDateVO()!=null){
					obj.put("ReqId",dto.getZxzxDateVO().getIdReq());
					obj.put("Id",dto.getZxzxDateVO().getId());
					obj.put("ResGroupId",dto.getZxzxDateVO().getResGroupID());
				}
				obj.put("Note","");
				obj.put("OperatorCode","app");
				obj.put("PatientId",familyMemberDto.getHospitalIndex());
				obj.put("OperatorName",familyMemberDto.getHospitalIndex());
				// In the payment path the requesting department comes from the prescription record
				// rather than from the row. The executing department comes from the row in both
				// paths.
				if(cloudClinicDto==null){
					Log.e("zxzx", "cloudClinicDto == null");
					obj.put("DeptCode",dto.getReqDeptCode());
					obj.put("ExecDeptCode",dto.getExecDeptCode());
					Log.e("zxzx", "预约检查 ExecDeptCode ： "+dto.getExecDeptCode());
				}else{
					Log.e("zxzx", "cloudClinicDto = "+cloudClinicDto);
					obj.put("DeptCode",queryClinicPayItemListVO.getDeptCode());
					obj.put("ExecDeptCode",dto.getExecDeptCode());
					Log.e("zxzx", "网上就诊 ExecDeptCode ： "+dto.getExecDeptCode());
				}
				// Only update requests carry the previously booked date, taken from
				// OldAppointDate.
				if(yyUrl.contains("AppointUpdate")){
					obj.put("AppAppointedDate",dto.getOldAppointDate());
				}
				obj.put("MoOrders",dto.getMoOrders());

				array.put(obj);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// If nothing changed there is nothing to book, so payment starts directly, or the screen
		// closes when the requisitions came with the intent.
		if(array.length()==0){
			if(yyDatas!=null){
				setResult(101);
				finish();
			}else{
				toPay();
			}
		}else{
			// The loading dialog is closed by handler case 2 or by postFailure.
			showLoading();
			// HttpPostYY blocks on the network, so it runs off the main thread.
			new Thread(){
				public void run() {
					HttpPostYY(yyUrl, array);
				}
			}.start();
		}
	}
	// Sends the clinic visit and its prescription items as an outpatient requisition. The reply
	// arrives in handler case 4 and becomes the list rows.
	private void PostData() {
		JSONObject object = new JSONObject();
		JSONObject OutPatientInfoTO = new JSONObject();
		try {
			OutPatientInfoTO.put("MedicalSerialNo",cloudClinicDto.getVisitUid());
			OutPatientInfoTO.put("PatientName",cloudClinicDto.getPatientName());
			OutPatientInfoTO.put("SexCode",familyMemberDto.getGenderType());
			OutPatientInfoTO.put("Age",DateUtil.BirthToAge(String.valueOf(familyMemberDto.getDateOfBirth())));
			OutPatientInfoTO.put("Birthday",DateTimeUtil.getDateTimeText1(familyMemberDto.getDateOfBirth()));
			OutPatientInfoTO.put("PayType","自费");
			OutPatientInfoTO.put("PhoneNo",familyMemberDto.getTel());
			OutPatientInfoTO.put("HomeAddress",familyMemberDto.getAddress());
			
			object.put("ChiefComplaint","");
			object.put("MedicalSerialNo",cloudClinicDto.getVisitUid());
			object.put("IcCardNo", familyMemberDto.getCardNo());
			object.put("ReqDocCode",cloudClinicDto.getDocId());
			object.put("ReqDocName",cloudClinicDto.getDocName());
			object.put("ReqDeptCode",queryClinicPayItemListVO.getDeptCode());
			object.put("ReqDeptName",cloudClinicDto.getDeptName());
			object.put("OperatorCode",cloudClinicDto.getDocId());
			object.put("OperatorName",cloudClinicDto.getDocName());
			object.put("ImageNo",familyMemberDto.getHospitalIndex());
			

			JSONArray ObsReqItemsTOs = new JSONArray();

			StringBuffer sb = new StringBuffer();
			// Only items whose IsAdditional is "0" become requisition items and join orderItem.
			// ClinicCardNo is overwritten for each such item, so the last one's card number is
			// sent.
			for (QueryPrescriptionItemListVO vo : queryPrescriptionItemList) {
				JSONObject jb = new JSONObject();
				Log.e("json", "-----------" + vo.getIsAdditional());
				if ("0".equals(vo.getIsAdditional())) {
					jb.put("MoOrder", vo.getMoOrder());//MoOrder
					sb.append(vo.getMoOrder());
					sb.append(",");
					jb.put("ItemCode", vo.getOrderItemId());
					jb.put("CombNo", vo.getCombNo());
					jb.put("Price", vo.getOwnCost());
					jb.put("ExecHisDeptCode", vo.getExecDeptId());
					jb.put("ExecHisDeptName", vo.getExecDeptName());
					OutPatientInfoTO.put("ClinicCardNo", vo.getCliniCardNo());
					ObsReqItemsTOs.put(jb);
				}
			}
			// Example: MoOrders 11 and 12 build "11,12,", and the trailing comma is cut to give
			// "11,12". With no qualifying item, orderItem stays empty.
			orderItem = sb.toString();
			if (!TextUtils.isEmpty(orderItem)) {
				orderItem = orderItem.substring(0, orderItem.length() - 1);
			}
			object.put("ObsReqItemsTOs",ObsReqItemsTOs);
			object.put("OutPatientInfoTO", OutPatientInfoTO);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Loading is hidden by handler case 4 or by postFailure.
		showLoading();
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpPostData("https://booking.example:9012/api/Booking/SaveOutpatientRequisition",
						object);
			}
		}).start();
	}



	// Turns the intent's requisitions into rows. Title and MoOrders come from the items, the
	// executing department from the first resource group, and the colour from the list position.
	// An existing booking fills the shown time, AppointDate and OldAppointDate.
	private void pareYYData() {
		StringBuffer sbId = new StringBuffer();
		for(YyyVO vo:yyDatas){
			AppOutpatientObsReqDto appOutpatientObsReqDto = vo.getAppOutpatientObsReqDto();
			AppOutpatientObsReqDto dto = new AppOutpatientObsReqDto();
			List<AppObsReqItemDto> appObsReqItemDtoList = vo.getAppObsReqItems();
			StringBuffer sbname = new StringBuffer();
			JSONArray jsonarray = new JSONArray();
			// Item names are joined with commas and the trailing comma removed, so names A and B
			// give "A,B". MoOrders holds the items' order numbers in the same order.
			for(int j=0;j<appObsReqItemDtoList.size();j++){
				AppObsReqItemDto dto1 = appObsReqItemDtoList.get(j);
				sbname.append(dto1.getObsItemName());
				sbname.append(",");
				jsonarray.put(dto1.getMoOrder());
			}
			dto.setMoOrders(jsonarray);
			String nameStr = sbname.toString();
			if(!TextUtils.isEmpty(nameStr)){
				nameStr  = nameStr.substring(0, nameStr.length()-1);
				dto.setTitle(nameStr);
				
			}
			dto.setTitle(nameStr.toString());
			titleMap.put(appOutpatientObsReqDto.getId(), nameStr.toString());
			sbId.append(appOutpatientObsReqDto.getId());
			sbId.append(",");
			dto.setId(appOutpatientObsReqDto.getId());
			dto.setExecHisDeptCode(appOutpatientObsReqDto.getExecHisDeptCode());
			// getAppResourceGroupDtos must hold at least one group, since the first one supplies
			// the executing department.
			dto.setExecDeptCode(((AppResourceGroupDto) vo.getAppResourceGroupDtos().get(0)).getDeptCode());
			dto.setReqDeptCode(appOutpatientObsReqDto.getReqDeptCode());
			dto.setReqDocName(appOutpatientObsReqDto.getReqDocName());
			dto.setReqDocCode(appOutpatientObsReqDto.getReqDocCode());
			colorMap.put(appOutpatientObsReqDto.getId(), colorArray[yyDatas.indexOf(vo)]);
			dto.setColor(colorArray[yyDatas.indexOf(vo)]);

			// A requisition without a print form selects the create service; one with a print form
			// selects the update service.
			if(vo.getAppResultAppAppointedPrintFormDto()==null){
				yyUrl=newYYUrl;
			}else{
				AppResultAppAppointedPrintFormDto appResultAppAppointedPrintFormDto = vo.getAppResultAppAppointedPrintFormDto();
				if(appResultAppAppointedPrintFormDto==null){
					yyUrl=newYYUrl;
				}else{
					yyUrl=updateYYUrl;
					dto.setAppointDate(appResultAppAppointedPrintFormDto.getAppointDate());
					String startTime = null;
					String endTime = null;
					// StartTime and EndTime may carry the date in front, and it is stripped so the
					// row reads the date followed by a time range. With AppointDate D and
					// StartTime "D 08:00", startTime becomes " 08:00".
					if(appResultAppAppointedPrintFormDto.getStartTime().contains(appResultAppAppointedPrintFormDto.getAppointDate())){
						startTime = appResultAppAppointedPrintFormDto.getStartTime().replace(appResultAppAppointedPrintFormDto.getAppointDate(), "");
					}
					if(appResultAppAppointedPrintFormDto.getEndTime().contains(appResultAppAppointedPrintFormDto.getAppointDate())){
						endTime = appResultAppAppointedPrintFormDto.getEndTime().replace(appResultAppAppointedPrintFormDto.getAppointDate(), "");
					}
					dto.setTime(appResultAppAppointedPrintFormDto.getAppointDate()+" "+startTime+"~"+endTime);
					dto.setAppointDate(appResultAppAppointedPrintFormDto.getAppointDate());
					// OldAppointDate lets toYY recognise an unchanged booking, and on update it is
					// sent as AppAppointedDate.
					dto.setOldAppointDate(appResultAppAppointedPrintFormDto.getAppointDate());
				}
			}
			appOutpatientObsReqDtoList.add(dto);
		}
		// idStr becomes the comma-joined ids, so "a,b," is trimmed to "a,b". It is the idReqStr
		// parameter of the schedule query.
		idStr = sbId.toString();

		if(!TextUtils.isEmpty(sbId)){
			idStr = idStr.substring(0, idStr.length()-1);
		}
		sQDAdapter = new SQDAdapter(appOutpatientObsReqDtoList);
		sqd_list.setAdapter(sQDAdapter);
		// The rows and colorMap must exist before initData, because the schedule reply is coloured
		// through colorMap.
		initData();
	}
	private void showLoading(){
		progressDialog = MyProgressDialog.show(this, "请稍候...");
	}
	// Safe to call from worker threads: the work is posted to the main-thread handler, which
	// closes the loading dialog and shows the text.
	private void postFailure(final String text){
		handler.post(new Runnable() {
			@Override
			public void run() {
				hideLoading();
				ToastUtil.makeText(ZxzxDateRefreshFeeActivity.this,text).show();
			}
		});
	}
	// The isShowing check avoids dismissing twice, and clearing the reference makes a second call
	// do nothing. Any exception from dismissing is only logged.
	private void hideLoading(){
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception et) {
			Log.e("", "e" + et);
		}
	}

	private void getData() {
		// In the requisition path the prescription extras are not read, so cloudClinicDto and
		// queryClinicPayItemListVO stay null; toYY tests cloudClinicDto for this.
		familyMemberDto = (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");
		hasNotPay = getIntent().getBooleanExtra("hasNotPay",false);
		yyDatas = (List<YyyVO>) getIntent().getSerializableExtra("yyDatas");
		if(yyDatas==null){
			cloudClinicDto = (CloudClinicDto) getIntent().getSerializableExtra("CloudClinicDto");
			queryClinicPayItemListVO = (QueryClinicPayItemListVO) getIntent().getSerializableExtra("QueryClinicPayItemListVO");
			queryPrescriptionItemList = (List<QueryPrescriptionItemListVO>) getIntent().getSerializableExtra("QueryPrescriptionItemList");
		}
	}

	// Fetches the free slots for all rows in one GET. Success goes to pares, failure shows a
	// toast, and onFinish closes the loading dialog.
	private void initData() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("idReqStr", idStr);
		PalmhostpitalHttpClient.getNoBaseURl(url,params, new JsonHttpResponseHandler() {
			@Override
			public void onStart() {
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				pares(response);
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				ToastUtil.makeText(ZxzxDateRefreshFeeActivity.this,"获取数据失败").show();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				ToastUtil.makeText(ZxzxDateRefreshFeeActivity.this,"获取数据失败").show();

			}
			@Override
			public void onFinish() {
				hideLoading();
			}

		});
	}


	// Expects data to be an array with one entry per requisition, each holding idReq and
	// appAppointmentPlanItemDtoList. Every plan item becomes a ZxzxDateVO filed under its
	// appointDate in dateData, while countData records the requisition's colour for that day.
	protected void pares(JSONObject response) {
		try {
			JSONArray jsonArray = response.getJSONArray("data");
			for(int i=0;i<jsonArray.length();i++){
				JSONObject obj1 = jsonArray.getJSONObject(i);
				String IdReq = obj1.getString("idReq");
				int color = colorMap.get(IdReq);
				JSONArray AppAppointmentPlanItemDtoList = obj1.getJSONArray("appAppointmentPlanItemDtoList");
				for (int j = 0; j < AppAppointmentPlanItemDtoList.length(); j++) {
					// A new list is made for each slot and, when the date already exists, seeded
					// with that date's earlier slots; storing it back therefore appends. Example:
					// two slots on one day give a list of one, then a list of two.
					ArrayList<ZxzxDateVO> list  = new ArrayList<ZxzxDateVO>();
					JSONObject obj2 = AppAppointmentPlanItemDtoList.getJSONObject(j);
					ZxzxDateVO zxzxDateVO = new ZxzxDateVO();
					zxzxDateVO.setIdReq(IdReq);
					zxzxDateVO.setId(obj2.getString("id"));
					zxzxDateVO.setResGroupID(obj2.getString("resGroupID"));
					String AppointDate = obj2.getString("appointDate");
					zxzxDateVO.setAppointDate(AppointDate);
					zxzxDateVO.setAppointPeriodName(obj2.getString("appointPeriodName"));
					zxzxDateVO.setStartTime(obj2.getString("startTime"));
					zxzxDateVO.setEndTime(obj2.getString("endTime"));
					zxzxDateVO.setProvideServiceMark(obj2.getString("provideServiceMark"));
					zxzxDateVO.setProvideCount(obj2.getString("provideCount"));
					zxzxDateVO.setUseCount(obj2.getString("useCount"));
					zxzxDateVO.setCounter(obj2.getString("counter"));
					zxzxDateVO.setEndCount(obj2.getString("endCount"));
					zxzxDateVO.setIsAllocateLimit(obj2.getString("isAllocateLimit"));
					zxzxDateVO.setAllocateLimitCount(obj2.getString("allocateLimitCount"));
					zxzxDateVO.setIsRecommend(obj2.getString("isRecommend"));
					zxzxDateVO.setIsAppointTimeFull(obj2.getString("isAppointTimeFull"));
					zxzxDateVO.setInAppointCount(obj2.getString("inAppointCount"));
					zxzxDateVO.setOutAppointCount(obj2.getString("outAppointCount"));
					if(dateData.containsKey(AppointDate)){
						list.addAll(dateData.get(AppointDate));
						// The int colour is autoboxed for contains, so values are compared and a
						// colour is added at most once per day.
						if(!countData.get(AppointDate).contains(color)){
							countData.get(AppointDate).add(color);
						}
					}else{
						//将colorID存在列表中
						List<Integer> colorList = new ArrayList<Integer>();
						colorList.add(color);
						countData.put(AppointDate, colorList);
					}
					list.add(zxzxDateVO);
					
					dateData.put(AppointDate, list);
				}
			}
			
			// Runs only after the whole reply has parsed. A JSONException in any field skips
			// calendar marking entirely.
			setCaloidData();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	// Marks each date that has slots with its list of requisition colours, then overlays the
	// booked dates. Keys are parsed with formatter, so they must be yyyy-MM-dd; an unparsable key
	// is logged and skipped.
	private void setCaloidData() {
		Iterator<Entry<String, List<Integer>>> entries = countData.entrySet().iterator();
		while (entries.hasNext()) {
			Entry<String, List<Integer>> entry = entries.next();
			try {
				caldroidFragment.setHasDataDate(formatter.parse(entry.getKey()),entry.getValue());
				caldroidFragment.refreshView();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		setSelectedColor();
		
	}
	CaldroidListener listener = new CaldroidListener() {

		@Override
		public void onSelectDate(Date date, View view) {
			// The calendar exposes its flagged dates in its data map under this key. The tapped
			// Date is converted to the calendar's DateTime type and looked up among the map's
			// values, so taps on days without slots do nothing.
			HashMap<DateTime, DateTime> d = (HashMap<DateTime, DateTime>) caldroidFragment.getCaldroidData().get("_text_has_data_for_datetime");
			if(d.containsValue(CalendarHelper.convertDateToDateTime(date))){
				// The day is formatted back to yyyy-MM-dd, the same form as the dateData keys
				// built in pares.
				String cDate = formatter.format(date);
				PDialog pDialog = new PDialog(dateData.get(cDate),cDate);
				pDialog.show();
			}
			
		}
		@Override
		public void onChangeMonth(int month, int year) {
			
		}

		@Override
		public void onLongClickDate(Date date, View view) {
			
		}

		@Override
		public void onCaldroidViewCreated() {
			
			
		}

	};
	// Shows one row per requisition: its item names, its chosen or booked time, and its colour
	// swatch.
	class SQDAdapter extends BaseAdapter {
		private List<AppOutpatientObsReqDto> reqDtoList;

		public SQDAdapter(List<AppOutpatientObsReqDto> appOutpatientObsReqDtoList) {
			this.reqDtoList = appOutpatientObsReqDtoList;
		}

		@Override
		public int getCount() {
			return reqDtoList.size();
		}

		@Override
		public Object getItem(int position) {
			return reqDtoList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(ZxzxDateRefreshFeeActivity.this).inflate(R.layout.sqd_item, null);
				holder.txt1 = (TextView) convertView.findViewById(R.id.ks_name_txt);
				holder.txt2 = (TextView) convertView.findViewById(R.id.xm_name_txt);
				holder.txt3 = (TextView) convertView.findViewById(R.id.money_txt);
				holder.color_txt = (TextView) convertView.findViewById(R.id.color_txt);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			AppOutpatientObsReqDto dto = reqDtoList.get(position);
			// Time is empty until a slot is booked or picked, so this line stays blank until then.
			holder.txt2.setText(dto.getTime());
			holder.color_txt.setBackgroundColor(dto.getColor());
			holder.txt1.setText(dto.getTitle());

			return convertView;
		}

		class ViewHolder {
			TextView  txt1;
			TextView  txt2;
			TextView  txt3;
			TextView  color_txt;
		}
	}
	// Clears all highlighted days and highlights each row's AppointDate, so the calendar mirrors
	// the rows' current dates. Called after slots load and after each dialog confirmation.
	private void setSelectedColor() {
		caldroidFragment.clearSelectTextForDate();
		for(AppOutpatientObsReqDto vo:appOutpatientObsReqDtoList){
			if(!TextUtils.isEmpty(vo.getAppointDate())){
				try {
					
					caldroidFragment.setSelectTextForDate(R.drawable.click_s_bg, sdf.parse(vo.getAppointDate().toString()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		caldroidFragment.refreshView();
	}
	private void initFragment(Bundle savedInstanceState) {
		// formatter and the fragment must exist before any slot data arrives, since pares,
		// setCaloidData and the listener use them.
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		// Setup caldroid fragment
		caldroidFragment = new CaldroidFragmentNew();
		cal = Calendar.getInstance();
		// If Activity is created after rotation
		if (savedInstanceState != null) {
			caldroidFragment.restoreStatesFromKey(savedInstanceState,
					"CALDROID_SAVED_STATE");
		}
		// If activity is created from fresh
		else {
			Bundle args = new Bundle();
			// Calendar.MONTH counts from 0, so one is added; for January the argument becomes 1.
			args.putInt("month", cal.get(Calendar.MONTH) + 1);
			args.putInt("year", cal.get(Calendar.YEAR));
			args.putBoolean("enableSwipe", true);
			args.putBoolean("sixWeeksInCalendar", true);

			caldroidFragment.setArguments(args);

		}

		// Attach to the activity
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		// replace puts this new fragment into panelContent, removing any fragment already there.
		t.replace(R.id.panelContent, caldroidFragment);
		t.commit();

		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (caldroidFragment != null) {
			// Saved under the same key that initFragment restores from.
			caldroidFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

	}
	/**
	 * 网页接口签名方法
	 */
	private String signTempToken(String timeStamp){
		// Signature for the clinic-server GET requests: the MD5 of the app code followed by the
		// timestamp string.
		String token = AppUtil.getAppCode();
		String sign_temp = token + timeStamp ;//要签名的字符串
		String sign = EncryptAndDecrypt.MD5(sign_temp);  //签名结果
		return sign;
	}
	// Dialog listing one day's slots, grouped under each requisition's title. Confirming copies
	// the picked and cancelled slots from ListViewAdapter onto the rows.
	class PDialog extends Dialog {
		private String title;
		private String content;
	    private ArrayList<ZxzxDateVO> data;
		private Context context;
		private ListViewAdapter treeViewAdapter;
		private String dateTxt;

	    /**
	     * data is the dateData list for the chosen day.
	     */
	    public PDialog(ArrayList<ZxzxDateVO> data, String dateTxt) {
	        super(ZxzxDateRefreshFeeActivity.this, R.style.blend_theme_dialog);
	        this.data = data;
	        this.dateTxt = dateTxt;
	    }

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        LayoutInflater inflater = LayoutInflater.from(ZxzxDateRefreshFeeActivity.this);
	        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.zxzx_date_dialog,null);
	        ExpandableListView dialog_content_txt = (ExpandableListView) layout.findViewById(R.id.dialog_content_txt);
	        Button left = (Button) layout.findViewById(R.id.dialog_ok_btn_txt);
	        Button dialog_ok_btn_txt1 = (Button) layout.findViewById(R.id.dialog_ok_btn_txt1);
	        TextView date_txt = (TextView) layout.findViewById(R.id.date_txt);
	        date_txt.setText(dateTxt);
	        Button right = (Button) layout.findViewById(R.id.dialog_cancel_btn_txt);
	        right.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					dismiss();
				}
			});
	        left.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
					Map<String, ZxzxDateVO> selectData = treeViewAdapter.getSelectData();
					Map<String, ZxzxDateVO> cancelData = treeViewAdapter.getCancelData();
					// Any confirmation marks the booking as changed, even if nothing was picked,
					// so the next confirm press books.
					timeIsChange = true;
					boolean b = true;
					// For each row, a picked slot sets its date, the slot, and a time of the form
					// date plus period; a cancelled slot clears the slot and time. Any row left
					// without a time makes b false.
					for(AppOutpatientObsReqDto dto:appOutpatientObsReqDtoList){
						ZxzxDateVO vo = selectData.get(dto.getId());
						ZxzxDateVO vo1 = cancelData.get(dto.getId());
						if(vo!=null){
							dto.setAppointDate(selectData.get(dto.getId()).getAppointDate());
							dto.setZxzxDateVO(vo);
							dto.setTime(selectData.get(dto.getId()).getAppointDate()+" "+selectData.get(dto.getId()).getAppointPeriodName());
						}
						if(vo1!=null){
							dto.setZxzxDateVO(null);
							dto.setTime(null);
						}
						if(TextUtils.isEmpty(dto.getTime())){
							b =false ;
						}
					}
					sQDAdapter.notifyDataSetChanged();
					// The primary button shows only when every row has a time; otherwise the other
					// button shows. Both carry the label set in onCreate.
					if(b){
						ok_btn_txt.setVisibility(View.VISIBLE);
						cancel_btn_txt.setVisibility(View.GONE);
					}else{
						ok_btn_txt.setVisibility(View.GONE);
						cancel_btn_txt.setVisibility(View.VISIBLE);
					}
					setSelectedColor();
				}
			});
	        setContentView(layout);
	        // Groups the day's slots by requisition id. Example: slots s1 and s2 of requisition A
	        // and s3 of B give A→[s1,s2] and B→[s3].
	        Map<String, List<ZxzxDateVO>> map = new HashMap<String, List<ZxzxDateVO>>();
	        for(ZxzxDateVO vo:data){
	        	String idReq = vo.getIdReq();
	        	if(map.containsKey(idReq)){
	        		map.get(idReq).add(vo);
	        	}else{
	        		List<ZxzxDateVO> list = new ArrayList<ZxzxDateVO>();
	        		list.add(vo);
	        		map.put(idReq, list);
	        	}
	        }
	        
	        // One boolean is passed per group; the other arguments go to ListViewAdapter
	        // unchanged.
	        treeViewAdapter = new ListViewAdapter(ZxzxDateRefreshFeeActivity.this, 18, left,dialog_ok_btn_txt1,new boolean[map.size()]);
	        List<ListViewAdapter.TreeNode> treeNode = treeViewAdapter.GetTreeNode();
	        Iterator<Entry<String, List<ZxzxDateVO>>> entries = map.entrySet().iterator();
	        Map<String, ZxzxDateVO> selectData = new HashMap<String, ZxzxDateVO>();
			while (entries.hasNext()) {
				ListViewAdapter.TreeNode node = new ListViewAdapter.TreeNode();
				Entry<String, List<ZxzxDateVO>> entry = entries.next();
				node.parent=titleMap.get(entry.getKey());
				List<ZxzxDateVO> datas = entry.getValue();
				// Every slot is reset to unselected, then marked again if a row currently holds a
				// slot with the same id and requisition id. Reopening the dialog therefore shows
				// earlier picks, and these picks also seed the adapter's selection map.
				for(int i=0;i<datas.size();i++){
					datas.get(i).setSelect(false);
					for(AppOutpatientObsReqDto dto:appOutpatientObsReqDtoList){
						if(dto.getZxzxDateVO()!=null){
							if(datas.get(i).getId().equals(dto.getZxzxDateVO().getId())&&datas.get(i).getIdReq().equals(dto.getZxzxDateVO().getIdReq())){
								datas.get(i).setSelect(true);
								selectData.put(datas.get(i).getIdReq(), datas.get(i));
							}
						}
						
					}
				}
				node.childs.addAll(datas);
				treeNode.add(node);
			}
			treeViewAdapter.setSelectData(selectData);
			treeViewAdapter.UpdateTreeNode(treeNode);
	        dialog_content_txt.setAdapter(treeViewAdapter);
	        // Groups are expanded by index 0 to size-1, one per tree node added above.
	        for(int i=0;i<map.size();i++){
	        	dialog_content_txt.expandGroup(i);
	        }
	    }
	    
		/**
		 * Books a machine schedule slot chosen by its position in data. msgCode "0" returns result
		 * code 1001 with this activity's position and the slot's start time, then closes. Any
		 * other outcome sends handler message 1, which shows a failure toast.
		 */
		private void setChecked(final int mposition) {
			showLoading();
			RequestParams params = new RequestParams();
			params.put("token", myApp.getToken());
			params.put("sig", sig);
			params.put("timestamp", timeStamp);
			params.put("cardId", cardNoId);
			params.put("scheduleId", data.get(mposition).getId());
			PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/"
					+ CLOUDCLINIC_APPOINTMACHINE,params, new JsonHttpResponseHandler() {
				@Override
				public void onStart() {
				}
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					try {
						if("0".equals(response.getString("msgCode"))){
							Intent intent = new Intent();
							intent.putExtra("position", ZxzxDateRefreshFeeActivity.this.position);
							intent.putExtra("time",data.get(mposition).getStartTime());
							setResult(1001,intent);
							finish();
						}else{
							handler.sendEmptyMessage(1);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					handler.sendEmptyMessage(1);

				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONObject errorResponse) {
					handler.sendEmptyMessage(1);
				}
				@Override
				public void onFinish() {
					hideLoading();
				}
			});
		}
	}
	// Flat list of slots with single-choice state held in checked. Each row shows only the period
	// name.
	class WZListAdapter extends BaseAdapter{
		private List<ZxzxDateVO> items;
		private Context mContext;
		private boolean[] checked;//boolean数组
		Button left;
		Button right;
		
		public WZListAdapter (Context context,List<ZxzxDateVO> items,Button left,Button right){
			this.items = items;
			this.mContext = context;
			this.left = left;
			this.right = right;
			checked = new boolean[items.size()];
		}
		/**
		 * Returns the first checked index, or 0 when none is checked, so 0 is also the answer when
		 * nothing is selected.
		 */
		public int getChecked(){
			for(int i=0;i<checked.length;i++){
				if(checked[i] == true){
					return i;
				}
			}
			return 0;
		}
		@Override
		public int getCount() {
			
			return items.size();
		}

		@Override
		public ZxzxDateVO getItem(int position) {
			
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup viewgroup) {

			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.zxzx_date_item, null);
				holder.ks_name_txt = (TextView) convertView.findViewById(R.id.ks_name_txt);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			ZxzxDateVO item = getItem(position);
			if(item!=null){
				holder.ks_name_txt.setText(item.getAppointPeriodName());
			}
			return convertView;
		}
		
		class ViewHolder {
			TextView xm_name_txt;
			TextView ks_name_txt;
			TextView money_txt;
			CheckBox checkbox;
		}
		private class CheckBoxListener implements OnClickListener {
			private int position;
			
			public CheckBoxListener(int position) {
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				// Choosing the already chosen slot only warns that this time is already booked.
				// Choosing another slot clears all other flags, shows left and hides right. The
				// list redraws either way.
				if(checked[position]){
					ToastUtil.makeText(mContext,"您已经预约过该时间").show();
				}else{
					for(int i=0;i<checked.length;i++){
						if(i==position){
							checked[i] = true;
						}else{
							checked[i] = false;
						}
					}
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.GONE);
					
				}
				notifyDataSetChanged();
			}
		}
		
	}
	
	// Yes/no confirmation before booking; "yes" closes the dialog and runs toYY.
	class PickDialog extends Dialog {
		private Context context;
		private Intent data;
		
		public PickDialog(Context context) {
			super(context, R.style.blend_theme_dialog);
			this.context = context;
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog6, null);
			Button dialog_ok_btn_txt = (Button) layout.findViewById(R.id.dialog_ok_btn_txt);
			Button dialog_cancel_btn_txt = (Button) layout.findViewById(R.id.dialog_cancel_btn_txt);
			TextView dialog_content_txt = (TextView) layout.findViewById(R.id.dialog_content_txt);
			TextView dialog_title_txt = (TextView) layout.findViewById(R.id.dialog_title_txt);
			
			dialog_ok_btn_txt.setText("是");
			dialog_cancel_btn_txt.setText("否");
			dialog_title_txt.setText("确认预约");
			dialog_content_txt.setText("预约完成请去“已预约”里核实您的预约信息。是否确认预约?");
			
			dialog_ok_btn_txt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
					toYY();
				}
			});
			dialog_cancel_btn_txt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			setContentView(layout);
		}
	}
	
	// Shown after booking when unpaid orders exist; the message says the slot is held for 30
	// minutes. "Pay now" opens the unpaid-orders screen for this family member and closes this
	// one. The other button returns result 101 and closes.
	class PickDialog1 extends Dialog {
		private Context context;
		private Intent data;
		
		public PickDialog1(Context context) {
			super(context, R.style.blend_theme_dialog);
			this.context = context;
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog6, null);
			Button dialog_ok_btn_txt = (Button) layout.findViewById(R.id.dialog_ok_btn_txt);
			Button dialog_cancel_btn_txt = (Button) layout.findViewById(R.id.dialog_cancel_btn_txt);
			TextView dialog_content_txt = (TextView) layout.findViewById(R.id.dialog_content_txt);
			TextView dialog_title_txt = (TextView) layout.findViewById(R.id.dialog_title_txt);
			
			dialog_ok_btn_txt.setText("立即交费");
			dialog_cancel_btn_txt.setText("查看预约信息");
			dialog_title_txt.setText("提示");
			dialog_content_txt.setText("系统检测到您还未交费，您的预约占位信息暂保留30分钟，过时取消该次预约占位，请在“待支付”内尽快交费完成预约！");
			
			dialog_ok_btn_txt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
					Intent intent = new Intent(ZxzxDateRefreshFeeActivity.this,NotPayActivity.class);
					intent.putExtra("paymentFlag", "order_not_pay");
					intent.putExtra("FamilyMemberDto", familyMemberDto);
					startActivity(intent);
					finish();
				}
			});
			dialog_cancel_btn_txt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
					setResult(101);
					finish();
				}
			});
			setContentView(layout);
		}
	}
	// Created with the activity on the main thread, so its messages run there. Cases 0 and 1 are
	// toasts, case 2 carries the booking reply body, and case 4 carries the requisition reply
	// body.
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ToastUtil.makeText(ZxzxDateRefreshFeeActivity.this,"预约成功，请前去支付").show();
				break;
			case 1:
				ToastUtil.makeText(ZxzxDateRefreshFeeActivity.this,"预约失败").show();
				break;
			case 2:
				// The loading dialog from toYY is closed before parsing, so it also closes when
				// the reply is not valid JSON.
				hideLoading();
				String yyData = (String) msg.obj;
				boolean b = false;
				try {
					JSONObject obj = new JSONObject(yyData);
					if (("0").equals(obj.getString("msgCode"))) {
						JSONObject obj1 = obj.getJSONObject("data");
						if(obj1.has("appAppointedPrintFormItemList")){
							JSONArray array = obj1.getJSONArray("appAppointedPrintFormItemList");
							for(int i = 0;i<array.length();i++){
								JSONObject obj2 = array.getJSONObject(i);
								// errorCode "1" marks a requisition the server could not book. Its
								// picked slot and time are cleared so the patient picks again.
								if("1".equals(obj2.getString("errorCode"))){
									b = true;
									for(AppOutpatientObsReqDto dto:appOutpatientObsReqDtoList){
										if(dto.getZxzxDateVO()!=null&&dto.getZxzxDateVO().getIdReq().equals(obj2.getString("idReq"))){
											dto.setTime("");
											dto.setZxzxDateVO(null);
										}
									}
								}else if("0".equals(obj2.getString("errorCode"))){
									// The server now holds a booking, so later attempts go to the update service.
									yyUrl = updateYYUrl;
								}
							}
						}
						// Any failed item keeps the screen open; only a fully successful reply
						// moves on.
						if(b){
							sQDAdapter.notifyDataSetChanged();
							Toast.makeText(ZxzxDateRefreshFeeActivity.this, "预约失败", Toast.LENGTH_SHORT).show();
						}else{
							// In the requisition path, either prompt about unpaid orders or return
							// result 101. In the payment path, fetch the fee and pay.
							if(yyDatas!=null){
								if(hasNotPay){
									PickDialog1 pickDialog1 = new PickDialog1(ZxzxDateRefreshFeeActivity.this);
									pickDialog1.show();
								}else{
									setResult(101);
									finish();
								}
							}else{
								toPay();
							}
						}
					} else {
						// A non-zero msgCode shows the server's msg, or a generic failure text
						// when msg is empty.
						if(TextUtils.isEmpty(obj.getString("msg"))){
							Toast.makeText(ZxzxDateRefreshFeeActivity.this, "预约失败", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(ZxzxDateRefreshFeeActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
							Log.e("zxzx", obj.getString("msg"));
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				break;
			case 4:
				hideLoading();
				String klData = (String) msg.obj;
				pareData(klData);
				break;	
			default:
				break;
			}
		}
	};
	// Builds rows from the SaveOutpatientRequisition reply; it is the payment-path counterpart of
	// pareYYData. Each data entry holds appOutpatientObsReqDto and appObsReqItemDtoList. A print
	// form with booked items marks the visit as already booked. It ends like pareYYData: it sets
	// idStr, attaches SQDAdapter and calls initData.
	private void pareData(String rev) {
	try {
			JSONObject object = new JSONObject(rev);
			String msgCode = object.getString("msgCode");
			String msg = object.getString("msg");
			JSONArray array = object.getJSONArray("data");
			Log.e("zxzx", "array length:"+array.length());
			StringBuffer sbId = new StringBuffer();
			for(int i=0;i<array.length();i++){
				JSONObject obj1 = array.getJSONObject(i).getJSONObject("appOutpatientObsReqDto");
				AppOutpatientObsReqDto dto = new AppOutpatientObsReqDto();
				JSONArray array1 = array.getJSONObject(i).getJSONArray("appObsReqItemDtoList");
				JSONArray jsonarray = new JSONArray();
				StringBuffer sbname = new StringBuffer();
				for(int j=0;j<array1.length();j++){
					JSONObject obj2 = array1.getJSONObject(j);
					sbname.append(obj2.getString("obsItemName"));
					sbname.append(",");
					jsonarray.put(obj2.getString("moOrder"));
				}
				dto.setMoOrders(jsonarray);
				String nameStr = sbname.toString();
				if(!TextUtils.isEmpty(nameStr)){
					nameStr  = nameStr.substring(0, nameStr.length()-1);
					dto.setTitle(nameStr);
					
				}
				dto.setTitle(nameStr.toString());
				titleMap.put(obj1.getString("id"), nameStr.toString());
				sbId.append(obj1.getString("id"));
				sbId.append(",");
				dto.setId(obj1.getString("id"));
				dto.setExecHisDeptCode(obj1.getString("execHisDeptCode"));
				dto.setExecDeptCode(obj1.getString("execDeptCode"));
				dto.setReqDeptCode(obj1.getString("reqDeptCode"));
				dto.setReqDocName(obj1.getString("reqDocName"));
				dto.setReqDocCode(obj1.getString("reqDocCode"));
				dto.setAppointChangedSurplusNum(obj1.getString("appointChangedSurplusNum"));
				// Colours repeat every colorArray.length rows, so row 10 reuses row 0's colour.
				colorMap.put(obj1.getString("id"), colorArray[i % colorArray.length]);
				dto.setColor(colorArray[i % colorArray.length]);

				// A missing or JSON-null print form selects the create service.
				if(!array.getJSONObject(i).has("appAppointedPrintFormDto")){
					yyUrl=newYYUrl;
				}else if(array.getJSONObject(i).isNull("appAppointedPrintFormDto")){
					yyUrl=newYYUrl;
				}else{
					JSONObject yyObject = array.getJSONObject(i).getJSONObject("appAppointedPrintFormDto");
					// A non-empty booked item list switches to the pay-directly state: the primary
					// button shows and alreadyAppiontment is set.
					if(yyObject.getJSONArray("appAppointedPrintFormItemList").length()>0){
						
						ok_btn_txt.setVisibility(View.VISIBLE);
						cancel_btn_txt.setVisibility(View.GONE);
						alreadyAppiontment = true;
					}
					JSONArray yyArray = yyObject.getJSONArray("appAppointedPrintFormItemList");
					if(yyArray==null){
						yyUrl=newYYUrl;
					}else{
						yyUrl=updateYYUrl;
						for(int j=0;j<yyArray.length();j++){
							JSONObject o2 = yyArray.getJSONObject(j);
							// Only items for this requisition with errorCode "0" set the time to
							// date plus period name and record the date as both current and old.
							if(obj1.getString("id").equals(o2.getString("idReq"))){
								if("0".equals(o2.getString("errorCode"))){
									dto.setTime(o2.getString("appointDate")+" "+o2.getString("periodName"));
									dto.setAppointDate(o2.getString("appointDate"));
									dto.setOldAppointDate(o2.getString("appointDate"));
								}
							}
						}
					}
					
				}
				appOutpatientObsReqDtoList.add(dto);
			}
			idStr = sbId.toString();

			if(!TextUtils.isEmpty(sbId)){
				idStr = idStr.substring(0, idStr.length()-1);
			}
			sQDAdapter = new SQDAdapter(appOutpatientObsReqDtoList);
			sqd_list.setAdapter(sQDAdapter);
			initData();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	// Blocking JSON POST, run on a worker thread by PostData. The reply text goes to handler case
	// 4 whatever the HTTP status code.
	private void HttpPostData(final String uri, final JSONObject obj) {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			// The URI passes through RetrofitUtils.applyServerSetting before use.
			HttpPost httppost = new HttpPost(RetrofitUtils.applyServerSetting(uri));
			httppost.addHeader("Authorization", "Bearer " + MyApp.access_token);
			httppost.addHeader("UserName", "appuser@hospital.example");
			
			String TimeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			httppost.addHeader("TimeStamp", TimeStamp);
			// nextInt(100) yields 0 to 99, so adding one gives 1 to 100.
			String RandomNum = String.valueOf((new Random().nextInt(100) + 1));
			httppost.addHeader("RandomNum", RandomNum);
			// Sign is an RSA signature over the user name, access token, timestamp, random number
			// and an empty fifth value. Each is wrapped in quotes and joined by |, matching the
			// headers sent above.
			String content = "\"" + "appuser@hospital.example" + "\"" + "|" + "\""
					+ MyApp.access_token + "\"" + "|" + "\"" + TimeStamp + "\""
					+ "|" + "\"" + RandomNum + "\"" + "|" + "\"" + "" + "\"";
			String Sign = RSASignature.sign(content, MyApp.privatekey);
			httppost.addHeader("Sign", Sign);

			httppost.addHeader("Content-Type", "application/json");
			httppost.addHeader("User-Agent", "imgfornote");
			Log.e("json", "obj==========" + obj.toString());
			httppost.setEntity(new StringEntity(obj.toString(), "utf-8"));
			HttpResponse response = httpclient.execute(httppost);
			int resStatu = response.getStatusLine().getStatusCode();
			String rev = EntityUtils.toString(response.getEntity());
			Log.e("json", "开立json----------" + rev);
			Message msg = new Message();
			msg.what = 4;
			msg.obj = rev;
			// Every exception below dismisses the loading dialog opened by the caller and shows a
			// failure message on the main thread.
			handler.sendMessage(msg);
		} catch (ClientProtocolException e) {
			postFailure("获取数据失败");
		} catch (IOException e) {
			postFailure("获取数据失败");
		} catch (Exception e) {
			postFailure("获取数据失败");
			
		}

	}
	// Same signed POST as HttpPostData, but with the JSON array built by toYY as the body. The
	// reply goes to handler case 2.
	private void HttpPostYY(final String uri, final JSONArray obj) {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(RetrofitUtils.applyServerSetting(uri));
			httppost.addHeader("Authorization", "Bearer " + MyApp.access_token);
			httppost.addHeader("UserName", "appuser@hospital.example");
			String TimeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			httppost.addHeader("TimeStamp", TimeStamp);
			String RandomNum = String.valueOf((new Random().nextInt(100) + 1));
			httppost.addHeader("RandomNum", RandomNum);
			String content = "\"" + "appuser@hospital.example" + "\"" + "|" + "\""
					+ MyApp.access_token + "\"" + "|" + "\"" + TimeStamp + "\""
					+ "|" + "\"" + RandomNum + "\"" + "|" + "\"" + "" + "\"";
			String Sign = RSASignature.sign(content, MyApp.privatekey);
			httppost.addHeader("Sign", Sign);

			httppost.addHeader("Content-Type", "application/json");
			httppost.addHeader("User-Agent", "imgfornote");
			Log.e("json", "yyobj==========" + obj.toString());

			httppost.setEntity(new StringEntity(obj.toString(), "utf-8"));
			HttpResponse response = httpclient.execute(httppost);
			int resStatu = response.getStatusLine().getStatusCode();
			String rev = EntityUtils.toString(response.getEntity());
			Log.e("json", "yy----------" + rev);
			Message msg = new Message();
			msg.what = 2;
			msg.obj = rev;
			// As with the requisition post, a failure dismisses the loading dialog shown by toYY
			// and tells the user the booking failed.
			handler.sendMessage(msg);
		} catch (ClientProtocolException e) {
			postFailure("预约失败");
		} catch (IOException e) {
			postFailure("预约失败");
		} catch (Exception e) {
			postFailure("预约失败");
			
		}

	}
	// Payment starts with a fresh fee lookup; the overload that takes a price opens the payment
	// screen.
	protected void toPay() {
		loadRefreshData();
	}
	RefreshFeeResponse mResponse;//实体类,对应输入输出
	// GET of the current prescription fee for this patient, signed with a fresh timestamp. Only
	// the payment path reads queryClinicPayItemListVO from the intent.
	private void loadRefreshData() {

		String timestamp = String.valueOf(AppUtil.GetTimeStamp());
		String sig = signTempToken(timestamp);

		RequestParams params = new RequestParams();
		mResponse = new RefreshFeeResponse();
		params.put("token", myApp.getToken());
		params.put("timestamp", timestamp);
		params.put("sig", sig);
		params.put("patientIndex", familyMemberDto.getHospitalIndex());
		params.put("prescriptionId", queryClinicPayItemListVO.getId());


		String url = myApp.getServerUrl()+"/ClinicPay/GetClinicPrescriptionInfo";
		PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onStart() {
				// Loading is shown in onStart and closed in onFinish.
				showLoading();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				// The whole JSON reply is mapped onto RefreshFeeResponse with Gson.
				Gson g = new Gson();
				mResponse = g.fromJson(response.toString(), RefreshFeeResponse.class);
				// Success needs msgCode "0" and a non-empty total cost. Anything else shows a
				// toast and leaves the screen open.
				if(mResponse!=null&&"0".equals(mResponse.getMsgCode())){
					if(mResponse.getData()!=null&&!TextUtils.isEmpty(mResponse.getData().getTotalCost())){
						toPay(mResponse.getData().getTotalCost());
					}else{
						ToastUtil.show(ZxzxDateRefreshFeeActivity.this, "数据获取失败");
					}
				}else{
					ToastUtil.show(ZxzxDateRefreshFeeActivity.this, "数据获取失败");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String responseString, Throwable throwable) {
				ToastUtil.show(ZxzxDateRefreshFeeActivity.this, "网络请求失败");
			}

			@Override
			public void onFinish() {
				hideLoading();
			}
		});
	}
	/**
	 * 调用微信支付跳转界面
	 */
	public void toPay(String price) {
		// totalFee carries the freshly fetched price, while the bundle's totalFee keeps the cost
		// stored in the prescription record.
		Intent intent = new Intent(this, WXPayEntryActivity.class);
		intent.putExtra("patientName",cloudClinicDto.getPatientName());
		intent.putExtra("prescriptionId",queryClinicPayItemListVO.getId());
		intent.putExtra("execDeptName",cloudClinicDto.getDeptName());
		intent.putExtra("orderItemId",orderItem);
		intent.putExtra("title","预约检查检验支付");
		intent.putExtra("totalFee",price);
		intent.putExtra("cardNoId",familyMemberDto.getCardNoId());
		intent.putExtra("cloudClinicFlag", "1");
		intent.putExtra("pet_notice_flag", true);
		// regPointId and regDate come from the static selection held in CloudClinicSelectedDto.
		intent.putExtra("regPointId", CloudClinicSelectedDto.getRegPointDto().getId());
		intent.putExtra("cardNo", familyMemberDto.getCardNo());
		Bundle bundle = new Bundle();
		bundle.putString("totalFee", queryClinicPayItemListVO.getTotalCost());
		bundle.putString("regDate", CloudClinicSelectedDto.getScheduleDto().getDateShow());
		bundle.putString("patientName", cloudClinicDto.getPatientName());
		intent.putExtra("contextData", bundle);
		intent.putExtra("FamilyMemberDto", familyMemberDto);
		intent.putExtra("hint", "请在尽快支付，谢谢！");
		// The payment deadline is the app's system time plus 30 minutes: 30 × 60 × 1000 =
		// 1,800,000 ms.
		intent.putExtra("timeLimited", myApp.getAppParam().getSystemTime() + 30 * 60 * 1000L);
		// The payment screen is given, by full class name, the activity to open afterwards.
		intent.putExtra("callBackActivityFullName", "com.neusoft.healthcarebao.cloudclinic.ZxzxPayResultActivity");
		startActivity(intent);
		// This screen closes once payment starts, so going back from the payment screen does not
		// return here.
		finish();
	}
	
}
