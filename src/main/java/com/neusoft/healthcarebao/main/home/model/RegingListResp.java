/*
 * Response wrapper that adds a list of RegModel entries, held in data, to the fields inherited
 * from BaseVO.
 */
package com.neusoft.healthcarebao.main.home.model;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class RegingListResp extends BaseVO {

    private ArrayList<RegModel> data;

    public ArrayList<RegModel> getData() {
        return data;
    }

    public void setData(ArrayList<RegModel> data) {
        this.data = data;
    }

}
