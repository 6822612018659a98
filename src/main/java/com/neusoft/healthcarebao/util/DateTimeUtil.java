/*
 * Formats millisecond timestamps as display strings and parses a date back. Each call builds a
 * fresh SimpleDateFormat fixed to GMT+08:00 in the private helper. Because SimpleDateFormat is not
 * thread-safe, no formatter is shared between callers. Results do not depend on the device's own
 * time zone.
 */
package com.neusoft.healthcarebao.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 服务端时间（毫秒时间戳）与界面文字之间的转换，都按医院所在的东八区（与其余旧版代码的 GMT+08:00 一致）。
 */
public class DateTimeUtil {

    private static final TimeZone ZONE = TimeZone.getTimeZone("GMT+08:00");

    private static final String[] WEEK_TEXT = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

    private static String format(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(ZONE);
        return format.format(new Date(time));
    }

    /**
     * 日期，如 2017-07-14
     */
    public static String getDateText(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * 日期和时刻，如 2017-07-14 10:40
     */
    public static String getDateTimeText(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 精确到秒的日期时间，如 2017-07-14 10:40:00
     */
    public static String getDateTimeText1(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 中文日期，如 2017年07月14日
     */
    public static String getDateTimeText2(long time) {
        return format(time, "yyyy年MM月dd日");
    }

    /**
     * 时刻，如 10:40
     */
    public static String getTimeText(long time) {
        return format(time, "HH:mm");
    }

    /**
     * 星期，如 星期五
     */
    public static String getWeekText(long time) {
        Calendar c = Calendar.getInstance(ZONE);
        c.setTimeInMillis(time);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the index
        // into WEEK_TEXT, whose first entry is Sunday.
        return WEEK_TEXT[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 月日，如 07-14
     */
    public static String getMonthDayText(long time) {
        return format(time, "MM-dd");
    }

    /**
     * 年份，如 2017
     */
    public static String getYearText(long time) {
        return format(time, "yyyy");
    }

    /**
     * 把界面上的日期（"2017/07/14" 或 "2017-07-14"）转成当天零点的毫秒时间戳；无法识别时为 0
     */
    public static long getDateLong(String text) {
        if (text == null) {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
            format.setTimeZone(ZONE);
            // Dashes become slashes so one pattern handles both input forms. The result is
            // midnight of that day in GMT+08:00.
            return format.parse(text.trim().replace('-', '/')).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
