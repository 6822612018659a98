/*
 * Runs each save on its own thread. download fetches and decodes the image, saveImage writes it as
 * a JPEG with a timestamp name, and addToGallery makes it visible to the gallery. Every failure
 * path, from a bad URL to an HTTP error or undecodable data, ends in the same failure toast.
 * Success toasts come from addToGallery.
 */
package com.neusoft.sysucc.app.patient.display;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.neusoft.sysucc.app.patient.constants.AppConstants;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网页中长按保存的图片：带上网页的 Cookie 下载，存入应用图片目录后登记到系统相册。
 */
public class ImageSaveUtils {

    public static void saveImage(final Context context, final String url, final String cookie) {
        // The application context lets the worker run past the caller's lifetime without holding
        // on to an Activity.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = download(url, cookie);
                    if (bitmap == null) {
                        ToastUtil.show(appContext, "图片保存失败");
                        return;
                    }
                    File dir = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), AppConstants.imageDirectory);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // A millisecond timestamp keeps successive saves from overwriting each other.
                    File file = new File(dir, System.currentTimeMillis() + ".jpg");
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    // Quality 100 re-encodes whatever format was downloaded as JPEG.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.close();
                    addToGallery(appContext, file);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(appContext, "图片保存失败");
                }
            }
        }).start();
    }

    private static Bitmap download(String url, String cookie) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Sets ten-second connect and read limits. getInputStream throws on HTTP error statuses,
        // which saveImage catches.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setDoInput(true);
        // The header is set only for a non-empty cookie.
        if (!TextUtils.isEmpty(cookie)) {
            conn.setRequestProperty("Cookie", cookie);
        }
        InputStream in = conn.getInputStream();
        try {
            // decodeStream returns null for data that is not an image.
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
            conn.disconnect();
        }
    }

    private static void addToGallery(Context context, File file) throws Exception {
        // On Q and later, a new MediaStore entry under DCIM receives a byte copy of the file. The
        // copy in the app directory also stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, MimeTypes.getMimeType(file));
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                ToastUtil.show(context, "图片保存失败");
                return;
            }
            OutputStream out = resolver.openOutputStream(uri);
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
            ToastUtil.show(context, "图片已保存到相册");
        } else {
            // Before Q, the file is scanned where it lies, with a fixed JPEG type. The callback is
            // null, so the toast does not wait for the scan.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            ToastUtil.show(context, "图片已保存到相册");
        }
    }
}
