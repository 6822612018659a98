/*
 * Holds the reply to a phone verification-code request. getJsonValue first lets the base class
 * read the object, then copies three string values into this object's fields. Those values come
 * from the JSON keys Sig, GetSpanTime and PeriodOfValidity. Plain getters and setters expose the
 * results.
 */
package com.neusoft.healthcarebao.newdto;

import com.neusoft.healthcarebao.dto.DtoBase;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneVerificationCodeDto extends DtoBase{
    private String sig;
    private String getSpanTime;
    private String periodOfValiditens;

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    /**
     * Each key is optional: an absent key leaves its field untouched, so a reused instance keeps
     * any earlier value for it.
     */
    @Override
    public void getJsonValue(JSONObject jsonData) throws JSONException {
        super.getJsonValue(jsonData);
        if(jsonData.has("Sig")){
            this.setSig(jsonData.getString("Sig").toString());
        }
        if(jsonData.has("GetSpanTime")){
            this.setGetSpanTime(jsonData.getString("GetSpanTime").toString());
        }
        if(jsonData.has("PeriodOfValidity")){
            this.setPeriodOfValidity(jsonData.getString("PeriodOfValidity").toString());
        }
    }

    public String getGetSpanTime() {
        return getSpanTime;
    }

    public void setGetSpanTime(String getSpanTime) {
        this.getSpanTime = getSpanTime;
    }

    /**
     * Backed by the field periodOfValiditens even though the accessors are named PeriodOfValidity,
     * the same name as the JSON key that fills it.
     */
    public String getPeriodOfValidity() {
        return periodOfValiditens;
    }

    public void setPeriodOfValidity(String periodOfValiditens) {
        this.periodOfValiditens = periodOfValiditens;
    }
}
