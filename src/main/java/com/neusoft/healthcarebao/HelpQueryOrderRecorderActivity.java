/*
 * Help screen for this layout's own name: it shows registrationRecord.html from the app assets in
 * a WebView. The title bar reads 帮助说明 and its back button finishes the activity. initView must run
 * before initWebView because the latter uses content.
 */
package com.neusoft.healthcarebao;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

/**
 * @ClassName: HelpQueryOrderRecorderActivity 
 * @Description: 帮助说明页面
 */
public class HelpQueryOrderRecorderActivity extends HealthcarebaoActivity {
	private TextView title_text;
	private TextView back_btn;
	private WebView content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_query_order_recorder);
		this.initView();
		this.initWebView();
	}
	
	private void initView(){
		title_text = (TextView)this.findViewById(R.id.title_text);
		title_text.setText("帮助说明");
		back_btn = (TextView)this.findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				HelpQueryOrderRecorderActivity.this.finish();
			}
		});
		
		content = (WebView)this.findViewById(R.id.content);
	}
	/**
	 * Applies the settings shared by all help pages: JavaScript, wide viewport with overview zoom,
	 * software layer, UTF-8 default encoding and overlay scrollbars.
	 */
	@SuppressWarnings("deprecation")
	private void initWebView(){
		content.getSettings().setJavaScriptEnabled(true);//设置使用够执行JS脚本
		content.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放
		content.getSettings().setLoadWithOverviewMode(true); //自适应屏幕  
	    //使用软件渲染
	    content.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		content.getSettings().setDefaultTextEncodingName("UTF-8"); 
		//滚动条的样式  
		content.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        content.setWebViewClient(new WebViewClient(){

			// Keeps navigation in this WebView: the link is loaded here and true tells the WebView
			// the URL was handled.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		
		// The page is packaged with the app under assets, so it opens without a connection.
		content.loadUrl("file:///android_asset/registrationRecord.html");
	}
}
