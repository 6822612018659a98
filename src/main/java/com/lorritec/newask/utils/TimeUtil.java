/*
 * Converts between epoch milliseconds and formatted date strings. The String version falls back to
 * the current time when its input is empty or can't be parsed, so callers always get a usable
 * value.
 */
package com.lorritec.newask.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间转换成指定格式
 */

public class TimeUtil {

    /**
     * 根据long时间值，获取时间格式
     */
    public static String getMesgTime(Long time){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdr.format(new Date(time));
    }


    /**
     * 根据String格式时间，获取long时间值
     */
    public static long getMesgTime(String time){
        long longTime;
        if (TextUtils.isEmpty(time)){
            longTime = System.currentTimeMillis();
        }else {
            // Input must be the compact year-to-second form with no separators; anything else
            // lands in the catch below and becomes the current time.
            SimpleDateFormat sdr = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                longTime = sdr.parse(time).getTime();
            } catch (ParseException e) {
                longTime = System.currentTimeMillis();
            }
        }
        return longTime;
    }
}
