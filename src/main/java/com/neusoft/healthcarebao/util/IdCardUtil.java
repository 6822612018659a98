/*
 * Converts identity document type codes to text and back through index-aligned Text and id arrays.
 * It also computes an age in whole years from an identity number or a yyyy-MM-dd string. Both age
 * parsers pass the parsed birthday to getAgeByDate. Each path returns invalidAge, -1, when the
 * input can't be parsed or the birthday is later than now.
 */
package com.neusoft.healthcarebao.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 类描述：IdCardUtil 证件工具
 */ 

public class IdCardUtil {
    public static final String[] Text = new String[] { "身份证号", "其他"};
    public static final String[] id = new String[] { "0", "1" };

    public static final String DefaultText = "身份证";
    public static final String DefaultId = "0";
    private static final int invalidAge = -1;

    /**
     * An unmatched id returns DefaultText, which is not one of the Text entries, so passing that
     * result back to getId yields DefaultId only through its fallback.
     */
    public static String getText(String id){
        String result = DefaultText;
        int index = 0;
        for (String indexId : IdCardUtil.id) {
            if(indexId.equals(id)) {
                result = Text[index];
                break;
            }

            index++;
        }

        return result;
    }

    public static String getId(String text){
        String result = DefaultId;
        int index = 0;
        for (String indexText : Text) {
            if(indexText.equals(text)) {
                result = id[index];
                break;
            }

            index++;
        }

        return result;
    }

    /**
     * 根据身份证号获取年龄
     *
     * @param idNumber
     * @return
     */
    public static int getAgeByIDNumber(String idNumber) {
        String dateStr = "";
        int age = invalidAge;
        // A 15-character number holds a two-digit year at positions 6 to 11, so "19" is prefixed
        // to form yyyyMMdd; an 18-character number has all eight digits at 6 to 13. A null
        // idNumber throws here.
        if (idNumber.length() == 15)
            dateStr = "19" + idNumber.substring(6, 12);
        else if (idNumber.length() == 18) {
            dateStr = idNumber.substring(6, 14);
        } else {
            return age;
        }

        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over into
        // a later date instead of throwing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        try {
            Date birthday = simpleDateFormat.parse(dateStr);
            age = IdCardUtil.getAgeByDate(birthday);
        } catch (ParseException e) {
            return age;
        }

        return age;
    }

    /**
     * 根据日期字符串获取年龄
     *
     * @param dateStr
     * @return
     */
    public static int getAgeByDateString(String dateStr) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        int age = invalidAge;

        try {
            Date birthday = simpleDateFormat.parse(dateStr);
            age = IdCardUtil.getAgeByDate(birthday);
        } catch (ParseException e) {
            return age;
        }

        return age;
    }

    public static int getAgeByDate(Date birthday) {

        int age = invalidAge;

        Calendar cal = Calendar.getInstance();

        if (cal.getTimeInMillis() - birthday.getTime() < 0) {
            return age;
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthday);
        int yearBirthday = cal.get(Calendar.YEAR);
        int monthBirthday = cal.get(Calendar.MONTH);
        int dayOfMonthBirthday = cal.get(Calendar.DAY_OF_MONTH);

        age = yearNow - yearBirthday;

        // Age drops by one while this year's birthday is still ahead. With a 30-year difference,
        // birth month index 5 day 20 and current month 5 day 10, the result is 29; on month 5 day
        // 20 it stays 30.
        if (monthNow <= monthBirthday) {
            if (monthNow == monthBirthday) {
                if (dayOfMonthNow < dayOfMonthBirthday) {
                    age--;
                }
            } else {
                age--;
            }
        }

        return age;
    }
}
