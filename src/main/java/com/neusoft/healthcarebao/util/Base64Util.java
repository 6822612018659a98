/*
 * Base64-encodes a string's UTF-8 bytes with NO_WRAP, so long output contains no line breaks. For
 * example, "ab" becomes "YWI=".
 */
package com.neusoft.healthcarebao.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 把文本按 UTF-8 编码后转成不换行的 Base64，用于拼进网页地址的参数。
 */
public class Base64Util {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * null 视为空串
     */
    public static String encodeData(String data) {
        if (data == null) {
            data = "";
        }
        return Base64.encodeToString(data.getBytes(UTF_8), Base64.NO_WRAP);
    }
}
