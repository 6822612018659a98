/*
 * Read-only pair of a report item's name and state strings; the class has no setters.
 */
package com.neusoft.healthcarebao.medicalguide.model;

/**
 * 检查检验报告项目及其状态。
 */
public class ReportItem {
    private String name;
    private String state;

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }
}
