/*
 * Adds a list of card items to the BaseVO envelope; getData returns null, not an empty list, when
 * the key is absent.
 */
package com.neusoft.healthcarebao.newappuser.models;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

/**
 * 按证件号查就诊卡的应答。
 */
public class GetPatientCardInfoResp extends BaseVO {
    private ArrayList<GetPatientCardInfoItem> data;

    public ArrayList<GetPatientCardInfoItem> getData() {
        return data;
    }
}
