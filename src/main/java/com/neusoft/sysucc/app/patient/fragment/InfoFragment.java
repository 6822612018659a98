/*
 * Shows a news web page in a WebView and lets the page share articles and play video full screen.
 * The page calls shareNews through the bridge object named AndroidInterface. The JSON it sends is
 * parsed and wrapped in a Message for shareHandler, which builds the web share and sends it
 * through shareAction, and shareListener toasts the outcome. Full-screen video passes from the
 * WebChromeClient into showCustomView and hideCustomView, which keep customView,
 * customViewContainer and customViewCallback in step.
 */
package com.neusoft.sysucc.app.patient.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.base.BaseFragment;
import com.neusoft.sysucc.app.patient.databinding.FragmentInfoBinding;
import com.neusoft.sysucc.app.patient.display.LogUtils;
import com.neusoft.sysucc.app.patient.model.NewsShareModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class InfoFragment extends BaseFragment {

    private FragmentInfoBinding binding;
    private Gson gson = new Gson();
    UMImage shareImage;
    private ShareAction shareAction;
    private View customView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment, normally the main thread. Bridge calls arrive on a WebView background thread
     * and are passed here so the share runs on that looper. A what of 1 picks WEIXIN_CIRCLE; any
     * other value picks WEIXIN.
     */
    Handler shareHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String title = msg.getData().getString("title");
            String url = msg.getData().getString("url");
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription("");
            if (msg.what == 1) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                        .setCallback(shareListener).share();
            } else {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .setCallback(shareListener).share();
            }
        }
    };


    /**
     * Configures the WebView, installs both clients and the bridge, then loads url; the bridge is
     * added before loadUrl so the first page can already reach it.
     */
    private void loadWebPage(String url) {
        LogUtils.e("公告资讯URL  ------  ", url);
        WebSettings webSettings = binding.webView.getSettings();
        // JavaScript is needed both by the page itself and by the AndroidInterface bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);

        webSettings.setAppCacheMaxSize(8*1024*1024);//缓存最多可以有8M
        // Together with overview mode, the wide viewport fits the page to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Every load goes to the network rather than to the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);//允许js访问文件内容
        //是否让javascript自动打开Window
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 是否自动加载图片。   设置true
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);
        // Pages loaded from file URLs get no access to other file or cross-origin content.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // setMixedContentMode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= 21){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Checked after each page finishes, so the title bar back icon shows only while
                // the WebView has history to return to.
                if (binding.webView.canGoBack()) {
                    binding.titleBar.setIvBackVisitable(View.VISIBLE);
                } else {
                    binding.titleBar.setIvBackVisitable(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of continuing it.
                handler.cancel();
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame is shown while a video is loading.
                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.setLayoutParams(new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                InfoFragment.this.hideCustomView();
            }
        });
        // AndroidInterface is the name the page's scripts call; changing it breaks their share
        // calls.
        binding.webView.addJavascriptInterface(new JsBridge(), "AndroidInterface");
        binding.webView.loadUrl(url);
    }

    class JsBridge {

        //分享文章
        @JavascriptInterface
        public void shareNews(String params) {
            LogUtils.d("shareNewsParams ------ " + params);
            // params must be JSON matching NewsShareModel; its type becomes the Message what, and
            // its title and url go into the data bundle.
            NewsShareModel model = gson.fromJson(params, NewsShareModel.class);
            Message shareMessage = Message.obtain();
            shareMessage.what = model.getType();
            Bundle data = new Bundle();
            data.putString("title", model.getTitle());
            data.putString("url", model.getUrl());
            shareMessage.setData(data);
            shareHandler.sendMessage(shareMessage);
        }


        @JavascriptInterface
        public void cloudAsk() {
        }
    }


    public static InfoFragment newInstance() {
        InfoFragment fragment = new InfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info, container, false);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.code);
        shareImage = new UMImage(getActivity(), bmp);

        loadWebPage("https://news.hospital.example:9203/#/infoHome?token=&type=app");

        // shareHandler uses this action for every share, so no share can be sent before init runs.
        shareAction = new ShareAction(getActivity());
        binding.titleBar.setLeftIconImageResource(R.drawable.btn_back_white);
        binding.titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected void observeData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI so the share library can complete a share that
        // returns through an activity result.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    //-------------------------share---------------
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("分享取消");
        }
    };


    /**
     * Steps back one page in the WebView history and returns true, or returns false when there is
     * no history so a caller can handle back itself; the title bar back icon calls it and ignores
     * the result.
     */
    public boolean goBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * visible refers to the system UI: true passes flags 0 under the FLAG_FULLSCREEN mask,
     * clearing it, and false passes FLAG_FULLSCREEN, setting it. Only that one bit changes.
     */
    private void setFullScreen(boolean visible) {
        int flags = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow()
                .setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * A second request while a view is already shown is refused at once through its callback.
     * Otherwise the video view is wrapped in a black TouchBlockingLayout over the whole decor
     * view, and the view and callback are kept for hideCustomView.
     */
    private void showCustomView(View view,
                                WebChromeClient.CustomViewCallback callback) {
        //已经有一个全屏的了。。这个时候又要全屏，不正常，这里就把这个view隐藏掉
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getActivity().getWindow().getDecorView();
        FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        customViewContainer = new TouchBlockingLayout(getActivity());
        customViewContainer.addView(view, FULL_SCREEN_LAYOUT_PARAMS);
        decorView.addView(customViewContainer, FULL_SCREEN_LAYOUT_PARAMS);
        customView = view;
        setFullScreen(false);
        customViewCallback = callback;
    }

    /**
     * Undoes showCustomView by clearing full screen and removing the wrapper. customView is nulled
     * before the stored callback is told, so a later show is accepted again. It does nothing when
     * no view is shown.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setFullScreen(true);
        FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        decorView.removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        binding.webView.setVisibility(View.VISIBLE);
    }

    /**
     * Black wrapper that consumes every touch its children leave unhandled, so touches do not
     * reach the views beneath it in the decor view.
     */
    static class TouchBlockingLayout extends FrameLayout {

        @Override
        public boolean onTouchEvent(final MotionEvent evt) {
            return true; //Doesn't get to WebView means doesn't turn to WebKit
        }

        public TouchBlockingLayout(final Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }
    }

    /**
     * Match-parent in both directions; shared by the wrapper and by the video view it holds.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_LAYOUT_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

}
