/*
 * Lists a family member's machine-booked appointment records. onInit takes the FamilyMemberDto
 * extra and the cloud clinic service. onLoadData queries the records by the member's hospital
 * index and stores the converted rows. onHandleMessage then either binds them to the pull-refresh
 * list through iniUi or shows the server's message in a toast. The response's Rn doubles as the
 * message code, so 0 means the rows are ready.
 */
package com.neusoft.healthcarebao.appuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.SbHistoryDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SbInfoListActivity extends HealthcarebaoNetworkActivity {
	/**
	 * Rows built by changeData; set only when the query returns Rn 0, which is the only case in
	 * which iniUi runs.
	 */
	private List<Map<String, Object>> listViewData;
	private PullRefreshListView listView;
	private FamilyMemberDto familyDto;
	private String cardId;
	private int requestCode = 10;
	private ICloudClinicService service;

	private void iniUi() {
		// The key and view-id arrays pair by position, e.g. "validFlag" feeds R.id.tv_state. Keys
		// such as "time", "id" and "Dto" are kept on each row but not displayed.
		SimpleAdapter adapter = new SimpleAdapter(
				this,
				listViewData,
				R.layout.list_item_sb_history,
				new String[] { "date", "deptName", "validFlag",
						"patientVisitNo", "patientName", "cardNo", "name" },
				new int[] { R.id.tv_time, R.id.tv_dept, R.id.tv_state,
						R.id.tv_xh, R.id.tv_patient, R.id.tv_card_no,
						R.id.tv_name });

		listView.setAdapter(adapter);
		this.setEmptyview(listView);
		// A pull gesture hands the list to refreshListView in the base class.
		listView.setonRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshListView(listView);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> listView, View view,
					int position, long id) {
				listViewItemClick(listView, position);
			}
		});
	}

	private void listViewItemClick(AdapterView<?> listView, int position) {
		@SuppressWarnings("unchecked")
		Map<String, Object> item = (Map<String, Object>) listView.getAdapter()
				.getItem(position);
	}

	/**
	 * Converts the booking records into rows for the list adapter.
	 * 
	 * @param datas
	 * @return
	 */
	private List<Map<String, Object>> changeData(List<SbHistoryDto> datas) {
		// Always returns a list, empty for null or empty input, so listViewData is never null when
		// the adapter is built.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (datas == null || datas.size() == 0) {
			return list;
		}
		Map<String, Object> map = null;
		for (SbHistoryDto dto : datas) {
			map = new HashMap<String, Object>();
			map.put("time", dto.getTime());
			map.put("name", dto.getName());
			map.put("date", dto.getDateText() + " " + dto.getTime());
			// Patient name and card number come from the member passed in, so every row shows the
			// same values.
			map.put("patientName", familyDto.getName());
			map.put("cardNo", familyDto.getCardNo());
			// Flag "0" shows as cancelled and "1" as booked. Any other value puts no "validFlag"
			// key on the row, and SimpleAdapter then binds an empty text.
			if (dto.getValidFlag().equals("0")) {
				map.put("validFlag", "已取消");
			} else if (dto.getValidFlag().equals("1")) {
				map.put("validFlag", "已预约");
			}
			map.put("deptName", dto.getDeptName());
			map.put("patientVisitNo", dto.getPatientVisitNo());
			map.put("id", dto.getId());
			map.put("Dto", dto);
			list.add(map);
		}
		return list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 2011 with RESULT_OK resets the action bar; every result still goes on to
		// the superclass.
		if (requestCode == 2011 && resultCode == Activity.RESULT_OK)
			initActionBar();
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("预约检查记录");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				SbInfoListActivity.this.finish();
			}
		});
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_sb_history_list;
	}

	@Override
	protected void onInit() {
		initActionBar();
		this.familyDto = (FamilyMemberDto) this.getIntent()
				.getSerializableExtra("FamilyMemberDto");
		this.cardId = familyDto.getCardNoId();
		service = app.getServiceFactory().CreateCloudClinicService();
		listView = (PullRefreshListView) findViewById(R.id.sb_view);
	}

	@Override
	protected void onLoadData() throws NetworkException {
		ResultDto<List<SbHistoryDto>> list = service.queryMachineAppointList(
				familyDto.getHospitalIndex(), app.getToken());
		Message msg = new Message();
		// Copying Rn into what lets onHandleMessage test for 0; on failure, obj carries the Rd
		// text that the toast shows.
		msg.what = list.getRn();
		if (list.getRn() == 0)
			listViewData = changeData(list.getReturnValue());
		else
			msg.obj = list.getRd();
		this.setMessage(msg);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 0) {
			iniUi();
		} else {
			ToastUtil.makeText(this,
					msg.obj == null ? "无法获取信息" : msg.obj.toString()).show();
		}
	}
}
