/*
 * Read-only Jackson DTO for an appointment receipt. All four values stay as the server's text, so
 * callers parse any date or time themselves, and unknown JSON fields are ignored.
 */
package com.neusoft.healthcarebao.yyjc.yyydto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 已预约检查的回执：预约日期、开始/结束时间（以日期开头）与报到处（Jackson）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppResultAppAppointedPrintFormDto implements Serializable {
    private String appointDate;
    private String startTime;
    private String endTime;
    private String counter;

    public String getAppointDate() {
        return appointDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCounter() {
        return counter;
    }
}
