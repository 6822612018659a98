/*
 * Data holder that Gson fills by reflection from the member list response, so field names must
 * match the JSON keys exactly. Keys missing from the JSON leave a String null and dateOfBirth 0.
 * Because it is Serializable, an instance can be passed whole between screens as an Intent extra.
 * Apart from one setter, the class is read-only through its getters.
 */
package com.neusoft.healthcarebao.newappuser.models;

import java.io.Serializable;

/**
 * 家庭成员/就诊人（User/QueryFamilyMemberList 的 data 项，Gson）。
 * gender "1" 男；imageType "0" 内置头像（imageId "1".."8"）、"1" 用 imageUrl；defaultPatient "1" 为默认就诊人；
 * dateOfBirth 为毫秒时间戳。tel 手机号、tel2 其他电话、address 联系地址，paykind/user/pact 为医保合同单位三级，
 * mcardNo 公医证号。zszl.dto.FamilyMemberDto 读取同样的键。
 */
public class PatientVO implements Serializable {
    private String userId;
    private String name;
    /**
     * Stored as a string code rather than a boolean or enum, so comparisons must use the string
     * value.
     */
    private String gender;
    private String imageType;
    private String imageId;
    private String imageUrl;
    private String defaultHospitalCardNo;
    private String defaultHospitalCardId;
    private String caseId;
    private String hospitalIndex;
    private String idCard;
    private String pactName;
    private String relationshipCode;
    private String defaultPatient;
    /**
     * A primitive long: an absent value reads as 0, not null, so callers must treat 0 as no date.
     */
    private long dateOfBirth;
    private String tel;
    private String tel2;
    private String address;
    private String paykindCode;
    private String paykindName;
    private String userCode;
    private String userName;
    private String pactCode;
    private String mcardNo;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getImageType() {
        return imageType;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDefaultHospitalCardNo() {
        return defaultHospitalCardNo;
    }

    public String getDefaultHospitalCardId() {
        return defaultHospitalCardId;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getHospitalIndex() {
        return hospitalIndex;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPactName() {
        return pactName;
    }

    public String getRelationshipCode() {
        return relationshipCode;
    }

    public String getDefaultPatient() {
        return defaultPatient;
    }

    /**
     * The only mutator, which changes the default flag in place on an object the caller already
     * holds; other items are not touched, so clearing a previous default is up to the caller.
     */
    public void setDefaultPatient(String defaultPatient) {
        this.defaultPatient = defaultPatient;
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

    public String getMcardNo() {
        return mcardNo;
    }
}
