/*
 * Plain data holder that Jackson fills from a response and that passes between screens as a
 * Serializable Intent extra, which PatientInfoActivity reads back. Because of ignoreUnknown, extra
 * keys in the response do not make parsing fail.
 */
package com.neusoft.healthcarebao.newappuser.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 办卡/绑卡时的就诊人信息（User/GetPatientInfoNew 的 data，Jackson 解析，经 Intent 传递）。
 * 申请新卡时调用方只填证件号。gender "1" 男、"2" 女；dateOfBirth 为毫秒时间戳；
 * patientId 为院内患者索引号，hospitalCardNo 为就诊卡号，medicalRecordNo 为病历号。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PatientInfoNew implements Serializable {
    private String idCardNo;
    private String patientId;
    private String name;
    private String gender;
    /**
     * A primitive, so an absent value reads as 0, which PatientInfoActivity treats as no birth
     * date.
     */
    private long dateOfBirth;
    private String tel;
    private String tel2;
    private String address;
    private String hospitalCardNo;
    private String medicalRecordNo;
    /**
     * These seven values are handed together to MedicareSelector.setValues in bind mode.
     */
    private String paykindCode;
    private String paykindName;
    private String userCode;
    private String userName;
    private String pactCode;
    private String pactName;
    private String mcardNo;

    /**
     * The only setter, matching the new-card case in which only the ID number is filled; the other
     * fields have no setters here and stay null or 0 unless they were parsed.
     */
    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public long getDateOfBirth() {
        return dateOfBirth;
    }

    public String getTel() {
        return tel;
    }

    public String getTel2() {
        return tel2;
    }

    public String getAddress() {
        return address;
    }

    public String getHospitalCardNo() {
        return hospitalCardNo;
    }

    public String getMedicalRecordNo() {
        return medicalRecordNo;
    }

    public String getPaykindCode() {
        return paykindCode;
    }

    public String getPaykindName() {
        return paykindName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getPactCode() {
        return pactCode;
    }

    public String getPactName() {
        return pactName;
    }

    public String getMcardNo() {
        return mcardNo;
    }
}
