/*
 * Fills a list from TITLES through a SimpleAdapter and, on a tap, starts the activity at the same
 * index in PAGES; the action bar back button finishes the activity.
 */
package com.neusoft.healthcarebao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帮助文档：帮助主题列表，点一项打开对应的帮助说明页。
 */
public class HelpDocumentActivity extends HealthcarebaoActivity {

	/**
	 * Parallel to PAGES: TITLES[i] opens PAGES[i], so both arrays must keep the same order and
	 * length, or a tap could open the wrong page or throw.
	 */
	private static final String[] TITLES = { "用户注册", "添加就诊人", "预约挂号", "挂号记录查询", "网上就诊" };

	private static final Class<?>[] PAGES = { HelpRegisterActivity.class, HelpAddPatientActivity.class,
			HelpOrderActivity.class, HelpQueryOrderRecorderActivity.class, HelpOnlineActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_document);
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("帮助文档");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});

		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (String title : TITLES) {
			Map<String, Object> item = new HashMap<String, Object>();
			// The key tv_title is mapped to the row view R.id.tv_title by the adapter below.
			item.put("tv_title", title);
			items.add(item);
		}
		ListView listView = (ListView) findViewById(R.id.help_list);
		listView.setAdapter(new SimpleAdapter(this, items, R.layout.list_item_title_with_arrow,
				new String[] { "tv_title" }, new int[] { R.id.tv_title }));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is the row index, which equals the TITLES index because the list is
				// built in array order.
				startActivity(new Intent(HelpDocumentActivity.this, PAGES[position]));
			}
		});
	}
}
