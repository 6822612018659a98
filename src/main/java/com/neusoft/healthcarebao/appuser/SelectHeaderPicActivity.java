/*
 * Lets the user pick a header picture from a fixed set and returns its name. onLoadData builds the
 * choices from a semicolon-separated string resource, and onHandleMessage binds them to the grid.
 * A tap ends the activity with RESULT_OK and the picture's name in the "imageName" extra.
 */
package com.neusoft.healthcarebao.appuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectHeaderPicActivity extends HealthcarebaoNetworkActivity {

	private GridView gvw_header_pics;
	private ArrayList<HashMap<String, Object>> meumList;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_select_header_pic;
	}

	@Override
	protected void onInit() {
		gvw_header_pics = (GridView) findViewById(R.id.gvw_header_pics);

		gvw_header_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				@SuppressWarnings("unchecked")
				HashMap<String, Object> selected = (HashMap<String, Object>) parent
						.getAdapter().getItem(position);
				// setResult delivers this intent to the caller's onActivityResult without starting
				// it, so only its extra reaches the caller and the target class has no effect.
				Intent intent = new Intent(SelectHeaderPicActivity.this,
						AddFamilyMemberActivity.class);
				intent.putExtra("imageName", selected.get("ItemText")
						.toString());
				SelectHeaderPicActivity.this.setResult(Activity.RESULT_OK,
						intent);
				SelectHeaderPicActivity.this.finish();
			}
		});
		initActionBar();
	}

	@Override
	protected void onLoadData() throws NetworkException {

		meumList = new ArrayList<HashMap<String, Object>>();
		// Each name must match a drawable resource: a string "a;b" gives two cells, resolved to
		// the ids of drawables a and b. getIdentifier yields 0 for a name that has no drawable.
		String[] picId = getString(R.string.app_header_pics).split(";");
		for (int i = 0; i < picId.length; i++) {
			int Rid = getResources().getIdentifier(picId[i], "drawable",
					getPackageName());
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", Rid);
			map.put("ItemText", picId[i]);
			meumList.add(map);
		}
		// Code 0 is not checked; onHandleMessage rebuilds the grid for any message.
		setMessage(0);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		SimpleAdapter saMenuItem = new SimpleAdapter(this, meumList,
				R.layout.select_header_pic_gridview_item,
				new String[] { "ItemImage" }, new int[] { R.id.ItemImage });

		gvw_header_pics.setAdapter(saMenuItem);
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("头像选择");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				Intent intent = new Intent();
				SelectHeaderPicActivity.this.setResult(Activity.RESULT_CANCELED,
						intent);
				SelectHeaderPicActivity.this.finish();
			}
		});
	}

}
