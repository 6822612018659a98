/*
 * Plain Serializable bean for one unpaid cloud-clinic booking. Each field is a string that is set
 * and read back unchanged, with no parsing, defaults or validation, so a value the caller never
 * sets stays null. Serializable lets a whole record travel as one object, for example in an Intent
 * extra. Because no serialVersionUID is declared, Java derives one from the class shape, so
 * adding, removing or renaming a field makes previously serialized copies unreadable.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

import java.io.Serializable;

/**
 * 未支付的云诊室预约（NotPayActivity 由接口返回逐项填充）。
 */
public class NotPayAppointmentInfoListVO implements Serializable {
    /**
     * visitUid, orderId and regPointId are kept as strings exactly as received, so leading zeros
     * or non-numeric forms survive.
     */
    private String visitUid;
    private String orderId;
    private String regPointId;
    private String deptName;
    private String docName;
    private String idCardNo;
    private String visitNo;
    /**
     * visitTime, regTime, payTime and operDate are unparsed strings. Any formatting or date
     * arithmetic is left to the reader.
     */
    private String visitTime;
    /**
     * cardNo and cardId are independent fields. Setting one does not fill the other.
     */
    private String cardNo;
    private String cardId;
    private String patientIndexNo;
    private String patientName;
    private String clinicRoomName;
    private String regTime;
    /**
     * regFee is also a string, so arithmetic needs an explicit parse that can fail on empty or
     * non-numeric text.
     */
    private String regFee;
    /**
     * state and noonCode are raw codes, and this class maps them to nothing.
     */
    private String state;
    private String noonCode;
    private String payWay;
    private String payTime;
    private String operDate;
    /**
     * This field is spelled doctId, while other cloud-clinic types use docId. Copying between them
     * has to map the name by hand.
     */
    private String doctId;

    public String getVisitUid() {
        return visitUid;
    }

    public void setVisitUid(String visitUid) {
        this.visitUid = visitUid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRegPointId() {
        return regPointId;
    }

    public void setRegPointId(String regPointId) {
        this.regPointId = regPointId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getVisitNo() {
        return visitNo;
    }

    public void setVisitNo(String visitNo) {
        this.visitNo = visitNo;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getPatientIndexNo() {
        return patientIndexNo;
    }

    public void setPatientIndexNo(String patientIndexNo) {
        this.patientIndexNo = patientIndexNo;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getClinicRoomName() {
        return clinicRoomName;
    }

    public void setClinicRoomName(String clinicRoomName) {
        this.clinicRoomName = clinicRoomName;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getRegFee() {
        return regFee;
    }

    public void setRegFee(String regFee) {
        this.regFee = regFee;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNoonCode() {
        return noonCode;
    }

    public void setNoonCode(String noonCode) {
        this.noonCode = noonCode;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOperDate() {
        return operDate;
    }

    public void setOperDate(String operDate) {
        this.operDate = operDate;
    }

    public void setDoctId(String doctId) {
        this.doctId = doctId;
    }
}
