/*
 * Searches experts by name and lists the matches with photo, name, rank, department, specialty,
 * and a star for those already collected. The first query comes from the "searchContent" extra and
 * is shown in the search box. onLoadData and onSave both run searchExpertList for doctorNameTemp
 * and rebuild listViewData, and onHandleMessage binds those rows to a new adapter. A search action
 * in the box stores the new text in doctorNameTemp and calls save(). Tapping a row opens
 * ShowCollectedDoctorActivity with that row's FavoriteDocDto.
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
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IDoctorCollectionService;
import com.neusoft.healthcarebao.zszl.dto.FavoriteDocDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchDoctorsActivity extends HealthcarebaoNetworkActivity {
	private List<Map<String, Object>> listViewData;
	private ListView pullListView;
	private IDoctorCollectionService service;
	private EditText etSearch;
	/**
	 * Current search text. The editor listener sets it, and the two fetch methods read it.
	 */
	private String doctorNameTemp;

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("搜索医生");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				SearchDoctorsActivity.this.finish();
			}
		});
	}

	private void iniListView() {
		// Keys in the first array map position by position onto the view ids, so "Level" fills
		// tv_level and "Star" fills iv_start. The keys must match those written in changeData.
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
	}

	private void listViewItemClick(AdapterView<?> listView, int position) {
		@SuppressWarnings("unchecked")
		Map<String, Object> temp = (Map<String, Object>) listView.getAdapter()
		        .getItem(position);

		// The row's "Dto" entry is passed on in a bundle as "FavoriteDocDto".
		FavoriteDocDto dto = (FavoriteDocDto) temp.get("Dto");
		Intent intent = new Intent(this, ShowCollectedDoctorActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("FavoriteDocDto", dto);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_search_professional;
	}

	@Override
	protected void onInit() {		
		service = app.getServiceFactory().CreateDoctorCollectionService();
		doctorNameTemp = getIntent().getStringExtra("searchContent");
		etSearch = (EditText) findViewById(R.id.professional_search_name);
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				String searchContent = etSearch.getText().toString().trim();
				// Unlike the department screen, this box is not cleared. Blank text does nothing,
				// and returning false leaves the event unconsumed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (!searchContent.equals("")) {
						doctorNameTemp = searchContent;
						save();
					}
				}
				return false;
			}
		});
		pullListView = (ListView) findViewById(R.id.doctorsearch_lv1);
		// Shows the incoming query in the box. onHandleMessage later moves the cursor to its end.
		etSearch.setText(doctorNameTemp);
		initActionBar();
	}

	@Override
	protected void onSave() throws NetworkException {
		// Same query as onLoadData, so both paths leave listViewData in the same shape.
		ResultDto<List<FavoriteDocDto>> datas = service
				.searchExpertList(doctorNameTemp);
		listViewData = changeData(datas.getReturnValue());
	}

	private List<Map<String, Object>> changeData(List<FavoriteDocDto> datas) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (FavoriteDocDto dto : datas) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ImageUrl", dto.getImageUrl());
			map.put("Name", dto.getName());
			map.put("Level", dto.getRankName());
			map.put("Dept", dto.getDeptName());
			map.put("Specialty", dto.getSpecialty());
			// Collected flag "1" stores the star drawable's resource id; any other value stores an
			// empty string. The "Star" value is therefore an Integer or a String.
			if (dto.getCollectedFlag().equals("1")) {
				map.put("Star", R.drawable.star);
			} else {
				map.put("Star", "");
			}
			map.put("Dto", dto);
			list.add(map);
		}
		return list;
	}

	@Override
	protected void onLoadData() throws NetworkException {
		ResultDto<List<FavoriteDocDto>> datas = service
				.searchExpertList(doctorNameTemp);
		listViewData = changeData(datas.getReturnValue());
	}

	@Override
	protected void onHandleMessage(Message msg) {
		iniListView();
		// Focus returns to the box with the cursor after the last character, ready for a new
		// search.
		etSearch.requestFocus();
		etSearch.setSelection(etSearch.length());
	}

}
