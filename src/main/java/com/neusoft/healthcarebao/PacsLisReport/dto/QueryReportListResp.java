/*
 * Carries the report list in data, next to BaseVO's envelope fields. data has no setter, so only a
 * parser fills it.
 */
package com.neusoft.healthcarebao.PacsLisReport.dto;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

/**
 * 报告列表的应答。
 */
public class QueryReportListResp extends BaseVO {
    private ArrayList<ReportModel> data;

    public ArrayList<ReportModel> getData() {
        return data;
    }
}
