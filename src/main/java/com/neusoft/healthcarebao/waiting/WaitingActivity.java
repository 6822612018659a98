/*
 * onInit wires the title bar, list, adapter and broadcast receiver; onLoadData queries the waiting
 * service with the member's card number id and hands the ResultDto over in a Message;
 * onHandleMessage copies it into waitingList, which the adapter reads directly. Pull-to-refresh
 * goes through refreshListView and the broadcast through refreshData, so both end in the same load
 * path. The receiver registered in onInit is paired with the unregister in onDestroy.
 */
package com.neusoft.healthcarebao.waiting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.im.PalmHospitalReceiver;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IWaitingService;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.WaitingInfoDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 候诊排队：就诊人（extra "FamilyMemberDto"）今天的候诊信息（科室、诊室、医生、当前叫号、我的序号），
 * 由 Waiting/GetWaitingInfo 查询。下拉、或收到排队推送（action_refresh_waitqueue 广播）时重新查询。
 */
public class WaitingActivity extends HealthcarebaoNetworkActivity {

	private PullRefreshListView lv_waiting;
	private LinearLayout lly_none;
	private IWaitingService service;
	private FamilyMemberDto familyMemberDto;
	/**
	 * The adapter's only data source; it is cleared and refilled in place and never replaced, so
	 * the adapter always sees the same list object.
	 */
	private final List<WaitingInfoDto> waitingList = new ArrayList<WaitingInfoDto>();
	private WaitingAdapter adapter;

	private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any broadcast that matches the filter triggers a new query; the intent's contents
			// are not read.
			refreshData();
		}
	};

	@Override
	protected int onGetLayout() {
		return R.layout.activity_waiting_queue;
	}

	@Override
	protected void onInit() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("候诊排队");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
		familyMemberDto = (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");
		service = app.getServiceFactory().CreateWaitingService();
		lv_waiting = (PullRefreshListView) findViewById(R.id.lv_waiting_queue);
		lly_none = (LinearLayout) findViewById(R.id.lly_none);
		adapter = new WaitingAdapter();
		lv_waiting.setAdapter(adapter);
		lv_waiting.setonRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshListView(lv_waiting);
			}
		});
		// 推送广播由本应用自己发出（PalmHospitalReceiver），只收本应用的
		IntentFilter refreshFilter = new IntentFilter(PalmHospitalReceiver.ACTION_REFRESH_WAITQUEUE);
		// The three-argument registerReceiver and RECEIVER_NOT_EXPORTED exist only from TIRAMISU,
		// so older releases use the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(refreshReceiver, refreshFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(refreshReceiver, refreshFilter);
		}
	}

	@Override
	protected void onLoadData() throws NetworkException {
		Message msg = new Message();
		// Without a family member an empty card id is sent, rather than failing here.
		msg.obj = service.getWaitingInfo(familyMemberDto == null ? "" : familyMemberDto.getCardNoId());
		setMessage(msg);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Only a ResultDto payload updates the list; other messages are ignored.
		if (msg.obj instanceof ResultDto) {
			@SuppressWarnings("unchecked")
			ResultDto<List<WaitingInfoDto>> result = (ResultDto<List<WaitingInfoDto>>) msg.obj;
			// Cleared first, so a failed query (non-zero rn) or a null value leaves an empty list
			// and shows lly_none instead of stale rows.
			waitingList.clear();
			if (result.getRn() == 0 && result.getReturnValue() != null) {
				waitingList.addAll(result.getReturnValue());
			}
			adapter.notifyDataSetChanged();
			lly_none.setVisibility(waitingList.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onInit; a receiver left registered would leak the
		// activity.
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	class WaitingAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return waitingList.size();
		}

		@Override
		public Object getItem(int position) {
			return waitingList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as is; every text field is set below, so no value from a
			// previous row remains.
			if (convertView == null) {
				convertView = LayoutInflater.from(WaitingActivity.this).inflate(R.layout.list_item_waiting_queue, parent, false);
			}
			WaitingInfoDto dto = waitingList.get(position);
			((TextView) convertView.findViewById(R.id.tv_dept_name)).setText(dto.getDeptName());
			((TextView) convertView.findViewById(R.id.tv_clinic_room)).setText(dto.getClinicRoomName());
			((TextView) convertView.findViewById(R.id.tv_doctor_name)).setText(dto.getDocName());
			((TextView) convertView.findViewById(R.id.tv_patient_name)).setText(dto.getPatientName());
			((TextView) convertView.findViewById(R.id.tv_see_time)).setText(dto.getSeeDateTimeText());
			((TextView) convertView.findViewById(R.id.tv_current_no)).setText(dto.getSequenceNumber());
			((TextView) convertView.findViewById(R.id.tv_my_no)).setText(dto.getPatientNumber());
			return convertView;
		}
	}
}
