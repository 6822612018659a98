/*
 * Turns a birthday string into completed years as a decimal string, comparing its year, month and
 * day with the device clock.
 */
package com.neusoft.sysucc.app.patient.display;

import java.util.Calendar;

/**
 * 根据出生日期计算周岁年龄。
 */
public class AgeCalculator {

    /**
     * 出生日期取前 8 位数字作 yyyyMMdd，"1990-05-01"、"19900501"、"1990-05-01 00:00:00" 都可以；
     * 返回十进制整数字符串（DefaultAvatarHelper 按整数解析），日期不全时返回 "0"。
     */
    public static String getAge(String birthday) {
        String digits = birthday == null ? "" : birthday.replaceAll("[^0-9]", "");
        // A null or short input, such as a bare year, yields "0". Digits past the eighth are
        // ignored.
        if (digits.length() < 8) {
            return "0";
        }
        int year = Integer.parseInt(digits.substring(0, 4));
        int month = Integer.parseInt(digits.substring(4, 6));
        int day = Integer.parseInt(digits.substring(6, 8));

        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        // 今年生日还没到，少算一岁
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        // Math.max turns a birthday later than today into "0" rather than a negative age.
        return String.valueOf(Math.max(age, 0));
    }
}
