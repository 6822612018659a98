/*
 * Every entry is text and needs Long.parseLong before use. The list itself is null when data is
 * absent.
 */
package com.neusoft.healthcarebao.newregistered.models;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

/**
 * 科室有排班的日期（毫秒时间戳字符串）列表的应答。
 */
public class QueryDeptScheduleDateResp extends BaseVO {
    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }
}
