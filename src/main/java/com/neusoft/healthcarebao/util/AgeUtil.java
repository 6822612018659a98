/*
 * Computes whole years of age from a birth timestamp, using the device's default calendar and time
 * zone.
 */
package com.neusoft.healthcarebao.util;

import java.util.Calendar;

/**
 * 年龄计算
 */
public class AgeUtil {

    /**
     * 由出生日期的毫秒时间戳算出周岁，未满一岁或出生日期在今天之后为 0
     */
    public static int getAgeByBirth(long birthMillis) {
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birthMillis);
        if (born.after(now)) {
            return 0;
        }
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int bornMonth = born.get(Calendar.MONTH);
        // Subtracts one when this year's birthday has not yet come. For example, a year difference
        // of 17 with the current month before the birth month gives 16.
        if (nowMonth < bornMonth
                || (nowMonth == bornMonth && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
