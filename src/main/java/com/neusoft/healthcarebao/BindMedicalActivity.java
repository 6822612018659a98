/*
 * Shows a title bar with a back action and fills a list with five identical rows of fixed name and
 * card-number strings through a SimpleAdapter. The network hooks onLoadData and onHandleMessage
 * are empty, so nothing is fetched and the list never changes after onInit.
 */
package com.neusoft.healthcarebao;

import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindMedicalActivity extends HealthcarebaoNetworkActivity {

	private ListView bind_medical_listview;

	// Item内容的适配器
	private SimpleAdapter adapter;

	protected int onGetLayout() {
		return R.layout.activity_bind_medical;
	}

	private void initActionBar() {
		ActionBar ab = (ActionBar) findViewById(R.id.ab_title);
		ab.setTitle("绑定诊断卡");
		ab.setShowHome(true);
		ab.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				BindMedicalActivity.this.finish();
			}
		});
	}

	protected void onInit() {
		initActionBar();
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		// Each pass creates a new map, so the list holds five separate maps with equal contents
		// rather than one map added five times.
		for (int i = 0; i < 5; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("bind_name", "张仨");
			map.put("bind_card_num", "W4565A1258");
			list.add(map);
		}

		bind_medical_listview = (ListView) findViewById(R.id.bind_medical_listview);
		// 创建适配器
		adapter = new SimpleAdapter(this, list, R.layout.activity_bind_list_item,
				new String[] { "bind_name", "bind_card_num" },
				new int[] { R.id.bind_name, R.id.bind_card_num });

		// The i-th key in the from array fills the i-th view id in the to array, so bind_name goes
		// to R.id.bind_name and bind_card_num to R.id.bind_card_num; the two arrays must keep the
		// same length and order.
		bind_medical_listview.setAdapter(adapter);
	}

	protected void onLoadData() throws NetworkException {

	}

	protected void onHandleMessage(Message msg) {

	}
}
