/*
 * Read-only card record of five strings with getters only; it is Serializable so it can travel in
 * an Intent or Bundle.
 */
package com.neusoft.healthcarebao.insurance.dto;

import java.io.Serializable;

/**
 * 医保卡信息：姓名、证件号、账号、发卡日期，及医保平台的令牌。
 */
public class InsCardInfoDto implements Serializable {
    /**
     * No serialVersionUID is declared, so adding or removing fields breaks reading of older
     * serialized copies.
     */
    private String name;
    private String idNo;
    private String accNo;
    private String cardIssueDate;
    private String platformToken;

    public String getName() {
        return name;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getAccNo() {
        return accNo;
    }

    public String getCardIssueDate() {
        return cardIssueDate;
    }

    public String getPlatformToken() {
        return platformToken;
    }
}
