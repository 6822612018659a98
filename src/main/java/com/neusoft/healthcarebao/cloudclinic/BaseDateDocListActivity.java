/*
 * Lists the doctors with slots in the shared department on the shared schedule date, both read
 * from CloudClinicSelectedDto, and lets the user pick one. onLoadData queries that day's doctors,
 * and changeData turns each one into a row map with display text for the half-day and for
 * on-site-only doctors. onHandleMessage then builds the adapter and attaches the refresh and click
 * listeners. Choosing a doctor not marked on-site only copies the doctor, fee, room and
 * registration point into CloudClinicSelectedDto and opens OccupyDoctorActivity.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.RegDocDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基于时间的预约，选择医生Activity
 * */
public class BaseDateDocListActivity extends HealthcarebaoNetworkActivity {
	// 预约挂号Service
	private ICloudClinicService service;
	// 选择医生列表显示
	private PullRefreshListView pullListView;
	// 选择医生列表显示数据
	private List<Map<String, Object>> listViewData;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_register_common_pull_list_view;
	}

	@Override
	protected void onInit() {
		// Listeners are attached in iniUi once data arrives, so at this point only the list view
		// is looked up.
		this.newUiView();
		this.newField();
		this.initActionBar();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		String deptId = CloudClinicSelectedDto.getDeptDto().getId();
		// This is the date BaseDateDateListActivity stores when a day is tapped; unlike the
		// department schedule query, this call passes no token.
		long date = CloudClinicSelectedDto.getScheduleDto().getDate();
		ResultDto<List<RegDocDto>> datas = service.queryOneDayDoctorList(
				deptId, date);
		// changeData treats a null return value as an empty list.
		listViewData = changeData(datas.getReturnValue());
	}

	@Override
	protected void onHandleMessage(Message msg) {
		this.iniUi();
	}

	private void newUiView() {
		pullListView = (PullRefreshListView) this.findViewById(R.id.plv_list_view);
	}

	private void newField() {
		this.service = app.getServiceFactory().CreateCloudClinicService();
		listViewData = new ArrayList<Map<String, Object>>();
	}

	/**
	 * 将Dto变成Map
	 * */
	private List<Map<String, Object>> changeData(List<RegDocDto> datas) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (datas == null) {
			return list;
		}
		// Every doctor becomes a row with no date filtering; the raw fields are copied unchanged
		// next to the derived NoonCode and Msg texts.
		for (RegDocDto dto : datas) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("DeptId", dto.getDeptId());
			map.put("DeptName", dto.getDeptName());
			map.put("Id", dto.getId());
			map.put("ImageUrl", dto.getImageUrl());
			map.put("LevelName", dto.getLevelName());
			map.put("Name", dto.getName());
			map.put("RegFee", dto.getRegFee());
			map.put("RegLevel", dto.getRegLevelName());
			map.put("RegRemainder", dto.getRegRemainder());
			map.put("Specialty", dto.getSpecialty());
			map.put("Is4Online", dto.getIs4Online());
			// A NoonCode of 1 becomes the morning text and 2 the afternoon text; any other value,
			// null included, leaves the noon column blank.
			if ("1".equals(dto.getNoonCode())) {
				map.put("NoonCode", "上午");
			} else if ("2".equals(dto.getNoonCode())) {
				map.put("NoonCode", "下午");
			} else {
				map.put("NoonCode", "");
			}

			// Only an Is4Online value of exactly "0" marks the doctor as on-site registration
			// only. Null or any other value gives no message and keeps the row selectable in
			// listViewItemClick.
			if ("0".equals(dto.getIs4Online())) {
				map.put("Msg", "仅现场挂号");
			} else {
				map.put("Msg", "");
			}

			// The whole dto rides along so the click handler can read fields that are not shown,
			// such as the clinic room and registration point id.
			map.put("Dto", dto);
			list.add(map);
		}
		return list;
	}

	/**
	 * 初始化并显示UI
	 * */
	private void iniUi() {
		// Keys pair with view ids by position; SimpleAdapter's own image handling binds the
		// ImageUrl value to the ImageView iv_head.
		SimpleAdapter adapter = new SimpleAdapter(this, listViewData,
				R.layout.list_item_cloud_clinic_select_doctor_with_fee,
				new String[] { /* 录入内容 */
				"Name", "LevelName", "RegRemainder", "RegFee", "Specialty",
						"ImageUrl", "Msg", "NoonCode" },// 内容在XML文件中的位置
				new int[] { R.id.tv_doc_name, R.id.tv_reg_level,
						R.id.tv_reg_amount, R.id.tv_reg_fee, R.id.tv_specialty,
						R.id.iv_head, R.id.tv_msg, R.id.tv_reg_noon });
		pullListView.setAdapter(adapter);
		pullListView.setonRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshData();
			}
		});

		// setOnItemClickListener replaces any earlier listener, so handling data again does not
		// stack click handlers.
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listViewItemClick(parent, position);
			}
		});
	}

	/**
	 * 列表项点击事件
	 * */
	private void listViewItemClick(AdapterView<?> listView, int position) {
		Map<String, Object> item = (Map<String, Object>) listView.getAdapter()
				.getItem(position);

		// Rows with Is4Online "0" do nothing when tapped. For any other row the selection is
		// written to CloudClinicSelectedDto before OccupyDoctorActivity starts, because the Intent
		// carries no extras.
		if (!"0".equals(item.get("Is4Online"))) {
			Intent intent = new Intent(this, OccupyDoctorActivity.class);
			RegDocDto regDto = (RegDocDto) item.get("Dto");
			//所有信息都记录在Dto中
			CloudClinicSelectedDto.getDocDto().setId(regDto.getId());
			CloudClinicSelectedDto.getDocDto().setDeptId(regDto.getDeptId());
			CloudClinicSelectedDto.getDocDto().setDeptName(
					regDto.getDeptName());
			CloudClinicSelectedDto.getDocDto()
					.setImageUrl(regDto.getImageUrl());
			CloudClinicSelectedDto.getDocDto().setSpecialty(
					regDto.getSpecialty());
			CloudClinicSelectedDto.getDocDto().setName(regDto.getName());
			CloudClinicSelectedDto.getScheduleDto().setClinickRoom(
					regDto.getClinickRoom());
			CloudClinicSelectedDto.getScheduleDto().setRegFee(
					regDto.getRegFee());
			CloudClinicSelectedDto.getScheduleDto().setRegLevelName(
					regDto.getRegLevelName());
			// Here the registration point id comes from the doctor row; BaseDocDateListActivity
			// takes it from the schedule entry's id instead.
			CloudClinicSelectedDto.getRegPointDto().setId(regDto.getRegPointID());
			startActivity(intent);
		}
	}

	/**
	 * 初始化actionbar如标题等
	 * */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) this.findViewById(R.id.ab_title);
		actionBar.setTitle("选择医生");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				BaseDateDocListActivity.this.finish();
			}
		});
	}
}
