/*
 * Both results read fixed positions of the number, so only its length decides which layout
 * applies.
 */
package com.neusoft.sysucc.app.patient.display;

import java.util.Calendar;

/**
 * 从 15 位或 18 位身份证号中取年龄和性别。
 */
public class IdCardUtils {

    /**
     * 周岁年龄；18 位号码的出生日期在第 7-14 位，15 位号码在第 7-12 位（年份两位，按 19xx）。
     * 号码为空或长度不对时返回 0。
     */
    public static int getAge(String idCard) {
        String birth = getBirthday(idCard);
        if (birth == null) {
            return 0;
        }
        int year = Integer.parseInt(birth.substring(0, 4));
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        // With a birth month of 5 and day 10, checking on day 9 of month 5 gives the year
        // difference minus one. Checking on day 10 does not.
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * 1 为男，0 为女：18 位号码看第 17 位，15 位号码看第 15 位，奇数为男。
     * 号码为空或长度不对时返回 0。
     */
    public static int getGender(String idCard) {
        if (idCard == null) {
            return 0;
        }
        char c;
        if (idCard.length() == 18) {
            c = idCard.charAt(16);
        } else if (idCard.length() == 15) {
            c = idCard.charAt(14);
        } else {
            return 0;
        }
        if (!Character.isDigit(c)) {
            return 0;
        }
        // The digit '7' gives 7 % 2 = 1, which is male. The digit '4' gives 0, the same value a
        // bad number returns.
        return (c - '0') % 2 == 1 ? 1 : 0;
    }

    private static String getBirthday(String idCard) {
        if (idCard == null) {
            return null;
        }
        String birth;
        if (idCard.length() == 18) {
            birth = idCard.substring(6, 14);
        } else if (idCard.length() == 15) {
            // The 15-digit form stores a two-digit year, so "19" is prefixed to make eight digits.
            birth = "19" + idCard.substring(6, 12);
        } else {
            return null;
        }
        // The eight-digit check guarantees the three parseInt calls in getAge cannot throw.
        return birth.matches("\\d{8}") ? birth : null;
    }
}
