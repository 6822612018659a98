/*
 * Lists cloud-clinic departments for the user to pick one. onLoadData fetches the departments with
 * the app token, turns them into adapter rows and posts a Message, and onHandleMessage binds the
 * rows to the ListView through iniUi. A tapped department's id and name are written into the
 * shared CloudClinicSelectedDto. The radio group then decides whether the next screen lists
 * doctors or dates. A search box, like the one on the main screen, resets the shared selection and
 * opens SearchDoctorActivity.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.DeptDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeptListActivity extends HealthcarebaoNetworkActivity{
	
	
	private ListView listView;
	private RadioGroup rg_sex;
	private RadioButton doct;
	private RadioButton time;
	private List<Map<String, Object>> listViewData;
	private ICloudClinicService service;
	/**
	 * Null when the Intent has no FamilyMemberDto extra; that null is then stored in the shared
	 * selection when a search starts.
	 */
	private FamilyMemberDto familyMemberDto;
	 private EditText tvSearch;
	@Override
	protected int onGetLayout() {
		return R.layout.activity_cloud_clinic_dept_list;
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) this.findViewById(R.id.ab_title);
		actionBar.setTitle("选择科室");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			public void performAction(View view) {
				DeptListActivity.this.finish();
			}
		});
	}

	@Override
	protected void onInit() {
		initActionBar();
		service = app.getServiceFactory().CreateCloudClinicService();
		if(getIntent().getSerializableExtra("FamilyMemberDto") != null){
			familyMemberDto = (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");
		}
		rg_sex =(RadioGroup) findViewById(R.id.rg_sex);
		listView = (ListView) findViewById(R.id.lv_dept_list);
		tvSearch = (EditText) findViewById(R.id.et_seacher);
		// As on the main screen, the field is cleared on any editor action, and only a search
		// action with non-blank text opens SearchDoctorActivity. Returning false keeps the
		// editor's default handling.
		tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String searchContent = tvSearch.getText().toString().trim();
				tvSearch.setText("");
				   if(actionId == EditorInfo.IME_ACTION_SEARCH){
					   if(!searchContent.equals("")){
						   Intent intent = new Intent(DeptListActivity.this, SearchDoctorActivity.class);
						   CloudClinicSelectedDto.Clear();
						   CloudClinicSelectedDto.setFamilyMemberDto(familyMemberDto);
						   intent.putExtra("searchContent", searchContent);
						   startActivity(intent);
					   }
				   }
				   return false;
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
		ResultDto<List<DeptDto>> data = service.queryDeptList(app.getToken());
		// getReturnValue may be null; changeData turns that into an empty list.
		listViewData = changeData(data.getReturnValue());
		Message msg = new Message();
		// listViewData is assigned before the message is posted, so iniUi finds it ready when
		// onHandleMessage runs.
		setMessage(msg);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		iniUi();
	}

	private void iniUi() {
		// Only the "dept_name" key is displayed, bound to tv_title in each row.
		ImageAdapter listAdap = new ImageAdapter(this, listViewData, R.layout.common_list_item_title_with_arrow,
				new String[] { "dept_name"}, new int[] { R.id.tv_title });
		listView.setAdapter(listAdap);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listViewItemClick(parent, position);
			}

		});
		
	}

	

	@SuppressWarnings("unchecked")
	private void listViewItemClick(AdapterView<?> parent, int position) {
		Map<String, Object> data = (Map<String, Object>) parent.getAdapter().getItem(position);
		final DeptDto regDto = (DeptDto) data.get("Dto");

		// Only the department is written and the selection is not cleared, so the member and other
		// fields set on the earlier screen stay in place.
		CloudClinicSelectedDto.getDeptDto().setId(regDto.getId());
		CloudClinicSelectedDto.getDeptDto().setName(regDto.getName());
		// The doct button leads to the doctor list. Any other state, including no button checked,
		// opens the date list.
		if(rg_sex.getCheckedRadioButtonId()==R.id.doct){
			Intent intent = new Intent(this, BaseDocDoctorListActivity.class);
			startActivity(intent);
		}else{
			Intent intent = new Intent(this, BaseDateDateListActivity.class);
			startActivity(intent);
		}
	}

	private List<Map<String, Object>> changeData(List<DeptDto> datas) {
		List<Map<String, Object>> listViewData = new ArrayList<Map<String, Object>>();

		// Null or empty input gives an empty list, and the ListView then shows no rows.
		if (datas != null && datas.size() != 0) {
			for (DeptDto tmp : datas) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("dept_name", tmp.getName());
				// The DTO is kept under "Dto" so listViewItemClick can read it back.
				map.put("Dto", tmp);
				listViewData.add(map);
			}
		}
		return listViewData;
	}

	
}
