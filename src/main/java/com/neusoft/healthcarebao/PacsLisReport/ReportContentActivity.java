/*
 * Shows a report page in a WebView. onCreate sets the title and web settings, opens a progress
 * dialog and loads the "Url" extra. The WebViewClient closes the dialog when a page finishes. Both
 * the back bar and the back key step back through the web history before they leave the screen.
 */
package com.neusoft.healthcarebao.PacsLisReport;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

/**
 * 报告详情：在网页中打开报告的详情地址（extra "Url"），标题为报告名称（extra "CheckName"）。
 */
public class ReportContentActivity extends HealthcarebaoActivity implements View.OnClickListener {

    private RelativeLayout backLayout;
    private TextView tvTitle;
    private WebView webview;
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinical_web);
        backLayout = (RelativeLayout) findViewById(R.id.backLayout);
        backLayout.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        webview = (WebView) findViewById(R.id.webview);

        String name = getIntent().getStringExtra("CheckName");
        tvTitle.setText(name == null ? "报告详情" : name);

        WebSettings ws = webview.getSettings();
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT > 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Only onPageFinished is overridden, so links keep WebViewClient's default and open inside
        // this WebView. This callback also runs for every later page.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }
        });
        // The dialog opens before loadUrl so that the first onPageFinished always finds one to
        // close.
        showLoading();
        webview.loadUrl(getIntent().getStringExtra("Url"));
    }

    private void showLoading() {
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        // Setting the field to null after dismiss makes later calls do nothing, so both
        // onPageFinished and onDestroy can call this.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backLayout) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is used up first; the activity closes only when there is no earlier page
        // left.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still open because the page never finished, so it does not
        // outlive the activity's window.
        hideLoading();
        super.onDestroy();
    }
}
