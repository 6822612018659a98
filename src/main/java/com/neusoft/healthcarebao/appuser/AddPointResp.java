/*
 * Response wrapper that Gson fills from the add-point query. msgCode is read through BaseVO, and
 * the rows come from the JSON "data" array.
 */
package com.neusoft.healthcarebao.appuser;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class AddPointResp extends BaseVO {
    public ArrayList<AddPointItem> getData() {
        return data;
    }

    public void setData(ArrayList<AddPointItem> data) {
        this.data = data;
    }

    public ArrayList<AddPointItem> data;
}
