/*
 * Holds one URL string, readable through its getter and null until filled.
 */
package com.neusoft.healthcarebao.insurance.dto;

/**
 * 绑定医保卡：返回去绑卡的页面地址。
 */
public class BindInsCardDto {
    private String bindCardUrl;

    public String getBindCardUrl() {
        return bindCardUrl;
    }
}
