/*
 * Serializable so it can be put in an Intent extra and read on another screen. As a Gson holder
 * without setters, its eight string fields come only from deserialization, and any field added
 * must also be Serializable or passing the object fails.
 */
package com.neusoft.healthcarebao.professional.model;

import java.io.Serializable;

/**
 * 关注的医生（Gson，经 Intent 传递）；intro、speciality 为 HTML。
 */
public class FavoriteDoctor implements Serializable {
    private String imageUrl;
    private String name;
    private String deptName;
    private String intro;
    private String id;
    private String deptId;
    private String title;
    private String speciality;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getIntro() {
        return intro;
    }

    public String getId() {
        return id;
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
}
