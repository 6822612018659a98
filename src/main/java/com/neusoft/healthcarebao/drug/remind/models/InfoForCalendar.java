/*
 * Plain string holder for one medication-reminder row shown on a calendar, covering patient, pill,
 * frequency, dosing, timing and taken state. Every field is a String with a bare getter and
 * setter, so nothing here parses, validates or links the values. It has the same fields as
 * QueryPPRInfoModel but does not implement Serializable, so it cannot be used where a Serializable
 * is required.
 */
package com.neusoft.healthcarebao.drug.remind.models;

public class InfoForCalendar {
	private String patientId;
	private String pillCode;
	private String pillName;
	private String frequencyCode;
	private String frequencyName;
	/**
	 * Times and dates are kept as raw strings, and nothing checks their format or that beginTime
	 * comes before endTime.
	 */
	private String beginTime;
	/**
	 * days is text as well, so code that needs a count must parse it and cope with null or
	 * non-numeric values.
	 */
	private String days;
	private String endTime;
	private String alertTime;
	private String doseOnce;
	private String doseUnit;
	private String usage;
	/**
	 * isTaken is a string flag, not a boolean, so compare it against whatever codes the data
	 * source uses.
	 */
	private String isTaken;
	private String operDate;
	private String operCode;
	private String notes;
	private String extend1;
	private String week;
	private String cDate;
	private String tAlertTime;
	private String subTime;
	
	
	
	public String getPatientId() {
		return patientId;
	}
	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
	public String getPillCode() {
		return pillCode;
	}
	public void setPillCode(String pillCode) {
		this.pillCode = pillCode;
	}
	public String getPillName() {
		return pillName;
	}
	public void setPillName(String pillName) {
		this.pillName = pillName;
	}
	public String getFrequencyCode() {
		return frequencyCode;
	}
	public void setFrequencyCode(String frequencyCode) {
		this.frequencyCode = frequencyCode;
	}
	public String getFrequencyName() {
		return frequencyName;
	}
	public void setFrequencyName(String frequencyName) {
		this.frequencyName = frequencyName;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public String getDays() {
		return days;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getAlertTime() {
		return alertTime;
	}
	public void setAlertTime(String alertTime) {
		this.alertTime = alertTime;
	}
	public String getDoseOnce() {
		return doseOnce;
	}
	public void setDoseOnce(String doseOnce) {
		this.doseOnce = doseOnce;
	}
	public String getDoseUnit() {
		return doseUnit;
	}
	public void setDoseUnit(String doseUnit) {
		this.doseUnit = doseUnit;
	}
	public String getUsage() {
		return usage;
	}
	public void setUsage(String usage) {
		this.usage = usage;
	}
	public String getIsTaken() {
		return isTaken;
	}
	public void setIsTaken(String isTaken) {
		this.isTaken = isTaken;
	}
	public String getOperDate() {
		return operDate;
	}
	public void setOperDate(String operDate) {
		this.operDate = operDate;
	}
	public String getOperCode() {
		return operCode;
	}
	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public String getExtend1() {
		return extend1;
	}
	public void setExtend1(String extend1) {
		this.extend1 = extend1;
	}
	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	/**
	 * The accessors getcDate and gettAlertTime keep the field's lowercase first letter after
	 * get/set. A bean-style mapper would derive property names from them, so renaming them can
	 * change the mapped keys.
	 */
	public String getcDate() {
		return cDate;
	}
	public void setcDate(String cDate) {
		this.cDate = cDate;
	}
	public String gettAlertTime() {
		return tAlertTime;
	}
	public void settAlertTime(String tAlertTime) {
		this.tAlertTime = tAlertTime;
	}
	public String getSubTime() {
		return subTime;
	}
	public void setSubTime(String subTime) {
		this.subTime = subTime;
	}
}
