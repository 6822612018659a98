/*
 * Adds one payload, data, to BaseVO; it stays null when the response lacks it.
 */
package com.neusoft.healthcarebao.main.dynamic;

import com.neusoft.healthcarebao.dto.BaseVO;

/**
 * 智能提醒的应答：data 为按门诊、住院、云诊室分类的提醒。
 */
public class QueryMessageNewResp extends BaseVO {
    private MessageModel data;

    public MessageModel getData() {
        return data;
    }
}
