/*
 * Describes a doctor's profile for display: department, title, speciality, introduction, and
 * whether the doctor can be booked, consulted or is a favorite. getJsonValue maps server key names
 * onto differently named fields, such as title to LevelName and intro to profile. It also fills
 * the inherited id and name. The flags are kept as raw strings.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生简介
 */

public class DocProfileDto extends DtoBase {
    private String DeptId;
    private String DeptName;
    private String ImageUrl;
    private String LevelName;
    private String Specialty;

    /**
     * Filled from the appointableFlag key.
     */
    private String isRegistered;//可否预约挂号
    /**
     * getIsConsulted reports "1" while this is null, so a response without isConsulted reads as
     * "1".
     */
    private String isConsulted;//可否咨询
    private String profile;
    private String favoriteFlag;//是否被收藏

    public String getDeptId() {
        return DeptId;
    }

    public void setDeptId(String deptId) {
        DeptId = deptId;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public String getSpecialty() {
        return Specialty;
    }

    public void setSpecialty(String specialty) {
        Specialty = specialty;
    }

    public String getIsConsulted() {
        // The default applies only to null; an empty string is returned unchanged.
        return isConsulted == null ? "1" : isConsulted;
    }

    public void setIsConsulted(String isConsulted) {
        this.isConsulted = isConsulted;
    }

    public String getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(String isRegistered) {
        this.isRegistered = isRegistered;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    @Override
    public void getJsonValue(JSONObject json) throws JSONException {
        // Base fields are read first; then id and name are set again through the inherited setters
        // when those keys are present.
        super.getJsonValue(json);

        if (json.has("deptId"))
            setDeptId(json.getString("deptId").toString());
        if (json.has("deptName"))
            setDeptName(json.getString("deptName").toString());
        if (json.has("imageUrl"))
            setImageUrl(json.getString("imageUrl").toString());
        if (json.has("title"))
            setLevelName(json.getString("title").toString());
        // The JSON key is spelled speciality, while the field is Specialty.
        if (json.has("speciality"))
            setSpecialty(json.getString("speciality").toString());
        if (json.has("name"))
            setName(json.getString("name").toString());
        if (json.has("id"))
            setId(json.getString("id").toString());
        if (json.has("appointableFlag"))
            setIsRegistered(json.getString("appointableFlag").toString());
        if (json.has("isConsulted"))
            setIsConsulted(json.getString("isConsulted").toString());
        if (json.has("intro"))
            setProfile(json.getString("intro").toString());
        if(json.has("favoriteFlag"))
            setFavoriteFlag(json.getString("favoriteFlag").toString());
    }

    /**
     * Delegates to the base parser with this class as the target type.
     */
    public static DocProfileDto parse(String jsonString) {
        return parse(jsonString, DocProfileDto.class);
    }

    public static List<DocProfileDto> parseList(String jsonString) {
        return parseList(jsonString, DocProfileDto.class);
    }

    public String getFavoriteFlag() {
        return favoriteFlag;
    }

    public void setFavoriteFlag(String favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }
}
