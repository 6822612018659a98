/*
 * Holds the parameters of one WeChat payment request parsed from page-supplied JSON, with one
 * string field per JSON key. The key "package" is a reserved Java word, so Gson's SerializedName
 * maps it onto packageValue for both reading and writing. No field is checked or converted, and
 * each stays null until Gson or a setter fills it.
 */
package com.neusoft.sysucc.app.patient.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付参数（由网页传来的 JSON 解析）
 */
public class WxPayParamsModel implements Serializable {
    private String appid; // 应用ID
    private String partnerid; // 商户号
    private String prepayid; // 预支付交易会话ID
    /**
     * Gson binds this field to the JSON key "package" in both directions, so renaming the Java
     * field does not change the key.
     */
    @SerializedName("package")
    private String packageValue; // 扩展字段，固定 Sign=WXPay
    private String noncestr; // 随机串
    /**
     * Stored as text: nothing here parses it as a number, so callers get whatever string was set.
     */
    private String timestamp; // 时间戳
    private String sign; // 签名

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
