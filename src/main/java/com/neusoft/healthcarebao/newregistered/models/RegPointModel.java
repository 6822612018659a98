/*
 * Because it is Serializable for Intent extras, any field added to it must also be Serializable. A
 * slot ends at startTime plus interval minutes, e.g. a start of 3600000 with interval 30 ends at
 * 3600000 + 30 × 60000 = 5400000 ms.
 */
package com.neusoft.healthcarebao.newregistered.models;

import java.io.Serializable;

/**
 * 医生某个出诊时段的号源（Gson，经 Intent 传递）。regRemainder 为剩余号数（数字字符串），
 * startTime 为开始时间（毫秒字符串），interval 为时段长度（分钟）。
 */
public class RegPointModel implements Serializable {
    private String id;
    private String regFee;
    private String regRemainder;
    private String startTime;
    private String interval;
    private String deptId;
    private String deptName;

    public String getId() {
        return id;
    }

    public String getRegFee() {
        return regFee;
    }

    public String getRegRemainder() {
        return regRemainder;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getInterval() {
        return interval;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }
}
