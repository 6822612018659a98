/*
 * Read-only Gson holder in which every value, favoriteFlag included, is a string. The follow state
 * is therefore tested by text comparison, e.g. "1".equals(getFavoriteFlag()), which also treats a
 * missing flag as not followed.
 */
package com.neusoft.healthcarebao.newregistered.models;

/**
 * 医生详情（Gson）：speciality、intro 为 HTML；favoriteFlag "1" 为已关注。
 */
public class ExpertInfoModel {
    private String name;
    private String deptName;
    private String deptId;
    private String title;
    private String speciality;
    private String intro;
    private String imageUrl;
    private String favoriteFlag;

    public String getName() {
        return name;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getTitle() {
        return title;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getIntro() {
        return intro;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFavoriteFlag() {
        return favoriteFlag;
    }
}
