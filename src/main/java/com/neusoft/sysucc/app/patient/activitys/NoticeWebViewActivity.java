/*
 * Shows a title bar above a WebView, with the title and page address passed by start as the
 * "title" and "url" extras. initView sets up the WebView through WebViewUtils, keeps clicked links
 * in the same WebView, and then loads the page. Back steps through the WebView's history before it
 * closes the screen.
 */
package com.neusoft.sysucc.app.patient.activitys;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityNoticeWebViewBinding;
import com.neusoft.sysucc.app.patient.display.WebViewUtils;

/**
 * 协议、隐私政策等说明页：标题加网页
 */
public class NoticeWebViewActivity extends BaseActivity {

    private ActivityNoticeWebViewBinding binding;

    /**
     * Unlike MainActivity.start, this adds no FLAG_ACTIVITY_NEW_TASK, so callers pass an Activity
     * context.
     */
    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, NoticeWebViewActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice_web_view);
    }

    @Override
    protected void initView() {
        binding.titlebar.setTitle(getIntent().getStringExtra("title"));
        WebViewUtils.initSettings(binding.webView);
        // 协议页内的链接仍在本页打开
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Each back press goes one page back in the WebView; the screen closes only when no
        // history is left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
