/*
 * Holds one registration level with its remaining count and fee. All three are kept as strings, so
 * callers must parse the count and fee before comparing or adding them.
 */
package com.neusoft.healthcarebao.newregistered.models;

/**
 * //挂号信息
 */
public class RegInfoModel {
    private String regLevel;//挂号类别(普通，专家等)
    private String regRemainder;//挂号剩余(人数)
    private String regFee;//挂号金额

    public String getRegLevel() {
        return regLevel;
    }

    public void setRegLevel(String regLevel) {
        this.regLevel = regLevel;
    }

    public String getRegRemainder() {
        return regRemainder;
    }

    public void setRegRemainder(String regRemainder) {
        this.regRemainder = regRemainder;
    }

    public String getRegFee() {
        return regFee;
    }

    public void setRegFee(String regFee) {
        this.regFee = regFee;
    }
}
