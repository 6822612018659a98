/*
 * Lists machine schedules for the department held in the static RegisterSelectedDto and lets the
 * user pick one. onLoadData fetches the schedules, flattens each into a row map and records in
 * isfalse whether any rows came back. onHandleMessage then either shows a toast or binds the rows.
 * A tap copies the chosen schedule's date, week and id into RegisterSelectedDto.getScheduleDto()
 * and opens ZxzxBookingDateListActivity, so the choice travels through that shared static state
 * rather than intent extras.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.healthcarebao.zszl.dto.DeptScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.MachineScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约列表
 * 
 */
public class ZxzxBookingItemListActivity extends HealthcarebaoNetworkActivity {

	private List<Map<String, Object>> listViewData; // 数据

	private ICloudClinicService service;
	private ListView zxzx_yyxm_list;
	private String cardId = "";
	private String scheduleId = "";
	/**
	 * True when the last load returned at least one row; onHandleMessage reads it to choose
	 * between the empty-state toast and binding the list.
	 */
	private boolean isfalse = true;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_register_common_pull_list_view;
	}

	@Override
	protected void onInit() {
		initActionBar();
		newUiView();

		service = app.getServiceFactory().CreateCloudClinicService();
		listViewData = new ArrayList<Map<String, Object>>();
	}

	@Override
	protected void onLoadData() throws NetworkException {

		// Precondition: a department must already be selected in RegisterSelectedDto.
		String depId = RegisterSelectedDto.getDeptDto().getId();

		ResultDto<List<MachineScheduleDto>> data = service.queryMachineSchedule(
				depId, app.getToken());
		listViewData = changeData(data.getReturnValue());
		// A null or empty return value gives zero rows, so isfalse becomes false.
		if (listViewData.size() == 0)
			isfalse = false;
		else
			isfalse = true;

	}

	@Override
	protected void onHandleMessage(Message msg) {
		// In the empty case the adapter is never set, so the list keeps whatever it showed before.
		if (isfalse == false)
			Toast.makeText(this, "暂无设备排班", Toast.LENGTH_SHORT).show();
		else
			iniUI();
	}

	private List<Map<String, Object>> changeData(List<MachineScheduleDto> regLists) {
		List<Map<String, Object>> listViewData = new ArrayList<Map<String, Object>>();
		// Null and empty input both give a new empty list rather than null, which keeps the size
		// check in onLoadData valid.
		if ((regLists == null) || (regLists.size() == 0))
			return listViewData;

		for (MachineScheduleDto dto : regLists) {
			Map<String, Object> map = new HashMap<String, Object>();

			map.put("date", dto.getDate());
			map.put("dateText", dto.getDateText());
			map.put("week", dto.getWeek());
			map.put("weekText", dto.getWeekText());
			map.put("noonCode", dto.getNoonCode());
			map.put("noonCodeText", dto.getNoonCodeText());
			map.put("name", dto.getName());
			map.put("startTime", dto.getStartTime());
			map.put("endTime", dto.getEndTime());
			map.put("regRemainder", dto.getRegRemainder());
			// The DTO rides along in the row so the click handler can copy its fields.
			map.put("Dto", dto);

			listViewData.add(map);

		}

		return listViewData;
	}

	private void newUiView() {
		// A missing extra leaves the matching field null.
		scheduleId = getIntent().getStringExtra("scheduleId");
		cardId = getIntent().getStringExtra("cardId");
		zxzx_yyxm_list = (ListView) findViewById(R.id.zxzx_yyxm_list);

		// 设置监听
		zxzx_yyxm_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				listViewItemClick(arg0, arg2);
			}
		});

	}

	private void listViewItemClick(AdapterView<?> l, int arg2) {
		@SuppressWarnings("unchecked")
		Map<String, Object> ad = (Map<String, Object>) l.getAdapter()
				.getItem(arg2);
		Intent intent = new Intent(this, ZxzxBookingDateListActivity.class);
		MachineScheduleDto dto = (MachineScheduleDto) ad.get("Dto");

		// Fields are written one by one on the shared schedule object, overwriting any earlier
		// choice before the next screen opens.
		RegisterSelectedDto.getScheduleDto().setDate(dto.getDate());
		RegisterSelectedDto.getScheduleDto().setDateShow(dto.getDateText());
		RegisterSelectedDto.getScheduleDto().setWeek(dto.getWeek());
		RegisterSelectedDto.getScheduleDto().setWeekShow(dto.getWeekText());
		RegisterSelectedDto.getScheduleDto().setId(dto.getId());

		startActivity(intent);
	}

	private void iniUI() {

		// Only dateText, weekText and regRemainder are shown, filling the info, jine and time
		// views in that order.
		SimpleAdapter adapter = new SimpleAdapter(
				ZxzxBookingItemListActivity.this,
				listViewData, // 数据
				R.layout.zxzx_yyxm_list_item, // 列表项XML
				new String[] { "dateText", "weekText", "regRemainder" }, // 列表项数据标识
				new int[] { R.id.tv_zxzx_yyxm_info, R.id.tv_zxzx_yyxm_jine,
						R.id.tv_zxzx_yyxm_time // 列表项查看组件
				});

		// 设置 SimpleAdapter
		zxzx_yyxm_list.setAdapter(adapter);

	}

	/**
	 * 初始化ActionBar
	 */
	private void initActionBar() {

		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("预约列表");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				ZxzxBookingItemListActivity.this.finish();
			}
		});
	}

}
