/*
 * Response object that adds a data list of PacsLisAppointGuideModel items to the fields inherited
 * from BaseVO.
 */
package com.neusoft.healthcarebao.guidelines.pacslis.model;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class GetPasListFeeItemListResp extends BaseVO {

    private ArrayList<PacsLisAppointGuideModel> data;

    public ArrayList<PacsLisAppointGuideModel> getData() {
        return data;
    }

    public void setData(ArrayList<PacsLisAppointGuideModel> data) {
        this.data = data;
    }

}
