/*
 * Holds a report PDF as one Base64 string, which must be decoded to bytes before the file can be
 * written or shown.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 检查报告详情
 */
public class ReportDetailModel implements Serializable {
    private String reportBase64; // 报告 PDF 的 Base64 内容

    public String getReportBase64() {
        return reportBase64;
    }

    public void setReportBase64(String reportBase64) {
        this.reportBase64 = reportBase64;
    }
}
