/*
 * Opens a map web page in a WebView with a marker at the fixed hospital coordinates. The page
 * needs JavaScript, and the plain WebViewClient keeps its navigation inside this screen.
 */
package com.neusoft.healthcarebao.navigation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * 来院导航：在地图网页上标出医院位置（与自助报到、门禁判断距离所用的同一坐标）。
 */
public class NavigationActivity extends HealthcarebaoActivity {

	/** 医院位置：纬度,经度 */
	private static final String HOSPITAL_LOCATION = "23.131551,113.288900";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_map);
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("来院导航");
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		// The location constant is inserted without change, so it must keep the latitude,longitude
		// order with a comma and no spaces.
		webView.loadUrl("http://api.map.baidu.com/marker?location=" + HOSPITAL_LOCATION
				+ "&title=医院&content=医院位置&output=html");
	}
}
