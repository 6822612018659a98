/*
 * Mutable holder for one medical insurance card record. It has a card number, an existence flag,
 * and the chosen pay kind, person type and contract unit, each kept as a code and name pair. All
 * values are Strings with no validation, so any of them may be null.
 */
package com.neusoft.healthcarebao.appuser;

/**
 * 医保卡信息：医保卡号 mcardNO 及其是否已存在 isExist，和所选的医保类别、人员、合同单位。
 */
public class McardVO {
    private String paykindCode;
    private String paykindName;
    private String userCode;
    private String userName;
    private String pactCode;
    private String pactName;
    /**
     * Card number. Its accessors use the capitalised NO suffix, while ModifyMedicalInsuranceInfoVO
     * spells the same value mcardNo.
     */
    private String mcardNO;
    /**
     * Held as a String, not a boolean, so it carries whatever text the source supplies and has to
     * be compared as text.
     */
    private String isExist;
    private String id;
    private String name;

    public void setPaykindCode(String paykindCode) {
        this.paykindCode = paykindCode;
    }

    public void setPaykindName(String paykindName) {
        this.paykindName = paykindName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPactCode() {
        return pactCode;
    }

    public void setPactCode(String pactCode) {
        this.pactCode = pactCode;
    }

    public String getPactName() {
        return pactName;
    }

    public void setPactName(String pactName) {
        this.pactName = pactName;
    }

    public String getMcardNO() {
        return mcardNO;
    }

    public void setMcardNO(String mcardNO) {
        this.mcardNO = mcardNO;
    }

    public String getIsExist() {
        return isExist;
    }

    public void setIsExist(String isExist) {
        this.isExist = isExist;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
