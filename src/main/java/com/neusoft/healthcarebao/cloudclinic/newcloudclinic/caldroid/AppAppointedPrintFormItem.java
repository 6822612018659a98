/*
 * Serializable holder for one appointment print-form entry, made of ten string fields that are
 * each read and written through a plain getter and setter pair with no validation or conversion.
 * Being Serializable lets an instance go through Java serialization, for example as an Intent
 * extra.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid;

import java.io.Serializable;

public class AppAppointedPrintFormItem implements Serializable {

	/**
	 * Fixing the serial version at 1 keeps earlier serialized instances readable after edits that
	 * the JVM would otherwise treat as a class change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 项目名字
	 */
	private String ResGroupName;

	/**
	 * 就诊地址
	 */
	private String ResGroupAddress;

	/**
	 * 窗口
	 */
	private String Counter;

	/**
	 * 时间段
	 */
	private String PeriodName;

	/**
	 * 日期
	 */
	private String AppointDate;

	/**
	 * 开始时间
	 */
	private String StartTime;

	/**
	 * 项目ID
	 */
	private String AppointResultItemId;

	/**
	 * Carried through unchanged like the other fields; no method here reads or interprets its
	 * value.
	 */
	private String ObsType;

	/**
	 * 申请单ID
	 */
	private String IdReq;

	/**
	 * 错误返回码
	 */
	private String ErrorCode;

	public String getResGroupName() {
		return ResGroupName;
	}

	public void setResGroupName(String resGroupName) {
		// The field name differs from the parameter only by its leading capital, so the plain
		// assignment writes the field without needing this.
		ResGroupName = resGroupName;
	}

	public String getResGroupAddress() {
		return ResGroupAddress;
	}

	public void setResGroupAddress(String resGroupAddress) {
		ResGroupAddress = resGroupAddress;
	}

	public String getCounter() {
		return Counter;
	}

	public void setCounter(String counter) {
		Counter = counter;
	}

	public String getPeriodName() {
		return PeriodName;
	}

	public void setPeriodName(String periodName) {
		PeriodName = periodName;
	}

	public String getAppointDate() {
		return AppointDate;
	}

	public void setAppointDate(String appointDate) {
		AppointDate = appointDate;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getAppointResultItemId() {
		return AppointResultItemId;
	}

	public void setAppointResultItemId(String appointResultItemId) {
		AppointResultItemId = appointResultItemId;
	}

	public String getObsType() {
		return ObsType;
	}

	public void setObsType(String obsType) {
		ObsType = obsType;
	}

	public String getIdReq() {
		return IdReq;
	}

	public void setIdReq(String idReq) {
		IdReq = idReq;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

}
