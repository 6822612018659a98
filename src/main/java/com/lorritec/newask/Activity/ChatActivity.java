/*
 * Shows the chat page in a WebView: the action bar back button finishes the activity, the URL is
 * built from the configured web host, the chat path and two intent extras, and the back key walks
 * WebView history before leaving.
 */
package com.lorritec.newask.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorritec.newask.http.ConfigUtils;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * 健康咨询：打开咨询平台的对话页，以 "appUserId"、"appDeviceId" 识别提问的用户和设备。
 */
public class ChatActivity extends Activity {

    /** 对话页（相对 ConfigUtils.WEB_IP） */
    private static final String CHAT_PAGE = "/newask/chat";

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("健康咨询");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        // No chrome client reports progress here, so the shared layout's progress bar stays
        // hidden.
        findViewById(R.id.web_progress).setVisibility(View.GONE);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // appendQueryParameter encodes each value; with neither extra set the URL ends in
        // /newask/chat?appUserId=&appDeviceId=.
        String url = Uri.parse(ConfigUtils.WEB_IP + CHAT_PAGE).buildUpon()
                .appendQueryParameter("appUserId", extra("appUserId"))
                .appendQueryParameter("appDeviceId", extra("appDeviceId"))
                .build().toString();
        webView.loadUrl(url);
    }

    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
