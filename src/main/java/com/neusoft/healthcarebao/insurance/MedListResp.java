/*
 * Gson target for the card-list response; msgCode, which the activity checks, is inherited from
 * BaseVO, and data holds the cards.
 */
package com.neusoft.healthcarebao.insurance;

import com.neusoft.healthcarebao.dto.BaseVO;
import com.neusoft.healthcarebao.insurance.dto.InsCardInfoDto;

import java.util.ArrayList;

public class MedListResp extends BaseVO {

    private ArrayList<InsCardInfoDto> data;

    public ArrayList<InsCardInfoDto> getData() {
        return data;
    }

    public void setData(ArrayList<InsCardInfoDto> data) {
        this.data = data;
    }

}
