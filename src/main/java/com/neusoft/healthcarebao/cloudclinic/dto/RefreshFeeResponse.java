/*
 * Gson fills both fields by reflection. Either field stays null when its key is missing from the
 * response.
 */
package com.neusoft.healthcarebao.cloudclinic.dto;

/**
 * 刷新费用的应答（Gson）：msgCode 为字符串，"0" 表示成功；data 为费用明细。
 */
public class RefreshFeeResponse {
    private String msgCode;
    private RefreshFeeResponseData data;

    public String getMsgCode() {
        return msgCode;
    }

    public RefreshFeeResponseData getData() {
        return data;
    }
}
