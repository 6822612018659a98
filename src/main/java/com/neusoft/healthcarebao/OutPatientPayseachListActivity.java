/*
 * Lists the paid outpatient bills of the current account, and opens a bill's item screen on tap.
 * onLoadData fetches the bills into HospitalBillList through the hospital bill service.
 * onHandleMessage binds them to the list through changeData(), which turns each bill into a row
 * map. The click handler calls changeData() again to read the tapped row's BillRid and passes it
 * to OutPatientPayseachActivity as the "BillRid" extra.
 */
package com.neusoft.healthcarebao;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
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

public class OutPatientPayseachListActivity extends HealthcarebaoNetworkActivity {

	private IHospitalBillService hbs;
	/**
	 * Null until onLoadData runs, and changeData() reads it directly, so rows can only be built
	 * after loading.
	 */
	private List<HospitalBillDto> HospitalBillList;
	private ListView outpatient_paysearch_list;
	@Override
	protected int onGetLayout() {
		return R.layout.outpatient_paysearch_list;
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
		outpatient_paysearch_list = (ListView) findViewById(R.id.outpatient_paysearch_list);
		// onHandleMessage ignores msg.what, so this message or any other rebuilds the adapter from
		// HospitalBillList.
		setMessage(0);
		this.outpatient_paysearch_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(OutPatientPayseachListActivity.this,OutPatientPayseachActivity.class);
				// Rebuilds every row map on each tap just to read one id; position matches because
				// changeData() keeps the order of HospitalBillList.
				intent.putExtra("BillRid", changeData().get(position).get("BillRid").toString());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
		 hbs = app.getServiceFactory().CreateHospitalBillService();
		 HospitalBillList = hbs.GetPaidBillByAccountRid(app.getToken());
		
	}

	@Override
	protected void onHandleMessage(Message msg) {
		 // Only four of the eight keys are displayed; BillRid and the rest stay in each map so
		 // that the click handler can read them.
		 SimpleAdapter adapter= new SimpleAdapter(
				 OutPatientPayseachListActivity.this,
				 changeData(),  //转换后的数据源
				 R.layout.outpatient_paysearch,
				 new String[]{ "PatientName", "DepartmentName", 
						 "OwnPaymentWayText", "BillStateText" },
				 new int[]{ R.id.patient_name, R.id.department_name,
						 R.id.ownpayment_waytext, R.id.billstate });
		 outpatient_paysearch_list.setAdapter(adapter);
	}
	
	
	
	
	/*
	 * 数据转换
	 */
	private List<Map<String, Object>> changeData(){

		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		// This first map is overwritten on the first pass; a fresh map is made per bill so that
		// rows never share entries.
		Map<String, Object> item = new HashMap<String, Object>();
		// An empty bill list yields an empty result and so an empty ListView.
		for(int i=0;i < HospitalBillList.size();i++){
			item = new HashMap<String, Object>();
			item.put("BillRid", HospitalBillList.get(i).getBillRid());
			item.put("CreateDateTime", HospitalBillList.get(i).getCreateDateTime());
			item.put("DepartmentName",HospitalBillList.get(i).getDepartmentName());
			item.put("OwnPaymentWayText",HospitalBillList.get(i).getOwnPaymentWayText());
			item.put("PatientName",HospitalBillList.get(i).getPatientName());
			item.put("TotalPayCost",HospitalBillList.get(i).getTotalPayCost());
			item.put("VisitId",HospitalBillList.get(i).getVisitId());
			item.put("BillStateText",HospitalBillList.get(i).getBillStateText());		
			result.add(item);
		}
		return result;
	}

}
