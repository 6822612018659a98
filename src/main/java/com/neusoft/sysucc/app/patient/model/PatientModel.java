/*
 * Holder for one patient linked to the account. Every field is a String, including the coded flags
 * and the birthday, so checks compare strings such as "1" and dates must be parsed by whatever
 * uses this model. Several identifiers sit side by side: patientId, the record number cardNo, the
 * treatment card icCardNo and the document number idCardNo.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 就诊人信息（user/getMemberList 返回的列表元素）
 */
public class PatientModel implements Serializable {
    private String patientId; // 就诊人ID
    private String patientName; // 姓名
    private String cardNo; // 病历号
    private String icCardNo; // 诊疗卡号
    private String idCardNo; // 证件号
    /**
     * A code string where "0" means the ID card; other codes are not described here.
     */
    private String idCardType; // 证件类型 0：身份证
    private String tel; // 手机号
    /**
     * "1" means male and "0" means female; compare as strings.
     */
    private String gender; // 性别 1：男 0：女
    /**
     * Text in yyyy-MM-dd form, such as "1990-05-01"; it is not validated here.
     */
    private String birthday; // 出生日期 yyyy-MM-dd
    /**
     * Only "1" marks the default patient; null or any other value means not default.
     */
    private String defaultFlag; // 默认就诊人 1：是
    /**
     * Only "1" marks arrears or the blacklist; null or any other value means neither.
     */
    private String blackFlag; // 欠费/黑名单 1：是
    private String pactName; // 费别（合同单位）

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getIcCardNo() {
        return icCardNo;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public String getTel() {
        return tel;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public String getBlackFlag() {
        return blackFlag;
    }

    public String getPactName() {
        return pactName;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setIcCardNo(String icCardNo) {
        this.icCardNo = icCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setBlackFlag(String blackFlag) {
        this.blackFlag = blackFlag;
    }

    public void setPactName(String pactName) {
        this.pactName = pactName;
    }
}
