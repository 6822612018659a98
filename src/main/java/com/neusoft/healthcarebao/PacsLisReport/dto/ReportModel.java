/*
 * A read-only report record: every field has only a getter, so a JSON parser fills them.
 */
package com.neusoft.healthcarebao.PacsLisReport.dto;

/**
 * 一份检查/检验报告（Gson）；checkDate 为检查时间（毫秒），列表按它倒序。
 */
public class ReportModel {
    private String visitType;
    private String checkType;
    private String name;
    private String id;
    private String reportType;
    private String reportDetailUrl;
    /**
     * This is a primitive long, so an absent value reads as 0, and ReportListAdapter then shows no
     * date.
     */
    private long checkDate;
    private String deptName;
    /**
     * Shown as it is in the list, and null is shown as empty text.
     */
    private String state;

    public String getVisitType() {
        return visitType;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getReportType() {
        return reportType;
    }

    public String getReportDetailUrl() {
        return reportDetailUrl;
    }

    public long getCheckDate() {
        return checkDate;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getState() {
        return state;
    }
}
