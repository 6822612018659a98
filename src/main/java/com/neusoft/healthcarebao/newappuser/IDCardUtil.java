/*
 * Validates mainland resident ID numbers: validateCard normalises the input, then applies either
 * the 15-digit rule or the 18-digit rule, and both rules call isDate on the embedded birth date.
 */
package com.neusoft.healthcarebao.newappuser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 大陆居民身份证号校验：18 位（前 17 位数字、出生日期有效、末位校验码正确，末位 x 不区分大小写）
 * 或 15 位老号码（全数字、出生日期有效）。
 */
public class IDCardUtil {

    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean validateCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Trimming and upper-casing let a lower-case trailing x match the 'X' in CHECK.
        String card = idCard.trim().toUpperCase();
        if (card.length() == 15) {
            // Digits 6 to 11 are yyMMdd, so "19" is prefixed; for example, "800101" is checked as
            // "19800101".
            return card.matches("\\d{15}") && isDate("19" + card.substring(6, 12));
        }
        if (card.length() != 18 || !card.substring(0, 17).matches("\\d{17}")) {
            return false;
        }
        if (!isDate(card.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * WEIGHT[i];
        }
        // The weighted sum of the first 17 digits, mod 11, indexes CHECK; a remainder of 2
        // requires a final 'X'.
        return CHECK[sum % 11] == card.charAt(17);
    }

    /**
     * yyyyMMdd 是否为不晚于今天的真实日期
     */
    private static boolean isDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            // The non-lenient parse rejects dates such as "19990230". Future dates and anything
            // not later than "18000101" also fail.
            return !date.after(new Date()) && text.compareTo("18000101") > 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
