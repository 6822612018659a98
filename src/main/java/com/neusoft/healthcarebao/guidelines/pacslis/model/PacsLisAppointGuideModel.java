/*
 * Gson fills every string field from keys with the same names. Only check has a setter, so the
 * selection state is the one value the screen changes after parsing.
 */
package com.neusoft.healthcarebao.guidelines.pacslis.model;

/**
 * 检查检验预约指引项（Gson）。canAppoint 为 "1" 可预约；beginTime 为 "0" 表示未排时间；
 * appointTime 以 "yyyy-MM-dd" 开头；attention 为 HTML；check 为界面上的选中状态。
 */
public class PacsLisAppointGuideModel {
    /**
     * Kept as text and compared as such; it is not parsed into a boolean.
     */
    private String canAppoint;
    private String appointState;
    private String itemName;
    private String attention;
    private String payFlag;
    private String feeCode;
    private String minFeeName;
    /**
     * Test for "0" before treating this as a time.
     */
    private String beginTime;
    private String appointTime;
    private String address;
    private String execDeptName;
    /**
     * Amounts and counts arrive as text and are not converted here.
     */
    private String totCost;
    private String canAppointNum;
    /**
     * Not a server field; false after parsing.
     */
    private boolean check;

    public String getCanAppoint() {
        return canAppoint;
    }

    public String getAppointState() {
        return appointState;
    }

    public String getItemName() {
        return itemName;
    }

    public String getAttention() {
        return attention;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public String getFeeCode() {
        return feeCode;
    }

    public String getMinFeeName() {
        return minFeeName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public String getAddress() {
        return address;
    }

    public String getExecDeptName() {
        return execDeptName;
    }

    public String getTotCost() {
        return totCost;
    }

    public String getCanAppointNum() {
        return canAppointNum;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
