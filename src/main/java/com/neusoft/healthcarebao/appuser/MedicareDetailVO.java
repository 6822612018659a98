/*
 * Plain bean of three code and name pairs: settlement pay kind, person type and contract unit.
 * Each field has a getter and setter with no validation, so a field is null whenever the source
 * left it out.
 */
package com.neusoft.healthcarebao.appuser;

/**
 * 医保明细项：结算类别(paykind)、人员(user)、合同单位(pact)的编码与名称（Gson 解析）。
 */
public class MedicareDetailVO {
    /**
     * The same six field names appear in McardVO and ModifyMedicalInsuranceInfoVO, so values line
     * up across the three types by name.
     */
    private String paykindCode;
    private String paykindName;
    private String userCode;
    private String userName;
    private String pactCode;
    private String pactName;

    public String getPaykindCode() {
        return paykindCode;
    }

    public void setPaykindCode(String paykindCode) {
        this.paykindCode = paykindCode;
    }

    public String getPaykindName() {
        return paykindName;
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
}
