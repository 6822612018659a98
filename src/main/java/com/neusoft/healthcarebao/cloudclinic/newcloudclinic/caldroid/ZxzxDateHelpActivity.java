/*
 * Help screen that loads a fixed guide page into the layout's WebView and closes itself when the
 * back image is tapped.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.neusoft.sysucc.app.patient.R;

/**
 * 帮助说明
 */
public class ZxzxDateHelpActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_help);
		WebView webView = (WebView) findViewById(R.id.webview);
		ImageView backBtn = (ImageView) findViewById(R.id.cloud_back);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish only closes this screen, returning to whatever activity opened it.
				ZxzxDateHelpActivity.this.finish();
			}
		});
		webView.loadUrl("http://newapp.hospital.example/S3/Guide/UsingStep.html");

	}
}
