/*
 * Lets the user share a bundled QR-code image to several social platforms through the Umeng share
 * SDK, or save that code to the device gallery. onCreate decodes the drawable once into a UMImage,
 * and each share branch of onClick reuses it with the fixed title and text. The save branch reads
 * a separate asset copy, code.png, writes it under external storage, registers it with the gallery
 * and asks the media scanner to rescan. onActivityResult forwards results to UMShareAPI so the SDK
 * can finish shares that opened other apps.
 */
package com.neusoft.healthcarebao.appuser;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CodeActivity extends HealthcarebaoActivity implements View.OnClickListener {


    UMImage image;

    private TextView settingBackBtn;
    private TextView visit_right_bt;

    /**
     * Evaluated once when the class loads. If storage is not mounted at that moment the fixed
     * fallback path is used for the life of the process.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";//保存到SD卡
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/palmhospital";//保存的确切位置

    private  String title= "示例医院";
    private  String txt= "欢迎下载使用示例医院";


    /**
     * Success and error each show a short toast naming the platform, while a cancel shows nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(CodeActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(CodeActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        Config.OpenEditor = true;
        initView();
        // Decoded once per activity instance and wrapped for every share action, so repeated
        // clicks do not decode it again.
        Bitmap local = BitmapFactory.decodeResource(getResources(), R.drawable.code);
        image = new UMImage(this, local);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.app_share_sina) {
            // For this platform the link is appended to the share text. The other platforms pass
            // it separately through withTargetUrl.
            new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(umShareListener)
                    .withText(txt+"http://app.hospital.example:8080")
                    .withMedia(image)
                    .withTitle(title)
                    .share();
        } else if (id == R.id.app_share_wx) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withText(txt)
                    .withTitle(title)
                    .withMedia(image)
                    .withTargetUrl("http://app.hospital.example:8080")
                    .share();
        } else if (id == R.id.app_share_wx_circle) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .withText(txt)
                    .withMedia(image)
                    .withTitle(title)
                    .withTargetUrl("http://app.hospital.example:8080")
                    .share();
        } else if (id == R.id.app_share_qq) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener)
                    .withText(txt)
                    .withMedia(image)
                    .withTitle(title)
                    .withTargetUrl("http://app.hospital.example:8080")
                    .share();
        } else if (id == R.id.app_share_qzone) {
            new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)
                    .withText(txt)
                    .withMedia(image)
                    .withTitle(title)
                    .withTargetUrl("http://app.hospital.example:8080")
                    .share();
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.visit_right_bt) {
            //下载二维码
            saveImageToGallery(CodeActivity.this,getImageFromAssetsFile("code.png"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Without this forwarding the Umeng SDK would not see results from the platform screens it
        // launched, and umShareListener might not be called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 保存图片到图库
     * @param context
     * @param bmp
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // The code subfolder and any missing parents are created on the first save.
        File appDir = new File(SAVE_REAL_PATH, "code");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name is the current time in milliseconds, so saves made in different milliseconds
        // get different files.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {

            FileOutputStream fos = new FileOutputStream(file);
            // The bitmap is written as JPEG data at quality 100 into the .png-named file.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            ToastUtil.makeText(context, "保存图片失败").show();
            e.printStackTrace();
            return;
        } catch (IOException e) {
            ToastUtil.makeText(context, "保存图片失败").show();
            e.printStackTrace();
            return;
        }

        try {
            // Adds the saved image to the system media store under fileName with no description.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            ToastUtil.makeText(context, "保存图片失败").show();
            e.printStackTrace();
            return;
        }
        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + SAVE_REAL_PATH)));
        ToastUtil.makeText(context, "二维码图片已保存到相册").show();
    }

    /**
     * 从Assets中读取图片
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        // Stays null if the asset cannot be opened or decoded, and that null is returned to the
        // caller.
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;

    }

    private void initView() {
        settingBackBtn = (TextView) findViewById(R.id.back);
        visit_right_bt = (TextView) findViewById(R.id.visit_right_bt);
        settingBackBtn.setOnClickListener(this);
        visit_right_bt.setOnClickListener(this);
    }
}
