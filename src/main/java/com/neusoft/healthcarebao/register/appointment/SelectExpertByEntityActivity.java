/*
 * Lists the doctors who treat the disease entity stored in RegisterSelectedDto, then moves to date
 * selection for the doctor the user taps. onLoadData queries doctors by that entity name and turns
 * each DocDto into a map. onHandleMessage binds the maps to a pull-to-refresh list through
 * ImageAdapter. A tap stores the doctor, plus a department built from the doctor's own fields,
 * before opening the next screen.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.zszl.dto.DeptDto;
import com.neusoft.healthcarebao.zszl.dto.DocDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ImageAdapter;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectExpertByEntityActivity extends HealthcarebaoNetworkActivity {

	private PullRefreshListView pullListView;

	private List<Map<String, Object>> listViewData;
	private IAppointmentRegistService service;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_register_common_pull_list_view;
	}

	@Override
	protected void onInit() {
		newUiView();
		newField();
		initActionBar();
	}
	

	@Override
	protected void onLoadData() throws NetworkException {
		// The entity name is stored by the entity tab of SelectDeptEntityActivity just before this
		// screen opens.
		String entityName = RegisterSelectedDto.getEntityName();	
		ResultDto<List<DocDto>> datas = service.queryEntityItemList(entityName);
		
		listViewData=changeData(datas.getReturnValue());

	}

	@Override
	protected void onHandleMessage(Message msg) {
		iniUi();
	}

	private void newUiView(){
		pullListView=(PullRefreshListView) findViewById(R.id.plv_list_view);
	}
	private void newField(){
		service=app.getServiceFactory().CreateAppointmentRegistService();

		listViewData=new ArrayList<Map<String, Object>>();
	}
	
	private void iniUi() {
		// The six keys fill the six views in order, so DeptName goes to tv_reg_amount and ImageUrl
		// feeds the head image view.
		ImageAdapter adapter = new ImageAdapter(this, listViewData,
				R.layout.list_item_regisiter_select_doctor_entity, 
				new String[] { "Name","LevelName","DeptName","Specialty","ImageUrl","ScheduleHint" },
				new int[] { R.id.tv_doc_name,R.id.tv_reg_level,R.id.tv_reg_amount,R.id.tv_specialty,R.id.iv_head,R.id.tv_doc_notice });
		pullListView.setAdapter(adapter);

		// A pull-down gesture hands this list to refreshListView.
		pullListView.setonRefreshListener(new PullRefreshListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				refreshListView(pullListView);
				
			}
		});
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
		// Each row map keeps the original DocDto under "Dto", so the click handler reads the full
		// record.
		Map<String ,Object> selectedItem = (Map<String ,Object>)(listView.getAdapter().getItem(position));
		DocDto docDto = (DocDto)selectedItem.get("Dto");

		final Intent intent = new Intent(SelectExpertByEntityActivity.this, SelectExpertDateActivity.class);
		RegisterSelectedDto.setDocDto(docDto);
		// The department is built from the doctor record itself because this path never passes
		// through a department list. The date screen can then read both the doctor and the
		// department from the shared selection.
		DeptDto dpt = new DeptDto();
		dpt.setName(docDto.getDeptName());
		dpt.setId(docDto.getDeptId());
		RegisterSelectedDto.setDeptDto(dpt);

		startActivity(intent);

	}
	private void initActionBar(){
		ActionBar actionBar = (ActionBar)findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.SelectExpertInDeptActivity_Title);
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				SelectExpertByEntityActivity.this.finish();
			}
		});
	}
	/**
	 * Builds one map per doctor, storing the rank name as LevelName and keeping the DTO under
	 * "Dto". An empty input list yields no rows.
	 */
	private List<Map<String ,Object> > changeData(List<DocDto> datas) {
		List<Map<String ,Object> > list = new ArrayList<Map<String ,Object> >();
		for(DocDto dto:datas){
			Map<String ,Object> map=new HashMap<String ,Object>();
			map.put("DeptId", dto.getDeptId());
			map.put("DeptName", dto.getDeptName());
			map.put("Id", dto.getId());
			map.put("ImageUrl", dto.getImageUrl());
			map.put("LevelName", dto.getRankName());
			map.put("Name", dto.getName());
			map.put("ScheduleHint", dto.getScheduleHint());
			map.put("RegRemainder", dto.getRegRemainder());
			map.put("Specialty", dto.getSpecialty());
			map.put("Dto",dto);
			list.add(map);
		}
		return list;
	}
}
