/* Stand-in for the haibin CalendarView library (com.haibin.calendarview, not served by any
 * registry): one day of the calendar (month 1..12) with an optional scheme text, the mark the app
 * shows on that day. toString() gives yyyyMMdd, the key of CalendarView.setSchemeDate. */
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * Without the library's equals(), two instances of the same day are not equal here.
 */
public class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
