/*
 * Adds the drug list as data to the msgCode/msg envelope; data stays null if the reply has no such
 * key.
 */
package com.neusoft.healthcarebao.drug.remind.models;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

/**
 * 药品列表的应答。
 */
public class QuerydrugListResp extends BaseVO {
    private ArrayList<PillModel> data;

    public ArrayList<PillModel> getData() {
        return data;
    }
}
