/*
 * Extends BaseVO with one NoticeType payload, read and written through data.
 */
package com.neusoft.healthcarebao.newregistered.models;

import com.neusoft.healthcarebao.dto.BaseVO;

public class NoticeResp extends BaseVO {

    private NoticeType data;

    public NoticeType getData() {
        return data;
    }

    public void setData(NoticeType data) {
        this.data = data;
    }
}
