/*
 * Shows a list screen with one fixed date row and an item click listener that does nothing. onInit
 * sets the title and back action and finds the list view. onHandleMessage then builds the single
 * row and binds it through a SimpleAdapter whose keys match the row map's keys one for one.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;

public class ZxzxBookingDateListActivity1 extends HealthcarebaoNetworkActivity {

	private ListView zxzx_booking_date_list;
	
	@Override
	protected int onGetLayout() {
		return R.layout.zxzx_booking_date_list;
	}
	private void initActionBar() {

		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("时间列表");

		// Unlike the other screens in this package there is no setShowHome call here, so only the
		// home action is set.
		actionBar.setHomeAction(new com.neusoft.widget.ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				ZxzxBookingDateListActivity1.this
						.finish();

			}
		});
	}
	
	@Override
	protected void onLoadData() throws NetworkException {
		// Reads the department id from the static RegisterSelectedDto, so a department must
		// already be selected when this runs.
		RegisterSelectedDto.getDeptDto().getId();

	}

	@Override
	protected void onInit() {
		initActionBar();
		zxzx_booking_date_list = (ListView) findViewById(R.id.zxzx_booking_date_list);
		zxzx_booking_date_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
			}
		});
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// The list is built anew on each message, so repeated messages replace the row rather than
		// append to it.
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("tv_zxzx_yyxm_date", "2015/06/05");
		map.put("tv_zxzx_yyxm_week", "星期一");
		map.put("yyxm_time", "上午");
		listItem.add(map);

		// Keys and view ids match by position: date, week and time keys fill the three views in
		// that order.
		SimpleAdapter adapter = new SimpleAdapter(this, listItem, R.layout.zxzx_booking_date_list_item
				,new String[] { "tv_zxzx_yyxm_date", "tv_zxzx_yyxm_week", "yyxm_time" }, new int[] { R.id.tv_zxzx_yyxm_date,
		                R.id.tv_zxzx_yyxm_week, R.id.yyxm_time }); 


		zxzx_booking_date_list.setAdapter(adapter);

	}



}
