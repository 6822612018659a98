/*
 * Reply for the booked-examination list, read by Jackson into a status string and a list of
 * bookings.
 */
package com.neusoft.healthcarebao.yyjc.yyydto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 已预约检查列表的应答（Jackson）；msgCode 为字符串，"0" 表示成功。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YyyResponse {
    private String msgCode;
    /**
     * Null rather than empty when the reply carries no "datas" key.
     */
    private List<YyyVO> datas;

    public String getMsgCode() {
        return msgCode;
    }

    public List<YyyVO> getDatas() {
        return datas;
    }
}
