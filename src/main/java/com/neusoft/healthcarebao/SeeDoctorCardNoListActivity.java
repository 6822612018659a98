/*
 * Lists a user's see-doctor cards, one row per UserIndexDto, with the hospital id as title and the
 * patient id as info. onCreate sets the layout before looking up views, reads userId and gets the
 * user service from MyApp. It then builds the action bar with a back action and an "添加" text
 * action, and calls loadData to fill the list adapter.
 */
package com.neusoft.healthcarebao;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.dto.UserIndexDto;
import com.neusoft.healthcarebao.serviceinterface.IUserService;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeeDoctorCardNoListActivity extends HealthcarebaoListActivity {

	private ListView cardnoList = null;
	private String userId;
	private MyApp app = null;
	private IUserService userService = null;
	private List<Map<String, Object>> cardNoList = new ArrayList<Map<String,Object>>();
	/**
	 * Source rows for loadData; starts empty.
	 */
	private List<UserIndexDto> users = new ArrayList<UserIndexDto>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_see_doctor_cardnos_list);
		cardnoList = (ListView)findViewById(R.id.add_see_doctor_cardno_list);
		userId = getIntent().getStringExtra("userId");
		app = (MyApp)getApplication();
		
		userService = app.getServiceFactory().CreateUserService();
		
		initActionBar();
		loadData();
	}
	
	/**
	 * Appends to cardNoList without clearing it, so a second call would show each card twice; it
	 * runs once, from onCreate. With users empty the list shows no rows.
	 */
	private void loadData(){
				for(UserIndexDto dto : users){
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("title", dto.getHospitalId());
					item.put("info", dto.getPatientId());
					cardNoList.add(item);
				}
				
				// Keys title and info map, in the same order, to tv_title and tv_info of
				// list_item_onlytitle.
				SimpleAdapter adapter = new SimpleAdapter(SeeDoctorCardNoListActivity.this, cardNoList,R.layout.list_item_onlytitle,
						new String[] { "title","info" },new int[] { R.id.tv_title ,R.id.tv_info}
				);
				setListAdapter(adapter);
	}
	/**
	 * actionbar布局
	 */
	private void initActionBar() {
		ActionBar ab = (ActionBar)findViewById(R.id.ab_title);
		ab.setTitle("就诊卡列表");
		ab.setHomeAction(new ActionBar.BackAction() {
			
			@Override
			public void performAction(View view) {
				finish();
			}
		});
		
		ab.addAction(new ActionBar.Action(){

			@Override
			public void performAction(View view) {
				
			}

			@Override
			public int getDrawable() {
				return -1;
			}

			@Override
			public String getText() {
				return "添加";
			}
			
		});
	}
	/**
	 * 监听listview点击事件。
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	}
}
