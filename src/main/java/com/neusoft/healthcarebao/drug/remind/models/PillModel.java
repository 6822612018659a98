/*
 * Gson fills drugName and drugCode. choose is false after parsing and is the only value changed
 * afterwards.
 */
package com.neusoft.healthcarebao.drug.remind.models;

/**
 * 可设提醒的药品（Gson）；choose 为界面上的选中状态。
 */
public class PillModel {
    private String drugName;
    private String drugCode;
    private boolean choose;

    public String getDrugName() {
        return drugName;
    }

    public String getDrugCode() {
        return drugCode;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
