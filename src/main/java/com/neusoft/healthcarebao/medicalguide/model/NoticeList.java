/*
 * Carries three optional hint strings for registration, fee payment and examination as
 * getter/setter pairs, and each stays null until set.
 */
package com.neusoft.healthcarebao.medicalguide.model;

/**
 * 提示信息
 */

public class NoticeList {

    /**
    * 挂号提示
    */
    private String regNotice;
    /**
     * 缴费提示
     */
    private String clinicFeeNotice;
    /**
     * 检查提示
     */
    private String reportNotice;

    public String getRegNotice() {
        return regNotice;
    }

    public void setRegNotice(String regNotice) {
        this.regNotice = regNotice;
    }

    public String getClinicFeeNotice() {
        return clinicFeeNotice;
    }

    public void setClinicFeeNotice(String clinicFeeNotice) {
        this.clinicFeeNotice = clinicFeeNotice;
    }

    public String getReportNotice() {
        return reportNotice;
    }

    public void setReportNotice(String reportNotice) {
        this.reportNotice = reportNotice;
    }
}
