/*
 * Lists the items of one prescription and starts WeChat payment for a tapped item. onInit reads
 * the visit, card, patient, prescription id and an optional total cost from the launching intent.
 * onLoadData queries the items of that prescription, and changeData turns each PrescriptionItemDto
 * into a map. Tapping a row builds a payment intent from that row's map, the shared
 * CloudClinicSelectedDto selections and a deadline of 30 minutes, and names ZxzxPayResultActivity
 * as the callback. A message with what 2 and a zero return code builds a similar intent from the
 * page-level totalCost and names ClundClincPayResultActivity instead.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IClinicPayService;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionDto;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionItemDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.neusoft.widget.ActionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 中心执行科室列表页
 */
public class ZxzxGroupListItemActivity extends HealthcarebaoNetworkActivity {

	private ListView zxzx_sqd_list;

	/**
	 * The click handler indexes this list directly by position, which lines up with the rows only
	 * because iniUI binds this same list to the adapter.
	 */
	private List<Map<String, Object>> listViewData;
	private TextView dept;
	private TextView doct;
	private TextView info;

	/**
	 * 接口
	 */
	private IClinicPayService service;

	private String visitUid;

	private String cardId;

	/**
	 * Read from the intent; it selects whose items are queried and is forwarded to payment.
	 */
	private String prescriptionId;

	/**
	 * Starts as the intent's "totalCost" extra and is sent as totalFee only by the what == 2
	 * payment path.
	 */
	private String totalCost;

	private String patientName;

	private String orderItemName;

	private String orderItemId;

	@Override
	protected int onGetLayout() {
		return R.layout.zxzx_sqd_list_1;
	}

	private void initActionBar() {

		ActionBar mActionBar = (ActionBar) findViewById(R.id.ab_title);
		mActionBar.setTitle("预约检查");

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

		// Items are selected by card, visit and prescription id, plus the current app token.
		ResultDto<List<PrescriptionItemDto>> dataObj = service
				.queryPrescriptionItemList(cardId, visitUid, prescriptionId,
						app.getToken());
		listViewData = changeData(dataObj.getReturnValue());
	}

	/**
	 * 数据转换
	 * 
	 * @param regLists
	 *            处方项目列表
	 * @return 转换后的数据
	 */
	private List<Map<String, Object>> changeData(
			List<PrescriptionItemDto> regLists) {

		// Returned non-null even when the service gives null or no rows.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		// 数据为空或长度为0时不处理
		if (regLists == null || regLists.size() == 0)

			return list;

		for (PrescriptionItemDto reg : regLists) {

			Map<String, Object> map = new HashMap<String, Object>();

			// 项目名称
			map.put("orderItemName", reg.getOrderItemName());
			// 医嘱收费费别
			map.put("orderType", reg.getOrderType());
			// 收费项目ID
			map.put("orderItemId", reg.getOrderItemId());
			
			// Overwritten on every pass, so after rows A, B and C these two fields hold C's name
			// and id.
			orderItemName = reg.getOrderItemName();
			orderItemId = reg.getOrderItemId();
			// 单价
			map.put("unitPrice", reg.getUnitPrice());
			// 单位
			map.put("unit", reg.getUnit());
			// 数量
			map.put("count", reg.getCount());
			// 规格
			map.put("specification", reg.getSpecification());
			// 总费用
			map.put("totalCost", reg.getTotalCost());
			// This fills totalCost only when the intent did not supply one and at least one row is
			// returned. Otherwise the intent value stays.
			if (totalCost == null) totalCost = reg.getTotalCost();
			// 执行科室ID
			map.put("execDeptId", reg.getExecDeptId());
			// 执行科室名称
			map.put("execDeptName", reg.getExecDeptName());

			// Here "Dto" holds a PrescriptionItemDto, the element type of the loaded list.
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

		Intent intent = new Intent(this,
				ZxzxBookingItemListActivity.class);

		PrescriptionDto dto = (PrescriptionDto) map.get("Dto");

		RegisterSelectedDto.getScheduleDto().setDateShow(
				dto.getOrderDeptName());

		RegisterSelectedDto.getScheduleDto().setWeek(dto.getOrderDocName());
		RegisterSelectedDto.getScheduleDto().setWeekShow(
				dto.getOrderTotalCost());

		RegisterSelectedDto.getScheduleDto().setRegFee(dto.getPrescriptionId());

		intent.putExtra("list", (Serializable) dto.getList());

		// 跳转页面
		startActivity(intent);

	}

	private void iniUI() {

		// Three bindings in key order: item name to the name view, execution department name to
		// the dept view, and row total cost to the fee view.
		SimpleAdapter adapter = new SimpleAdapter(this,
				listViewData, R.layout.zxzx_sqd_list_item_1, new String[] {
						"orderItemName", "execDeptName", "totalCost" },
				new int[] { R.id.tv_order_name, R.id.tv_zxzx_sqd_dept,
						R.id.tv_fee });
		zxzx_sqd_list.setAdapter(adapter);

	}

	@Override
	protected void onInit() {

		initActionBar();

		service = app.getServiceFactory().CreateClinicPayService();

		visitUid = getIntent().getStringExtra("visitUid");

		cardId = getIntent().getStringExtra("cardId");

		patientName = getIntent().getStringExtra("patientName");

		prescriptionId = getIntent().getStringExtra("prescriptionId");

		totalCost = getIntent().getStringExtra("totalCost");

		zxzx_sqd_list = (ListView) findViewById(R.id.zxzx_sqd_list);

		zxzx_sqd_list
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Each extra is built from the tapped row's map and the shared selection
						// state, not from the Dto object.
						Intent intent = new Intent(ZxzxGroupListItemActivity.this,
								WXPayEntryActivity.class);
						intent.putExtra("patientName", patientName);
						intent.putExtra("prescriptionId", prescriptionId);
						// String.valueOf turns a missing or null map value into the text "null"
						// rather than failing.
						intent.putExtra("orderItemName", String.valueOf(listViewData.get(position).get("orderItemName")));
						intent.putExtra("execDeptName", String.valueOf(listViewData.get(position).get("execDeptName")));
						intent.putExtra("orderItemId", String.valueOf(listViewData.get(position).get("orderItemId")));
						// 标题
						intent.putExtra("title", "预约检查检验支付");
						String totalFee = String.valueOf(listViewData.get(position).get("totalCost"));
						intent.putExtra("totalFee", totalFee);
						// This path sends the intent's cardId as cardNoId, while the what == 2
						// path takes it from the selected family member.
						intent.putExtra("cardNoId", cardId);
						// The center id and card number are read from CloudClinicSelectedDto at
						// tap time, not from this page's intent.
						intent.putExtra("regPointId", CloudClinicSelectedDto.getRegPointDto().getId());
						intent.putExtra("cardNo", CloudClinicSelectedDto.getFamilyMemberDto().getCardNo());
						// 上下文数据
						Bundle contextData = new Bundle();
						contextData.putString("totalFee", String.valueOf(listViewData.get(position).get("totalCost")));
						contextData.putString("regDate", CloudClinicSelectedDto.getScheduleDto().getDateShow());
						// The patient name here comes from the intent, while the what == 2 path
						// uses the selected family member's name.
						contextData.putString("patientName", patientName);
						intent.putExtra("contextData", contextData);
						// 提示信息
						intent.putExtra("hint", "请在尽快支付，谢谢！");
						// 支付时限(30分钟)
						long timeLimited = app.getAppParam().getSystemTime()
								+ 10 * 60 * 1000 * 3;
						intent.putExtra("timeLimited", timeLimited);

						/*
						 * 调用check接口时使用的activity
						 */
						intent.putExtra(
								"callBackActivityFullName",
								"com.neusoft.healthcarebao.cloudclinic.ZxzxPayResultActivity");
						// 页面跳转
						startActivity(intent);

					}

				});

	}

	@Override
	protected void onHandleMessage(Message msg) {

		// The list is rebound on every message, before the message type is checked.
		iniUI();

		// msg.what为2时表示请求微信预下单接口
		if (msg.what == 2) {

			// 获取远程服务请求结果Dto
			ResultDto<?> resultDto = (ResultDto<?>) msg.obj;

			// The payment intent below is built only when getRn() is zero.
			if (resultDto.getRn() == 0) {
				// The order id is the string form of the return value object.
				String orderId = ((Object) resultDto.getReturnValue())
						.toString();
				Intent intent = new Intent(
						this,
						WXPayEntryActivity.class);

				intent.putExtra("prescriptionId", prescriptionId);
				intent.putExtra("orderId", orderId);
				// 标题
				intent.putExtra("title", "预约检查检验支付");
				// 总费用
				intent.putExtra("totalFee", totalCost);
				intent.putExtra("patientName", patientName);
				// 卡序号ID
				intent.putExtra("cardNoId",
						CloudClinicSelectedDto.getFamilyMemberDto()
								.getCardNoId());
				// 中心id
				intent.putExtra("regPointId", CloudClinicSelectedDto
						.getRegPointDto().getId());

				// 卡号
				intent.putExtra("cardNo", CloudClinicSelectedDto
						.getFamilyMemberDto().getCardNo());

				// 上下文数据
				Bundle contextData = new Bundle();
				contextData.putString("totalFee", totalCost);
				contextData.putString("regDate",
						CloudClinicSelectedDto.getScheduleDto().getDateShow());
				contextData.putString("patientName", CloudClinicSelectedDto
						.getFamilyMemberDto().getName());
				intent.putExtra("contextData", contextData);

				// 提示信息
				intent.putExtra("hint", "请在尽快支付，谢谢！");
				// 支付时限(30分钟)
				long timeLimited = app.getAppParam().getSystemTime() + 10 * 60
						* 1000 * 3;
				intent.putExtra("timeLimited", timeLimited);

				/*
				 * 调用check接口时使用的activity
				 */
				intent.putExtra(
						"callBackActivityFullName",
						"com.neusoft.healthcarebao.cloudclinic.ClundClincPayResultActivity");
				// 页面跳转
				startActivity(intent);
			}

		} else
			iniUi();
	}

	private void iniUi() {

	}

}
