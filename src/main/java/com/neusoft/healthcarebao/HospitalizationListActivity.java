/*
 * Lists the paid inpatient bills of the current account. onLoadData creates the inpatient cost
 * service, fetches the bills by the app token into hospitalList and posts message 0.
 * onHandleMessage turns hospitalList into row maps through changeData and binds them with a
 * SimpleAdapter, so each row shows the patient name, the date text and the cost.
 */
package com.neusoft.healthcarebao;

import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.dto.HospitalBillDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IInpatientCostService;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 住院列表
 * 
 *
 */
public class HospitalizationListActivity extends HealthcarebaoNetworkActivity {

	private List<HospitalBillDto> hospitalList;
	private IInpatientCostService registService;
	private ListView hospitalization_list;// 住院列表
	
	@Override
	protected int onGetLayout() {
		return R.layout.hospitalization_list;
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("住院交费记录");
		actionBar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				HospitalizationListActivity.this.finish();
			}
		});
	}

	@Override
	protected void onInit() {
		initActionBar();
		hospitalization_list = (ListView) findViewById(R.id.hospitalization_list);
	}

	@Override
	protected void onLoadData() throws NetworkException {
		registService = app.getServiceFactory()
				.CreateInpatientCostService();		
		// The app token picks the account whose paid bills are fetched; the returned list is kept
		// for changeData.
		hospitalList = registService.GetPaidBillByAccountRid(app.getToken());
		changeData();
		setMessage(0);		
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Every call to changeData builds a new list from hospitalList, so this method builds the
		// rows more than once.
		if (changeData() == null || changeData().size() == 0) {
			getString(R.string.hint_no_find_dept);
		}
		// 创建适配器
		SimpleAdapter adapter = new SimpleAdapter(this, changeData(),
				R.layout.list_item_lization, new String[] { "PatientName",
						"ShowDate", "TotalPayCost" }, new int[] {
						R.id.tv_title, R.id.tv_info, R.id.tv_price });
		// 显示数据
		hospitalization_list.setAdapter(adapter);
	}

	/**
	 * Builds one map per bill in list order; a null hospitalList gives an empty list. The cost
	 * gets "元" appended, so a pay cost of 120.5 becomes "120.5元".
	 */
	private List<Map<String, Object>> changeData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		Map<String, Object> map = new HashMap<String, Object>();

		int i = 0;
		int countdata = hospitalList == null ? 0 : hospitalList.size();
		while (i < countdata) {
			map = new HashMap<String, Object>();
			map.put("PatientName", hospitalList.get(i).getPatientName());
			map.put("TotalPayCost", hospitalList.get(i).getPayCost() + "元");
			map.put("DepartmentName", hospitalList.get(i).getDepartmentName());
			map.put("VisitId", hospitalList.get(i).getVisitId());
			map.put("HisHospitalId", hospitalList.get(i).getHisHospitalId());
			// Only a payment time that exactly equals this literal is shown as "对账中"; any other
			// text is shown as it is, and a null payment time text throws here.
			if (hospitalList.get(i).getPaymentTimeText()
					.equals("0001-01-0100:00:00")) {
				map.put("ShowDate", "对账中");
			} else {
				map.put("ShowDate", hospitalList.get(i).getPaymentTimeText());
			}
			map.put("HisSettleDate", hospitalList.get(i).getHisSettleDate());
			list.add(map);
			i++;
		}
		return list;
	}

}
