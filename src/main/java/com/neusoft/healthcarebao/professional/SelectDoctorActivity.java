/*
 * Lists the expert doctors of the department passed as "selectedDept" and marks those already
 * collected with a star. onInit reads the department and prepares the service, the list view and
 * an empty row list. onLoadData queries the department's experts by its id and turns them into row
 * maps. onHandleMessage then binds those rows to an ImageAdapter and sets an empty view. Tapping a
 * row opens ShowCollectedDoctorActivity for that doctor.
 */
package com.neusoft.healthcarebao.professional;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.DeptInfoIntroduceDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IDoctorCollectionService;
import com.neusoft.healthcarebao.util.BitmapUtil;
import com.neusoft.healthcarebao.zszl.dto.FavoriteDocDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ImageAdapter;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectDoctorActivity extends HealthcarebaoNetworkActivity {

	private List<Map<String, Object>> listViewData;
	private IDoctorCollectionService service;
	private PullRefreshListView pullListView;
	/**
	 * Department from the intent. Its id is the only query input, so onLoadData depends on onInit
	 * having set it.
	 */
	private DeptInfoIntroduceDto selectedDept;

	private void iniUi() {
		// Row keys map in order onto the item layout views and must match the keys built in
		// changeData.
		ImageAdapter adapter = new ImageAdapter(this, listViewData,
				R.layout.list_item_expert_doctor, new String[] { "ImageUrl",
						"Name", "Level", "Dept", "Specialty", "Star" },
				new int[] { R.id.iv_head, R.id.tv_name, R.id.tv_level,
						R.id.tv_dept, R.id.tv_specialty, R.id.iv_start });
		pullListView.setAdapter(adapter);
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listViewItemClick(parent, position);
			}
		});
		setEmptyview(pullListView);
	}

	private void listViewItemClick(AdapterView<?> listView, int position) {
		@SuppressWarnings("unchecked")
		Map<String, Object> temp = (Map<String, Object>) listView.getAdapter()
		        .getItem(position);

		// The full dto is sent under "FavoriteDocDto", the same key the search screen uses for
		// this target.
		FavoriteDocDto dto = (FavoriteDocDto) temp.get("Dto");
		Intent intent = new Intent(this, ShowCollectedDoctorActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("FavoriteDocDto", dto);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.SelectDoctorActivity_Title);
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				SelectDoctorActivity.this.finish();
			}
		});
	}

	private List<Map<String, Object>> changeData(
			List<FavoriteDocDto> datas) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (FavoriteDocDto dto : datas) {

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ImageUrl", dto.getImageUrl());
			map.put("Name", dto.getName());
			map.put("Level", dto.getRankName());
			map.put("Dept", dto.getDeptName());
			map.put("Specialty", dto.getSpecialty());

			// Collected flag "1" stores a Bitmap made from the star drawable; otherwise it stores
			// null. Here "Star" holds a Bitmap or null rather than the resource id used on the
			// search screen.
			if (dto.getCollectedFlag().equals("1")) {
				map.put("Star",
						BitmapUtil.getBitmap(getResources().getDrawable(
								R.drawable.star)));
			} else {
				map.put("Star", null);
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
		service = app.getServiceFactory().CreateDoctorCollectionService();
		selectedDept = (DeptInfoIntroduceDto) getIntent().getSerializableExtra(
				"selectedDept");
		pullListView = (PullRefreshListView) findViewById(R.id.plv_list_view);
		// Empty list until onLoadData replaces it with the fetched rows.
		listViewData = new ArrayList<Map<String, Object>>();
		initActionBar();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// The department's doctors are rebuilt into a new list and assigned to the field that
		// iniUi later hands to the adapter.
		ResultDto<List<FavoriteDocDto>> data = service
				.queryDeptExpertList(selectedDept.getId());
		listViewData = changeData(data.getReturnValue());

	}

	@Override
	protected void onHandleMessage(Message msg) {
		iniUi();
	}

}
