/*
 * Shows a web page whose URL comes from the launching intent's "url" extra, and closes itself when
 * that page navigates to a callback address. onCreate sets the layout, then initView reads the
 * extra and initWebView configures the WebView, shows a progress dialog, installs a client and
 * loads the URL. The client hides the dialog when a page finishes loading and keeps every link
 * inside this WebView. When a link's part before '?' contains "appCallbackUrl", it sets result
 * code 101 and finishes.
 */
package com.neusoft.healthcarebao.insurance;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

public class InsuranceBindActivity extends HealthcarebaoActivity {

    private WebView mWebView;
    private String url;

    private MyProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_bind);
        initView();
    }

    private void initView() {
        url = getIntent().getStringExtra("url");
        mWebView = (WebView) findViewById(R.id.wv_ins_bind);
        initWebView(url);
    }

    private void initWebView(String url) {
        WebSettings ws = mWebView.getSettings();
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setSupportZoom(true);
        ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        //设置出现缩放工具
        ws.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        showLoading();
        mWebView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the part before the first '?' is checked, so a URL that merely carries
                // appCallbackUrl as a query value, such as "...?frontCallbackUrl=appCallbackUrl",
                // keeps loading instead of closing the screen.
                String temp = url.split("\\?")[0];
                if (temp.contains("appCallbackUrl")) {
                    setResult(101);
                    finish();
                } else {
                    view.loadUrl(url);
                }
                // Returning true after loading the URL by hand keeps all navigation inside this
                // WebView.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
        mWebView.loadUrl(url);
    }

    private void showLoading() {
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            Log.e("", "e" + et);
        }
    }
}
