/*
 * Lists the signed-in patient's registration history. onInit binds the pull-refresh list and
 * creates the registration service. onLoadData fetches RegPayDto records with the token, and
 * changeData turns them into row maps; onHandleMessage then builds the adapter through iniUI.
 * Tapping a row calls start, which either shows a reconciliation notice or opens the detail screen
 * with the record's fields as extras. When that screen returns result 80001, the matching record
 * is marked cancelled and the list is rebuilt. records and regRocorders are the state these steps
 * share, and they must stay aligned by index.
 */
package com.neusoft.healthcarebao;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.neusoft.healthcarebao.dto.DataLoadType;
import com.neusoft.healthcarebao.dto.HospitalInfoDto;
import com.neusoft.healthcarebao.dto.RegPayDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IRegistermentRegist;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.PullRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class RegisterHistoryActivity extends HealthcarebaoNetworkActivity {

	private PullRefreshListView listview;
	private IRegistermentRegist regisService;
	private SimpleAdapter adapter;
	/**
	 * Raw records from the service; start uses the tapped row's index into this list, so its order
	 * must match regRocorders.
	 */
	private List<RegPayDto> records;
	private DataLoadType dataLoadType;
	/**
	 * Row maps keyed by the adapter's from-keys; changeData builds one per record, or a single
	 * placeholder.
	 */
	private List<Map<String, Object>> regRocorders;
	/**
	 * Forwarded to the detail screen as an ArrayList extra only when non-null.
	 */
	private List<HospitalInfoDto> hospitalList;

	// 诊疗费
	private String diagnoseFee;

	private void iniUI() {
		// A missing or empty list gets one placeholder row saying there is no data and that
		// pulling refreshes; only its doctor key is set.
		if (regRocorders == null || regRocorders.size() == 0) {
			regRocorders = new ArrayList<Map<String, Object>>();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("subscribedoctor", "暂无信息,下拉可刷新");
			regRocorders.add(map);
		}
		// The from-keys and view ids pair up by index: title to title, subscribedatetime to its
		// view, and so on through subscribestate.
		adapter = new SubscribeSimpleAdapter(this, regRocorders,
				R.layout.subscribeinfolistview_item,
				new String[] { "title", "subscribedatetime", "subscribedepart",
						"subscriberoom", "subscribedoctor", "subscribestate" },
				new int[] { com.lorritec.newask.R.id.title, R.id.subscribedatetime,
						R.id.subscribedepart, R.id.subscriberoom,
						R.id.subscribedoctor, R.id.subscribestate });
		listview.setAdapter(adapter);
		listview.setonRefreshListener(new PullRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
			}
		});

		// Rows are clickable only when real records exist; with only the placeholder row a tap
		// does nothing, so start never indexes an empty records list.
		if (records != null && records.size() > 0) {
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long id) {
					// The row id serves as the index into records, so it must equal that record's
					// position in the list.
					int parseInt = Integer.parseInt(String.valueOf(id));
					try {
						start(parseInt);
					} catch (NetworkException e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					return;
				}
			});
		}

	}

	@SuppressLint("SimpleDateFormat")
	private void start(int position) throws NetworkException {
		Intent intent = new Intent(this, RegisterHistoryfoviewActivity.class);

		RegPayDto dto = records.get(position);
		// State 8 (paid on the website) shows a refund hint toast but still goes on to the detail
		// screen below.
		if ("8".equals(dto.getRegistProcessState())) {
			Toast.makeText(RegisterHistoryActivity.this, R.string.return_fee_hint, Toast.LENGTH_LONG).show();
		}
		// State 11 (reconciling) stops here with a dialog asking the user to check again in ten
		// minutes; no detail screen opens.
		if ("11".equals(dto.getRegistProcessState())) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(android.R.drawable.ic_dialog_info);
			dialog.setTitle("温馨提示");
			dialog.setMessage("程序对账中，请10分钟后再查看挂号是否成功。");
			dialog.setPositiveButton("确定", null);
			dialog.show();
		} else {
			intent.putExtra("processState", dto.getRegistProcessState());
			intent.putExtra("doctorCode", dto.getDoctorCode());
			intent.putExtra("doctorName", dto.getDoctorName());

			intent.putExtra("deptCode", dto.getDeptCode());
			intent.putExtra("hospitalCode", dto.getId());
			intent.putExtra("hospitalName", dto.getHospitalName());

			intent.putExtra("deptName", dto.getDeptName());
			intent.putExtra("patientName", dto.getPatientName());
			intent.putExtra("seeDoctorType", dto.getIsfirst());
			intent.putExtra("order_id", dto.getOrderid());
			intent.putExtra("regFee", String.valueOf(dto.getRegFee()));
			intent.putExtra("diagnose", String.valueOf(dto.getDiagFee()));
			intent.putExtra("met_nuo_order_id", dto.getMetNouOrderId());

			intent.putExtra("position", dto.getRoomPosition());
			intent.putExtra("roomCode", dto.getRoomCode());
			intent.putExtra("payType", dto.getPaymode());
			intent.putExtra("roomName", dto.getRoomName());

			// 就诊卡
			intent.putExtra("VisitId", dto.getVisitId());

			intent.putExtra("PayTotalCost", dto.getTotalCost());

			if (hospitalList != null) {

				intent.putExtra("hospitalList", (ArrayList) hospitalList);
			}

			// 已选时间
			intent.putExtra("selectedTime", dto.getOrderPoint());

			// OrderPoint is parsed as epoch milliseconds and formatted in UTC+8, so 3600000 gives
			// 09:00 on the epoch day. A non-numeric value throws NumberFormatException, which the
			// click handler does not catch.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
			String dateStr = sdf.format(Long.parseLong(dto.getOrderPoint()));
			// 提交时间
			intent.putExtra("submitDate", dateStr);
			intent.putExtra("isPect", dto.getDiagFee());
			// The request code is 8000, but onActivityResult checks only resultCode and ignores
			// this code.
			startActivityForResult(intent, 8000);
		}
	}

	@SuppressLint("SimpleDateFormat")
	private List<Map<String, Object>> changeData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (records != null && records.size() != 0) {
			for (RegPayDto item : records) {
				Map<String, Object> map = new HashMap<String, Object>();
				String subscribeState = "";
				/*
				 * 0未交费、2已就诊 1挂号成功、-1 已取消、3退号中、4退号成功 5已取号、6交费失败、7超时的交费
				 * 8已在网站交费、9已窗口取号 10已取消 11对账中
				 */
				int subscribeStateIndex = 0;
				// A null state counts as 0 (unpaid); a non-numeric state throws
				// NumberFormatException from parseInt.
				if (item.getRegistProcessState() != null) {
					subscribeStateIndex = Integer.parseInt(item.getRegistProcessState());
				}
				// Maps the numeric state to its label using the list above. Codes -1 and 10 share
				// the cancelled label, and unknown codes fall back to unpaid.
				switch (subscribeStateIndex) {
				case -1:
					subscribeState = "已取消";
					break;
				case 0:
					subscribeState = "未交费";
					break;
				case 1:
					subscribeState = "挂号成功";
					break;
				case 2:
					subscribeState = "已就诊";
					break;
				case 3:
					subscribeState = "退号中";
					break;
				case 4:
					subscribeState = "退号成功";
					break;
				case 5:
					subscribeState = "已取号";
					break;
				case 6:
					subscribeState = "交费失败";
					break;
				case 7:
					subscribeState = "超时的交费";
					break;
				case 8:
					subscribeState = "已在网站交费";
					break;
				case 9:
					subscribeState = "已窗口取号";
					break;
				case 10:
					subscribeState = "已取消";
					break;
				case 11:
					subscribeState = "对账中";
					break;
				default:
					subscribeState = "未交费";
					break;
				}

				map.put("title", item.getHospitalName());
				map.put("subscribestate", subscribeState);

				// Each field gets a label prefix before display; the subscriberoom key carries the
				// patient name.
				map.put("subscribedepart", "科室:" + item.getDeptName());
				map.put("subscribedoctor", "医生:" + item.getDoctorName());
				map.put("subscriberoom", "患者:" + item.getPatientName());
				map.put("subscribedatetime",
						"就诊时间:" + item.getRegisterResourceTimeText());
				list.add(map);
			}
		} else {
			// This is the same placeholder row iniUI creates, so an empty fetch still shows one
			// row.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("subscribedoctor", "暂无信息,下拉可刷新");
			list.add(map);
		}

		return list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 80001 means the detail screen cancelled the registration. The first record whose order
		// id matches the returned order_id is set to -1, and the rows are rebuilt without
		// refetching. data must carry order_id.
		if (resultCode == 80001) {
			// 退号成功返回
			String order_id = data.getStringExtra("order_id");
			for (RegPayDto item : records) {
				// equals is called on each record's order id, so every record checked before the
				// match needs a non-null id.
				if (item.getOrderid().equals(order_id)) {
					item.setRegistProcessState("-1");
					break;
				}

			}
			regRocorders = changeData();
			iniUI();

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("挂号历史");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});

	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_subscribeinfolist;
	}

	@Override
	protected void onInit() {
		listview = (PullRefreshListView) this
				.findViewById(R.id.subscribeinfolist_listView);
		regisService = app.getServiceFactory()
				.CreateRegistermentRegistService();
		// Load type passed to the service on every onLoadData call.
		dataLoadType = DataLoadType.init;
		initActionBar();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// records is replaced wholesale with the server's list, then regRocorders is rebuilt to
		// match it.
		records = regisService.getRegPayDtosByPatientUserID(app.getToken(),
				dataLoadType);
		regRocorders = changeData();

		// onHandleMessage ignores this code and simply rebuilds the list.
		setMessage(0);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// A new adapter is built from regRocorders each time, which also re-decides from records
		// whether row clicks are active.
		iniUI();
	}

}
