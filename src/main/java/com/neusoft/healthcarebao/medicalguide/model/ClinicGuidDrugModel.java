/*
 * Both values stay strings exactly as received, qty included, so nothing numeric is parsed here.
 */
package com.neusoft.healthcarebao.medicalguide.model;

/**
 * 取药明细：药名与数量。
 */
public class ClinicGuidDrugModel {
    private String drugName;
    private String qty;

    public String getDrugName() {
        return drugName;
    }

    public String getQty() {
        return qty;
    }
}
