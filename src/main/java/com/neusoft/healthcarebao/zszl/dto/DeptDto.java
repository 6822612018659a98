/*
 * Describes one department, with its profile, bold flag and special-notice flag and text, and
 * fills itself from a JSON object in getJsonValue. It overrides the base id and name accessors to
 * use its own Id and Name fields. Every read and write of those values therefore goes through this
 * class's storage.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科室
 */

public class DeptDto extends DtoBase {

    /**
     * Backing fields for the overridden getId/setId and getName/setName.
     */
    private String Id;
    private String Name;
    private String Profile;
    /**
     * Stored as the raw string from JSON, with no conversion to a boolean.
     */
    private String isBold;
    private String normalNoticeFlag;//是否有特别通知。0：无；1：有
    private String normalNoticeText;//特别通知正文

    @Override
    public String getId() {
        return Id;
    }

    @Override
    public void setId(String id) {
        Id = id;
    }

    @Override
    public String getName() {
        return Name;
    }

    @Override
    public void setName(String name) {
        Name = name;
    }

    public String getProfile() {
        return Profile;
    }

    public void setProfile(String profile) {
        Profile = profile;
    }

    public String getIsBold() {
        return isBold;
    }

    public void setIsBold(String isBold) {
        this.isBold = isBold;
    }

    public String getNormalNoticeFlag() {
        return normalNoticeFlag;
    }

    public void setNormalNoticeFlag(String normalNoticeFlag) {
        this.normalNoticeFlag = normalNoticeFlag;
    }

    public String getNormalNoticeText() {
        return normalNoticeText;
    }

    public void setNormalNoticeText(String normalNoticeText) {
        this.normalNoticeText = normalNoticeText;
    }

    @Override
    public void getJsonValue(JSONObject json) throws JSONException {
        // The base class reads first and the keys below are applied afterwards, so when id or name
        // is present, the value set here is the one kept.
        super.getJsonValue(json);

        if (json.has("id"))
            setId(json.getString("id").toString());
        if (json.has("name"))
            setName(json.getString("name").toString());
        if (json.has("profile"))
            setProfile(json.getString("profile").toString());
        if (json.has("isBold"))
            setIsBold(json.getString("isBold").toString());
        if (json.has("normalNoticeFlag"))
            setNormalNoticeFlag(json.getString("normalNoticeFlag").toString());
        if (json.has("normalNoticeText"))
            setNormalNoticeText(json.getString("normalNoticeText").toString());
    }

    /**
     * Delegates to the base parser with this class as the target.
     */
    public static DeptDto parse(String jsonString) {
        return parse(jsonString, DeptDto.class);
    }

    public static List<DeptDto> parseList(String jsonString) {
        return parseList(jsonString, DeptDto.class);
    }
}
