/*
 * Lists the bookable time slots of the chosen doctor on the chosen date, then leads to picking a
 * family member and submitting the booking. The department, doctor and schedule are read from
 * RegisterSelectedDto. When the schedule carries a schema id, the slots are queried by that
 * schema; otherwise they are queried by date. onLoadData posts a message whose what is the
 * service's rn code, and only code 0 builds the list. Tapping a slot with places left stores it
 * and opens the family-member picker with request code 1001. A successful result stores the member
 * and starts SubmitRegActivity.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.appuser.SelectFamilyMember;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.RegPointDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectExpertRegPointActivity extends HealthcarebaoNetworkActivity {
	private IAppointmentRegistService service;
	/**
	 * Adapter rows, one map per RegPointDto. It starts empty in onInit and is replaced by
	 * onLoadData only when rn is 0.
	 */
	private List<Map<String, Object>> listViewData;
	// UI控件
	private PullRefreshListView pullListView;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_register_common_pull_list_view;
	}

	@Override
	protected void onInit() {
		initActionBar();
		service = app.getServiceFactory().CreateAppointmentRegistService();
		pullListView = (PullRefreshListView) findViewById(R.id.plv_list_view);
		listViewData = new ArrayList<Map<String, Object>>();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// All four inputs come from RegisterSelectedDto, so the department, doctor and schedule
		// screens must have filled it before this one starts.
		String depId = RegisterSelectedDto.getDeptDto().getId();
		String docId = RegisterSelectedDto.getDocDto().getId();
		long date = RegisterSelectedDto.getScheduleDto().getDate();
		String schemaId=RegisterSelectedDto.getScheduleDto().getSchemaId();
		ResultDto<List<RegPointDto>> list;
		// TextUtils.isEmpty treats both null and "" as no schema. SelectOneDayExpertActivity sets
		// schemaId from the doctor's RegPointID, which sends that path to the schema-based query.
		if(TextUtils.isEmpty(schemaId)){
			list = service.queryDocRegPoint(depId, docId, date);
		}else{
			list = service.QueryDocRegPointBySchemaID(depId, docId, schemaId, date);
		}
		Message msg=new Message();
		// The message carries the service's rn code; on any non-zero code, obj carries the rd
		// value and the list is left untouched.
		msg.what=list.getRn();
		if(list.getRn()==0){
			listViewData = changeData(list.getReturnValue());
		}else{
			msg.obj=list.getRd();
		}
		setMessage(msg);
		
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// On any non-zero code nothing is drawn here, and the previous (initially empty) list
		// stays in place.
		if (msg.what == 0) {
			iniUi();
		}
	}

	/**
	 * 
	 * 配置PullListView 配置Adapter 、 刷新 、 点击事件
	 */
	private void iniUi() {
		// 配置PullListView Adapter
		if (listViewData.size() == 0 || listViewData == null) {
			// An empty slot list gets a short "暂无排班" toast, and no adapter or click listener is
			// attached.
			Toast.makeText(this, "暂无排班", Toast.LENGTH_SHORT).show();
		} else {
			// SimpleAdapter shows the string form of each value, so the numeric remainder from
			// changeData appears as text in tv_reg_amount.
			SimpleAdapter adapter = new SimpleAdapter(this, listViewData,
					R.layout.list_item_reg_point, new String[] { "Text",
							"RegRemainder" }, new int[] { R.id.tv_time,
							R.id.tv_reg_amount });
			pullListView.setAdapter(adapter);
			// 设置item点击事件
			pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					listViewItemClick(parent, position);
				}
			});
		}
		setEmptyview(pullListView);
	}

	/**
	 * 
	 * ListViewItem点击事件
	 */
	private void listViewItemClick(AdapterView<?> listView, int position) {
		@SuppressWarnings("unchecked")
		Map<String, Object> item = (Map<String, Object>) listView.getAdapter()
				.getItem(position);
		// The RegPointDto stored under "Dto" by changeData holds the numeric remainder used for
		// the check below.
		RegPointDto dto = (RegPointDto) item.get("Dto");
		// A remainder of 0 means the slot is full, so the user is told to pick another slot and
		// nothing is stored.
		if(dto.getRegRemainder()==0){
			ToastUtil.makeText(this,"该时段已约满，请选择其他时段的号").show();
		}else{
			RegisterSelectedDto.setRegPointDto(dto);
			// Request code 1001 must match the check in onActivityResult, or the chosen member is
			// never handled.
			SelectFamilyMember.GotoFamilyMember(this, 1001);
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed pick from the 1001 request continues; a cancel returns the user to this
		// slot list.
		if (requestCode == 1001
				&& resultCode == RESULT_OK) {
			Intent intent = new Intent(this, SubmitRegActivity.class);
			// The member is read from the "FamilyMemberDto" extra and stored in
			// RegisterSelectedDto before SubmitRegActivity starts, so that screen can read it.
			FamilyMemberDto familyMemberDto = (FamilyMemberDto) data
					.getSerializableExtra("FamilyMemberDto");
			RegisterSelectedDto.setFamilyMemberDto(familyMemberDto);
			startActivity(intent);
		}
		// super is called for every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 转换RegPointDtoList为Map，方便List适配
	 * 
	 * @param regLists
	 */
	private List<Map<String, Object>> changeData(List<RegPointDto> regLists) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// A null or empty input yields an empty list, which iniUi turns into the "暂无排班" toast.
		if ((regLists != null) && (regLists.size() != 0)) {
			Map<String, Object> map;
			for (RegPointDto dto : regLists) {

				map = new HashMap<String, Object>();
				map.put("Text", dto.getRegPointText());
				map.put("RegRemainder", dto.getRegRemainder());
				map.put("Id", dto.getId());
				map.put("StartTime", dto.getStartTime());
				map.put("Interval", dto.getInterval());
				// The DTO is kept whole, so the click handler can check its remainder and store
				// it.
				map.put("Dto", dto);
				list.add(map);
			}
		}

		return list;
	}

	/**
	 * 
	 * 定制ActionBar
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.Register_SelectRegPointActivity_Title);
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				SelectExpertRegPointActivity.this.finish();
			}
		});
	}
}
