/*
 * Lists the doctors of the department picked on an earlier screen and lets the user choose one to
 * book with. The department id is read from the shared RegisterSelectedDto holder. onLoadData then
 * fetches that department's doctors through the appointment service and flattens each DocDto into
 * a display map. onHandleMessage builds the pull-to-refresh list from those maps. Tapping a doctor
 * who can be booked online stores that DocDto back into RegisterSelectedDto and opens
 * SelectExpertDateActivity. onLoadData depends on the service created in onInit.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.zszl.dto.DocDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ImageAdapter;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectExpertInDeptActivity extends HealthcarebaoNetworkActivity {
	// UI控件
	private PullRefreshListView pullListView;
	// Service
	private IAppointmentRegistService service;
	/**
	 * Adapter rows, one map per doctor. onLoadData replaces the whole list, so the adapter made in
	 * iniUi binds to whichever list is current when iniUi runs.
	 */
	private List<Map<String, Object>> listViewData;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_register_common_pull_list_view;
	}

	@Override
	protected void onInit() {
		newUiView();
		newField();
		initActionBar();
		
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// The department comes from the holder shared by the booking screens, so an earlier screen
		// must already have stored a DeptDto.
		String depId = RegisterSelectedDto.getDeptDto().getId();
		ResultDto<List<DocDto>> datas = service.queryDoctorList(depId);
		// The returned list is converted as it is; changeData needs a non-null list, or its
		// for-each loop throws NullPointerException.
		listViewData = changeData(datas.getReturnValue());
		

	}

	@Override
	protected void onHandleMessage(Message msg) {
		// The message content is ignored here; any message rebuilds the list from listViewData.
		iniUi();
	}

	/**
	 * 
	 * 新建UIView
	 * 
	 */
	private void newUiView() {
		pullListView = (PullRefreshListView) findViewById(R.id.plv_list_view);
	}

	/**
	 * 
	 * 新建变量，Service
	 */
	private void newField() {
		// The service is created here, and onLoadData needs it before it can query.
		service = app.getServiceFactory().CreateAppointmentRegistService();
		listViewData = new ArrayList<Map<String, Object>>();
	}

	/**
	 * 
	 * 配置PullListView 配置Adapter 、 刷新 、 点击事件
	 */
	private void iniUi() {
		// 配置PullListView Adapter
		ImageAdapter adapter = new ImageAdapter(this, listViewData,
				R.layout.list_item_regisiter_select_doctor_no_fee, new String[] {
						"Name", "LevelName", "RegRemainder", "Specialty", "ImageUrl",
						"ScheduleHint", "DeptName" ,"KT"}, new int[] {
						R.id.tv_doc_name, R.id.tv_reg_level, R.id.tv_reg_amount,
						R.id.tv_specialty, R.id.iv_head, R.id.tv_doc_notice,
						R.id.tv_dept_name,R.id.tv_doc_special});
		// The key array and the view-id array are paired by position, for example "Name" goes to
		// tv_doc_name and "KT" goes to tv_doc_special, so a new field needs an entry at the same
		// index in both arrays.
		pullListView.setAdapter(adapter);
		// 设置刷新事件
		pullListView
				.setonRefreshListener(new PullRefreshListView.OnRefreshListener() {
					public void onRefresh() {
						refreshListView(pullListView);
					}
				});
		// 设置item点击事件
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listViewItemClick(parent, position);
			}
		});

		setEmptyview(pullListView);
	}
	
	/**
	 * 
	 * ListViewItem点击事件
	 */
	private void listViewItemClick(AdapterView<?> listView, int position) {
		// The item is one of the maps built by changeData, so the cast holds for every row of this
		// adapter.
		@SuppressWarnings("unchecked")
		Map<String, Object> item = (Map<String, Object>) listView.getAdapter()
				.getItem(position);
		// Doctors flagged "0" are walk-in only, and tapping them does nothing. A missing flag
		// (null) does not equal "0", so such a doctor is treated as bookable.
		if (!"0".equals(item.get("is4Online"))) {
			DocDto dto = (DocDto) item.get("Dto");
			Intent intent = new Intent(this, SelectExpertDateActivity.class);
			// The doctor is stored before the next screen starts, so SelectExpertDateActivity can
			// read it from RegisterSelectedDto.
			RegisterSelectedDto.setDocDto(dto);
			startActivity(intent);
		}

	}
	
	/**
	 * 
	 * 定制ActionBar
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.SelectExpertInDeptActivity_Title);
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				SelectExpertInDeptActivity.this.finish();
			}
		});
	}
	
	/**
	 * 转换DocDtoList为Map，方便List适配
	 * 
	 * @param datas
	 */
	private List<Map<String, Object>> changeData(List<DocDto> datas) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		// Each DocDto becomes one map whose keys match the adapter's key array; "Id" and "DeptId"
		// are stored but not bound to any view.
		for (DocDto dto : datas) {
			map = new HashMap<String, Object>();
			map.put("DeptId", dto.getDeptId());
			map.put("DeptName", dto.getDeptName());
			map.put("Id", dto.getId());
			map.put("ImageUrl", dto.getImageUrl());
			map.put("LevelName", dto.getRankName());
			map.put("Name", dto.getName());
			map.put("ScheduleHint", dto.getScheduleHint());
			map.put("is4Online", dto.getIs4Online());
			// Only a Kt value of "1" shows the special-clinic note; any other value, null
			// included, leaves the KT text empty.
			if(dto.getKt()!=null&&"1".equals(dto.getKt())){
				map.put("KT", "该医生有特需门诊");
			}else{
				map.put("KT", "");
			}
			// For example, with is4Online "0" and ScheduleHint "仅现场挂号", the row shows "仅现场挂号" as
			// the remainder and a blank hint, so the same text does not appear twice. With
			// is4Online "1" and 5 remaining, the row shows "剩余5个号".
			if ("0".equals(dto.getIs4Online())) {
				map.put("RegRemainder", "仅现场挂号");
				if ("仅现场挂号".equals(dto.getScheduleHint())) {
					map.put("ScheduleHint", "");
				}
			} else {
				map.put("RegRemainder", "剩余" + dto.getRegRemainder() + "个号");
			}
			map.put("Specialty", dto.getSpecialty());
			// The original DocDto is kept under "Dto" so listViewItemClick can pass it on without
			// rebuilding it.
			map.put("Dto", dto);
			list.add(map);
		}
		return list;
	}
}
