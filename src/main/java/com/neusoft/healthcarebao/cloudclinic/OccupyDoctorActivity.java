/*
 * Shows a confirmation screen for a cloud-clinic appointment and, once the user confirms, reserves
 * the slot and opens a WeChat payment screen. Every shown and submitted value is read from static
 * getters on CloudClinicSelectedDto, which earlier screens fill in. onLoadData posts message 1,
 * which onHandleMessage routes to iniUi to fill the views and arm the submit button. That button
 * opens PickDialog, whose OK button calls the inherited save(). onSave reserves the slot and posts
 * message 2 with the result, and onHandleMessage then either starts payment or shows the server's
 * error text.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.neusoft.widget.ActionBar;

public class OccupyDoctorActivity extends HealthcarebaoNetworkActivity {
	/**
	 * Created in onInit and used by onSave to send the reservation request.
	 */
	private ICloudClinicService service;
	private TextView tv_name;
	private TextView tv_cardNo;
	private TextView tv_idCardType;
	private TextView tv_idCardNo;
	private TextView tv_time;
	private TextView tv_dept;
	private TextView tv_doc;
	private TextView tv_level;
	private TextView tv_room;
	private TextView tv_reg_fee;
	private TextView tv_pay_total_cost;
	private Button btn_submit_pay;
	
	@Override
	protected int onGetLayout() 
	{
		return R.layout.activity_submit_cloud_clinic;
	}
	
	@Override
	protected void onInit()
	{
		initActionBar();
		// The service must exist before onSave runs, so it is created here during initialisation.
		service = app.getServiceFactory().CreateCloudClinicService();
		tv_name=(TextView) findViewById(R.id.tv_name);
		tv_cardNo=(TextView) findViewById(R.id.tv_cardNo);
		tv_idCardType=(TextView) findViewById(R.id.tv_idCardType);
		tv_idCardNo=(TextView) findViewById(R.id.tv_idCardNo);
		tv_time=(TextView) findViewById(R.id.tv_time);
		tv_dept=(TextView) findViewById(R.id.tv_dept);
		tv_doc=(TextView) findViewById(R.id.tv_doc);
		tv_level=(TextView) findViewById(R.id.tv_level);
		tv_room=(TextView) findViewById(R.id.tv_room);
		tv_reg_fee=(TextView) findViewById(R.id.tv_reg_fee);
		tv_pay_total_cost=(TextView) findViewById(R.id.tv_pay_total_cost);
		btn_submit_pay=(Button) findViewById(R.id.btn_submit_pay);
	}
	
	@Override
	protected void onLoadData() throws NetworkException 
	{
		// Message 1 carries no payload; any code other than 2 falls into the else branch of
		// onHandleMessage and fills the screen.
		Message message = new Message();
		message.what = 1;
		setMessage(message);
	}
	
	//占号
	@Override
	protected void onSave() throws NetworkException
	{
		// Reserves the slot by sending the patient card id, department id, doctor id and
		// registration point id from the shared selection, plus the session token.
		ResultDto<String> resultDto = service.occupyDoctorSchedulePoint(CloudClinicSelectedDto.getFamilyMemberDto().getCardNoId(), 
				CloudClinicSelectedDto.getDeptDto().getId(),
				CloudClinicSelectedDto.getDocDto().getId(),
				CloudClinicSelectedDto.getRegPointDto().getId(),
				app.getToken()
				);
		Message message = new Message();
		// Code 2 tells onHandleMessage that obj holds the reservation result.
		message.what = 2;
		message.obj = resultDto;
		setMessage(message);
	}
	
	
	@Override
	protected void onHandleMessage(Message msg) 
	{
		if(msg.what==2)
		{
			// Unchecked cast; obj is always the ResultDto<String> set by onSave for code 2.
			ResultDto<String> result = (ResultDto<String>) msg.obj;
			// A result code of 0 means success; anything else is reported using the server's
			// message.
			if (result.getRn() == 0)
			{ 
				// The returned value is passed as both orderId and seeNo.
				String seeNo = result.getReturnValue().toString();
				Intent intent = new Intent(OccupyDoctorActivity.this, WXPayEntryActivity.class);
				intent.putExtra("orderId", seeNo);
				intent.putExtra("seeNo", seeNo);
				intent.putExtra("title", "网上就诊挂号支付");
				// The fee is the schedule's registration fee string, the same value shown on this
				// screen.
				intent.putExtra("totalFee", CloudClinicSelectedDto.getScheduleDto().getRegFee());
				intent.putExtra("patientName", CloudClinicSelectedDto.getFamilyMemberDto().getName());
				intent.putExtra("cardNoId", CloudClinicSelectedDto.getFamilyMemberDto().getCardNoId());
				intent.putExtra("regPointId", CloudClinicSelectedDto.getRegPointDto().getId());
				intent.putExtra("cardNo", CloudClinicSelectedDto.getFamilyMemberDto().getCardNo());		
				// Groups summary fields for the payment screen in their own bundle, apart from the
				// top-level extras; totalFee appears in both places.
				Bundle contextData = new Bundle();
				contextData.putString("totalFee",CloudClinicSelectedDto.getScheduleDto().getRegFee());
				contextData.putString("regDate",CloudClinicSelectedDto.getScheduleDto().getDateShow());
				contextData.putString("patientName", CloudClinicSelectedDto.getFamilyMemberDto().getName());
				contextData.putString("deptName", CloudClinicSelectedDto.getDeptDto().getName());
				contextData.putString("docName", CloudClinicSelectedDto.getDocDto().getName());
				intent.putExtra("contextData", contextData);		
				intent.putExtra("hint", "请在30分钟内完成支付，否则将取消预约");
				// Deadline is the app's system time plus 60*30*1000 = 1,800,000 ms, which is 30
				// minutes and matches the hint text above.
				intent.putExtra("timeLimited", app.getAppParam().getSystemTime()+60*30*1000L);
				//微信支付后需要回调的界面
				intent.putExtra("callBackActivityFullName", "com.neusoft.healthcarebao.cloudclinic.ClundClincPayResultActivity");
				startActivity(intent);
			}
			else
			{
				// getRd supplies the server's message for the toast.
				ToastUtil.makeText(OccupyDoctorActivity.this, result.getRd()).show();
			}
		}
		else
		{
			// Reached for message 1, so the views are filled only after onLoadData has run.
			iniUi();
		}
	}
	
	/**
	 * The submit listener is attached only here, so the button does nothing until message 1 has
	 * been handled.
	 */
	private void iniUi()
	{
		tv_name.setText(CloudClinicSelectedDto.getFamilyMemberDto().getName());
		tv_cardNo.setText(CloudClinicSelectedDto.getFamilyMemberDto().getCardNo());
		tv_idCardType.setText(CloudClinicSelectedDto.getFamilyMemberDto().getIdCardTypeText());
		tv_idCardNo.setText(CloudClinicSelectedDto.getFamilyMemberDto().getIdCardNo());
		// The date and the time range are joined with four spaces on one line.
		tv_time.setText(CloudClinicSelectedDto.getScheduleDto().getDateShow()+"    "+CloudClinicSelectedDto.getScheduleDto().getTimeRange());
		tv_dept.setText(CloudClinicSelectedDto.getDeptDto().getName());
		tv_doc.setText(CloudClinicSelectedDto.getDocDto().getName());
		tv_level.setText(CloudClinicSelectedDto.getScheduleDto().getRegLevelName());
		tv_room.setText(CloudClinicSelectedDto.getScheduleDto().getClinickRoom());
		tv_reg_fee.setText(CloudClinicSelectedDto.getScheduleDto().getRegFee());
		// The total shown equals the registration fee, with no other charges added.
		tv_pay_total_cost.setText(CloudClinicSelectedDto.getScheduleDto().getRegFee());
		btn_submit_pay.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				PickDialog dialog = new PickDialog(OccupyDoctorActivity.this);
				dialog.show();
			}
		});
	}
	
	
	private void initActionBar()
	{
		final ActionBar actionBar=(ActionBar) this.findViewById(R.id.ab_title);
		actionBar.setTitle("预约咨询信息");
		actionBar.setShowHome(true);
		// The home action on the bar simply closes this screen.
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}
	
	/**
	 * A confirmation dialog declared as an inner class so its OK handler can call save() on the
	 * enclosing activity.
	 */
	class PickDialog extends Dialog{  
	  private Context context;
	    public PickDialog(Context context) {  
	            // Uses the blend_theme_dialog style; the content view is built later in onCreate.
	            super(context, R.style.blend_theme_dialog); 
	            this.context = context;  	                   
	    }  	    

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LayoutInflater layoutFactory = LayoutInflater.from(context);			
			View view = layoutFactory.inflate(R.layout.dialog9, null); 
			Button dialog_ok_btn_txt = (Button)view.findViewById(R.id.dialog_ok_btn_txt);
			Button dialog_cancel_btn_txt = (Button)view.findViewById(R.id.dialog_cancel_btn_txt);
			dialog_ok_btn_txt.setOnClickListener(new View.OnClickListener() {
								
				@Override
				public void onClick(View v) {
					// Starts the reservation and then closes the dialog; cancel only closes it.
					OccupyDoctorActivity.this.save();
					PickDialog.this.dismiss();
				}
			});
			dialog_cancel_btn_txt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					PickDialog.this.dismiss();
				}
			});
			
			setContentView(view);	 		
		}  
		
	}  
}
