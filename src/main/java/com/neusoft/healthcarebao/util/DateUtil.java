/*
 * Converts a birth timestamp held as text into an age through AgeUtil, and formats message send
 * times with one fixed pattern.
 */
package com.neusoft.healthcarebao.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 出生日期算年龄、消息时间显示
 */
public class DateUtil {

    /**
     * 由出生日期的毫秒时间戳（文本）算出周岁；无法识别时为 0
     */
    public static int BirthToAge(String birthMillis) {
        long birth;
        try {
            // A null argument fails on trim and a non-numeric one fails in parseLong; both reach
            // the catch and give 0.
            birth = Long.parseLong(birthMillis.trim());
        } catch (Exception e) {
            return 0;
        }
        return AgeUtil.getAgeByBirth(birth);
    }

    /**
     * 消息发送时间，如 2017-07-14 10:40
     */
    public static String formatTime(long time) {
        // A new formatter on every call, because SimpleDateFormat instances hold mutable state and
        // must not be shared across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
