/*
 * Normalises server time strings by trying a millisecond reading first, then a fixed list of
 * patterns.
 */
package com.neusoft.sysucc.app.patient.display;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器时间字符串的显示格式化。
 */
public class DateUtil {

    /**
     * Order matters here. DateFormat.parse need not consume the whole string, so shorter patterns
     * come later and a value with seconds keeps its time instead of matching just the date.
     */
    private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMdd"};

    /**
     * time 可以是毫秒时间戳，也可以是 "yyyy-MM-dd HH:mm:ss" 等日期字符串；按 pattern 输出。
     * 空值返回空串，无法识别时原样返回。
     */
    public static String formatDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String value = time.trim();
        Date date = null;
        // Ten or more digits are read as milliseconds. Eight digits fall through and only match
        // yyyyMMdd.
        if (value.matches("\\d{10,}")) {
            date = new Date(Long.parseLong(value));
        } else {
            for (String input : INPUT_PATTERNS) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(input, Locale.CHINA);
                    format.setLenient(false);
                    date = format.parse(value);
                    break;
                } catch (ParseException ignored) {
                }
            }
        }
        if (date == null) {
            // Returns the trimmed input, not the original.
            return value;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
