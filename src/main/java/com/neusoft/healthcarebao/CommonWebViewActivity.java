/*
 * Builds the shared web page screen: onCreate wires the action bar, settings, link routing and
 * progress bar, then calls loadPage, which loads whatever getUrl returns; subclasses override
 * getUrl or loadPage to change the address or how it loads. Back goes through WebView history
 * first, and the WebView is destroyed with the activity.
 */
package com.neusoft.healthcarebao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * 通用网页页：标题取 "title"，地址取 "url"。http(s) 链接在本页打开，其它协议（电话、支付等）交给系统；
 * 返回键先在网页内后退。其它网页页继承本类，只改地址的来源或加载方式。
 */
public class CommonWebViewActivity extends HealthcarebaoActivity {

	/**
	 * Protected so subclasses that override loadPage can drive the same view.
	 */
	protected WebView webView;
	private ProgressBar progressBar;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_web_view);
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		String title = getIntent().getStringExtra("title");
		actionBar.setTitle(title == null ? "" : title);
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});

		progressBar = (ProgressBar) findViewById(R.id.web_progress);
		webView = (WebView) findViewById(R.id.web_view);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("UTF-8");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Always returning true means the WebView never handles a link itself: http(s)
				// links are reloaded here and any other scheme goes to an outside activity.
				if (url.startsWith("http://") || url.startsWith("https://")) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (Exception e) {
						// 没有能打开该协议的应用
					}
				}
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// The bar shows while loading and hides once progress reaches 100.
				progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});
		// Called last so overrides of getUrl or loadPage find webView already set up.
		loadPage();
	}

	/**
	 * 页面地址，默认取 "url"
	 */
	protected String getUrl() {
		return getIntent().getStringExtra("url");
	}

	protected void loadPage() {
		String url = getUrl();
		// With no url extra the page stays blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// Destroyed here so the WebView does not outlive the activity.
		webView.destroy();
		super.onDestroy();
	}
}
