/*
 * Shows the line items of one paid outpatient bill. onInit sets up the title bar and reads the
 * bill id from the launching Intent. onLoadData fetches that bill's items through the hospital
 * bill service and posts message 1. onHandleMessage answers message 1 by turning each item into a
 * row map and binding the rows to the list.
 */
package com.neusoft.healthcarebao;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.dto.HospitalBillDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IHospitalBillService;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutPatientPayseachActivity extends HealthcarebaoNetworkActivity{
	
	/**
	 * Taken from the "BillRid" extra that the bill list screen puts on its Intent; it is null if
	 * the extra is absent.
	 */
	private String billRid;
	private IHospitalBillService svc; 
	private List<HospitalBillDto> billList;
	private ListView outpatient_paysearch_list_item ;
	private SimpleAdapter adapter;
	@Override
	protected int onGetLayout() {
		return R.layout.outpatient_paysearch_list_item;
	}
	
	/**
	 * 初始化标题
	 */
	private void initActionBar(){
		ActionBar actionBar = (ActionBar)findViewById(R.id.ab_title);
		actionBar.setTitle("门诊交费记录");
		actionBar.setHomeAction(new ActionBar.BackAction(){

			@Override
			public void performAction(View view) {
				finish();
			}			
		});
	}

	@Override
	protected void onInit() {
		initActionBar();
		Intent intent = getIntent();
		this.billRid = intent.getStringExtra("BillRid");
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// This empty list is replaced right away by the service result on the next line.
		this.billList = new ArrayList<HospitalBillDto>();
		svc = app.getServiceFactory().CreateHospitalBillService();
		this.billList = svc.GetBillItemByBillRid(app.getToken(), this.billRid);
		// The value 1 matches the only case handled in onHandleMessage, and that case builds the
		// list.
		setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			init();
			break;
		}
	}

	private void init(){
		List<Map<String,String>> list = new ArrayList<Map<String, String>>();
		for(int i = 0;i < this.billList.size();i++){
			Map<String,String> map = new HashMap<String, String>();
			map.put("medicine_name", billList.get(i).getItemName());
			// Plain string concatenation with no space: a total of 2 and a unit of "box" show as
			// "2box".
			map.put("medicine_num", billList.get(i).getItemTotal() + billList.get(i).getUnit());
			// Unit price and line total are both suffixed with 元 (yuan).
			map.put("medicine_price", billList.get(i).getItemPrice() + "元");
			map.put("medicine_allprice", billList.get(i).getTotalCost() + "元");			
			list.add(map);
		}
		outpatient_paysearch_list_item = (ListView) findViewById(R.id.outpatient_paysearch_list_item);
		// Each key is matched by position to the view id at the same index, so the two arrays must
		// stay in the same order.
		adapter = new SimpleAdapter(this, list, R.layout.examinaroom_list_item, new String[]{"medicine_name","medicine_num","medicine_price","medicine_allprice"},
				new int[]{R.id.medicine_name,R.id.medicine_num,R.id.medicine_price,R.id.medicine_allprice});
		outpatient_paysearch_list_item.setAdapter(adapter);
	}
	
}
