/*
 * Saves a picture as a JPEG under DCIM/Camera on external storage and asks the media scanner to
 * index it. The URL overload stores context, URL and cookie in static fields, shows a progress
 * dialog and runs saveFileRunnable on a new thread. That runnable downloads and decodes the image,
 * calls saveFile, then posts to messageHandler, which dismisses the dialog and toasts the result.
 * The Bitmap overload calls saveFile directly on the caller's thread. saveFile reads the static
 * context, so one of the two entry points must set it first.
 */
package com.neusoft.healthcarebao.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class DonwloadSaveImgUtil {
    private static final String TAG = "PictureActivity";
    private static String mSaveMessage = "失败";
    private static String mCookie;
    private static Bitmap mBitmap;
    /**
     * Shared between the caller's thread, which creates it, and messageHandler, which dismisses
     * it.
     */
    private static ProgressDialog mSaveDialog = null;
    private static Context context;

    private static String filePath;

    public static void donwloadImg(Context contexts,String filePaths,String cookie) {
        context = contexts;
        filePath = filePaths;
        mCookie = cookie;

        mSaveDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等...", true);
        new Thread(saveFileRunnable).start();
    }
    public static void donwloadImg(Context contexts,Bitmap bitmap){
        context = contexts;
        mBitmap = bitmap;
        try {
            saveFile(mBitmap);
            Toast.makeText(context, "图片保存成功！", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(context, "图片保存失败！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * When filePath is empty the download is skipped and whatever bitmap is already in mBitmap is
     * saved. Exceptions other than IOException are only logged, so mSaveMessage keeps its previous
     * value when the message is sent.
     */
    private static Runnable saveFileRunnable = new Runnable() {
        public void run() {
            try {
                //网络图片
                if(!TextUtils.isEmpty(filePath)) {
                    URL url = new URL(filePath);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.setDoInput(true);
                    conn.setRequestProperty("Cookie", mCookie);

                    InputStream inputStream = conn.getInputStream();
                    mBitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                }
                saveFile(mBitmap);
                mSaveMessage = "图片保存成功！";
            } catch (IOException e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }

            messageHandler.sendMessage(messageHandler.obtainMessage());
        }

    };

    /**
     * Created with no Looper, so handleMessage runs on the Looper of the thread that first
     * initializes the class; the dialog and toast need that to be the UI thread.
     */
    private static Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mSaveDialog.dismiss();
            Log.d(TAG, mSaveMessage);
            Toast.makeText(context, mSaveMessage, Toast.LENGTH_SHORT).show();
        }
    };

    public static void saveFile(Bitmap bm) throws IOException {
        File dirFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        // A random UUID name means repeated saves of the same image produce separate files rather
        // than replacing one.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File myCaptureFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();

        // The scan broadcast makes the new file show up in media queries without waiting for a
        // full rescan.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        Uri uri = Uri.fromFile(myCaptureFile);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
