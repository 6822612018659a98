/*
 * Read-only record of one parsed booking. Each getter returns the raw response string, or null for
 * a missing key, with no conversion of times, fees or state codes.
 */
package com.neusoft.healthcarebao.cloudclinic.history;

/**
 * 云诊室预约记录（Gson）。regTime、payTime 为毫秒时间戳字符串。
 * 字段名与 zszl.dto.CloudClinicDto 读取的键一致：列表项经 Gson 转成 JSON 后再由 CloudClinicDto 解析，
 * 所以 url、deptId、docId、payTime、payWay、cardId、regPointId、patientIndexNo 虽无人直接读取，也要随之传递。
 */
public class QueryRegListNewItem {
    private String patientName;
    private String cardNo;
    private String regTime;
    private String noonCode;
    private String state;
    private String deptName;
    private String docName;
    private String visitUid;
    private String regFee;
    private String invoiceType;
    private String invoiceNo;
    /**
     * Gson serialises fields rather than getters, so these getter-less fields still make the round
     * trip into CloudClinicDto.
     */
    private String url;
    private String deptId;
    private String docId;
    private String payTime;
    private String payWay;
    private String cardId;
    private String regPointId;
    private String patientIndexNo;

    public String getPatientName() {
        return patientName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getNoonCode() {
        return noonCode;
    }

    public String getState() {
        return state;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDocName() {
        return docName;
    }

    public String getVisitUid() {
        return visitUid;
    }

    public String getRegFee() {
        return regFee;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    /**
     * invoiceType and invoiceNo are the only fields that can be changed after parsing. A value set
     * here travels with any later JSON round trip of the item.
     */
    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }
}
