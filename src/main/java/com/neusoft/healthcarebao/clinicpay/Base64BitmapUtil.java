/*
 * Converts between Android Bitmaps and Base64 text. Encoding compresses the image to JPEG at full
 * quality and Base64-encodes the bytes, and decoding reverses the Base64 step and lets
 * BitmapFactory rebuild the image.
 */
package com.neusoft.healthcarebao.clinicpay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base64 与 Bitmap 转换工具类
 */

public class Base64BitmapUtil {

    /**
     * Bitmap 类型转换为 Base64字符串
     *
     * @param bitmap 待转换的图片，为 null 时返回 null
     * @return JPEG 编码后的 Base64 字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 keeps the most detail but gives the largest output, and JPEG carries
                // no alpha channel, so any transparency is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks, which base64ToBitmap accepts
                // because it decodes with the same flag.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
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

        return result;
    }

    /**
     * Base64 转换为 Bitmap 类型
     *
     * @param base64Data Base64 字符串
     * @return 解码得到的图片
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a supported image format.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
