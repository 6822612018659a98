/*
 * Produces Bitmaps from three kinds of source through overloads of getBitmap, plus a lookup by
 * resource name, all sharing one static application context for resource access. The
 * resource-based methods fail with a NullPointerException unless CreateUtil.Create has set that
 * context. The URL overload does its own blocking network read and reports any failure as null.
 */
package com.neusoft.healthcarebao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 取位图：应用资源、图片地址（在调用线程上下载）或 Drawable；mycontext 由 CreateUtil.Create 填入。
 */
public class BitmapUtil {

    public static Context mycontext;

    /**
     * 按资源 id 取位图（放进 SimpleAdapter 的数据里显示）
     */
    public static Bitmap getBitmap(int resId) {
        return BitmapFactory.decodeResource(mycontext.getResources(), resId);
    }

    /**
     * 下载图片地址上的位图（医生头像等）。会阻塞，须在后台线程调用；地址为空或下载失败时为 null
     */
    public static Bitmap getBitmap(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second connect and read limits stop a stalled server from blocking the calling
            // thread without end.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                // decodeStream itself returns null when the data is not a decodable image.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 把 Drawable 画成位图（BitmapDrawable 直接取其位图）
     */
    public static Bitmap getBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a fixed size report -1, so each dimension is raised to at least 1,
        // because createBitmap rejects zero or negative sizes.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 按图片资源名（如选头像界面返回的 "imageName"）取 drawable 位图；名字为空或没有该资源时为 null
     */
    public static Bitmap getBitmapByFileName(String fileName) {
        if (fileName == null || fileName.length() == 0) {
            return null;
        }
        // getIdentifier returns 0 when no drawable has that name, which is handled as not found.
        int resId = mycontext.getResources().getIdentifier(fileName, "drawable", mycontext.getPackageName());
        if (resId == 0) {
            return null;
        }
        return BitmapFactory.decodeResource(mycontext.getResources(), resId);
    }
}
