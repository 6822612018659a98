/*
 * Plain, non-serializable holder for one appointment result row. ZxzxCheckPayResultActivity.pares
 * fills all ten string fields from JSON keys of the same names, and changeData later reads five of
 * them to build list rows. Getters and setters do no checking or conversion.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid;

public class AppointedPrintFormItem {

	/** 项目名字 */
	private String resGroupName;

	/** 就诊地址 */
	private String resGroupAddress;

	/** 窗口 */
	private String counter;

	/** 时间段 */
	private String periodName;

	/** 日期 */
	private String appointDate;

	/** 开始时间 */
	private String startTime;

	/** 项目ID */
	private String appointResultItemId;

	/**
	 * Filled from the obsType key by pares but never read by changeData, so it does not show in
	 * the result list.
	 */
	private String obsType;

	/** 申请单ID */
	private String idReq;

	/** 错误返回码 */
	private String errorCode;

	public String getResGroupName() {
		return resGroupName;
	}

	public void setResGroupName(String resGroupName) {
		// The parameter shadows the lowercase field, so this is needed; without it the assignment
		// would only overwrite the parameter.
		this.resGroupName = resGroupName;
	}

	public String getResGroupAddress() {
		return resGroupAddress;
	}

	public void setResGroupAddress(String resGroupAddress) {
		this.resGroupAddress = resGroupAddress;
	}

	public String getCounter() {
		return counter;
	}

	public void setCounter(String counter) {
		this.counter = counter;
	}

	public String getPeriodName() {
		return periodName;
	}

	public void setPeriodName(String periodName) {
		this.periodName = periodName;
	}

	public String getAppointDate() {
		return appointDate;
	}

	public void setAppointDate(String appointDate) {
		this.appointDate = appointDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getAppointResultItemId() {
		return appointResultItemId;
	}

	public void setAppointResultItemId(String appointResultItemId) {
		this.appointResultItemId = appointResultItemId;
	}

	public String getObsType() {
		return obsType;
	}

	public void setObsType(String obsType) {
		this.obsType = obsType;
	}

	public String getIdReq() {
		return idReq;
	}

	public void setIdReq(String idReq) {
		this.idReq = idReq;
	}

	/**
	 * Holds the per-item errorCode text from the response; the activity checks only the top-level
	 * msgCode, never this value.
	 */
	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

}
