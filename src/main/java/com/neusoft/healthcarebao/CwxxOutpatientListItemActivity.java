/*
 * Shows the fee line items of one outpatient payment record. onInit reads the payment record from
 * the intent extra "OutPatientDto", creates the finance service and binds the header text views
 * and the list. onLoadData queries the fee items for that record and turns them into row maps in
 * listViewData. onHandleMessage then calls iniUi, which fills the header from the record and binds
 * listViewData to the list. listViewData is the state shared between loading and display, so iniUi
 * depends on onLoadData having set it first.
 */
package com.neusoft.healthcarebao;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IFinanceService;
import com.neusoft.healthcarebao.zszl.dto.QueryOutpatientFeeItemListDto;
import com.neusoft.healthcarebao.zszl.dto.QueryOutpatientSpendListDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CwxxOutpatientListItemActivity extends
		HealthcarebaoNetworkActivity {
	/**
	 * Created in onInit and used by onLoadData to fetch the fee items of the payment record.
	 */
	private IFinanceService service;
	// 列表数据
	private List<Map<String, Object>> listViewData;
	private ListView listView;
	// 其它变量
	private String orderGroupId;
	private String cardId;
	/**
	 * Payment record passed in by the caller; it supplies both the header texts and the three ids
	 * for the fee query.
	 */
	private QueryOutpatientSpendListDto queryOutpatientSpendListDto;
	// 视图对象
	private TextView tv_patient_name;
	private TextView tv_card_no;
	private TextView tv_detail_no;
	private TextView tv_detail_cost;
	private TextView tv_detail_date;
	private TextView tv_detail_dep;
	private TextView tv_detail_doctorname;

	private void newUiView() {

	}

	/**
	 * Needs listViewData from onLoadData, and its six adapter keys must match keys that changeData
	 * puts into each row map.
	 */
	private void iniUi() {
		tv_card_no.setText(queryOutpatientSpendListDto.getCardNo());
		tv_detail_cost.setText(queryOutpatientSpendListDto.getTotalFee());
		tv_detail_date.setText(queryOutpatientSpendListDto.getPayDateTimeText());
		tv_detail_dep.setText(queryOutpatientSpendListDto.getDeptName());
		tv_detail_doctorname.setText(queryOutpatientSpendListDto.getDoctorName());
		tv_detail_no.setText(queryOutpatientSpendListDto.getPrescriptionId());
		tv_patient_name.setText(queryOutpatientSpendListDto.getPatientName());
		// SimpleAdapter pairs keys with view ids by position, so "unitPrice" fills
		// R.id.tv_unit_price and "totalCost" fills R.id.tv_total_fee; the other keys in each map
		// are not displayed.
		SimpleAdapter adapter = new SimpleAdapter(this, listViewData,
				R.layout.list_item_clinic_pay_detail, new String[] { "orderItemName",
						"specification", "unit", "unitPrice", "count",
						"totalCost" }, new int[] { R.id.tv_item_name,
						R.id.tv_specification, R.id.tv_unit, R.id.tv_unit_price,
						R.id.tv_count, R.id.tv_total_fee });
		listView.setAdapter(adapter);
	}

	private void listViewItemClick(AdapterView<?> listView, int position) {
		Map map = (Map<String, Object>) listView.getAdapter().getItem(position);
	}

	/**
	 * The home action finishes this activity, returning to the screen that started it.
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) this.findViewById(R.id.ab_title);
		actionBar.setTitle("门诊详情");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				CwxxOutpatientListItemActivity.this.finish();
			}
		});
	}

	/**
	 * 清单数据转换
	 * 
	 * @param regLists
	 *            List<QueryOutpatientFeeItemListDto>
	 * @return List<Map<String,Object>>
	 */
	private List<Map<String, Object>> changeData(
			List<QueryOutpatientFeeItemListDto> regLists) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Null or empty input gives a new empty list rather than null, so the adapter in iniUi
		// always gets a list.
		if (regLists == null || regLists.size() == 0) {
			return list;
		}
		// Each fee item becomes one map, in input order, so row positions in the list match
		// positions in regLists.
		for (QueryOutpatientFeeItemListDto dto : regLists) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("orderItemId", dto.getOrderItemId());
			map.put("orderItemName", dto.getOrderItemName());
			map.put("orderType", dto.getOrderType());
			map.put("execDeptId", dto.getExecDeptId());
			map.put("execDeptName", dto.getExecDeptName());
			map.put("unit", dto.getUnit());
			map.put("unitPrice", dto.getUnitPrice());
			map.put("count", dto.getCount());
			map.put("totalCost", dto.getTotalCost());
			map.put("ownCost", dto.getOwnCost());
			map.put("pubCost", dto.getPubCost());
			map.put("payCost", dto.getPayCost());
			map.put("specification", dto.getSpecification());
			map.put("appointmentFlag", dto.getAppointmentFlag());
			// Keeps the whole DTO in the row so a row can give back fields that have no key of
			// their own.
			map.put("Dto", dto);
			list.add(map);
		}
		return list;
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_clinic_paid_detail;
	}

	@Override
	protected void onInit() {
		// The key must match the extra name used by the activity that starts this one.
		queryOutpatientSpendListDto = (QueryOutpatientSpendListDto) getIntent()
				.getSerializableExtra("OutPatientDto");
		service = app.getServiceFactory().CreateFinanceService();
		tv_detail_no = (TextView) findViewById(R.id.tv_detail_no);
		tv_detail_cost = (TextView) findViewById(R.id.tv_detail_cost);
		tv_detail_date = (TextView) findViewById(R.id.tv_detail_date);
		tv_detail_dep = (TextView) findViewById(R.id.tv_detail_dep);
		tv_detail_doctorname = (TextView) findViewById(R.id.tv_detail_doctorname);
		tv_patient_name = (TextView) findViewById(R.id.tv_patient_name);
		tv_card_no = (TextView) findViewById(R.id.tv_card_no);

		listView = (ListView) this.findViewById(R.id.lv_detail);
		initActionBar();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// Passes the record's public fields cardId, prescriptionId and visitUid directly, not
		// through its getters.
		ResultDto<List<QueryOutpatientFeeItemListDto>> datas = service
				.QueryOutpatientFeeItemList(queryOutpatientSpendListDto.cardId,
						queryOutpatientSpendListDto.prescriptionId,
						queryOutpatientSpendListDto.visitUid);
		// A null return value becomes an empty list through changeData.
		listViewData = changeData(datas.getReturnValue());
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// The message content is not read: any message redraws the whole screen.
		iniUi();
	}
}
