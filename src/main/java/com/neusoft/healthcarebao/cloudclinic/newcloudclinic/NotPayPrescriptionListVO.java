/*
 * Holds one unpaid prescription row for the staff proxy list, with every value kept as a String.
 * The adapter shows the department, doctor, id and both amounts. It parses orderDateTime as epoch
 * milliseconds, treats isChoose "1" as chosen, and copies several fields into the intent for the
 * detail screen.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

public class NotPayPrescriptionListVO {
	private String cloudClinicFlag;
	private String id;
	private String visitUid;
    private String totalCost;
    private String orderDeptName;
    private String orderDocName;
    /**
     * Epoch milliseconds as decimal text. Callers parse it with Long.parseLong, so a non-numeric
     * value throws at display or on click.
     */
    private String orderDateTime;
    private String payCost;
    private String idCardNo;
    private String patientIndexNo;
    private String isEmployeeRecipe;
	/**
	 * Displayed with a "¥" prefix and passed on as the pubCost extra, both without conversion.
	 */
	private String pubCost;
	/**
	 * "1" selects the chosen icon, and any other value, including null, is drawn as unchosen.
	 */
	private String isChoose;//是否选中

	public String getCloudClinicFlag() {
		return cloudClinicFlag;
	}

	public void setCloudClinicFlag(String cloudClinicFlag) {
		this.cloudClinicFlag = cloudClinicFlag;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVisitUid() {
		return visitUid;
	}

	public void setVisitUid(String visitUid) {
		this.visitUid = visitUid;
	}

	public String getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(String totalCost) {
		this.totalCost = totalCost;
	}

	public String getOrderDeptName() {
		return orderDeptName;
	}

	public void setOrderDeptName(String orderDeptName) {
		this.orderDeptName = orderDeptName;
	}

	public String getOrderDocName() {
		return orderDocName;
	}

	public void setOrderDocName(String orderDocName) {
		this.orderDocName = orderDocName;
	}

	public String getOrderDateTime() {
		return orderDateTime;
	}

	public void setOrderDateTime(String orderDateTime) {
		this.orderDateTime = orderDateTime;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getPatientIndexNo() {
		return patientIndexNo;
	}

	public void setPatientIndexNo(String patientIndexNo) {
		this.patientIndexNo = patientIndexNo;
	}

	public String getIsEmployeeRecipe() {
		return isEmployeeRecipe;
	}

	public void setIsEmployeeRecipe(String isEmployeeRecipe) {
		this.isEmployeeRecipe = isEmployeeRecipe;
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

	public String getIsChoose() {
		return isChoose;
	}

	public void setIsChoose(String isChoose) {
		this.isChoose = isChoose;
	}

}
