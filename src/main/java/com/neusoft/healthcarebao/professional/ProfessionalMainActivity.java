/*
 * Lists hospital departments for expert recommendations and offers a doctor-name search box.
 * onInit reads the intent, looks up the views, and creates the service and an empty row list.
 * onLoadData fetches departments for parentCode and converts them to adapter rows, and
 * onHandleMessage then binds those rows and the listeners. Because row building and view binding
 * are split, the adapter sees listViewData only as it stands when onHandleMessage runs. Tapping a
 * row opens the doctor list for that department, and a search action opens the search screen.
 */
package com.neusoft.healthcarebao.professional;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.DeptInfoIntroduceDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IHospitalManagerService;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfessionalMainActivity extends HealthcarebaoNetworkActivity {

	private ListView bigDepartmentListView;
	private List<Map<String, Object>> listViewData;
	private IHospitalManagerService service;
	private String parentCode = "";
	private EditText tvSearch;
	private String famousExpert = "";
	
	private void newUiView(){
		bigDepartmentListView = (ListView) findViewById(R.id.lv_listView);
		tvSearch=(EditText)findViewById(R.id.search_professional_name);
	}

	private void newField(){
		service = app.getServiceFactory().CreateHospitalManagerService();
		// Empty list until configUiData replaces it with the fetched rows.
		listViewData = new ArrayList<Map<String, Object>>();
	}
	
	private void initActionBar(){
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("专家推荐");
		actionBar.setShowHome(true);
	}
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_professional_main;
	}

	@Override
	protected void onInit() {
		famousExpert = getIntent().getStringExtra("famousExpert");
		newUiView();
		newField();
		initActionBar();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// Departments are fetched for parentCode. A null return value becomes an empty list in
		// changeData.
		ResultDto<List<DeptInfoIntroduceDto>> result = service
				.GetDepartments(this.parentCode);
		configUiData(result.getReturnValue());
	}

	@Override
	protected void onHandleMessage(Message msg) {
		iniUi();
	}

	private void iniUi() {		
	      tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				// The text is read and the box is cleared on every editor action, before the
				// action id is checked. Only a search action with non-blank trimmed text opens
				// SearchDoctorsActivity with that text as "searchContent". Returning false leaves
				// the event unconsumed.
				String searchContent = tvSearch.getText().toString().trim();
				tvSearch.setText("");
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (!searchContent.equals("")) {
						 
		                     Intent intent = new Intent(ProfessionalMainActivity.this,SearchDoctorsActivity.class);
		                     intent.putExtra("searchContent", searchContent);
		                     startActivity(intent);
					}
				}
				return false;
			}
		});
		
		// Each row map's "Title" value goes into tv_title. The "Dto" entry is not displayed but is
		// kept for the click handler.
		SimpleAdapter adapter = new SimpleAdapter(this, listViewData,
				R.layout.register_common_list_item_title_with_arrow,
				new String[] { "Title" }, new int[] { R.id.tv_title });

		bigDepartmentListView.setAdapter(adapter);
		setEmptyview(bigDepartmentListView);

		bigDepartmentListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						listViewItemClick((ListView) parent, position);

					}
				});
	}
	


	/**
	 * Reads the row map back from the adapter and sends its DeptInfoIntroduceDto to
	 * SelectDoctorActivity under "selectedDept", the key that screen reads.
	 */
	protected void listViewItemClick(ListView listView, int position) {
		@SuppressWarnings("unchecked")
		Map<String, Object> temp = (Map<String, Object>) listView.getAdapter()
				.getItem(position);

		DeptInfoIntroduceDto selectedDept = (DeptInfoIntroduceDto) temp
				.get("Dto");
		Intent intent = new Intent(this, SelectDoctorActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("selectedDept", selectedDept);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	/**
	 * Assigns a new list rather than filling the old one, so the adapter has to be created
	 * afterwards, as iniUi does, to show these rows.
	 */
	private void configUiData(List<DeptInfoIntroduceDto> viewDeptInfoDtos) {
		this.listViewData = changeData(viewDeptInfoDtos);
	}

	/**
	 * Each department becomes a row map with "Title" for display and "Dto" for the click. For
	 * example, two departments give two maps in the same order, and a null list gives an empty
	 * one.
	 */
	private List<Map<String, Object>> changeData(
			List<DeptInfoIntroduceDto> regLists) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (regLists != null) {
			for (DeptInfoIntroduceDto dto : regLists) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("Title", dto.getName());
				map.put("Dto", dto);
				list.add(map);
			}
		}
		return list;
	}

}
