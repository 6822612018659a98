/*
 * Shows schedule dates for a booking and forwards the chosen one to the booking item list. onInit
 * wires the action bar, reads the card, visit and order-item extras and attaches the click
 * listener, then creates the service and an empty row list. onHandleMessage binds whatever
 * listViewData holds to the list. The click handler passes cardId and the scheduleId field rather
 * than anything taken from the tapped row.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.healthcarebao.zszl.dto.MachineScheduleDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZxzxBookingDateListActivity extends HealthcarebaoNetworkActivity {

	private ICloudClinicService service;
	/**
	 * Starts as an empty list in onInit, so iniUI never binds null.
	 */
	private List<Map<String, Object>> listViewData; // 数据

	private ListView zxzx_booking_date_list;
	private String visitUid = "";
	private String orderItemName = "";
	private String orderItemId = "";
	private String cardId = "";
	/**
	 * Set only inside changeData, where each pass of the loop overwrites it, so after a load it
	 * holds the id of the last schedule; every row click forwards this same value.
	 */
	private String scheduleId = "";

	@Override
	protected int onGetLayout() {
		return R.layout.zxzx_booking_date_list;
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

	}

	@Override
	protected void onHandleMessage(Message msg) {
		iniUI();
	}

	private List<Map<String, Object>> changeData(List<MachineScheduleDto> regLists) {
		List<Map<String, Object>> listViewData = new ArrayList<Map<String, Object>>();
		// Null or empty input yields an empty list and leaves scheduleId unchanged.
		if ((regLists == null) || (regLists.size() == 0))
			return listViewData;

		for (MachineScheduleDto dto : regLists) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("Date", dto.getDateText());
			map.put("Week", dto.getWeekText());
			map.put("Noon", dto.getNoonCodeText());
			map.put("id", dto.getId());
			scheduleId = dto.getId();
			map.put("Noon", dto.getNoonCodeText());
			map.put("Dto", dto);
			listViewData.add(map);
		}

		return listViewData;
	}

	private void newUiView() {
		// An absent extra makes the matching field null rather than keeping its empty-string
		// default.
		cardId = getIntent().getStringExtra("cardId");
		visitUid = getIntent().getStringExtra("visitUid");
		orderItemName = getIntent().getStringExtra("orderItemName");
		orderItemId = getIntent().getStringExtra("orderItemId");

		zxzx_booking_date_list = (ListView) findViewById(R.id.zxzx_booking_date_list);

		// 设置监听
		zxzx_booking_date_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						Intent intent = new Intent(ZxzxBookingDateListActivity.this, ZxzxBookingItemListActivity.class);
						// The tapped position is not read; the same cardId and scheduleId go out
						// whichever row is chosen.
						intent.putExtra("cardId", cardId);
						intent.putExtra("scheduleId", scheduleId);
						startActivity(intent);
					}
				});

	}
	
	private void iniUI() {

		// Each key in the string array fills the view id at the same index in the int array.
		SimpleAdapter adapter = new SimpleAdapter(ZxzxBookingDateListActivity.this,
				listViewData, // 数据
				R.layout.zxzx_booking_date_list_item, // 列表项XML
				new String[] { "tv_zxzx_yyxm_date", "tv_zxzx_yyxm_week",
						"yyxm_time" }, // 列表项数据标识
				new int[] { R.id.tv_zxzx_yyxm_date, R.id.tv_zxzx_yyxm_week,
						R.id.yyxm_time // 列表项查看组件
				});

		// 设置 SimpleAdapter
		zxzx_booking_date_list.setAdapter(adapter);

	}

	private void initActionBar() {

		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("选择日期");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new com.neusoft.widget.ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				ZxzxBookingDateListActivity.this.finish();
			}
		});
	}

}
