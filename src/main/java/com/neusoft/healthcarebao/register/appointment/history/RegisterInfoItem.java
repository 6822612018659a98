/*
 * Holds one appointment-registration record as plain string fields that are read through getters.
 * Only the invoice type and invoice number have setters, so those two are the only fields the app
 * can change after the record is built.
 */
package com.neusoft.healthcarebao.register.appointment.history;

import java.io.Serializable;

/**
 * 一条预约挂号记录（Gson，经 Intent 传递）。regTime、payTime 为毫秒时间戳字符串；
 * operDate 形如 "yyyy-MM-dd'T'HH:mm:ss"；eMailUrl 为电子发票地址。
 */
public class RegisterInfoItem implements Serializable {
    /**
     * Kept as free text. No range or set of values is enforced here, so any value can reach the
     * code that reads it.
     */
    private String state;
    private String deptId;
    private String deptName;
    private String docName;
    private String doctId;
    private String patientName;
    private String cardNo;
    private String cardId;
    private String cardPatNo;
    private String clinicRoomName;
    /**
     * Kept as a string, so it must be parsed to a long before use with DateTimeUtil's long-based
     * formatters. A null or non-numeric value makes Long.parseLong throw.
     */
    private String regTime;
    private String visitTime;
    private String noonCode;
    /**
     * Not parsed or checked here. Any formatting or arithmetic on the fee is up to the caller.
     */
    private String regFee;
    private String payTime;
    private String payWay;
    private String orderId;
    private String visitNo;
    private String visitUid;
    private String regPointId;
    private String patientIndexNo;
    private String operDate;
    private String eMailUrl;
    private String invoiceType;
    private String invoiceNo;

    public String getState() {
        return state;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDocName() {
        return docName;
    }

    public String getDoctId() {
        return doctId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardPatNo() {
        return cardPatNo;
    }

    public String getClinicRoomName() {
        return clinicRoomName;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public String getNoonCode() {
        return noonCode;
    }

    public String getRegFee() {
        return regFee;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getVisitNo() {
        return visitNo;
    }

    public String getVisitUid() {
        return visitUid;
    }

    public String getRegPointId() {
        return regPointId;
    }

    public String getPatientIndexNo() {
        return patientIndexNo;
    }

    public String getOperDate() {
        return operDate;
    }

    public String geteMailUrl() {
        return eMailUrl;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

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
