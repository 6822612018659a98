/*
 * Shows one patient's imaging report in an embedded web page. onCreate reads the family member
 * from the intent and builds the request URL from their name, case id, age and gender, each
 * Base64-encoded. It then wires the back control and loads the page. The loadFinish flag is set
 * when the first page finishes, and from then on tapped links open ImageDetailActivity instead of
 * loading in place. Back presses step through the web history before the screen closes.
 */
package com.neusoft.healthcarebao.PacsLisReport;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.util.AgeUtil;
import com.neusoft.healthcarebao.util.Base64Util;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

public class ImageReportActivity extends HealthcarebaoActivity implements View.OnClickListener {
    private RelativeLayout backLayout;
    private WebView webview;
    /**
     * Stays false until the first onPageFinished call, and decides whether a tapped link loads in
     * this view or opens a detail screen.
     */
    private boolean loadFinish;
    private FamilyMemberDto familyMemberDto;
    private String imageWebUrl;
    private MyProgressDialog progressDialog;
    private String picUrl;
    @Override
        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_report);
        if (getIntent().getSerializableExtra("FamilyMemberDto") != null) {
            familyMemberDto = (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");
        }
        // The age from AgeUtil becomes text through string concatenation, so a result of 35 is
        // passed on as "35" and then encoded.
        createImageUrl(familyMemberDto.getName(),familyMemberDto.getCaseId(),""+
                AgeUtil.getAgeByBirth(familyMemberDto.getDateOfBirth()),familyMemberDto.getGenderTypeText()
                );
        // initView must run before loadImage, which reads the webview field that initView assigns.
        initView();
        loadImage(imageWebUrl);
    }

    private void initView() {
        backLayout = (RelativeLayout)findViewById(R.id.backLayout);
        backLayout.setOnClickListener(this);
        webview = (WebView) findViewById(R.id.webview);
    }

    /*
    * Web服务URL
    */
    private void createImageUrl(String patientName, String patientNo, String patientAge, String patientGender) {

        patientName = Base64Util.encodeData(patientName);
        patientNo = Base64Util.encodeData(patientNo);
        patientAge = Base64Util.encodeData(patientAge);
        // The male text maps to "1" and the female text to "2". Any other value passes through
        // unchanged and is encoded as it is.
        if (patientGender.equals("男性")) {
            patientGender = "1";
        } else if (patientGender.equals("女性")) {
            patientGender = "2";
        }
        patientGender = Base64Util.encodeData(patientGender);

        // The name, number, age and gender values are Base64 text, while encrypt and processName
        // are fixed parameters sent alongside them.
        imageWebUrl = "http://pacs.hospital.example:8081/login/imgUrl?patientName="+patientName+"&patientNo="+patientNo+"&encrypt=1&patientAge="+patientAge+"&patientGender="+patientGender+"&processName=wechat";
        Log.e("report_dev","imageWebUrl : "+imageWebUrl);
    }

    private void loadImage(final String imageWebUrl) {
        WebSettings ws = webview.getSettings();
        ws.setLoadWithOverviewMode(true);//扩大比例的缩放
        ws.setUseWideViewPort(true);//自适应屏幕
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setSupportZoom(true);
        ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        ws.setBuiltInZoomControls(true);
        // The mixed-content mode is applied here only on API levels above 21.
        if (Build.VERSION.SDK_INT > 21) {
            ws.setMixedContentMode(ws.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The dialog shown here is dismissed in onPageFinished.
        showLoading();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
                loadFinish = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (loadFinish) {
                    Intent intent = new Intent(ImageReportActivity.this,ImageDetailActivity.class);
                    intent.putExtra("detailUrl",url);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webview.loadUrl(imageWebUrl);
    }

    private void showLoading() {
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    private void hideLoading() {
        try {
            // Setting the field to null after dismissing means later onPageFinished calls, which
            // can fire more than once, skip the dismiss.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            Log.e("", "e"+et);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Both the back control and the system back key arrive here. Each press steps back through
        // the web history and only leaves the screen when no history is left.
        if(webview != null && webview.canGoBack()){
            webview.goBack();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webview.clearCache(true);
    }
}
