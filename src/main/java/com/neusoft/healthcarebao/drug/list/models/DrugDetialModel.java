/*
 * Gson fills this holder from the field names. Only isShow can change after parsing; every other
 * field is read through a getter alone.
 */
package com.neusoft.healthcarebao.drug.list.models;

/**
 * 用药明细（Gson）。isShow 为界面上是否展开注意事项，不来自服务器。
 */
public class DrugDetialModel {
    private String drugName;
    private String usage;
    private String doseOnce;
    private String doseUnit;
    private String frequencyName;
    private String notes;
    /**
     * Held as text rather than a boolean, and null after parsing until the screen stores its own
     * value through setIsShow.
     */
    private String isShow;

    public String getDrugName() {
        return drugName;
    }

    public String getUsage() {
        return usage;
    }

    public String getDoseOnce() {
        return doseOnce;
    }

    public String getDoseUnit() {
        return doseUnit;
    }

    public String getFrequencyName() {
        return frequencyName;
    }

    public String getNotes() {
        return notes;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }
}
