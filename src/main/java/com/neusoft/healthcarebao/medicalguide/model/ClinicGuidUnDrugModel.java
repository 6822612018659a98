/*
 * Read-only pair filled by deserialization; confirmState is kept as the raw string the server
 * sends, with no interpretation here.
 */
package com.neusoft.healthcarebao.medicalguide.model;

/**
 * 非药品项目及其确认状态。
 */
public class ClinicGuidUnDrugModel {
    private String unDrugName;
    private String confirmState;

    public String getUnDrugName() {
        return unDrugName;
    }

    public String getConfirmState() {
        return confirmState;
    }
}
