/*
 * Dictionary entry holding a code string and an isCommon int flag, where 1 means enabled and 0
 * means disabled. An unset flag reads as 0.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 字典项（common/getDictionary 返回的 dictData 元素）
 */
public class DictDataModel implements Serializable {
    private String code; // 字典编码
    private int isCommon; // 是否启用 1：是 0：否

    public String getCode() {
        return code;
    }

    public int getIsCommon() {
        return isCommon;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsCommon(int isCommon) {
        this.isCommon = isCommon;
    }
}
