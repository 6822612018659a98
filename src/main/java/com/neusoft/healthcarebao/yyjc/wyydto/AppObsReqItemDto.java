/*
 * One item of an exam request, parsed from JSON. With no setters, Jackson's default mutator
 * inference fills the private fields behind the getters, and unknown JSON fields are skipped
 * instead of failing the parse.
 */
package com.neusoft.healthcarebao.yyjc.wyydto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 检查申请里的一个项目（Jackson）；price 为金额字符串。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppObsReqItemDto implements Serializable {
    private String obsItemName;
    private String moOrder;
    private String payState;
    private String price;
    private String idReq;

    public String getObsItemName() {
        return obsItemName;
    }

    public String getMoOrder() {
        return moOrder;
    }

    public String getPayState() {
        return payState;
    }

    public String getPrice() {
        return price;
    }

    public String getIdReq() {
        return idReq;
    }
}
