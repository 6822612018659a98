/*
 * Shows a full-screen QR code built from the "code" intent extra, at near-full window brightness,
 * and closes with a fade when the backdrop is tapped. onCreate sets the layout, raises brightness,
 * binds views, then encodes the text at a size of 260dp converted to pixels. onViewClicked ends
 * the screen.
 */
package com.neusoft.healthcarebao.newappuser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.zxing.encoding.EncodingHandler;
import com.neusoft.sysucc.app.patient.R;

public class QRcodeActivity extends HealthcarebaoActivity {

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.rly_parent)
    RelativeLayout rlyParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        setLight(this, 250);
        ButterKnife.bind(this);
        // A missing or empty extra becomes the empty string, so the encoder always receives a
        // non-null text.
        String code = getIntent().getStringExtra("code");
        if (TextUtils.isEmpty(code)) {
            code = "";
        }
        Bitmap qrCodeBitmap = null;
        try {
            // 260dp scaled by screen density, e.g. density 3.0 gives 780.0, which the cast
            // truncates to 780 pixels for the size passed to the encoder.
            float text = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260, getResources().getDisplayMetrics());
            qrCodeBitmap = EncodingHandler.createQRCode(code, (int) text);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // If encoding threw, the bitmap stays null and the image view keeps whatever the layout
        // gave it.
        if (qrCodeBitmap!=null){
            ivQrcode.setImageBitmap(qrCodeBitmap);

        }
    }

    private void setLight(Activity context, int light) {

        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Maps 0–255 onto the 0–1 window brightness scale: 250 gives about 0.98. Only this
        // window's brightness changes, not the system setting.
        lp.screenBrightness = Float.valueOf(light) * (1f / 255f);
        context.getWindow().setAttributes(lp);
    }

    @OnClick(R.id.rly_parent)
    public void onViewClicked() {
        finish();
        // Called right after finish so the fade animations replace the default exit transition.
        overridePendingTransition(R.anim.fade_in_qrcode,R.anim.fade_out_qrcode);
    }
}
