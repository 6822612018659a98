/*
 * Screen that shows a web map page in a WebView. It fills in the hooks of ActionBarActivity: the
 * layout id, the action bar title, and view setup that loads a fixed map address.
 */
package com.neusoft.healthcarebao;

import android.webkit.WebView;

import com.neusoft.sysucc.app.patient.R;

/**
 * activity_hospital_map 界面的概述
 * 
 * 
 */
public class HospitalMapActivity extends ActionBarActivity {
	@Override
	protected void initActionBar() {
		super.initActionBar();
		getActionBar2().setTitle("医院地图");
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_hospital_map;
	}

	@Override
	protected void init() {
		WebView webView = (WebView) findViewById(R.id.webView1); 
	    webView.loadUrl("http://api.map.baidu.com/marker?location=39.916979519873,116.41004950566&title=示范诊所&content=医院位置&output=html");
	}
	
	
	
}
