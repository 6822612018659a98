/*
 * Shows the sub-departments of a department chosen on an earlier screen, and opens doctor
 * selection for the row the user taps. onInit reads the hospital code and the department code and
 * name from intent extras, finds the list view, creates the service and sets the title. onLoadData
 * fetches departments by the department code and turns them into list rows. It then posts code 1,
 * whose handler builds the list adapter. A nonzero result code posts -1 and shows a toast instead.
 */
package com.neusoft.healthcarebao.professional;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.DeptInfoIntroduceDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IHospitalManagerService;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSmallDepartmentActivity extends HealthcarebaoNetworkActivity {

	private String hospitalCode;
	private String bigDepartmentCode;
	private String bigDepartmentName;

	private ListView smallDepartmentListView;

	private IHospitalManagerService service;

	private List<Map<String, Object>> listViewData;

	private void newTransferedParam() {
		hospitalCode = getIntent().getStringExtra("HospitalCode");
		bigDepartmentCode = getIntent().getStringExtra("BigDepartmentCode");
		bigDepartmentName = getIntent().getStringExtra("BigDepartmentName");
	}

	private void newUiView() {
		smallDepartmentListView = (ListView) findViewById(R.id.lv_listView);
	}

	private void newField() {
		service = app.getServiceFactory()
				.CreateHospitalManagerService();
		listViewData = new ArrayList<Map<String, Object>>();
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		String title = getString(R.string.RegisterLocalSelectBigDepartmentActivity_Title);
		// The title joins a fixed string with the department name, so newTransferedParam must run
		// before this, as onInit orders it. A missing extra is shown as the text "null".
		actionBar.setTitle(title + "-" + bigDepartmentName);
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	private void iniUi() {

		// The adapter binds to whatever list listViewData holds at this moment. configUiData
		// replaces that field with a new list, so this must run after the load, which the code-1
		// message ensures.
		SimpleAdapter adapter = new SimpleAdapter(this, listViewData,
				R.layout.register_common_list_item_title_with_arrow,
				new String[] { "Title" }, new int[] { R.id.tv_title });

		smallDepartmentListView.setAdapter(adapter);

		smallDepartmentListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						listViewItemClick((ListView) arg0, arg2);
					}
				});
	}

	protected void listViewItemClick(ListView listView, int position) {

		// The row map built in changeData keeps the DTO under "Dto". It is forwarded as the
		// "selectedDept" extra, so putExtra accepts it only because DeptInfoIntroduceDto is
		// serializable or parcelable.
		@SuppressWarnings({ "unchecked" })
		DeptInfoIntroduceDto dto = (DeptInfoIntroduceDto) ((Map<String, Object>) (listView
				.getAdapter().getItem(position))).get("Dto");

		Intent intent = new Intent(SelectSmallDepartmentActivity.this,
				SelectDoctorActivity.class);
		intent.putExtra("BigDepartmentCode", bigDepartmentCode);
		intent.putExtra("BigDepartmentName", bigDepartmentName);
		intent.putExtra("selectedDept", dto);
		startActivity(intent);

	}

	private List<Map<String, Object>> changeData(
			List<DeptInfoIntroduceDto> deptInfos) {

		List<Map<String, Object>> returnValue = new ArrayList<Map<String, Object>>();

		// A null list gives an empty list, so the screen shows no rows instead of failing. Two
		// departments give two maps, each with "Title" for the row text and "Dto" for the click.
		if (deptInfos != null) {
			for (DeptInfoIntroduceDto deptInfo : deptInfos) {

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("Title", deptInfo.getName());
				map.put("Dto", deptInfo);
				returnValue.add(map);

			}
		}

		return returnValue;
	}

	private void configUiData(List<DeptInfoIntroduceDto> viewDeptInfoDtos) {
		listViewData = changeData(viewDeptInfoDtos);
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_select_dept_entity;
	}

	@Override
	protected void onInit() {
		newTransferedParam();
		newUiView();
		newField();
		initActionBar();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		ResultDto<List<DeptInfoIntroduceDto>> result = service
				.GetDepartments(bigDepartmentCode);
		// An Rn of 0 marks success. Any other value sends the server's Rd text with code -1, and
		// the handler falls back to a generic string when Rd is null.
		if (result.getRn() == 0) {

			configUiData(result.getReturnValue());

			setMessage(1);
		} else {
			Message msg = new Message();
			msg.what = -1;
			msg.obj = result.getRd();

			setMessage(msg);
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			if (msg.obj != null) {
				ToastUtil.makeText(this, msg.obj.toString()).show();
			} else {
				ToastUtil.makeText(this, R.string.hint_server_erro).show();
			}
			break;
		case 1:
			iniUi();
			break;
		}
	}
}
