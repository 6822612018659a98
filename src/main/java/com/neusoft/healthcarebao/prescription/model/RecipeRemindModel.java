/*
 * Read-only Gson holder. The field name state_Explain must match the JSON key exactly, since no
 * annotation renames it.
 */
package com.neusoft.healthcarebao.prescription.model;

/**
 * 取药提醒：药房、窗口、排队号与状态说明（Gson）。
 */
public class RecipeRemindModel {
    private String pharmacy;
    private String window;
    private String number;
    private String state_Explain;

    public String getPharmacy() {
        return pharmacy;
    }

    public String getWindow() {
        return window;
    }

    public String getNumber() {
        return number;
    }

    public String getState_Explain() {
        return state_Explain;
    }
}
