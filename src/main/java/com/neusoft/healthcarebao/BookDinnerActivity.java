/*
 * Opens a WebView on a meal-booking page for one patient: onCreate takes the FamilyMemberDto
 * extra, Base64-encodes its case id into the page's hospitalNo query parameter, finds the views
 * and then loads the page with JavaScript and DOM storage enabled. A progress dialog is shown
 * before loading and dismissed when a page finishes. Back, whether from the layout's back area or
 * the system key, first walks the WebView's history and closes the activity only when there is
 * nothing left to go back to.
 */
package com.neusoft.healthcarebao;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.neusoft.healthcarebao.util.Base64Util;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

/**
 * 预定饭类
 */
public class BookDinnerActivity extends HealthcarebaoActivity implements View.OnClickListener{
	/** 返回键 **/
	private RelativeLayout backLayout;
	/**
	 * Set by showLoading and reset to null by hideLoading, so a non-null value means a dialog may
	 * still be on screen.
	 */
	private MyProgressDialog progressDialog;
	private WebView webview;
	private FamilyMemberDto familyMemberDto;
	/** 预定饭的网址 **/
	private String bookDinnerWebUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_dinner);
		if (getIntent().getSerializableExtra("FamilyMemberDto") != null) {
			familyMemberDto = (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");
		}
		// Must run before loadImage, which reads bookDinnerWebUrl; getCaseId is called on the dto
		// directly, so the FamilyMemberDto extra has to be present.
		createBookDinnerUrl(familyMemberDto.getCaseId());
		// initView has to come before loadImage, because loadImage configures the webview field
		// that initView looks up.
		initView();
		loadImage(bookDinnerWebUrl);
	}

	/**
	 * 初始化View
	 * 
	 * @Title: initView
	 * @return void
	 */
	private void initView() {
		backLayout = (RelativeLayout) findViewById(R.id.backLayout);
		backLayout.setOnClickListener(this);
		webview = (WebView) findViewById(R.id.webview);
	}

	/**
	 * 根据病历号生成预定饭的网址
	 * 
	 * @Title: createBookDinnerUrl
	 * @param caseId
	 * @return void
	 */
	private void createBookDinnerUrl(String caseId) {
		// The case id is placed in the query string in its encoded form, not as plain text.
		String mailBodyBase = Base64Util.encodeData(caseId);
		bookDinnerWebUrl = "http://smp.hospital.example/patient/patient-meal/meal-doctor.html?hospitalNo="+mailBodyBase;
		Log.e("devtrace", "imageWebUrl : "+bookDinnerWebUrl);
	}

	/**
	 * 加载web
	 * 
	 * @Title: loadImage
	 * @return void
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void loadImage(String webUrl) {
		WebSettings ws = webview.getSettings();
		ws.setLoadWithOverviewMode(true);
		ws.setUseWideViewPort(true);
		ws.setJavaScriptEnabled(true);
		ws.setDomStorageEnabled(true);
		// 设置可以支持缩放
		ws.setSupportZoom(true);

		// 设置默认缩放方式尺寸是far
		ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// 设置出现缩放工具
		ws.setBuiltInZoomControls(true);
		// Shown before the first load starts; the onPageFinished callback below is what closes it.
		showLoading();
		webview.setWebViewClient(new WebViewClient() {
			// 设置结束加载函数
			public void onPageFinished(WebView view, String url) {
				// This can fire more than once, for example across redirects; hideLoading
				// tolerates that because it nulls progressDialog after the first dismiss.
				hideLoading();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in this same WebView and returning true keeps every navigation
				// inside the page instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}
		});
		webview.loadUrl(webUrl);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			// Routes through onBackPressed so the header's back area gets the same history-first
			// behavior as the system back key.
			onBackPressed();
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onBackPressed() {
		// Example: after following two links inside the page, two presses step back through those
		// pages and a third press closes the activity.
		if (webview != null && webview.canGoBack()) {
			webview.goBack();
		} else {
			super.onBackPressed();
		}
	}
	/**
	 * 显示正在加载的对话框
	 * 
	 * @Title: showLoading
	 * @return void
	 */
	private void showLoading() {
		progressDialog = MyProgressDialog.show(this, "请稍候...");
	}

	/**
	 * 隐藏正在加载的对话框
	 * 
	 * @Title: hideLoading
	 * @return void
	 */
	private void hideLoading() {
		// Any exception from dismissing is only logged, so the page-finished callback cannot crash
		// the activity.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception et) {
			Log.e("", "e" + et);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing true clears the disk cache files as well as the in-memory cache.
		webview.clearCache(true);
	}
}
