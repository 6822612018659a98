/*
 * Searches doctors by a name passed in the launching Intent and shows them in a pull-to-refresh
 * list. onInit reads the "doc_name" extra and prepares the views, the service and an empty list.
 * onLoadData queries the appointment service and replaces listViewData with rows built by
 * changeData, and onHandleMessage then builds the adapter over those rows. Tapping a row stores
 * the doctor, plus a department built from the doctor's own department fields, in the shared
 * RegisterSelectedDto selection and opens SelectExpertDateActivity.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SerachDocActivity extends HealthcarebaoNetworkActivity {

	private IAppointmentRegistService service;
	/**
	 * Replaced wholesale in onLoadData, so the adapter must be created after that (in iniUi) to
	 * see the loaded rows rather than the empty list from newField.
	 */
	private List<Map<String, Object>> listViewData;
	private PullRefreshListView pullListView;
	private String doc_name;

	// ｆｉｎｄ　ｆｉｅｌｄ
	private void newUiView() {
		pullListView = (PullRefreshListView) this
				.findViewById(R.id.plv_list_view);
	}

	private void newField() {
		service = app.getServiceFactory().CreateAppointmentRegistService();
		listViewData = new ArrayList<Map<String, Object>>();
	}

	/**
	 * Binds each row map to the item layout by position: the n-th key fills the n-th view id, e.g.
	 * "RegRemainder" goes to tv_reg_amount and "KT" to tv_doc_special. The "Dto" entry is not
	 * listed, so it travels with the row but is not displayed.
	 */
	private void iniUi() {
		ImageAdapter adaptet = new ImageAdapter(this,
				listViewData, R.layout.list_item_regisiter_select_doctor_no_fee,
				new String[] { "Name", "LevelName", "RegRemainder",
						"Specialty", "ImageUrl", "ScheduleHint", "DeptName",
						"KT" },
				new int[] { R.id.tv_doc_name, R.id.tv_reg_level,
						R.id.tv_reg_amount, R.id.tv_specialty, R.id.iv_head,
						R.id.tv_doc_notice, R.id.tv_dept_name,
						R.id.tv_doc_special });

		pullListView.setAdapter(adaptet);
		pullListView.setonRefreshListener(new PullRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshListView(pullListView);

			}

		});
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listViewItemClick(parent, position);

			}

		});
		setEmptyview(pullListView);

	}

	/**
	 * The row's map is read back from the adapter, and its "Dto" entry gives the full DocDto that
	 * changeData stored there.
	 */
	private void listViewItemClick(AdapterView<?> listView, int position) {
		Map<String, Object> map = (Map<String, Object>) listView.getAdapter()
				.getItem(position);

		DocDto docDto = (DocDto) (map.get("Dto"));
		Intent intent = new Intent(SerachDocActivity.this,
				SelectExpertDateActivity.class);
		// No department object exists on this search path, so one is assembled from the doctor's
		// department id and name before both are stored for the following screens.
		DeptDto deptDto = new DeptDto();
		deptDto.setId(docDto.getDeptId());
		deptDto.setName(docDto.getDeptName());
		RegisterSelectedDto.setDeptDto(deptDto);
		RegisterSelectedDto.setDocDto(docDto);
		startActivity(intent);
	}

	// 初始化ActionBar
	private void initActionBar() {
		ActionBar actionbar = (ActionBar) findViewById(R.id.ab_title);
		actionbar.setTitle(R.string.SelectExpertInDeptActivity_Title);
		actionbar.setShowHome(true);
		actionbar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				SerachDocActivity.this.finish();

			}
		});
	}

	// 数据转换
	private List<Map<String, Object>> changeData(List<DocDto> docDto) {
		List<Map<String, Object>> docList = new ArrayList<Map<String, Object>>();
		Iterator<DocDto> it = docDto.iterator();
		while (it.hasNext()) {
			DocDto dto = it.next();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("DeptId", dto.getDeptId());
			map.put("DeptName", dto.getDeptName());
			map.put("Id", dto.getId());
			map.put("ImageUrl", dto.getImageUrl());
			map.put("LevelName", dto.getRankName());
			map.put("Name", dto.getName());
			map.put("ScheduleHint", dto.getScheduleHint());
			map.put("RegRemainder", dto.getRegRemainder());
			map.put("Specialty", dto.getSpecialty());
			// Only a KT value of exactly "1" shows the special-clinic label; any other value,
			// including null, stores an empty string so that view is blank.
			if (dto.getKt() != null && "1".equals(dto.getKt())) {
				map.put("KT", "该医生有特需门诊");
			} else {
				map.put("KT", "");

			}

			map.put("Dto", dto);

			docList.add(map);
		}

		return docList;

	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_register_common_pull_list_view;
	}

	@Override
	protected void onInit() {

		doc_name = getIntent().getStringExtra("doc_name");
		newUiView();
		newField();
		initActionBar();

	}

	@Override
	protected void onLoadData() throws NetworkException {
		ResultDto<List<DocDto>> docList = this.service
				.searchDoctorList(doc_name);
		listViewData = changeData(docList.getReturnValue());

	}

	@Override
	protected void onHandleMessage(Message msg) {

		iniUi();

	}

}
