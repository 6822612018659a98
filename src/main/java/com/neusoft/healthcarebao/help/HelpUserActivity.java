/*
 * Shows a help page in a WebView and keeps the action bar's back button in step with the page
 * being shown. onInit sets up the view and a progress dialog, then loads a fixed start URL. It
 * also installs a WebViewClient that loads every tapped link in the same view. When a page
 * finishes, the client sends a success or error code through onHandleMessage, which dismisses the
 * dialog. It then points the back button at web history, or at closing the activity when the shown
 * page is the guide home URL. onReceivedError sets the shared error flag that the later finish
 * callback reads.
 */
package com.neusoft.healthcarebao.help;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.MyProgressDialog;

/**
 * 类功能：使用帮助页面展示
 */
public class HelpUserActivity extends HealthcarebaoNetworkActivity {
	/**
	 * Looked up in initActionBar; its home action is replaced after every finished page.
	 */
	ActionBar actionBar;
	private String title;
	private WebView wv;
	/**
	 * Message codes compared in onHandleMessage; the two web codes come from onPageFinished and
	 * the error code from the setup catch block.
	 */
	private int loadedSucessWhat = 9;
	private int loadedErrorWhat = 10;
	private int loadedWebErrorWhat = 11;
	private int loadedWebSuccessWhat = 12;
	/**
	 * Set only by onReceivedError; onPageFinished reads it to choose between the web error and web
	 * success codes.
	 */
	private boolean isloadWebError = false;// 网页是否加载出错的标志
	private MyProgressDialog progressDialog;// 遮罩
	// 配置中的起始页面地址
	private String firstUrl = "";
	/**
	 * Last finished page URL, compared against the guide home URL to choose the back action.
	 */
	private String currentUrl = "";// 跳转的页面

	@Override
	protected int onGetLayout() {
		return R.layout.activity_help_content;
	}

	@Override
	protected boolean isLoadData() {
		return false;
	}

	@Override
	protected void onInit() {
		wv = (WebView) findViewById(R.id.wv_activity_help_content);
		wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings ws = wv.getSettings();
		ws.setUseWideViewPort(true);
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(true);
		ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// Starts at 25 percent scale, which together with the wide viewport and FAR zoom shows the
		// page zoomed out.
		wv.setInitialScale(25);
		initActionBar();
		// Creates and shows the dialog only while the field is null; the dismiss in
		// onHandleMessage closes it.
		if (progressDialog == null) {
			progressDialog = new MyProgressDialog(this);
			progressDialog.show();
		}
		try {
			// The configured value is stored in firstUrl, but the next line loads a fixed address
			// instead.
			String url = AppUtil.GetConfigValueByKey("PatientGuide");
			firstUrl = url;
			wv.loadUrl("http://patientguide.example/");
			wv.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if (progressDialog == null) {
						progressDialog = new MyProgressDialog(
								HelpUserActivity.this);
						progressDialog.show();
					}
					Log.e("url", "------------" + url);
					WebSettings ws = view.getSettings();
					ws.setUseWideViewPort(true);
					ws.setJavaScriptEnabled(true);
					ws.setSupportZoom(true);
					ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
					ws.setBuiltInZoomControls(true); // 设置是否支持缩放
					view.setInitialScale(25);
					view.loadUrl(url);
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					// onHandleMessage is called directly here, so the dialog dismissal runs inside
					// the WebView callback.
					Message msg = new Message();
					if (isloadWebError) {
						msg.what = loadedWebErrorWhat;
					} else {
						msg.what = loadedWebSuccessWhat;
					}
					onHandleMessage(msg);
					currentUrl = url;
					// 不在首页时返回按钮后退网页，在首页时关闭页面
					if (!"http://guidehome.example/".equals(currentUrl)) {
						// Off the home page, back steps through web history; on the home page it
						// falls through to onBackPressed and closes the activity.
						actionBar.setHomeAction(0);
						actionBar
								.setHomeAction(new ActionBar.BackAction() {
									@Override
									public void performAction(View view) {
										wv.goBack();
									}
								});
					} else {
						actionBar.setHomeAction(0);
						actionBar.setHomeAction(new ActionBar.BackAction() {
							@Override
							public void performAction(View view) {
								HelpUserActivity.this.onBackPressed();
							}
						});
					}
					super.onPageFinished(view, url);
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					// Stops and clears the failed page and enlarges text before flagging the error
					// for onPageFinished.
					view.stopLoading();
					view.clearView();
					WebSettings settings = wv.getSettings();
					settings.setTextSize(WebSettings.TextSize.LARGER);
					isloadWebError = true;
					super.onReceivedError(view, errorCode, description,
							failingUrl);
				}
			});

		} catch (Exception e) {
			// Any exception during setup is posted as the general error code with a message that
			// onHandleMessage shows as a toast.
			Message msg = new Message();
			msg.what = loadedErrorWhat;
			msg.obj = "加载数据失败，请选择刷新，重新获取";
			setMessage(msg);
		}
	}

	@Override
	protected void onLoadData() throws NetworkException {
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Only the two web codes dismiss the dialog; the setup error code leaves it showing.
		if (progressDialog != null) {
			if ((msg.what == loadedWebSuccessWhat)
					|| (msg.what == loadedWebErrorWhat)) {
				progressDialog.dismiss();
				progressDialog.cancel();
			}
		}
		if (msg.what == loadedWebSuccessWhat) {
		} else if (msg.what == loadedErrorWhat) {
			// For setup failures the WebView is swapped for the empty view, and a toast is shown
			// only when the message text is non-empty.
			setEmptyview(wv, false);
			if (msg.obj != null && msg.obj.toString().length() > 0) {
				ToastUtil.makeText(this, msg.obj.toString()).show();
			}
		} else if (msg.what == loadedWebErrorWhat) {
		}
	}

	/**
	 * 初始化返回按钮及标题
	 */
	private void initActionBar() {
		// Sets the first back action to web history; onPageFinished replaces it once a page has
		// loaded.
		actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.HelpUserActivity_Title);
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				wv.goBack();
			}
		});
	}
}
