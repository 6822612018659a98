/*
 * Builds and reads the JSON body for updating a patient's insurance details through IJsonObject.
 * Setters fill nine String fields, and toJsonObject writes them under capitalised keys.
 * toJsonString serialises that object. getJsonValue fills the fields back from a JSONObject using
 * the same keys, so writing and reading are symmetric.
 */
package com.neusoft.healthcarebao.appuser;

import com.neusoft.healthcarebao.dto.IJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改就诊人医保信息的请求体：结算类别、人员、合同单位、医保卡号、就诊卡号及医保卡是否已存在。
 * 键与 newappuser.models.UpdFamilyVo 同样首字母大写。
 */
public class ModifyMedicalInsuranceInfoVO implements IJsonObject {
    private String paykindCode;
    private String paykindName;
    private String userCode;
    private String userName;
    private String pactCode;
    private String pactName;
    private String mcardNo;
    private String icCardNo;
    private String isExist;

    public void setPaykindCode(String paykindCode) {
        this.paykindCode = paykindCode;
    }

    public void setPaykindName(String paykindName) {
        this.paykindName = paykindName;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPactCode(String pactCode) {
        this.pactCode = pactCode;
    }

    public void setPactName(String pactName) {
        this.pactName = pactName;
    }

    public void setMcardNo(String mcardNo) {
        this.mcardNo = mcardNo;
    }

    public void setIcCardNo(String icCardNo) {
        this.icCardNo = icCardNo;
    }

    public void setIsExist(String isExist) {
        this.isExist = isExist;
    }

    /**
     * Every field is written, including unset ones. With org.json, putting a null value removes
     * the key instead of storing JSON null, so unset fields are simply absent from the body.
     */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        // All keys are non-null literals and all values are Strings, so put has nothing here to
        // reject and the catch is not reached.
        try {
            json.put("PaykindCode", paykindCode);
            json.put("PaykindName", paykindName);
            json.put("UserCode", userCode);
            json.put("UserName", userName);
            json.put("PactCode", pactCode);
            json.put("PactName", pactName);
            json.put("McardNo", mcardNo);
            json.put("IcCardNo", icCardNo);
            json.put("IsExist", isExist);
        } catch (JSONException e) {
        }
        return json;
    }

    @Override
    public String toJsonString() {
        // A new JSONObject is built on each call, so the string always reflects the current field
        // values.
        return toJsonObject().toString();
    }

    @Override
    public void getJsonValue(JSONObject json) throws JSONException {
        // A key is copied only when present, so fields missing from the input keep their previous
        // values. getString coerces non-string values such as numbers to their text form.
        if (json.has("PaykindCode")) {
            setPaykindCode(json.getString("PaykindCode"));
        }
        if (json.has("PaykindName")) {
            setPaykindName(json.getString("PaykindName"));
        }
        if (json.has("UserCode")) {
            setUserCode(json.getString("UserCode"));
        }
        if (json.has("UserName")) {
            setUserName(json.getString("UserName"));
        }
        if (json.has("PactCode")) {
            setPactCode(json.getString("PactCode"));
        }
        if (json.has("PactName")) {
            setPactName(json.getString("PactName"));
        }
        if (json.has("McardNo")) {
            setMcardNo(json.getString("McardNo"));
        }
        if (json.has("IcCardNo")) {
            setIcCardNo(json.getString("IcCardNo"));
        }
        if (json.has("IsExist")) {
            setIsExist(json.getString("IsExist"));
        }
    }
}
