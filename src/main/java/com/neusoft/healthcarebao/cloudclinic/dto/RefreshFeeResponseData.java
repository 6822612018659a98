/*
 * Plain holder of thirteen string fields for one entry of a fee refresh reply, each with a getter
 * and setter and no other logic. The class does no conversion or checks, so values are whatever
 * strings the caller sets, and an unset field reads as null.
 */
package com.neusoft.healthcarebao.cloudclinic.dto;

public class RefreshFeeResponseData {
	/**
	 * Flag fields keep the raw strings the caller sets; no value range is checked here.
	 */
	private String cancelFlag;
	private String cloudClinicFlag;
	private String deptCode;
	private String id;
	private String invoiceNo;
	private String isUcFlag;
	/**
	 * Date and time are kept as a raw string, so any format parsing is up to the caller.
	 */
	private String orderDateTime;
	private String orderDeptName;
	private String orderDocName;
	/**
	 * payFlag and payState are separate fields with no link between them in this class, so setting
	 * one leaves the other unchanged.
	 */
	private String payFlag;
	private String payState;
	/**
	 * Cost is a string, so sums or comparisons need an explicit parse by the caller.
	 */
	private String totalCost;
	private String visitUid;

	
	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	
	public String getVisitUid()
	{
		return visitUid;
	}
	public void setVisitUid(String visitUid)
	{
		this.visitUid = visitUid;
	}
	
	public String getTotalCost()
	{
		return totalCost;
	}
	public void setTotalCost(String totalCost)
	{
		this.totalCost = totalCost;
	}
	
	public String getOrderDeptName()
	{
		return orderDeptName;
	}
	public void setOrderDeptName(String orderDeptName)
	{
		this.orderDeptName = orderDeptName;
	}
	
	public String getOrderDocName()
	{
		return orderDocName;
	}
	public void setOrderDocName(String orderDocName)
	{
		this.orderDocName = orderDocName;
	}
	
	public String getDeptCode()
	{
		return deptCode;
	}
	public void setDeptCode(String deptCode)
	{
		this.deptCode = deptCode;
	}
	
	public String getOrderDateTime()
	{
		return orderDateTime;
	}
	public void setOrderDateTime(String orderDateTime)
	{
		this.orderDateTime = orderDateTime;
	}
	
	public String getCloudClinicFlag()
	{
		return cloudClinicFlag;
	}
	public void setCloudClinicFlag(String cloudClinicFlag)
	{
		this.cloudClinicFlag = cloudClinicFlag;
	}
	
	public String getIsUcFlag()
	{
		return isUcFlag;
	}
	public void setIsUcFlag(String isUcFlag)
	{
		this.isUcFlag = isUcFlag;
	}
	
	public String getPayFlag()
	{
		return payFlag;
	}
	public void setPayFlag(String payFlag)
	{
		this.payFlag = payFlag;
	}
	
	public String getCancelFlag()
	{
		return cancelFlag;
	}
	public void setCancelFlag(String cancelFlag)
	{
		this.cancelFlag = cancelFlag;
	}
	
	public String getInvoiceNo()
	{
		return invoiceNo;
	}
	public void setInvoiceNo(String invoiceNo)
	{
		this.invoiceNo = invoiceNo;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}


}
