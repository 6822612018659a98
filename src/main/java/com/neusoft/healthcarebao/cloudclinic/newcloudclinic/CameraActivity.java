/*
 * Shows a photo whose file path comes from the launching Intent's "camera" extra, decoded into an
 * ImageView, and lets the user confirm or dismiss it. onCreate sets the layout, then init decodes
 * the image and initButton wires the buttons. Every exit through a button or the back key calls
 * releaseBitmap before finish. Only confirm sets a result, code 2, with the path returned under
 * "imgUrl".
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.neusoft.sysucc.app.patient.R;

public class CameraActivity extends Activity{

    private Button btn_back_chat, cancel_camera, confirm_camera;
    ImageView camera ;
    Object imgUrl;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_camera);
        init();
        initButton();
    }

    private void init(){
        camera = (ImageView)findViewById(R.id.camera);

        Intent intent = getIntent();
        // The caller must supply a "camera" extra whose toString is the file path. If extras or
        // that value are missing, a NullPointerException is thrown.
        imgUrl = intent.getExtras().get("camera");

        BitmapFactory.Options options=new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution, so memory use grows with the photo's full
        // pixel count.
        options.inSampleSize=1;
        // decodeFile returns null if the file is missing or cannot be decoded. Later, every exit
        // path recycles this bitmap only when one was decoded.
        bitmap=BitmapFactory.decodeFile(imgUrl.toString(), options);
        camera.setImageBitmap(bitmap);
    }

    private void initButton(){
        btn_back_chat = (Button)findViewById(R.id.btn_back_chat);
        cancel_camera = (Button)findViewById(R.id.cancel_camera);
        confirm_camera = (Button)findViewById(R.id.confirm_camera);

        btn_back_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseBitmap();
                CameraActivity.this.finish();
            }
        });

        cancel_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseBitmap();
                CameraActivity.this.finish();
            }
        });

        confirm_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is recycled before finish, after the ImageView has been cleared so
                // the view cannot draw it again.
                releaseBitmap();
                Intent intent = new Intent();
                intent.putExtra("imgUrl",imgUrl.toString());
                // Callers must check for result code 2. The other exits set no result, so the
                // caller receives RESULT_CANCELED.
                CameraActivity.this.setResult(2,intent);
                CameraActivity.this.finish();
            }
        });
    }

    private void releaseBitmap(){
        camera.setImageDrawable(null);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            releaseBitmap();
            CameraActivity.this.finish();
            // For the back key, super.onKeyDown is not called; the activity releases the bitmap
            // and finishes on its own.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
