/*
 * Uses the same BaseVO envelope with a list payload. Gson leaves data null when the response
 * carries no list.
 */
package com.neusoft.healthcarebao.cloudclinic.history;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

/**
 * 云诊室预约记录列表的应答。
 */
public class QueryRegListNewResp extends BaseVO {
    private ArrayList<QueryRegListNewItem> data;

    public ArrayList<QueryRegListNewItem> getData() {
        return data;
    }
}
