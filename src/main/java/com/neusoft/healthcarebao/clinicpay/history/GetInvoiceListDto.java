/*
 * One invoice row in the payment history list. Server values are read-only except the invoice
 * number, the type and the nested payment list, which have setters. The open flag is toggled by
 * the list to show or hide the nested records.
 */
package com.neusoft.healthcarebao.clinicpay.history;

import java.util.ArrayList;

/**
 * 门诊发票：日期、总额/统筹/自付/自费金额（十进制字符串）、发票号与类型，及其下的缴费记录。
 * open 为界面上的展开状态，不来自服务器。
 */
public class GetInvoiceListDto {
    private String feeDate;
    /**
     * Amounts stay as Strings, so arithmetic or comparison needs parsing first, for example with
     * BigDecimal to keep decimal precision.
     */
    private String totCost;
    private String pubCost;
    private String ownCost;
    private String payCost;
    private String clinicCode;
    private String invoiceNO;
    private String invoiceType;
    /**
     * Null when the server omits it. The setter replaces the whole list reference rather than
     * copying entries into it.
     */
    private ArrayList<ClinicPayListDto> clinicPayList;
    private boolean open;//列表中是否展开

    public String getFeeDate() {
        return feeDate;
    }

    public String getTotCost() {
        return totCost;
    }

    public String getPubCost() {
        return pubCost;
    }

    public String getOwnCost() {
        return ownCost;
    }

    public String getPayCost() {
        return payCost;
    }

    public String getClinicCode() {
        return clinicCode;
    }

    public String getInvoiceNO() {
        return invoiceNO;
    }

    public void setInvoiceNO(String invoiceNO) {
        this.invoiceNO = invoiceNO;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public ArrayList<ClinicPayListDto> getClinicPayList() {
        return clinicPayList;
    }

    public void setClinicPayList(ArrayList<ClinicPayListDto> clinicPayList) {
        this.clinicPayList = clinicPayList;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
