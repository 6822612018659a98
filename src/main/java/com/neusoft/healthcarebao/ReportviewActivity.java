/*
 * Displays a report page from the Url extra inside a WebView, with the title extra shown in the
 * action bar. onInit shows a progress dialog, turns on JavaScript and built-in zoom, and hides the
 * zoom buttons through setZoomControlGone. It also routes every link back into the same WebView,
 * whose client shows the dialog as each page starts and cancels it when the page finishes. The
 * data and message hooks are empty, so the page is loaded only by the WebView.
 */
package com.neusoft.healthcarebao;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.util.WaitingUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.lang.reflect.Field;

/**
 * 描述：检查检验 查看页。
 * 
 */

@SuppressLint("SetJavaScriptEnabled")
public class ReportviewActivity extends HealthcarebaoNetworkActivity {
	private WebView web;
	private String http;
	private ProgressDialog progressDialog;
	private WaitingUtil wu;

	/**
	 * 初始化ActionBar
	 * @param title
	 */
	private void initActionBar(String title) {
		ActionBar ab = (ActionBar) findViewById(R.id.ab_title);
		ab.setTitle(title);
		ab.setShowHome(true);
		ab.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	/**
	 * Reads WebView's private mZoomButtonsController field by reflection and puts in a controller
	 * whose zoom buttons are hidden, so pinch zoom stays on without the on-screen buttons. If the
	 * field is absent or cannot be set, the exceptions are ignored and the default controls
	 * remain.
	 */
	public void setZoomControlGone(View view) {
		Field mZoomButtonsController;
		try {
			mZoomButtonsController = WebView.class
					.getDeclaredField("mZoomButtonsController");
			mZoomButtonsController.setAccessible(true);
			ZoomButtonsController mZoomButtonsController2 = new ZoomButtonsController(
					view);
			mZoomButtonsController2.getZoomControls().setVisibility(View.GONE);
			try {
				mZoomButtonsController.set(view, mZoomButtonsController2);
			} catch (IllegalArgumentException e) {
				// 忽略
			} catch (IllegalAccessException e) {
				// 忽略
			}
		} catch (SecurityException e) {
			// 忽略
		} catch (NoSuchFieldException e) {
			// 忽略
		}
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_reportview;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onInit() {
		// Shown before the first load; the WebViewClient reuses this one dialog for every page.
		progressDialog = ProgressDialog.show(this, null, "请稍后...");
		String title = getIntent().getStringExtra("title");
		initActionBar(title);
		web = (WebView) findViewById(R.id.reportview_webView1);
		http = getIntent().getStringExtra("Url");
		// The Url extra is expected to be present; it is logged here and loaded at the end of
		// onInit.
		Log.e("http", http);
		web.setScrollBarStyle(0);

		// 初始化WebSettings
		WebSettings webSettings = web.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		// 允许WebView调用页面内置的变焦工具
		webSettings.setBuiltInZoomControls(true);
		setZoomControlGone(web);
		// WebView的属性设置
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient() {
			// Loading the url in the same view and returning true keeps link taps inside this
			// screen instead of handing them to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 表示运行时在本页面打开输入的链接
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressDialog.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressDialog.cancel();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});

		web.loadUrl(http);

	}

	private void initActionBar() {
		ActionBar ab = (ActionBar) ReportviewActivity.this
				.findViewById(R.id.ab_title);
		ab.setTitle("检查检验");
		ab.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message m) {

	}

	/**
	 * Returns false; the report is loaded by the WebView in onInit, and onLoadData here is empty.
	 */
	@Override
	protected boolean isLoadData() {
		return false;
	}

}
