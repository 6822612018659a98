/*
 * Holds one reminder as read from a response: twenty strings plus a send time, all read-only, and
 * one mutable checked flag that a list screen can toggle. Because the class is Serializable, an
 * item can be passed between screens whole, checked flag included.
 */
package com.neusoft.healthcarebao.main.dynamic;

import java.io.Serializable;

/**
 * 一条智能提醒（Gson）。subType 为 "0100".."0303" 的子类型，noticeType 为通知类型；
 * sendDateTime 为发送时间（毫秒）；checked 为界面上的选中状态。
 */
public class MessageItem implements Serializable {
    /**
     * Defaults to false for every parsed item. It is serialized along with the rest, so a copied
     * item keeps its selection.
     */
    private boolean checked;
    private String subType;
    private String subTypeName;
    private String noticeType;
    /**
     * Stays 0 when the response omits it, since long fields default to zero.
     */
    private long sendDateTime;
    private String content;
    private String seeDate;
    private String patientName;
    private String deptName;
    private String doctName;
    private String fee;
    private String remark;
    private String payDate;
    private String orderId;
    private String itemName;
    /**
     * Lower-case d: with default field naming, the response key must be itemdate exactly, and the
     * getter follows the same spelling.
     */
    private String itemdate;
    private String operDate;
    private String clinicCode;
    private String balance;
    private String patientIndex;
    private String regPointId;

    public boolean isChecked() {
        return checked;
    }

    /**
     * The only setter; every other field changes only through deserialization.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSubType() {
        return subType;
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public long getSendDateTime() {
        return sendDateTime;
    }

    public String getContent() {
        return content;
    }

    public String getSeeDate() {
        return seeDate;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctName() {
        return doctName;
    }

    public String getFee() {
        return fee;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemdate() {
        return itemdate;
    }

    public String getOperDate() {
        return operDate;
    }

    public String getClinicCode() {
        return clinicCode;
    }

    public String getBalance() {
        return balance;
    }

    public String getPatientIndex() {
        return patientIndex;
    }

    public String getRegPointId() {
        return regPointId;
    }
}
