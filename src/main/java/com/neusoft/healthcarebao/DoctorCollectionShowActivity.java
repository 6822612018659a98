/*
 * Shows the profile of a doctor the user has collected and lets the user remove the collection or
 * look for departments to register in. onInit reads the doctor and hospital ids and display
 * strings from intent extras and creates the collection and appointment services. onLoadData
 * fetches the doctor's introduction, all hospitals and the doctor's departments into fields, then
 * posts message 3, on which onHandleMessage fills the views and enables the submit button only if
 * departments exist. onSave works by the isReg flag: false deletes the collection and posts 1 or
 * 2, true posts 4, 5 or 6 by department count.
 */
package com.neusoft.healthcarebao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.dto.DataLoadType;
import com.neusoft.healthcarebao.dto.DoctorInfoIntroduceDto;
import com.neusoft.healthcarebao.dto.HospitalInfoDto;
import com.neusoft.healthcarebao.dto.ViewDeptInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.serviceinterface.IDoctorCollectionService;
import com.neusoft.healthcarebao.serviceinterface.IDoctorIntroduceService;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家介绍界面
 * 
 */
public class DoctorCollectionShowActivity extends HealthcarebaoNetworkActivity {

	private DoctorInfoIntroduceDto mViewDoctorInfoDto;
	private String doctorId;
	private String hospitalId;
	private String doctorName;
	private String deptName;
	private String levelName;
	/**
	 * Replaced in onInit by the "gender" extra, which may be null; iniUi handles null separately.
	 */
	private String gender = "";
	private TextView mTvDoctor;
	private TextView mTvShow;
	private TextView mTvDept;
	private TextView mTvDoctorLevel;
	private ImageView mImgViewDoctor;
	private TextView doctorActivity_hospital;
	private List<HospitalInfoDto> hospitalList;
	private IDoctorCollectionService collectionSvc;
	/**
	 * Chooses the onSave branch; set true only by submit_onClick and not reset in this class.
	 */
	private boolean isReg = false;
	/**
	 * Departments where the doctor works; its size chooses both the submit button state and the
	 * message posted in onSave.
	 */
	private ArrayList<ViewDeptInfoDto> deptList;
	private IAppointmentRegistService deptSvc;
	/**
	 * Set to DataLoadType.init in onInit and passed on to the department query.
	 */
	private DataLoadType dataLoadType;
	
	private void initActionBar() {
		ActionBar actionbar = (ActionBar) this.findViewById(R.id.ab_title);
		// 设置标题
		actionbar.setTitle("收藏专家介绍");
		// 显示Home图标
		actionbar.setShowHome(true);
		// 设置Home图标事件响应
		actionbar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				DoctorCollectionShowActivity.this.finish();
			}
		});
	}
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_doctor;
	}

	@Override
	protected void onInit() {
		collectionSvc = app.getServiceFactory()
				.CreateDoctorCollectionService();
		deptSvc = app.getServiceFactory().CreateAppointmentRegistService();
		Intent intent = getIntent();
		// The extra keys are case-sensitive ("doctorID", "hospitalID") and must match the
		// caller's.
		Bundle bundle = intent.getExtras();
		doctorId = bundle.getString("doctorID");
		hospitalId = bundle.getString("hospitalID");
		doctorName = bundle.getString("doctorName");
		deptName = bundle.getString("deptName");
		levelName = bundle.getString("levelName");
		gender=bundle.getString("gender");
		initActionBar();
		mImgViewDoctor = (ImageView) findViewById(R.id.doctor_image);
		mTvDoctor = (TextView) findViewById(R.id.doctor_name);
		mTvDept = (TextView) findViewById(R.id.doctor_dept);
		mTvDoctorLevel = (TextView) findViewById(R.id.doctor_level);
		doctorActivity_hospital = (TextView) findViewById(R.id.doctor_hospital);
		mTvShow = (TextView) findViewById(R.id.doctor_introduce);
		dataLoadType = DataLoadType.init;
	}

	/**
	 * Must run after onLoadData, since it walks hospitalList to find the name of the hospital
	 * whose HIS id equals hospitalId; with no match the hospital label keeps its layout text.
	 */
	private void iniUi() {
		// "M" shows the male picture and any other value the female one; null, or the field's
		// initial "" instance, shows the placeholder.
		if(gender!=null&&gender!=""){
			if(gender.equals("M")){
				mImgViewDoctor.setImageResource(R.drawable.ic_doctor_male);
			}
			else{
				mImgViewDoctor.setImageResource(R.drawable.ic_doctor_female);
			}
		}
		else{
			mImgViewDoctor.setImageResource(R.drawable.doctor_instead);
		}
		mTvDoctor.setText(doctorName);
		mTvDept.setText(deptName);
		mTvDoctorLevel.setText(levelName);
		// 设置文本可以纵向滚动
		mTvShow.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		// Stops at the first match, so if several hospitals share the id the earliest in the list
		// wins.
		for (HospitalInfoDto dto : hospitalList) {
			if (dto.getHisHospitalId().equals(hospitalId)) {
				doctorActivity_hospital.setText(dto.getHospitalName());
				break;
			}
		}
	}
	
	/**
	 * Setting isReg before save() makes onSave take the department-count branch instead of
	 * deleting the collection.
	 */
	public void submit_onClick(View view) {
		isReg = true;
		save();
	}
	
	@Override
	protected void onSave() throws NetworkException {
		if (!isReg) {
			// Returns the number of removed entries: more than zero posts 2 (success toast),
			// otherwise 1 (failure toast).
			int cnt = collectionSvc.deleteDoctorCollection(app.getToken(),
					hospitalId, doctorId);
			if (cnt > 0) {
				setMessage(2);
			} else {
				setMessage(1);
			}
		} else {
			// Example: no departments posts 4 ("专家不出门诊"), one department posts 5, three
			// departments post 6.
			if (deptList == null || deptList.size() == 0) {
				setMessage(4);
			} else if (deptList.size() == 1) {
				setMessage(5);
			} else if (deptList.size() > 1) {
				setMessage(6);
			}
			
		}
		super.onSave();
	}
	
	@Override
	protected void onLoadData() throws NetworkException {

		// A new introduction service is created from the factory on each load.
		IDoctorIntroduceService svc = app.getServiceFactory()
				.CreateDoctorIntroduceService();

		mViewDoctorInfoDto = svc.getDoctorInfo(hospitalId,
				doctorId);
		hospitalList = app.getServiceFactory().CreateHospitalService().getAllHospitals();
		// The cast requires the service to return an ArrayList at runtime, or it throws
		// ClassCastException.
		deptList = (ArrayList<ViewDeptInfoDto>) deptSvc.getDepartmentByDocotrId(doctorId, hospitalId, dataLoadType);
		// Posted only after all three results are stored, so case 3 sees complete data.
		setMessage(3);
	}
	
	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(this, "取消收藏失败", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			iniUi();
			// A missing introduction leaves the text empty instead of keeping the layout's text.
			if (mViewDoctorInfoDto != null) {
				mTvShow.setText(mViewDoctorInfoDto.getIntroduce());
			} else {
				mTvShow.setText("");
			}
			View btn_submit = findViewById(R.id.select_regist_submit);
			// The submit button is enabled only when the doctor has at least one department.
			if (deptList != null && deptList.size() != 0) {
				btn_submit.setEnabled(true);
			} else {
				btn_submit.setEnabled(false);
			}
			break;
		case 4:
			Toast.makeText(this, "专家不出门诊", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
