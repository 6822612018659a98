/*
 * Opens the "detailUrl" page in the shared web view screen under its own title, with zoom turned
 * on.
 */
package com.neusoft.healthcarebao.PacsLisReport;

import android.os.Bundle;
import android.webkit.WebSettings;

import com.neusoft.healthcarebao.CommonWebViewActivity;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * 影像详情：影像网页中点开的链接（extra "detailUrl"）在这里打开，可缩放，后续链接仍在本页内跳转。
 */
public class ImageDetailActivity extends CommonWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come first, because the base onCreate sets up the layout and the webView that
        // the next lines use.
        super.onCreate(savedInstanceState);
        ((ActionBar) findViewById(R.id.ab_title)).setTitle("影像详情");
        WebSettings ws = webView.getSettings();
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    @Override
    protected String getUrl() {
        // Returns null when the extra is missing.
        return getIntent().getStringExtra("detailUrl");
    }
}
