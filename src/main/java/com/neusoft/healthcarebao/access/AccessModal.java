/*
 * Holds one door entry as Gson builds it from the inpatient-list reply, so each field name must
 * match its JSON key exactly, including the underscores and the capital letters. Every value is
 * kept as a string. The list shows patName, dept_Name and zyNo, while openDoor sends inpatientNO
 * and icCardNo to the server; AccessActivity reads no other field.
 */
package com.neusoft.healthcarebao.access;

public class AccessModal {

    private String zyNo;
    private String amt;
    private String dept_Code;
    private String dept_Name;
    private String prepay_Cost;
    private String inpatientNO;
    private String patName;
    private String freeCost;
    private String tradeStatus;
    private String icCardNo;
    private String id;
    private String name;

    public String getZyNo() {
        return zyNo;
    }

    public void setZyNo(String zyNo) {
        this.zyNo = zyNo;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getDept_Code() {
        return dept_Code;
    }

    public void setDept_Code(String dept_Code) {
        this.dept_Code = dept_Code;
    }

    public String getDept_Name() {
        return dept_Name;
    }

    public void setDept_Name(String dept_Name) {
        this.dept_Name = dept_Name;
    }

    public String getPrepay_Cost() {
        return prepay_Cost;
    }

    public void setPrepay_Cost(String prepay_Cost) {
        this.prepay_Cost = prepay_Cost;
    }

    public String getInpatientNO() {
        return inpatientNO;
    }

    public void setInpatientNO(String inpatientNO) {
        this.inpatientNO = inpatientNO;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getFreeCost() {
        return freeCost;
    }

    public void setFreeCost(String freeCost) {
        this.freeCost = freeCost;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getIcCardNo() {
        return icCardNo;
    }

    public void setIcCardNo(String icCardNo) {
        this.icCardNo = icCardNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
