/*
 * Shows the doctors in the chosen department who have sessions on the chosen date, and starts a
 * booking from a tapped doctor. onLoadData queries the day's doctors and posts the rn code, and
 * only code 0 builds the list. Tapping a doctor copies the doctor's and session's details into the
 * DocDto and schedule DTO held by RegisterSelectedDto. It then runs CanReservation on a worker
 * thread while a waiting dialog shows. stateHandler receives the outcome on the thread that built
 * the activity and either opens SelectExpertRegPointActivity or shows the returned message. A
 * separate result path for request code 7777 forwards the chosen member, and the selected row's
 * RegPointID when there is one, to AddNumberActivity.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.DefaultResponse;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.RegDocDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ImageAdapter2;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 选择当日专家界面
 * 
 */
public class SelectOneDayExpertActivity extends HealthcarebaoNetworkActivity {
	// UI控件
	private PullRefreshListView pullListView;
	// Service
	private IAppointmentRegistService service;
	/**
	 * Adapter rows built by changeData; they are replaced only when the day query returns rn 0.
	 */
	private List<Map<String, Object>> listViewData;
	/**
	 * A second service instance, created in onInit and used only by getState for the reservation
	 * check.
	 */
	private IAppointmentRegistService registService;
	/**
	 * Kept as a field so onActivityResult can look up the selected row through getSelectPostion.
	 */
	ImageAdapter2 adapter;
	/**
	 * Written by the worker thread in getState and read on that same thread to fill the message,
	 * before the handler sees it.
	 */
	private DefaultResponse stateData ;
	/**
	 * A no-argument Handler binds to the looper of the thread that creates the activity, so this
	 * code runs on the UI thread. It hides the dialog shown by getState. Code 0 opens the slot
	 * screen; any other code, including -1 for network failure, toasts the message text.
	 */
	Handler stateHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			hideWaitingDialog();
			if (msg.what == 0) {
				Intent intent = new Intent(SelectOneDayExpertActivity.this,
						SelectExpertRegPointActivity.class);
				startActivity(intent);
			} else if (msg.what==39) {
				ToastUtil.showToast(SelectOneDayExpertActivity.this, (String) msg.obj);
			} else {
				ToastUtil.showToast(SelectOneDayExpertActivity.this, (String) msg.obj);
			}
		};
	};

	/**
	 * 
	 * 新建UIView
	 * 
	 */
	private void newUiView() {
		pullListView = (PullRefreshListView) findViewById(R.id.plv_list_view);
	}

	/**
	 * 
	 * 新建变量，Service
	 */
	private void newField() {
		service = app.getServiceFactory().CreateAppointmentRegistService();
		listViewData = new ArrayList<Map<String, Object>>();
	}

	/**
	 * 
	 * 配置PullListView 配置Adapter 、 刷新 、 点击事件
	 */
	private void iniUi() {
		// 配置PullListView Adapter
		adapter = new ImageAdapter2(this,
				listViewData, R.layout.list_item_regisiter_select_doctor_with_fee_1,
				new String[] { "Name", "RegLevel", "RegRemainder", "RegFee",
						"Specialty", "ImageUrl", "Msg","NoonCode" }, new int[] {
						R.id.tv_doc_name, R.id.tv_reg_level,
						R.id.tv_reg_amount, R.id.tv_reg_fee, R.id.tv_specialty,
						R.id.iv_head, R.id.tv_msg,R.id.tv_reg_noon });
		// The empty view is set right after the adapter, so a day with no doctors shows the
		// placeholder instead of a blank list.
		pullListView.setAdapter(adapter);
		setEmptyview(pullListView);
		// 设置刷新事件
		pullListView
				.setonRefreshListener(new PullRefreshListView.OnRefreshListener() {
					public void onRefresh() {
						refreshData();
					}
				});
		// 设置item点击事件
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listViewItemClick(parent, position);
			}
		});
	}

	/**
	 * The dialog shown here is hidden only by stateHandler. Every path through the thread
	 * therefore sends exactly one message to stateHandler.
	 */
	private void getState(final String depId,final String docId,final long date,final String schemaId) {
		showWaitingDialog();
		new Thread() {
			public void run() {
				try {
					// The reservation check is a network call, so it runs on this thread instead
					// of the UI thread.
					stateData=registService.CanReservation(date);
				} catch (NetworkException e) {
					e.printStackTrace();
					Message err = new Message();
					err.what = -1;
					err.obj = "网络连接失败，请稍后重试";
					stateHandler.sendMessage(err);
					// The early return keeps a failed call from reading stateData and sending a
					// second message.
					return;
				}
				Message msg = new Message();
				// The server's message code becomes msg.what, so 0 means booking may go ahead.
				msg.what = stateData.getMsgCode();
				msg.obj = stateData.getMsg();
				stateHandler.sendMessage(msg);
			};
		}.start();
	}

	/**
	 * 
	 * ListViewItem点击事件
	 */
	private void listViewItemClick(AdapterView<?> listView, int position) {
		@SuppressWarnings("unchecked")
		Map<String, Object> item = (Map<String, Object>) listView.getAdapter()
				.getItem(position);
		// This screen's maps use the key "Is4Online" with a capital I, as written by changeData;
		// walk-in-only doctors ("0") do nothing when tapped.
		if (!"0".equals(item.get("Is4Online"))) {
			RegDocDto regDto = (RegDocDto) item.get("Dto");
			// The remainder arrives as a string. "0" blocks the tap. "3" passes, and so does an
			// unparsable or null value, because Integer.parseInt throws NumberFormatException and
			// the default -1 stays in place.
			int remainder = -1;
			try {
				remainder = Integer.parseInt(regDto.getRegRemainder());
			} catch (NumberFormatException e) {
			}
			if (remainder != 0) {
				// 保存所选专家数据
				RegisterSelectedDto.getDocDto().setId(regDto.getId());
				RegisterSelectedDto.getDocDto().setDeptId(regDto.getDeptId());
				RegisterSelectedDto.getDocDto()
						.setDeptName(regDto.getDeptName());
				RegisterSelectedDto.getDocDto()
						.setImageUrl(regDto.getImageUrl());
				RegisterSelectedDto.getDocDto().setSpecialty(
						regDto.getSpecialty());
				RegisterSelectedDto.getDocDto().setName(regDto.getName());
				RegisterSelectedDto.getScheduleDto().setClinickRoom(
						regDto.getClinickRoom());

				// The session's RegPointID becomes the schemaId, which makes
				// SelectExpertRegPointActivity query slots by schema rather than by date.
				RegisterSelectedDto.getScheduleDto().setSchemaId(
						regDto.getRegPointID());
				RegisterSelectedDto.getScheduleDto().setRegFee(
						regDto.getRegFee());
				RegisterSelectedDto.getScheduleDto().setRegLevelName(
						regDto.getRegLevelName());
				// getState runs only after every shared field is set, so the slot screen it may
				// open reads the new choice.
				getState(
						RegisterSelectedDto.getDeptDto().getId(),
						RegisterSelectedDto.getDocDto().getId(),
						RegisterSelectedDto.getScheduleDto().getDate(), RegisterSelectedDto.getScheduleDto().getSchemaId());
			}
		}

	}

	/**
	 * 
	 * 定制ActionBar
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.RegisterLocalSelectDoctorActivity_Title);
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				SelectOneDayExpertActivity.this.finish();
			}
		});
	}

	/**
	 * 转换RegDocDtoList为Map，方便List适配
	 * 
	 * @param datas
	 */

	private List<Map<String, Object>> changeData(List<RegDocDto> datas) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		for (RegDocDto dto : datas) {
			map = new HashMap<String, Object>();
			map.put("DeptId", dto.getDeptId());
			map.put("DeptName", dto.getDeptName());
			map.put("Id", dto.getId());
			map.put("ImageUrl", dto.getImageUrl());
			map.put("Name", dto.getName());
			map.put("RegFee", dto.getRegFee());
			map.put("RegLevel", dto.getRegLevelName());
			map.put("RegRemainder", dto.getRegRemainder());
			map.put("Specialty", dto.getSpecialty());
			// For example, NoonCode "1" shows 上午, "2" shows 下午, and any other value, null
			// included, shows nothing.
			if("1".equals(dto.getNoonCode())){
				map.put("NoonCode", "上午");
			}else if("2".equals(dto.getNoonCode())){
				map.put("NoonCode", "下午");
			}else{
				map.put("NoonCode", "");
			}
			map.put("Is4Online", dto.getIs4Online());
			// Walk-in-only doctors get the "仅现场挂号" text in tv_msg; all others get a blank message.
			if ("0".equals(dto.getIs4Online())) {
				map.put("Msg", "仅现场挂号");
			} else {
				map.put("Msg", "");
			}
			map.put("Dto", dto);
			list.add(map);
		}
		return list;
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_register_common_pull_list_view;
	}

	@Override
	protected void onInit() {
		// registService must exist before any tap, since getState uses it on the worker thread.
		registService = app.getServiceFactory()
				.CreateAppointmentRegistService();
		newUiView();
		newField();
		initActionBar();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		String deptId = RegisterSelectedDto.getDeptDto().getId();
		long date = RegisterSelectedDto.getScheduleDto().getDate();

		// The day's doctors are queried by department id and the date in RegisterSelectedDto.
		ResultDto<List<RegDocDto>> list = service.queryOneDayDoctorList(deptId,
				date);
		Message msg = new Message();
		msg.what = list.getRn();
		if (list.getRn() == 0) {
			listViewData = changeData(list.getReturnValue());
		} else {
			msg.obj = list.getRd();
		}
		setMessage(msg);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 0) {
			iniUi();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request code 7777 continues, and the member arrives in the
		// "FamilyMemberDto" extra.
		if (requestCode == 7777 && resultCode == RESULT_OK) {
			Intent i=new Intent();
			Bundle bd=data.getExtras();
			FamilyMemberDto member=(FamilyMemberDto) bd.getSerializable("FamilyMemberDto");
			i.putExtra("member", member);
			// A selected position of -1 means no row is marked, so AddNumberActivity starts
			// without a schemaId extra.
			if(adapter!=null&&adapter.getSelectPostion()!=-1){
				// The selected row's map holds its RegDocDto under "Dto", and its RegPointID is
				// passed on as "schemaId".
				i.putExtra("schemaId", ((RegDocDto)((Map) adapter.getItem(adapter.getSelectPostion())).get("Dto")).getRegPointID());
			}
			i.setClass(this, AddNumberActivity.class);
			startActivity(i);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
}
