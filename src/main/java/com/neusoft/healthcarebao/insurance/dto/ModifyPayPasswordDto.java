/*
 * Plain holder of five string values, each with a getter and setter that store and return the
 * value unchanged, with no checks, so any field may be null; ModifyPayPasswordResp carries one as
 * its data.
 */
package com.neusoft.healthcarebao.insurance.dto;

public class ModifyPayPasswordDto {
    /**
     * The key and value fields are kept as two separate strings; nothing in this class links,
     * pairs or validates them.
     */
    private String randomNmKey;//key
    private String randomNmValue;//value
    private String userModifyPwdUrl;
    private String platformId;
    private String platformToken;

    public String getRandomNmKey() {
        return randomNmKey;
    }

    public void setRandomNmKey(String randomNmKey) {
        this.randomNmKey = randomNmKey;
    }

    public String getRandomNmValue() {
        return randomNmValue;
    }

    public void setRandomNmValue(String randomNmValue) {
        this.randomNmValue = randomNmValue;
    }

    public String getUserModifyPwdUrl() {
        return userModifyPwdUrl;
    }

    public void setUserModifyPwdUrl(String userModifyPwdUrl) {
        this.userModifyPwdUrl = userModifyPwdUrl;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getPlatformToken() {
        return platformToken;
    }

    public void setPlatformToken(String platformToken) {
        this.platformToken = platformToken;
    }
}
