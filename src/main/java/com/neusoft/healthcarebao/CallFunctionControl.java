/*
 * Maps numeric function codes to screens: CallActivity picks a target activity for the code,
 * usually copies the extras of the incoming Intent onto a new one and starts it from the context
 * given to the constructor. Several codes first require a family member to be chosen: while the
 * incoming Intent's isSelected extra is false they pass the same code to
 * SelectFamilyMember.GotoFamilyMember, and only when it is true do they open the result screen. A
 * static paramObject lets callers hand one arbitrary object across instances. Codes with no
 * branch, and 2001 and 2006, do nothing.
 */
package com.neusoft.healthcarebao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.neusoft.healthcarebao.PacsLisReport.ImageReportActivity;
import com.neusoft.healthcarebao.PacsLisReport.ReportListActivity;
import com.neusoft.healthcarebao.appuser.AddPointListActivity;
import com.neusoft.healthcarebao.appuser.SelectFamilyMember;
import com.neusoft.healthcarebao.appuser.UserHistoryRecordActivity;
import com.neusoft.healthcarebao.appuser.YYJCListActivity;
import com.neusoft.healthcarebao.clinicpay.history.ClinicPaidListNewAcitivity;
import com.neusoft.healthcarebao.cloudclinic.OnlineRefundActivity;
import com.neusoft.healthcarebao.cloudclinic.history.BookingCloudClinicList2Activity;
import com.neusoft.healthcarebao.cloudclinic.history.BookingCloudClinicListActivity;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.NotPayActivity;
import com.neusoft.healthcarebao.drug.list.DrugListActivity;
import com.neusoft.healthcarebao.drug.remind.DrugRemindActivity;
import com.neusoft.healthcarebao.insurance.MedInsuranceActivity;
import com.neusoft.healthcarebao.mymsg.NoticeActivity;
import com.neusoft.healthcarebao.newappuser.PatientListActivity;
import com.neusoft.healthcarebao.professional.FavoriteDoctorListActivity;
import com.neusoft.healthcarebao.professional.ShowCollectedDoctorActivity;
import com.neusoft.healthcarebao.register.appointment.history.RegisterInfoListActivity;
import com.neusoft.healthcarebao.surgery.SurgeryProgressListAcitvity;
import com.neusoft.healthcarebao.waiting.WaitingActivity;
import com.neusoft.healthcarebao.yyjc.YYJCActivity;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;

public class CallFunctionControl {

	/**
	 * Used to build and start every Intent; the family-member branches also cast it to Activity.
	 */
	private Context thiscontext;

	/**
	 * Static, so one value is shared by every instance and by getParam; setParam on any instance
	 * overwrites it for all, and nothing here clears it.
	 */
	private static Object paramObject;

	public static Object getParam()
	{
		return paramObject;
	}

	public void setParam(Object obj)
	{
	    paramObject=obj;
	}
	
	public CallFunctionControl(Context context){
		thiscontext = context;
	}

	/**
	 * Branches that call data.getExtras() or data.getBooleanExtra dereference data, so it must be
	 * non-null for them; codes 1001, 2013, 1204, 2002, 2003, 1209, 2005, 2033 and 4002 never read
	 * data and accept null.
	 */
	public void CallActivity(int  FunctionCode,Intent data) {
		
		int functionCode = FunctionCode;
		Intent intent = null;
		Context context = thiscontext;
		if (functionCode == 1001) {
			intent= new Intent(context,
					 com.neusoft.healthcarebao.register.appointment.MainActivity.class);
			// No FLAG_ACTIVITY_NEW_TASK is set on any Intent here, so the context has to be an
			// Activity for these startActivity calls to work across Android versions.
			context.startActivity(intent);
		} 
		// 跳到等候页面
		else if (functionCode == 1101) {
			intent= new Intent(context, WaitingActivity.class);
			intent.putExtras(data.getExtras());
			context.startActivity(intent);
		} 
		else if (functionCode == 1901) {
			intent= new Intent(context, YYJCActivity.class);
			intent.putExtras(data.getExtras());
			context.startActivity(intent);
		} 
		else if (functionCode == 2013) {
			intent= new Intent(context, NoticeActivity.class);
			context.startActivity(intent);
		}
		
		// 条码支付
		else if (functionCode == 1301) {
			intent = new Intent(context, NotPayActivity.class);
			// paymentFlag is put before the copied extras, so if the incoming Intent also carries
			// paymentFlag, its value replaces not_pay.
			intent.putExtra("paymentFlag", "not_pay");
			intent.putExtras(data.getExtras());
			context.startActivity(intent);
		}
		// 检查报告
		else if (functionCode == 1201) {

			intent = new Intent(context, ReportListActivity.class);
			intent.putExtras(data.getExtras());
			context.startActivity(intent);
		}
		// 影像报告查询
		else if (functionCode == 1202) {
			intent = new Intent(context, ImageReportActivity.class);
			intent.putExtras(data.getExtras());
			context.startActivity(intent);
		}
		//预定饭
		else if (functionCode == 1203) {
			intent = new Intent(context, BookDinnerActivity.class);
			intent.putExtras(data.getExtras());
			context.startActivity(intent);
		}
		//医保
		else if (functionCode == 1204) {
			intent = new Intent(context, MedInsuranceActivity.class);
			context.startActivity(intent);
		}

		// 手术安排
		else if (functionCode == 1401) {
			Intent gotoWeixinMain = new Intent(context,SurgeryProgressListAcitvity.class);
			gotoWeixinMain.putExtras(data.getExtras());
			context.startActivity(gotoWeixinMain);
		}
		// 出入院信息
		else if (functionCode == 1501) {
			Intent gotoWeixinMain = new Intent(context, CwxxMainActivity.class);
			gotoWeixinMain.putExtras(data.getExtras());
			context.startActivity(gotoWeixinMain);
		}
		// 云诊室
		else if (functionCode == 1701) {
			Intent gotoWeixinMain = new Intent(context,
					BookingCloudClinicList2Activity.class);
			gotoWeixinMain.putExtras(data.getExtras());
			context.startActivity(gotoWeixinMain);
		}
		
		 // 收费结果查询
		else if(functionCode==2001){

		  }
		 
		else if (functionCode == 2002) {

			// Unlike 2004 and the other selection codes, this opens the patient list directly with
			// no family-member step and no extras.
			Intent gotoWeixinMain = new Intent(context, PatientListActivity.class);
			context.startActivity(gotoWeixinMain);
		}
		 
		// 预约挂号查询
		else if (functionCode == 2003) {
			Intent gotoWeixinMain = new Intent(context, RegisterInfoListActivity.class);
			context.startActivity(gotoWeixinMain);
		}
		
		
		 else if (functionCode == 1209) {

			Intent gotoWeixinMain = new Intent(context, RegisterInfoListActivity.class);
			// Opens the same screen as 2003; the two are told apart only by the from extra, which
			// is set to 1 here.
			gotoWeixinMain.putExtra("from", 1);
			context.startActivity(gotoWeixinMain);
		}
		
		// 查询云门诊预约信息
		else if (functionCode == 2007) {
			Intent gotoWeixin = new Intent(context,BookingCloudClinicListActivity.class);
			gotoWeixin.putExtras(data.getExtras());
			context.startActivity(gotoWeixin);
		}
		// 门诊收费查询
		else if (functionCode == 2004) {
			// Example: a first call with code 2004 and no isSelected extra defaults to false and
			// opens the family-member picker with 2004; a later call whose Intent carries
			// isSelected true opens ClinicPaidListNewAcitivity with all of that Intent's extras.
			Boolean isSelectFamilyMember = data.getBooleanExtra("isSelected",
					false);
			if (!isSelectFamilyMember) {
				// The cast throws ClassCastException if the constructor was given a context that
				// is not an Activity.
				SelectFamilyMember.GotoFamilyMember((Activity) context, 2004);
			} else {
				Intent gotoWeixin = new Intent(context,ClinicPaidListNewAcitivity.class);
				gotoWeixin.putExtras(data.getExtras());
				context.startActivity(gotoWeixin);
			}
		}
		
		else if (functionCode == 2005) {
			Intent gotoWeixinMain = new Intent(context,FavoriteDoctorListActivity.class);
			context.startActivity(gotoWeixinMain);
		}
		else if (functionCode == 1601) {
			Intent gotoWeixinMain = new Intent(context,ShowCollectedDoctorActivity.class);
			gotoWeixinMain.putExtras(data.getExtras());
			context.startActivity(gotoWeixinMain);
		}
		
		// 诊疗卡卡消费查询 2006
		else if (functionCode == 2006) {

		}

		// 查询住院病人余额
		else if (functionCode == 2008) {
			Boolean isSelectFamilyMember = data.getBooleanExtra("isSelected",
					false);
			if (!isSelectFamilyMember) {
				SelectFamilyMember.GotoFamilyMember((Activity) context, 2008);
			} else {
				 Intent gotoWeixinMain=new Intent(context,
				 CwxxInPatientListActivity.class);
				 gotoWeixinMain.putExtras(data.getExtras());
				 context.startActivity(gotoWeixinMain);
			}

		}
		
		// 查询诊疗卡状态
		else if (functionCode == 2030) {

			Boolean isSelectFamilyMember = data.getBooleanExtra("isSelected",
					false);
			if (!isSelectFamilyMember) {
				// The code 2030 passed here is the same value CwxxCardInfo checks as a request
				// code in its onActivityResult.
				SelectFamilyMember.GotoFamilyMember((Activity) context, 2030);
			}else{
				Intent gotoWeixinMain = new Intent(context,CwxxCardInfo.class);
				
				gotoWeixinMain.putExtras(data.getExtras());
				context.startActivity(gotoWeixinMain);
			}

		}
		
		// 影像报告查询
		else if (functionCode == 2011) {

			Boolean isSelectFamilyMember = data.getBooleanExtra("isSelected",
					false);
			if (!isSelectFamilyMember) {
				SelectFamilyMember.GotoFamilyMember((Activity) context, 2011);
			}else{
				Intent gotoWeixinMain = new Intent(context, YYJCListActivity.class);
				
				gotoWeixinMain.putExtras(data.getExtras());
				context.startActivity(gotoWeixinMain);
			}

		}
		
		
		// 条码支付
		else if (functionCode == 2012) {

			Boolean isSelectFamilyMember = data.getBooleanExtra("isSelected",
					false);
			if (!isSelectFamilyMember) {
				SelectFamilyMember.GotoFamilyMember((Activity) context, 2012);
			}else{
				// Reached only once a member is selected; all extras are forwarded, including
				// isSelected itself, since getBooleanExtra read it from those same extras.
				Intent gotoWeixinMain = new Intent(context, WXPayEntryActivity.class);
				
				gotoWeixinMain.putExtras(data.getExtras());
				context.startActivity(gotoWeixinMain);
			}

		}
		
		else if (functionCode == 2014) {
			Intent gotoWeixinMain = new Intent(context, OnlineRefundActivity.class);		
			gotoWeixinMain.putExtras(data.getExtras());
			context.startActivity(gotoWeixinMain);

		}
		//个人历史记录
		else if (functionCode == 2033) {
			Intent gotoWeixinMain = new Intent(context, UserHistoryRecordActivity.class);		
			context.startActivity(gotoWeixinMain);
		}
		//已缴费用列表
		else if (functionCode == 4001) {
			Intent gotoWeixinMain = new Intent(context, AddPointListActivity.class);		
			gotoWeixinMain.putExtras(data.getExtras());
			context.startActivity(gotoWeixinMain);

		}
		//用药列表
		else if (functionCode == 4002) {
			Intent gotoWeixinMain = new Intent(context, DrugListActivity.class);		
			context.startActivity(gotoWeixinMain);
		}
		//用药提醒
		else if (functionCode == 4003) {
			Intent gotoWeixinMain = new Intent(context, DrugRemindActivity.class);		
			gotoWeixinMain.putExtras(data.getExtras());
			context.startActivity(gotoWeixinMain);
		}
	}
	
}
