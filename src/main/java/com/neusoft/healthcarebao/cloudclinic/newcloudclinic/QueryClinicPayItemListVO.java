/*
 * Carries one clinic payment record: prescription id, visit card, department, doctor, total cost
 * and order time, all kept as Strings. It implements Serializable so instances can be placed in a
 * Bundle or Intent.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

import java.io.Serializable;

/**
 * 
 * <pre>
 * 説明：	挂号，缴费，已缴费信息
 * </pre>
 *
 */
public class QueryClinicPayItemListVO implements Serializable {
	/**
	 * A fixed id keeps serialized instances readable after the class is recompiled, provided its
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String deptCode;	// 科室ID
	private String id;			// 处方ID
	private String visitUid;	// 就诊卡号
	/**
	 * Kept as text, so any sum or comparison must parse it first.
	 */
	private String totalCost;	// 核算金额
	private String orderDeptName;	// 科室名称
	private String orderDocName;	// 接诊医生姓名
	/**
	 * Held as a String; callers must parse it to get a time.
	 */
	private String orderDateTime;	// 开单时间

	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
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

}
