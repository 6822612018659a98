/*
 * Paging parameters for list requests. Both numbers default to 0 and are not checked here, so
 * callers must set a page number and page size themselves.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 分页参数
 */
public class PageReq implements Serializable {
    private int pageNum; // 页码
    private int pageSize; // 每页条数

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
