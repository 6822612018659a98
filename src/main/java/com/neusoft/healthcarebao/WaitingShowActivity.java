/*
 * Shows the patient's waiting-queue entries in a list and refreshes them every three minutes while
 * the window has focus. onInit builds a handler and a runnable. Each run starts a thread that
 * calls onLoadData, posts a message about the current tmplist, and schedules itself again after
 * cycleTime. onLoadData replaces tmplist from the queue service. The thread then posts 1, or 2
 * carrying the NetworkException. Message 1 rebuilds the adapter through showView, and message 2
 * shows a network error.
 */
package com.neusoft.healthcarebao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.dto.ViewHouzhenInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IHouZenService;
import com.neusoft.healthcarebao.util.MessageUtil;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WaitingShowActivity extends HealthcarebaoNetworkActivity {

	private ListView listView;
	private Handler handler;
	private Runnable runnable;
	private IHouZenService svc;
	private String userId;

	/**
	 * Starts empty, so the first scheduled run posts a what-0 message before any load finishes.
	 */
	private List<ViewHouzhenInfoDto> tmplist = new ArrayList<ViewHouzhenInfoDto>();

	List<View> views;
	public boolean isIni = false;
	/**
	 * 180,000 ms, which is 3 minutes between refreshes.
	 */
	private int cycleTime = 180000;
	private List<HashMap<String, Object>> list;

	/**
	 * from and to pair up by index (doctorName to tvDoctorName, through cardNo to tvCardNo), so
	 * both arrays must keep the same order and length.
	 */
	private String[] from = { "doctorName", "clinicRoomName", "seeDatetime", "department", "sequenceNumber", "patientNumber", "patientName", "cardNo" };
	private int[] to = { R.id.tvDoctorName, R.id.tvPosition, R.id.tvDate, R.id.tvDept, R.id.tvCurrentNo, R.id.tvMyNo, R.id.tvPatientName, R.id.tvCardNo };

	@Override
	protected int onGetLayout() {
		return R.layout.activity_waiting;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onInit() {
		listView = (ListView) findViewById(R.id.lv_waiting);
		userId = getIntent().getStringExtra("userId");
		list = new ArrayList<HashMap<String, Object>>();
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				onHandleMessage(msg);
				super.handleMessage(msg);
			}
		};
		runnable = new Runnable() {

			@Override
			public void run() {

				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							onLoadData();
							// This is sent in addition to the setMessage(1) inside onLoadData.
							handler.sendEmptyMessage(1);
						} catch (NetworkException e) {
							handler.sendMessage(handler.obtainMessage(2, e));
						}
					}
				}).start();
				// Built from tmplist as it is before the new thread finishes. It is what 1 when
				// the list is non-empty and 0 otherwise, which onHandleMessage ignores.
				// onHandleMessage does not read its obj.
				Message message = new Message();
				if (tmplist != null && tmplist.size() > 0) {
					ViewHouzhenInfoDto vhif = tmplist.get(0);
					message.what = 1;
					message.obj = vhif;
				}
				handler.sendMessage(message);
				// Rescheduling itself here is what makes the refresh repeat until removeCallbacks
				// is called.
				handler.postDelayed(runnable, cycleTime);
			}
		};
	}

	@Override
	protected void onLoadData() throws NetworkException {

		// A new service instance is created on every load.
		svc = app.getServiceFactory().CreateHouZenService();

		tmplist = svc.getHouzhenHintByPatientId(userId);

		setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			showView(tmplist);
			break;
		case 2:
			MessageUtil.showNetworkErrorMessage(this,
					(NetworkException) msg.obj);
			break;
		default:
			break;
		}
	}

	private void showView(List<ViewHouzhenInfoDto> dtos) {
		// A null or empty result leaves the previous adapter in place, so the last rows stay
		// visible.
		if (dtos != null && dtos.size() > 0) {
			list = new ArrayList<HashMap<String, Object>>();
			for (ViewHouzhenInfoDto viewHouzhenInfoDto : dtos) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("seeDatetime", viewHouzhenInfoDto.getSeeDatetime());
				map.put("doctorName", viewHouzhenInfoDto.getDoctorName());
				map.put("department", viewHouzhenInfoDto.getDeptName());
				map.put("sequenceNumber", viewHouzhenInfoDto.getSeeSequence());
				map.put("patientNumber", viewHouzhenInfoDto.getPatientNumber());
				map.put("clinicRoomName", viewHouzhenInfoDto.getRoomName());
				map.put("patientName", viewHouzhenInfoDto.getPatientName());
				map.put("cardNo", viewHouzhenInfoDto.getCardNo());
				list.add(map);

			}
			SimpleAdapter adapter = new SimpleAdapter(WaitingShowActivity.this,
					list, R.layout.list_item_wait, from, to);
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Reloads on the calling thread whatever the request or result code, and ignores
			// network errors.
			onLoadData();
			showView(tmplist);
		} catch (NetworkException e) {
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Losing window focus stops the periodic refresh; gaining it starts the refresh again.
		if (!hasFocus) {
			handler.removeCallbacks(runnable);
		} else {
			// Removing before posting keeps repeated focus gains from queuing more than one cycle.
			// The first refresh after focus comes one full cycleTime later.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, cycleTime);
		}
		super.onWindowFocusChanged(hasFocus);
	}

}
