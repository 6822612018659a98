/*
 * Carries one prescription detail line: item, executing department, unit price, quantity, several
 * cost figures and appointment data. Every value is a String, so arithmetic on prices, counts or
 * costs needs parsing by the caller. It implements Serializable so whole items can be passed in a
 * Bundle or Intent.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

import java.io.Serializable;

/**
 * 
 * <pre>
 * 説明：	处方明细
 * </pre>
 *
 */
public class QueryPrescriptionItemListVO implements Serializable {
	/**
	 * A fixed id keeps serialized instances readable after the class is recompiled, provided its
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String isAdditional;        // 附加特征
    private String moOrder;          	// 全局唯一的处方系列号
    private String regDepID;     		// 开单科室代码
    private String cliniCardNo; 	    // 就诊卡号
    private String combNo;              // 医嘱分组号
    /**
     * The appointment date and time are separate strings, and a caller that needs one moment must
     * combine them.
     */
    private String yyDate;              // 预约日期
    private String yyName;              // 建议预约科室名称
    private String yyTime;              // 预约时间
    private String orderItemId;	// 项目ID
    private String orderItemName;	// 项目名称
	private String orderType;	// 项目类型
	private String execDeptId;	// 执行科室ID
	private String execDeptName;	// 执行科室名称
	private String unit;	// 单位
	/**
	 * Price and quantity arrive as text, and nothing here derives totalCost from them.
	 */
	private String unitPrice;	// 单价
	/**
	 * packQty and specification are separate fields, and each must be set on its own.
	 */
	private String packQty;	// 规格
	private String count;	// 实际数量
	private String totalCost;	// 总金额
	private String ownCost;	// 自付金额
	/**
	 * The four cost figures are stored independently, and this class enforces no relation between
	 * them.
	 */
	private String pubCost;	// 公费金额
	private String payCost;	// 记账金额
	private String specification;	// 规格
	/**
	 * A string flag, so callers compare its text instead of reading a boolean.
	 */
	private String appointmentFlag;	// 是否需要预约
	
	public String getIsAdditional() {
		return isAdditional;
	}

	public void setIsAdditional(String isAdditional) {
		this.isAdditional = isAdditional;
	}

	public String getMoOrder() {
		return moOrder;
	}

	public void setMoOrder(String moOrder) {
		this.moOrder = moOrder;
	}

    /**
     * Accessor names follow the field's casing, such as getRegDepID and setRegDepID.
     */
    public String getRegDepID() {
		return regDepID;
	}

	public void setRegDepID(String regDepID) {
		this.regDepID = regDepID;
	}

	public String getCliniCardNo() {
		return cliniCardNo;
	}

	public void setCliniCardNo(String cliniCardNo) {
		this.cliniCardNo = cliniCardNo;
	}

	public String getCombNo() {
		return combNo;
	}

	public void setCombNo(String combNo) {
		this.combNo = combNo;
	}

	public String getYyDate() {
		return yyDate;
	}

	public void setYyDate(String yyDate) {
		this.yyDate = yyDate;
	}

	public String getYyName() {
		return yyName;
	}

	public void setYyName(String yyName) {
		this.yyName = yyName;
	}

	public String getYyTime() {
		return yyTime;
	}

	public void setYyTime(String yyTime) {
		this.yyTime = yyTime;
	}

	public String getOrderItemId() {
		return orderItemId;
	}

	public void setOrderItemId(String orderItemId) {
		this.orderItemId = orderItemId;
	}

	public String getOrderItemName() {
		return orderItemName;
	}

	public void setOrderItemName(String orderItemName) {
		this.orderItemName = orderItemName;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getExecDeptId() {
		return execDeptId;
	}

	public void setExecDeptId(String execDeptId) {
		this.execDeptId = execDeptId;
	}

	public String getExecDeptName() {
		return execDeptName;
	}

	public void setExecDeptName(String execDeptName) {
		this.execDeptName = execDeptName;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getPackQty() {
		return packQty;
	}

	public void setPackQty(String packQty) {
		this.packQty = packQty;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(String totalCost) {
		this.totalCost = totalCost;
	}

	public String getOwnCost() {
		return ownCost;
	}

	public void setOwnCost(String ownCost) {
		this.ownCost = ownCost;
	}

	public String getPubCost() {
		return pubCost;
	}

	public void setPubCost(String pubCost) {
		this.pubCost = pubCost;
	}

	public String getPayCost() {
		return payCost;
	}

	public void setPayCost(String payCost) {
		this.payCost = payCost;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	/**
	 * Returns the raw flag text without interpreting it.
	 */
	public String getAppointmentFlag() {
		return appointmentFlag;
	}

	public void setAppointmentFlag(String appointmentFlag) {
		this.appointmentFlag = appointmentFlag;
	}

}
