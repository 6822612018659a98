/*
 * Shows a web page under a title bar, taking the page address and the title from the "url" and
 * "title" intent extras. initView must run before setData, because setData writes into the views
 * that initView finds.
 */
package com.neusoft.healthcarebao.surgery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

public class SurgeryProgressDetilActivity extends Activity implements
		View.OnClickListener {
	private WebView webview;
	private TextView txt1;
	private Button btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.standard_image3);
		initView();
		setData();
	}

	public void setData() {
		String url = this.getIntent().getStringExtra("url");
		String title = this.getIntent().getStringExtra("title");

		txt1.setText(title);

		webview.loadUrl(url);
	}

	private void initView() {
		webview = (WebView) findViewById(R.id.webview);
		txt1 = (TextView) findViewById(R.id.title_txt);
		btn = (Button) findViewById(R.id.title_btn);

		// The title button closes the screen.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Wide viewport, JavaScript and zoom controls are turned on, and the page starts at 25
		// percent scale.
		WebSettings ws = webview.getSettings();
		// 自适应屏幕
		ws.setUseWideViewPort(true);
		// 启用javascript
		ws.setJavaScriptEnabled(true);
		// 支持缩放
		ws.setSupportZoom(true);
		// 默认放大倍数
		ws.setDefaultZoom(WebSettings.ZoomDensity.FAR); // 150
		// 启用内置缩放装置
		ws.setBuiltInZoomControls(true);
		// 设置初始加载的缩放尺寸
		webview.setInitialScale(25);

		// Setting any WebViewClient keeps links loading inside this WebView instead of handing
		// them to another app.
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {

			}
		});
	}

	@Override
	public void onClick(View arg0) {

	}

}
