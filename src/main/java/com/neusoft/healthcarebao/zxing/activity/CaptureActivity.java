/*
 * Scanner screen that starts the camera only once the camera permission is held, either at
 * creation or after the user grants it, and returns the first non-empty decoded text to its
 * caller. Each scan reaches the ZXingView delegate; an empty result restarts spotting instead of
 * closing the screen. onStop stops the camera, onRestart starts it again when the permission is
 * held, and onDestroy releases the view.
 */
package com.neusoft.healthcarebao.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * 扫一扫：用相机识别二维码，识别到内容后以 RESULT_OK 返回，内容放在 "qr_scan_result"。
 * 没有相机权限时先申请，被拒绝则提示并关闭。
 */
public class CaptureActivity extends HealthcarebaoActivity {

    /**
     * Request code matched in onRequestPermissionsResult; results for any other code are passed
     * over there.
     */
    private static final int REQUEST_CAMERA = 1;

    private ZXingView zxingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);

        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("扫一扫");
        actionBar.setShowHome(true);
        // The back action finishes without calling setResult, so the caller receives
        // RESULT_CANCELED and no scan text.
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });

        zxingView = (ZXingView) findViewById(R.id.zxing_view);
        zxingView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                // An empty decode would otherwise close the screen with nothing to return, so
                // spotting restarts and scanning goes on.
                if (TextUtils.isEmpty(result)) {
                    zxingView.startSpotAndShowRect();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("qr_scan_result", result);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                // The screen stays open after a camera error; the user leaves it with back.
                Toast.makeText(CaptureActivity.this, "打开相机错误，请返回重试", Toast.LENGTH_SHORT).show();
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    private void startScan() {
        zxingView.startCamera();
        zxingView.startSpotAndShowRect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // grantResults is empty when the request is interrupted, so its length is checked
            // before index 0; that case counts as a refusal and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                Toast.makeText(this, "需要相机权限才能扫码", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Checked again because onStop stopped the camera; without the permission the camera stays
        // off and the pending request result decides what happens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScan();
        }
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super so that it is released while the screen is hidden,
        // and onRestart can start it again.
        zxingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingView.onDestroy();
        super.onDestroy();
    }
}
