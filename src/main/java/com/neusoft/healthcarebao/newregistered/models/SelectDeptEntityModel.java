/*
 * Groups a department list and an entity list for the registration navigation. Both are held by
 * reference and stay null until their setters run.
 */
package com.neusoft.healthcarebao.newregistered.models;

import java.util.ArrayList;

/**
 * 挂号模块的二级导航 科室 诊室（科室和诊室为子集 内容相同）
 */
public class SelectDeptEntityModel {
    private ArrayList<DeptModel> dept;
    private ArrayList<EntityModel> entity;

    public ArrayList<DeptModel> getDept() {
        return dept;
    }

    public void setDept(ArrayList<DeptModel> dept) {
        this.dept = dept;
    }

    public ArrayList<EntityModel> getEntity() {
        return entity;
    }

    public void setEntity(ArrayList<EntityModel> entity) {
        this.entity = entity;
    }
}
