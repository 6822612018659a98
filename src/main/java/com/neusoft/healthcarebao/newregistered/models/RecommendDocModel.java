/*
 * Read-only Gson holder with no setters. id and deptId are strings, and any key missing from the
 * JSON leaves its getter returning null.
 */
package com.neusoft.healthcarebao.newregistered.models;

/**
 * 推荐医生（Gson）。
 */
public class RecommendDocModel {
    private String id;
    private String deptId;
    private String imageUrl;
    private String name;
    private String deptName;

    public String getId() {
        return id;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getDeptName() {
        return deptName;
    }
}
