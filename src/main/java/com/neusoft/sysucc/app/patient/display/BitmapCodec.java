/*
 * Converts between Base64 text and Android Bitmap objects, one static method per direction.
 */
package com.neusoft.sysucc.app.patient.display;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapCodec {

    /**
     * Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray returns
     * null when the bytes are no readable image, so callers face both outcomes.
     */
    public static Bitmap decodeBase64ToBitmap(String base64data) {

        byte[] bis = null;

        // 1.将Base64解码为字节数组
        bis = Base64.decode(base64data, Base64.DEFAULT);
        // 2.将字节数组转为Bitmap
        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);

        return bitmap;
    }

    /**
     * A null bitmap gives null; otherwise it is compressed as JPEG at quality 100 and encoded with
     * DEFAULT flags, which wrap the text in lines. Closing a ByteArrayOutputStream keeps its
     * buffer, so toByteArray still works after close.
     */
    public static String encodeBitmapToBase64(Bitmap imgBmp) {
        ByteArrayOutputStream baos = null;
        String imgStr = null;
        if (imgBmp != null) {
            try {
                baos = new ByteArrayOutputStream();
                imgBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                byte[] b = baos.toByteArray();
                imgStr = Base64.encodeToString(b, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return imgStr;
    }

}
