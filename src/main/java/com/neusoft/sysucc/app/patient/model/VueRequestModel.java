/*
 * Carries sixteen text values as one request object with no logic of its own: each setter stores
 * its argument as given and each getter returns it. No field is checked, trimmed or converted, so
 * null, empty or malformed text passes through unchanged. Fields that are never set read back as
 * null.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

public class VueRequestModel implements Serializable {
	private String appId;
	private String checkType;
	private String clinicNo;
	private String idCardNo;
	/**
	 * A single String, not a map or list; whatever structure its text holds is left to the code
	 * that reads it.
	 */
	private String params;
	private String path;
	private String payWay;
	private String redirectRouteUrl;
	/**
	 * Independent of redirectRouteUrl: setting one never changes or clears the other, so both can
	 * be set at once.
	 */
	private String redirectUrl;
	private String reportName;
	private String reportNo;
	private String reportType;
	/**
	 * Kept as a String rather than a boolean, so any text or null is stored as given and nothing
	 * here turns it into true or false.
	 */
	private String showNavDownload;
	private String typeCode;
	private String typeName;
	private String userName;
	
	
	
	/**
	 * Getters apply no defaults, so an unset field returns null rather than an empty string.
	 */
	public String getAppId() {
		return appId;
	}
	public String getCheckType() {
		return checkType;
	}
	public String getClinicNo() {
		return clinicNo;
	}
	public String getIdCardNo() {
		return idCardNo;
	}
	public String getParams() {
		return params;
	}
	public String getPath() {
		return path;
	}
	public String getPayWay() {
		return payWay;
	}
	public String getRedirectRouteUrl() {
		return redirectRouteUrl;
	}
	public String getRedirectUrl() {
		return redirectUrl;
	}
	public String getReportName() {
		return reportName;
	}
	public String getReportNo() {
		return reportNo;
	}
	public String getReportType() {
		return reportType;
	}
	public String getShowNavDownload() {
		return showNavDownload;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public String getTypeName() {
		return typeName;
	}
	public String getUserName() {
		return userName;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}
	public void setClinicNo(String clinicNo) {
		this.clinicNo = clinicNo;
	}
	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
	public void setParams(String params) {
		this.params = params;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
	public void setRedirectRouteUrl(String redirectRouteUrl) {
		this.redirectRouteUrl = redirectRouteUrl;
	}
	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
	public void setReportNo(String reportNo) {
		this.reportNo = reportNo;
	}
	public void setReportType(String reportType) {
		this.reportType = reportType;
	}
	public void setShowNavDownload(String showNavDownload) {
		this.showNavDownload = showNavDownload;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
