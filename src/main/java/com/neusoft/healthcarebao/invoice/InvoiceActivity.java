/*
 * Shows an image passed in the starting intent as a byte array under the key "bytes". The bytes
 * are decoded off the main thread and the result is set on the image view. Tapping the back row
 * closes the screen through onBackPressed.
 */
package com.neusoft.healthcarebao.invoice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.sysucc.app.patient.R;

public class InvoiceActivity extends HealthcarebaoActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.iv_invoice)
    ImageView ivInvoice;
    /**
     * Encoded image bytes from the intent; when the extra is absent this stays null and the image
     * view is left as the layout set it.
     */
    private byte [] imgRosource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        imgRosource = getIntent().getByteArrayExtra("bytes");
        if (imgRosource == null){
            return;
        }
        // Decoding runs on a new plain thread so a large image does not block the UI; if the bytes
        // cannot be decoded, decodeByteArray returns null and the view is set to show no image.
        new Thread(){
            @Override
            public void run() {
                final Bitmap pacsBitmap = BitmapFactory.decodeByteArray(imgRosource, 0, imgRosource.length);
                // views may only be touched on the UI thread (and the view may not be attached yet:
                // a View.post from another thread before attach can be lost)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivInvoice.setImageBitmap(pacsBitmap);
                    }
                });
            }
        }.start();
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                onBackPressed();
                break;
        }
    }
}
