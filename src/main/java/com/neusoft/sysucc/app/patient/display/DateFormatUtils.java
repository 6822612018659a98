/*
 * Thin wrappers over SimpleDateFormat that create a new instance per call, so no formatter is
 * shared between threads.
 */
package com.neusoft.sysucc.app.patient.display;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 毫秒时间戳格式化。
 */
public class DateFormatUtils {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";

    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * millis 为毫秒时间戳的十进制字符串；非数字时抛 NumberFormatException。
     */
    public static String formatDate(String millis, String pattern) {
        // trim allows surrounding spaces. A null string throws NullPointerException here.
        return formatMillis(Long.parseLong(millis.trim()), pattern);
    }
}
