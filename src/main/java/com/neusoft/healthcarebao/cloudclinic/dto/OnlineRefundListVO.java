/*
 * Serializable record of one paid cloud-clinic prescription. The detail screen receives it as the
 * extra "OnlineRefundListVO". All values are Strings set one at a time with no validation, so any
 * of them may be null if the response lacked it.
 */
package com.neusoft.healthcarebao.cloudclinic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 可在线退费的缴费记录（OnlineRefundListResponse 逐项填充）。
 */
public class OnlineRefundListVO implements Serializable {
    /**
     * Displayed exactly as stored in both the list row and the detail header, with no date
     * formatting.
     */
    private String payTime;
    /**
     * Decimal amount kept as text. Screens only prefix it with the yuan sign.
     */
    private String totalFee;
    private String deptName;
    private String doctorName;
    private String patientName;
    /**
     * Together with visitUid and patientIndex, this forms the query key the detail screen sends.
     */
    private String prescriptionId;
    private String visitUid;
    private String cardId;
    private String cardNo;
    private String patientIndex;
    private String webOrderID;
    private String invoiceNo;
    /**
     * Drives both the status label from getPayStateText and the refund button, which shows only
     * for "1".
     */
    private String payState;
    /**
     * Serialising the record also serialises this list, so it must be a serializable
     * implementation such as ArrayList.
     */
    private List<String> moOrderList;

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public void setPrescriptionId(String prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public String getVisitUid() {
        return visitUid;
    }

    public void setVisitUid(String visitUid) {
        this.visitUid = visitUid;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPatientIndex(String patientIndex) {
        this.patientIndex = patientIndex;
    }

    public String getWebOrderID() {
        return webOrderID;
    }

    public void setWebOrderID(String webOrderID) {
        this.webOrderID = webOrderID;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setMoOrderList(List<String> moOrderList) {
        this.moOrderList = moOrderList;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getCardId() {
        return cardId;
    }

    public String getPatientIndex() {
        return patientIndex;
    }

    public String getPayState() {
        return payState;
    }

    public List<String> getMoOrderList() {
        return moOrderList;
    }
}
