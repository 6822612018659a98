/*
 * Confirms an appointment booking and hands the patient on to payment. onInit stores an optional
 * FamilyMemberDto extra in the shared RegisterSelectedDto selection, finds the views and starts an
 * asynchronous fee request. onLoadData posts message 1, which onHandleMessage turns into iniUi,
 * filling the summary from that shared selection. The submit button calls save() once the fee is
 * known; onSave occupies the registration slot and posts message 2 with the result, and on success
 * onHandleMessage starts WXPayEntryActivity with the booking details. A failed fee request closes
 * the screen.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.neusoft.widget.ActionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约支付
 */
public class SubmitRegActivity extends HealthcarebaoNetworkActivity {

	private IAppointmentRegistService service;
	private TextView tv_dept;
	private TextView tv_doc;
	private TextView tv_time;
	private TextView tv_name;
	private TextView tv_cardNo;
	private TextView tv_idCardType;
	private TextView tv_idCardNo;
	private TextView tv_level;
	private TextView tv_room;
	private TextView tv_reg_fee;
	private TextView tv_pay_total_cost;
	private TextView feeInfo;
	SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");//设置日期格式
	/**
	 * Stays empty until the fee request succeeds; both submit paths check it with
	 * TextUtils.isEmpty before calling save().
	 */
	String fee="";//挂号费
	String tips="";//提示信息
	private Button btn_submit_pay;
	private static final int RC_READ_SMS = 123;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_submit_reg;
	}

	@Override
	protected void onInit() {
		initActionBar();
		this.service = app.getServiceFactory()
				.CreateAppointmentRegistService();

		// A member passed in the Intent replaces whatever member the shared selection held, so
		// iniUi, getFee and onSave all use it; without the extra, the earlier selection is kept.
		if (getIntent().getSerializableExtra("FamilyMemberDto") != null) {
			FamilyMemberDto memberDto = (FamilyMemberDto) getIntent()
					.getSerializableExtra("FamilyMemberDto");
			RegisterSelectedDto.setFamilyMemberDto(memberDto);
		}
		this.tv_name = (TextView) this.findViewById(R.id.tv_name);
		this.tv_cardNo = (TextView) this.findViewById(R.id.tv_cardNo);
		this.tv_idCardType = (TextView) this.findViewById(R.id.tv_idCardType);
		this.tv_idCardNo = (TextView) this.findViewById(R.id.tv_idCardNo);
		this.tv_time = (TextView) this.findViewById(R.id.tv_time);
		this.tv_dept = (TextView) this.findViewById(R.id.tv_dept);
		this.tv_doc = (TextView) this.findViewById(R.id.tv_doc);
		this.tv_level = (TextView) this.findViewById(R.id.tv_level);
		this.tv_room = (TextView) this.findViewById(R.id.tv_room);
		this.tv_reg_fee = (TextView) this.findViewById(R.id.tv_reg_fee);
		this.tv_pay_total_cost = (TextView) this
				.findViewById(R.id.tv_pay_total_cost);
		this.feeInfo = (TextView) this.findViewById(R.id.feeInfo);
		this.btn_submit_pay = (Button) this.findViewById(R.id.btn_submit_pay);
		// Started only after the views are found, because its callbacks write into feeInfo,
		// tv_reg_fee and tv_pay_total_cost.
		getFee();//获取费用
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// Posts message 1 so onHandleMessage falls through to iniUi; any code other than 2 takes
		// that same path.
		Message msg = new Message();
		msg.what = 1;
		this.setMessage(msg);

	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Message 2 carries the ResultDto from onSave; an Rn of 0 means the slot was taken, and
		// its return value is the booking number (seeNo).
		if (msg.what == 2) {
			@SuppressWarnings("unchecked")
			ResultDto<String> result = (ResultDto<String>) msg.obj;
			if (result.getRn() == 0) {
				String seeNo = result.getReturnValue().toString();
				
				// The payment screen receives the schedule id, booking number, fee and patient
				// identity as extras, plus a Bundle of booking details and the RegResultActivity
				// class name as callBackActivityFullName.
				Intent it = new Intent(this, WXPayEntryActivity.class);
				
				it.putExtra("regPointId", RegisterSelectedDto.getRegPointDto()
						.getId());//排班id
				it.putExtra("seeNo", seeNo);//预约号
				it.putExtra("title", "预约挂号支付");//标题
				it.putExtra("totalFee", fee);//费用
				
				it.putExtra("patientName", RegisterSelectedDto.getFamilyMemberDto().getName());//就诊人名字
				it.putExtra("cardNoId", RegisterSelectedDto.getFamilyMemberDto().getCardNoId());//就诊人id
				it.putExtra("cardNo", RegisterSelectedDto.getFamilyMemberDto()
						.getCardNo());//就诊卡号
				
				Bundle contextData = new Bundle();
				contextData.putString("totalFee", fee);
				contextData.putString("regDate", RegisterSelectedDto.getScheduleDto()
						.getDateShow());
				contextData.putString("seeNo", seeNo);
				contextData.putString("deptName", RegisterSelectedDto.getDeptDto().getName());
				contextData.putString("docName", RegisterSelectedDto.getDocDto().getName());
				contextData.putString("reglevel", RegisterSelectedDto.getScheduleDto().getRegLevelName());
				contextData.putString("deptId", RegisterSelectedDto.getDeptDto().getId());
				contextData.putString("caseId", RegisterSelectedDto.getFamilyMemberDto().getCaseId());
				contextData.putString("patientId", RegisterSelectedDto.getFamilyMemberDto().getHospitalIndex());
				// schemaId is the part of the slot id before the first underscore, e.g. "A12_3"
				// gives "A12"; an id without an underscore is used whole, which matches getFee.
				contextData.putString("schemaId", RegisterSelectedDto.getRegPointDto().getId().split("_")[0]);
				
				it.putExtra("contextData", contextData);
				it.putExtra("hint", "已成功预约，请在一小时内完成交费，否则系统自动取消该预约");
				// The deadline is the app's system time plus 30*60*1000 = 1,800,000 milliseconds,
				// i.e. 30 minutes.
				it.putExtra("timeLimited", app.getAppParam()
						.getSystemTime()+30*60*1000L);
				it.putExtra("callBackActivityFullName", "com.neusoft.healthcarebao.register.appointment.RegResultActivity");	
								
				startActivity(it);
			} else {
				// On a non-zero Rn, the server message Rd is shown and the user stays on this
				// screen and can submit again.
				ToastUtil
						.makeText(this, result.getRd())
						.show();

			}
			return;
		}
		this.iniUi();
	}

	/**
	 * Fills every field from the shared RegisterSelectedDto, so the family member, schedule, slot,
	 * department and doctor must all be set before message 1 is handled; the fee fields are filled
	 * separately by getFee.
	 */
	private void iniUi() {
		this.tv_name.setText(RegisterSelectedDto.getFamilyMemberDto().getName());
		this.tv_cardNo.setText(RegisterSelectedDto.getFamilyMemberDto()
				.getCardNo());
		this.tv_idCardType.setText(RegisterSelectedDto.getFamilyMemberDto()
				.getIdCardTypeText());
		this.tv_idCardNo.setText(RegisterSelectedDto.getFamilyMemberDto()
				.getIdCardNo());
		Log.e("json","---------------"+RegisterSelectedDto.getScheduleDto().getDateShow());
		this.tv_time.setText(RegisterSelectedDto.getScheduleDto().getDateShow()
				+ " "
				+ RegisterSelectedDto.getRegPointDto().getRegPointText());
		this.tv_dept.setText(RegisterSelectedDto.getDeptDto().getName());
		this.tv_doc.setText(RegisterSelectedDto.getDocDto().getName());
		this.tv_level.setText(RegisterSelectedDto.getScheduleDto()
				.getRegLevelName());
		this.tv_room.setText(RegisterSelectedDto.getScheduleDto()
				.getClinickRoom());

		this.btn_submit_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//先判断挂号日期是否是当天，如果是当天，则弹出提示对话框，如果不是，则直接挂号
				df.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));//设置时区为东8时区
				// Today's date is formatted as yyyy/MM/dd in GMT+08:00, whatever the device zone,
				// and compared as text with the schedule's DateShow; the dialog appears only when
				// DateShow uses the same pattern and names the same day.
				String now = df.format(new Date());//获取当前时间
				String reg=RegisterSelectedDto.getScheduleDto().getDateShow();//获取就诊日期时间
				// Booking for today asks for confirmation first. The confirm button also
				// calls save() only once the fee has arrived.
				if(now.equals(reg)){
					 PickDialog dialog = new PickDialog(SubmitRegActivity.this);
					 dialog.show();
				}else{
					if(!TextUtils.isEmpty(fee)){//已获取到费用
						save();
					}else{//没有获取到费用
						ToastUtil.show(SubmitRegActivity.this, "请稍后。");
					}
				}
				
			}
		});
	}

	@Override
	protected void onSave() throws NetworkException {
		// Occupies the chosen slot for the member's card, department, doctor, slot id and time
		// code, using the user's token; the ResultDto is passed to onHandleMessage as message 2
		// rather than handled here.
		ResultDto<String> recordResult = this.service.occupyRegPoint(
				RegisterSelectedDto.getFamilyMemberDto().getCardNoId(),
				RegisterSelectedDto.getDeptDto().getId(), RegisterSelectedDto
						.getDocDto().getId(), RegisterSelectedDto
						.getRegPointDto().getId(), app.getToken(),
						RegisterSelectedDto
				.getRegPointDto()
				.getTimeCode());
		Message msg = new Message();
		msg.what = 2;
		msg.obj = recordResult;
		this.setMessage(msg);

	}
	
	/**
	 * Confirmation dialog for a same-day booking; as an inner class it can read fee and call
	 * save() on the activity.
	 */
	class PickDialog extends Dialog {
		private String report_notice;
		private Context context;

		public PickDialog(Context context) {
			super(context, R.style.blend_theme_dialog);
			this.context = context;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout parent = (LinearLayout) LayoutInflater.from(context)
					.inflate(R.layout.dialog6, null);
			Button dialog_ok_btn_txt = (Button) parent
					.findViewById(R.id.dialog_ok_btn_txt);
			Button dialog_cancel_btn_txt = (Button) parent
					.findViewById(R.id.dialog_cancel_btn_txt);
			// OK dismisses first and then saves only if the fee has arrived; otherwise a wait
			// toast is shown and the user must press submit again.
			dialog_ok_btn_txt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					PickDialog.this.dismiss();
					if(!TextUtils.isEmpty(fee)){//已获取到费用
						save();
					}else{//没有获取到费用
						ToastUtil.show(SubmitRegActivity.this, "请稍后。");
					}
				}
			});
			dialog_cancel_btn_txt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					PickDialog.this.dismiss();
				}
			});
			setContentView(parent);
		}

	}

	private MyApp myApp;
	/**
	 * 签名
	 * 
	 * @param timeStamp
	 * @return 签名md5字符串
	 */
	private String signTempToken(String timeStamp) {
		String token = AppUtil.getAppCode();
		// The signature is the MD5 of the app code followed by the same timestamp string that is
		// sent as "timestamp", so both must come from one call.
		return EncryptAndDecrypt.MD5(token + timeStamp);
	}
	/**
	 * Requests the real registration fee for the selected member and schedule. A non-zero msgCode,
	 * a JSON error, a null body or an HTTP failure each shows a toast and finishes the activity.
	 */
	private void getFee() {
		myApp = (MyApp) getApplication();
		String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
		String sig = signTempToken(timeStamp);
		RequestParams params = new RequestParams();
		params.put("patientId", RegisterSelectedDto.getFamilyMemberDto().getCardNoId());//就诊人id
		String pId = RegisterSelectedDto.getRegPointDto().getId();//排班id
		// The slot id may carry a suffix after an underscore, and only the part before it is sent
		// as the schedule id; an id such as "B7" with no underscore is sent unchanged.
		if(pId.indexOf("_")==-1){
			params.put("schemaId",  RegisterSelectedDto.getRegPointDto().getId());//排班id
		}else{
			String schemaId = pId.substring(0, pId.indexOf("_"));
			params.put("schemaId",  schemaId);//排班id
		}
		params.put("token", myApp.getToken());
		params.put("timestamp", timeStamp);
		params.put("sig", sig);
		PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/Register/GetRegRealFee", params, new JsonHttpResponseHandler(){
			@Override
			public void onStart() {
				
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				if (response != null) {
					try {
						int msgCode = response.getInt("msgCode");
						// getJSONObject throws JSONException when "data" is absent or not an
						// object, and the catch below sends that case down the same failure path.
						if (msgCode==0&&response.getJSONObject("data")!=null&&!"null".equals(response.getJSONObject("data").toString())) {
							// fee is set before the views are updated, so the submit handlers can
							// proceed as soon as this callback has run.
							fee = response.getJSONObject("data").getString("regFee");
							tips = response.getJSONObject("data").getString("tips");
							feeInfo.setText(tips);
							tv_reg_fee.setText(fee);
							tv_pay_total_cost.setText(fee);
						}else{
							ToastUtil.show(SubmitRegActivity.this, "价格请求失败");
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtil.show(SubmitRegActivity.this, "价格请求失败");
						finish();
					}
		        } else {
		        	ToastUtil.show(SubmitRegActivity.this, "价格请求失败");
		        	finish();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				ToastUtil.show(SubmitRegActivity.this, "价格请求失败");
				finish();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				ToastUtil.show(SubmitRegActivity.this, "价格请求失败");
				finish();
			}
			@Override
			public void onFinish() {
				// Runs after both success and failure, so the waiting dialog is hidden either way.
				hideWaitingDialog();
			}
		});
		
	}

	// 初始化ActionBar
	private void initActionBar() {
		ActionBar actionbar = (ActionBar) findViewById(R.id.ab_title);
		actionbar.setTitle(R.string.SubmitRegActivity_Title);
		actionbar.setShowHome(true);
		actionbar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				SubmitRegActivity.this.finish();

			}
		});
	}

}
