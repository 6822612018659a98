/*
 * Read-only record of one paid prescription under an invoice. It is Serializable, so it can be put
 * into an Intent or Bundle. Every value is a String with only a getter, so it is filled by
 * deserialisation rather than by code.
 */
package com.neusoft.healthcarebao.clinicpay.history;

import java.io.Serializable;

/**
 * 一次门诊缴费的处方记录（发票下的明细）；payTime 为毫秒时间戳字符串。
 */
public class ClinicPayListDto implements Serializable {
    private String patientIndex;
    private String visitUid;
    private String prescriptionId;
    private String cardId;
    private String totalFee;
    /**
     * Stored as text. Callers must parse it to a number before formatting it as a date.
     */
    private String payTime;
    private String deptName;
    private String doctorName;
    private String patientName;

    public String getPatientIndex() {
        return patientIndex;
    }

    public String getVisitUid() {
        return visitUid;
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getPayTime() {
        return payTime;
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
}
