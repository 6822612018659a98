/*
 * Holds the state fields of one prescription order: its id, cost figures, patient name and type, a
 * state flag, payment flags and an order number. Every amount and flag is stored as a String. No
 * field is parsed, checked against another or given a default, so each may be null until its
 * setter runs.
 */
package com.neusoft.healthcarebao.clinicpay;

public class QuerySIRecipeStateDto {
    /**
     * APP_ORDER_ID 订单id
     */
    private String id;
    /**
     * The name and code are kept as two separate strings. Nothing here checks that they agree;
     * patienttype and patienttypename are kept the same way.
     */
    private String pactName;
    private String pactCode;
    /**
     * totalPrice 总价
     */
    private String totCost;
    private String illType;
    /**
     * Like totCost and payCost, this holds text. A caller doing arithmetic must parse it and deal
     * with null or non-numeric values itself.
     */
    private String pubCost;
    /**
     * 姓名
     */
    private String name;

    /**
     * 冲红标识  0：冲红；1：处方状态
     */
    private String state;
    /**
     * 自付金额
     */
    private String payCost;
    private String illName;
    private String message;

    /**
     * his 返回的订单号
     */
    private String extOrderNo;

    /**
     * A string rather than a boolean, so callers compare text and must expect null.
     */
    private String isPay;
    private String isPayMsg;

    /**
     * 病人类型
     */
    private String patienttype;
    /**
     * 病人类型名
     */
    private String patienttypename;
    /**
     * Every accessor below reads or writes its field as is, with no checks and no conversion.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPactName() {
        return pactName;
    }

    public void setPactName(String pactName) {
        this.pactName = pactName;
    }

    public String getPactCode() {
        return pactCode;
    }

    public void setPactCode(String pactCode) {
        this.pactCode = pactCode;
    }

    public String getTotCost() {
        return totCost;
    }

    public void setTotCost(String totCost) {
        this.totCost = totCost;
    }

    public String getIllType() {
        return illType;
    }

    public void setIllType(String illType) {
        this.illType = illType;
    }

    public String getPubCost() {
        return pubCost;
    }

    public void setPubCost(String pubCost) {
        this.pubCost = pubCost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPayCost() {
        return payCost;
    }

    public void setPayCost(String payCost) {
        this.payCost = payCost;
    }

    public String getIllName() {
        return illName;
    }

    public void setIllName(String illName) {
        this.illName = illName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtOrderNo() {
        return extOrderNo;
    }

    public void setExtOrderNo(String extOrderNo) {
        this.extOrderNo = extOrderNo;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getIsPayMsg() {
        return isPayMsg;
    }

    public void setIsPayMsg(String isPayMsg) {
        this.isPayMsg = isPayMsg;
    }

    public String getPatienttype() {
        return patienttype;
    }

    public void setPatienttype(String patienttype) {
        this.patienttype = patienttype;
    }

    public String getPatienttypename() {
        return patienttypename;
    }

    public void setPatienttypename(String patienttypename) {
        this.patienttypename = patienttypename;
    }
}
