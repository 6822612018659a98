/*
 * Shows the remaining registration slots for the department and date already stored in
 * RegisterSelectedDto, then continues the booking from a tapped slot. onLoadData fetches the slots
 * and turns them into maps, and onHandleMessage binds those maps to the pull list. A tap stores
 * the slot and a blank doctor, then opens family member selection. A successful result from that
 * screen stores the chosen member and opens the submit screen.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.appuser.SelectFamilyMember;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.zszl.dto.DocDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.RegPointComDto;
import com.neusoft.healthcarebao.zszl.dto.RegPointDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectDeptRegPointActivity extends HealthcarebaoNetworkActivity {

	private List<Map<String, Object>> listViewData;
	private PullRefreshListView pullListView;
	private IAppointmentRegistService service;
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_register_common_pull_list_view;
	}

	@Override
	protected void onInit() {
		initActionBar();
		service = app.getServiceFactory().CreateAppointmentRegistService();
		pullListView=(PullRefreshListView) findViewById(R.id.plv_list_view);

		listViewData = new ArrayList<Map<String, Object>>();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// Both the department and the schedule date must have been stored by earlier screens
		// before this method runs.
		String depId = RegisterSelectedDto.getDeptDto().getId();
		long date = RegisterSelectedDto.getScheduleDto().getDate();
		ResultDto<List<RegPointComDto>> data = service.queryDeptRegPointNew(depId, date);
		listViewData = changeData(data.getReturnValue());
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// The list is rebuilt for any message. An empty result shows the empty view that iniUi
		// sets.
		iniUi();
	}
	private void iniUi() {
		SimpleAdapter adapter = new SimpleAdapter(this, listViewData,
				R.layout.list_item_reg_point, new String[] { "Timestemp","Remainder" },
				new int[] { R.id.tv_time, R.id.tv_reg_amount });
		pullListView.setAdapter(adapter);
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				   @Override
				   public void onItemClick(AdapterView<?> arg0, View arg1,
						   int arg2, long arg3) {
					   listViewItemClick(arg0,arg2);
				   }
			   }

		);
		setEmptyview(pullListView);
	}
	private void listViewItemClick(AdapterView<?> listView, int position) {
		// Each row map carries its source DTO under "Dto", so the full slot is recovered here
		// rather than taken from the displayed text.
		Map<String ,Object> selectedItem = (Map<String ,Object>)(listView.getAdapter().getItem(position));
		RegPointComDto regPointComDto = (RegPointComDto)selectedItem.get("Dto");
		RegPointDto regPoint = new RegPointDto();

		regPoint.setId(regPointComDto.getSchemaId());
		regPoint.setRegPointText(regPointComDto.getTimestemp());
		// Concatenating with "" turns the times code into its string form; for example, 3 becomes
		// "3".
		regPoint.setTimeCode(regPointComDto.getTimesCode()+"");
		RegisterSelectedDto.setRegPointDto(regPoint);
		DocDto docDto = new DocDto();
		// A new doctor DTO, with only its id set to "", replaces any doctor stored earlier.
		docDto.setId("");
		RegisterSelectedDto.setDocDto(docDto);

		// Request code 1001 ties this launch to the check in onActivityResult.
		SelectFamilyMember.GotoFamilyMember(this, 1001);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or a different request code skips submission and leaves the user on
		// this list. super is called in either case.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent(this, SubmitRegActivity.class);
			FamilyMemberDto familyMemberDto = (FamilyMemberDto) data.getSerializableExtra("FamilyMemberDto");
			RegisterSelectedDto.setFamilyMemberDto(familyMemberDto);
			this.startActivity(intent);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void initActionBar(){
		ActionBar actionBar = (ActionBar)findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.Register_SelectRegPointActivity_Title);
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				SelectDeptRegPointActivity.this.finish();
			}
		});
	}
	private List<Map<String ,Object> > changeData(List<RegPointComDto> regLists) {
		List<Map<String ,Object> > list = new ArrayList<Map<String ,Object> >();
		// Null or empty input returns an empty list. Only Timestemp and Remainder are displayed;
		// the other keys and the DTO travel along for the click handler.
		if(regLists==null||regLists.size()==0){
			return list;
		}
		for(RegPointComDto dto:regLists){
			Map<String ,Object> map=new HashMap<String ,Object>();
			map.put("SchemaId", dto.getSchemaId());
			map.put("TimesCode", dto.getTimesCode());
			map.put("Timestemp", dto.getTimestemp());
			map.put("Remainder", dto.getRemainder());
			map.put("Dto", dto);
			list.add(map);
		}
		return list;
	}
}
