/*
 * Applies one fixed set of WebSettings to a WebView. It changes settings only, so call it before
 * the first page load.
 */
package com.neusoft.sysucc.app.patient.display;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 业务网页使用的 WebView 通用设置。
 */
public class WebViewUtils {

    public static void initSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // DOM storage and database storage let pages keep data locally, such as localStorage.
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        // Together with the wide viewport, pages are laid out at their own width and zoomed out to
        // fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(false);
        settings.setGeolocationEnabled(true);
        // Media may start playing without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // 页面上传文件、拍照需要读取本地文件；file:// 页面不得跨源读取
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images, as
        // the WebView decides.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
