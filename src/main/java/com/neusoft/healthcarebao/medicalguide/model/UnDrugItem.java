/*
 * Groups non-drug items under one fee name; getUnDrugCollection hands back the stored list itself,
 * not a copy.
 */
package com.neusoft.healthcarebao.medicalguide.model;

import java.util.List;

/**
 * 一类非药品项目及其明细。
 */
public class UnDrugItem {
    private String feeName;
    private List<ClinicGuidUnDrugModel> unDrugCollection;

    public String getFeeName() {
        return feeName;
    }

    public List<ClinicGuidUnDrugModel> getUnDrugCollection() {
        return unDrugCollection;
    }
}
