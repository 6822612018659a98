/*
 * Describes one day of a department's schedule: the date, remaining registrations, a hint and an
 * online flag. When parsing, the numeric date is also turned into display text for the day and the
 * weekday through DateTimeUtil. The other fields are copied as strings when their keys exist.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科室出班
 */
public class DeptScheduleDto extends DtoBase {
    /**
     * Numeric date from JSON; dateShow and weekShow are both derived from it.
     */
    private long date;
    private String dateShow;
    private String regRemainder;
    /**
     * Not filled by getJsonValue; only setWeek assigns it.
     */
    private String week;
    private String scheduleHint;
    private String weekShow;
    /**
     * Raw flag string from the is4Online key, stored unconverted.
     */
    private String is4Online;

    public String getIs4Online() {
        return is4Online;
    }

    public void setIs4Online(String is4Online) {
        this.is4Online = is4Online;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getRegRemainder() {
        return regRemainder;
    }

    public void setRegRemainder(String regRemainder) {
        this.regRemainder = regRemainder;
    }

    public String getDateShow() {
        return dateShow;
    }

    public void setDateShow(String dateShow) {
        this.dateShow = dateShow;
    }

    public String getWeekShow() {
        return weekShow;
    }

    public void setWeekShow(String weekShow) {
        this.weekShow = weekShow;
    }

    @Override
    public void getJsonValue(JSONObject json) throws JSONException {
        super.getJsonValue(json);
        // The same string is parsed three times. A non-numeric value throws NumberFormatException
        // inside the first setDate call, before date, dateShow or weekShow is set, so a bad date
        // leaves all three unchanged.
        if (json.has("date")) {
            String date;
            date = json.getString("date").toString();
            setDate(Long.parseLong(date));
            String dateShow;
            dateShow = DateTimeUtil.getDateText(Long.parseLong(date));
            setWeekShow(DateTimeUtil.getWeekText(Long.parseLong(date)));
            setDateShow(dateShow);
        }
        if (json.has("regRemainder"))
            setRegRemainder(json.getString("regRemainder").toString());
        if (json.has("scheduleHint"))
            setScheduleHint(json.getString("scheduleHint").toString());
        if (json.has("is4Online"))
            setIs4Online(json.getString("is4Online").toString());
    }

    public static DeptScheduleDto parse(String jsonString) {
        return parse(jsonString, DeptScheduleDto.class);
    }

    public static List<DeptScheduleDto> parseList(String jsonString) {
        return parseList(jsonString, DeptScheduleDto.class);
    }

    public String getScheduleHint() {
        return scheduleHint;
    }

    public void setScheduleHint(String scheduleHint) {
        this.scheduleHint = scheduleHint;
    }
}
