/*
 * Shows one bulletin passed in through the intent, putting the title and date into text views and
 * the body into a WebView; the back action just finishes the screen.
 */
package com.neusoft.healthcarebao.main.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * 公告详情：读取 "model"（NewsModel），显示标题、发布日期和正文；正文为空而有地址时打开该地址。
 */
public class BulletinActivity extends HealthcarebaoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin);

        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("公告详情");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                BulletinActivity.this.finish();
            }
        });

        NewsModel model = (NewsModel) getIntent().getSerializableExtra("model");
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvDate = (TextView) findViewById(R.id.tv_date);
        WebView wvContent = (WebView) findViewById(R.id.wv_content);
        // With no model the screen keeps its empty layout: the views have been looked up but
        // nothing is filled or loaded.
        if (model == null) {
            return;
        }
        tvTitle.setText(model.getTitle());
        tvDate.setText(model.getPublishDate() == null ? "" : model.getPublishDate());

        WebSettings ws = wvContent.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        wvContent.setWebViewClient(new WebViewClient());
        // Inline content wins over the address. The HTML is loaded with no base URL, so relative
        // links in it have nothing to resolve against. When both are empty the WebView stays
        // blank.
        if (!TextUtils.isEmpty(model.getContent())) {
            wvContent.loadDataWithBaseURL(null, model.getContent(), "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(model.getUrl())) {
            wvContent.loadUrl(model.getUrl());
        }
    }
}
