/*
 * Lets the user pick a hospital from the full list the hospital service returns. onInit only
 * builds the action bar. onLoadData creates the service from the app's factory, stores
 * getAllHospitals in hospitalList and posts message 0. onHandleMessage maps each hospital to a row
 * of name, address and drawable, and sets a fresh adapter and click listener on the list each time
 * it runs.
 */
package com.neusoft.healthcarebao;

import android.content.res.Resources;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.dto.HospitalInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IHospitalService;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hospital picker. onLoadData fetches the hospitals into hospitalList, and any message rebuilds
 * the list from it.
 */
public class SelectHospitalActivity extends HealthcarebaoNetworkActivity {
	
	private IHospitalService hospitalService;
	private List<HospitalInfoDto> hospitalList;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_selecthospital;
	}

	@Override
	protected void onInit() {
		initActionBar();
		
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// A new service is created on every load rather than kept between loads.
		hospitalService = app.getServiceFactory().CreateHospitalService();
		hospitalList = hospitalService.getAllHospitals();
		setMessage(0);
	}

	@Override
	protected void onHandleMessage(Message m) {
		ListView listview = (ListView)findViewById(R.id.selecthospital_list);
		SimpleAdapter simpleAdapter = new SimpleAdapter(
				SelectHospitalActivity.this, getData(),
				R.layout.list_item_with_arrow,new String[]{"title","info","img"}, 
				new int[]{R.id.tv_title,R.id.tv_info,R.id.iv_head});
		listview.setAdapter(simpleAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				start(position);
			}
		});
	}
	
	private void start(int position){
	}

	/**
	 * Row order follows hospitalList, so a position passed to start is also an index into
	 * hospitalList.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> ll = new ArrayList<Map<String, Object>>();
		Map<String,Object> map = null;
		// Throws NullPointerException when hospitalList is null, as it stays when the load fails.
		for(HospitalInfoDto dto : hospitalList){
			map = new HashMap<String, Object>();
			map.put("title", dto.getHospitalName());
			map.put("info", dto.getAddress());
			Resources res = getResources();
			// Looks up a drawable by the name from getPicture. getIdentifier returns 0 when no
			// drawable has that name, and the image view then shows nothing.
			int img=res.getIdentifier(dto.getPicture(), "drawable", getPackageName());
			map.put("img",img);
			ll.add(map);
		}
		return ll;
	}
	
	private void initActionBar(){
		ActionBar ab = (ActionBar) SelectHospitalActivity.this
				.findViewById(R.id.ab_title);
		ab.setTitle("选择医院");
		ab.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				// 返回
				SelectHospitalActivity.this.finish();
			}
		});
		// Adds a text-only action labelled with the reg_history string; tapping it does nothing.
		ab.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
			}

			@Override
			public int getDrawable() {
				// 图片
				return -1;
			}

			@Override
			public String getText() {
				// 文字
				return SelectHospitalActivity.this.getResources().getString(R.string.reg_history);
			}
		});
	}

}
