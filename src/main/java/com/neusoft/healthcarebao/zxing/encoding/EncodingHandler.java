/*
 * Turns text into a QR or CODE_128 BitMatrix with zxing's MultiFormatWriter and paints it pixel by
 * pixel into an ARGB_8888 bitmap. createQRCode lets WriterException reach the caller, while
 * createBarCode catches failures and returns null.
 */
package com.neusoft.healthcarebao.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 用 zxing 把文本编成二维码或一维条码（CODE_128）位图：黑色码、白色底。
 */
public class EncodingHandler {

    /**
     * Fully opaque ARGB colours for set and unset modules.
     */
    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xffffffff;

    /**
     * 边长为 widthAndHeight 像素的二维码
     */
    public static Bitmap createQRCode(String str, int widthAndHeight) throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Keeps a quiet zone of one module around the code instead of the writer's default margin.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, widthAndHeight,
                widthAndHeight, hints);
        return toBitmap(matrix);
    }

    /**
     * width x height 像素的 CODE_128 条码；内容无法编码时返回 null
     */
    public static Bitmap createBarCode(String content, int width, int height) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // CODE_128 can reject content with IllegalArgumentException as well as
            // WriterException, so both are caught and turned into null.
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height, hints);
            return toBitmap(matrix);
        } catch (WriterException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        // Uses the matrix's own size, which for a QR code can be larger than the size requested.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: in a 3-pixel-wide matrix, x=1, y=2 lands at 2*3+1 = 7.
                pixels[y * width + x] = matrix.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because the rows are packed back to back in the array.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
