/*
 * Lists a patient's prescriptions for one visit and opens the item page for the one tapped. onInit
 * reads visitUid, cardId and patientName from the launching intent and creates the clinic pay
 * service. onLoadData queries the prescription list with those values and the app token, and
 * changeData flattens each PrescriptionDto into a map keyed by display names. onHandleMessage
 * binds those maps to the ListView through a SimpleAdapter. The click listener forwards the
 * patient context, plus the tapped prescription's id and total cost, to ZxzxGroupListItemActivity.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IClinicPayService;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZxzxGroupListActivity extends HealthcarebaoNetworkActivity {

	/**
	 * Prescription list; when the adapter has no rows, onInit makes it show ll_hint_null instead.
	 */
	private ListView zxzx_sqd_list;

	/**
	 * One map per prescription, built by changeData in onLoadData and used as the adapter's
	 * backing data in iniUI.
	 */
	private List<Map<String, Object>> listViewData;
	private TextView dept;
	private TextView doct;
	private TextView info;

	private LinearLayout ll_hint_null;

	/**
	 * 接口
	 */
	private IClinicPayService service;

	/**
	 * Read from the launching intent in onInit, used in the query and forwarded unchanged to the
	 * item page; the same holds for cardId and patientName below.
	 */
	private String visitUid;

	private String cardId;

	private String patientName;

	@Override
	protected int onGetLayout() {
		return R.layout.zxzx_sqd_list;
	}

	private void initActionBar() {

		ActionBar mActionBar = (ActionBar) findViewById(R.id.ab_title);
		mActionBar.setTitle("可预约检查");

		mActionBar.setShowHome(true);
		mActionBar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {

				finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {

		// Uses the service created in onInit, so onInit must have run first; the list is selected
		// by card, visit and the current app token.
		ResultDto<List<PrescriptionDto>> dataObj = service
				.queryClinicPayItemList(cardId, visitUid,
						app.getToken());
		// A null or empty return value becomes an empty list here, so the empty-hint view is shown
		// rather than rows.
		listViewData = changeData(dataObj.getReturnValue());
	}

	/**
	 * 数据转换
	 * 
	 * @param regLists
	 *            处方列表
	 * @return 转换后的数据
	 */
	private List<Map<String, Object>> changeData(
			List<PrescriptionDto> regLists) {

		// Always returned non-null, so callers get an empty list instead of null when there is
		// nothing to show.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		// 数据为空或长度为0时不处理
		if (regLists == null || regLists.size() == 0)

			return list;

		for (PrescriptionDto reg : regLists) {

			Map<String, Object> map = new HashMap<String, Object>();

			// 处方id
			map.put("prescriptionId", reg.getPrescriptionId());
			Log.i("prescriptionId", reg.getPrescriptionId());
			// 开单日期
			map.put("OrderDateTimeText", reg.getOrderDateTimeText());
			// 开单科室
			map.put("DeptName", reg.getOrderDeptName());
			// 开单医生
			map.put("DoctName", reg.getOrderDocName());
			// 总费用
			map.put("OrderTotalCost", reg.getOrderTotalCost());
			// 组别ID
			map.put("OrderGroupId", reg.getPrescriptionId());

			// The prescription's nested list is kept under "List"; iniUI binds no view to it.
			map.put("List", reg.getList());

			// The whole DTO is kept so the click handler can read fields by getter instead of by
			// map key.
			map.put("Dto", reg);

			list.add(map);
		}
		return list;
	}

	/**
	 * ListView条目单击事件
	 * 
	 * @param parent
	 *            父控件
	 * @param position
	 *            条目位置
	 */
	private void listViewItemClick(AdapterView<?> parent, int position) {

		// 获取单条数据
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) parent.getAdapter()
				.getItem(position);

		Intent intent = new Intent(this, ZxzxGroupListItemActivity.class);

		PrescriptionDto dto = (PrescriptionDto) map.get("Dto");

		intent.putExtra("visitUid", visitUid);

		intent.putExtra("cardId", cardId);

		intent.putExtra("patientName", patientName);

		intent.putExtra("prescriptionId", dto.getPrescriptionId());

		// 跳转页面
		startActivity(intent);

	}

	private void iniUI() {

		// Keys and view ids pair by position: DeptName to the dept view, DoctName to the doctor
		// view, OrderTotalCost to the fee view and OrderDateTimeText to the time view; each value
		// is shown as text.
		SimpleAdapter adapter = new SimpleAdapter(this,
				listViewData, R.layout.zxzx_sqd_list_item2, new String[] {
						"DeptName", "DoctName", "OrderTotalCost",
						"OrderDateTimeText" }, new int[] {
						R.id.tv_zxzx_sqd_dept, R.id.tv_zxzx_sqd_doct,
						R.id.tv_fee, R.id.tv_order_time });
		zxzx_sqd_list.setAdapter(adapter);

	}

	@Override
	protected void onInit() {

		initActionBar();

		service = app.getServiceFactory().CreateClinicPayService();

		visitUid = getIntent().getStringExtra("visitUid");

		cardId = getIntent().getStringExtra("cardId");

		patientName = getIntent().getStringExtra("patientName");

		zxzx_sqd_list = (ListView) findViewById(R.id.zxzx_sqd_list);

		ll_hint_null = (LinearLayout) findViewById(R.id.ll_hint_null);

		// With an empty listViewData, for example after a null service result, the list hides and
		// this hint layout shows.
		zxzx_sqd_list.setEmptyView(ll_hint_null);

		zxzx_sqd_list
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// 获取单条数据
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) parent
								.getAdapter().getItem(position);

						// The tapped row's "Dto" entry supplies the prescription-specific extras;
						// the other three come from this page's fields.
						Intent intent = new Intent(ZxzxGroupListActivity.this,
								ZxzxGroupListItemActivity.class);

						PrescriptionDto dto = (PrescriptionDto) map.get("Dto");

						intent.putExtra("visitUid", visitUid);

						intent.putExtra("cardId", cardId);

						intent.putExtra("patientName", patientName);

						// Passing the total cost lets the item page keep this value instead of
						// taking the cost of its first returned row.
						intent.putExtra("totalCost", dto.getOrderTotalCost());

						intent.putExtra("prescriptionId", dto.getPrescriptionId());

						// 跳转页面
						startActivity(intent);

					}

				});

	}

	@Override
	protected void onHandleMessage(Message msg) {

		// The list is rebuilt on every message, before the message type is checked.
		iniUI();

		// msg.what为2时表示请求微信预下单接口
		if (msg.what == 2) {

			// 获取远程服务请求结果Dto
			ResultDto<?> resultDto = (ResultDto<?>) msg.obj;

			// 成功时跳转支付页面，否则提示错误信息
			if (resultDto.getRn() == 0) {
				// The order id is the string form of whatever object the return value is.
				String orderId = ((Object) resultDto.getReturnValue())
						.toString();
				Intent intent = new Intent(
						this,
						WXPayEntryActivity.class);
				intent.putExtra("orderId", orderId);
				startActivity(intent);
			} else
				ToastUtil.makeText(this, resultDto.getRd()).show();

		} else
			iniUi();
	}

	private void iniUi() {

	}

}
