/*
 * Gson target for the inpatient-list reply: BaseVO supplies the message code and text, and data
 * holds the door entries.
 */
package com.neusoft.healthcarebao.access;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class AccessResp extends BaseVO {
    /**
     * Null when the reply has no data key; getData treats null and empty alike.
     */
    private ArrayList<AccessModal> data;

    public ArrayList<AccessModal> getData() {
        return data;
    }

    public void setData(ArrayList<AccessModal> data) {
        this.data = data;
    }
}
