/*
 * Read-only holder with no setters, so both strings come only from parsing and stay null when
 * absent.
 */
package com.neusoft.healthcarebao.newappuser.models;

/**
 * 按证件号查到的一张就诊卡：预留手机号与卡号。
 */
public class GetPatientCardInfoItem {
    private String phoneNo;
    private String icCardNo;

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getIcCardNo() {
        return icCardNo;
    }
}
