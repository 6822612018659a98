/*
 * Full-screen QR code scanner built on the bingoogolapple QRCodeView bound from activity_scan.
 * initView starts the camera and spotting and registers a delegate for scan results: a result that
 * begins with "http" after trimming is opened in BaseWebActivity and the scanner closes, while any
 * other text is shown in a dialog that offers to go back or scan again. The camera follows the
 * activity lifecycle: it is stopped in onStop, restarted with spotting in onRestart, and the view
 * is released in onDestroy.
 */
package com.neusoft.sysucc.app.patient.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityScanBinding;
import com.neusoft.sysucc.app.patient.display.StatusBarUtil;
import com.neusoft.sysucc.app.patient.display.ToastUtil;
import com.neusoft.sysucc.app.patient.weight.CustomAlertDialog;

public class ScanActivity extends BaseActivity {

    /**
     * Uses the caller's context directly, so a non-activity context would need a new-task flag for
     * this to start.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, ScanActivity.class));
    }

    private ActivityScanBinding binding;

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan);
    }

    @Override
    protected void observeLiveData() {

    }

    /**
     * 手机震动
     */
    private void vibrate2() {
        // Vibrates for 200 ms as feedback that a code was read.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200L);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarDarkTheme(this,false);
        // startSpotAndShowRect() is called again on rescan, so the retry path depends on it.
        binding.zxingView.startCamera();
        binding.zxingView.startSpotAndShowRect();
        binding.zxingView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeOpenCameraError() {
                // Only a toast is shown; the activity stays open with no camera preview.
                ToastUtil.show("打开相机错误,请返回重试~");
            }

            @Override
            public void onScanQRCodeSuccess(String result) {
                vibrate2();
                if(!TextUtils.isEmpty(result) && result.trim().startsWith("http")){
                    BaseWebActivity.startWithUrl(ScanActivity.this,result);
                    // Closes the scanner so going back from the web page does not return here.
                    finish();
                }else {
                    // Shows the raw decoded text for anything that is not a link, including an
                    // empty result.
                    new CustomAlertDialog(ScanActivity.this)
                            .builder()
                            .setWidthScale(0.85)
                            .setTitle("扫描结果")
                            .setMessage(result)
                            .setNegativeButton("返回", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Leaves the scanner through the normal back handling.
                                    onBackPressed();
                                }
                            })
                            .setPositiveButton("重新扫码", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Waits 2000 ms before calling startSpotAndShowRect() again, so the same code is
                                    // not read again at once.
                                    new Handler().postDelayed(()-> binding.zxingView.startSpotAndShowRect(),2000L);
                                }
                            })
                            .show();
                }

            }
        });
    }

    @Override
    protected void initPageData() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts both the camera and spotting because onStop stopped the camera.
        binding.zxingView.startCamera();
        binding.zxingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Stopped before super.onStop so the camera is released while the activity is leaving the
        // foreground.
        binding.zxingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scan view free its own resources before the activity is torn down.
        binding.zxingView.onDestroy();
        super.onDestroy();
    }
}
