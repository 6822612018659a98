/*
 * Plain holder for one schedule slot: schedule ID, half-day code and text, a date as a long with
 * its own display string, weekday and its display text, level name, fee, room, ID and time range.
 * It has no parsing or logic, and every value comes from setters. The display strings are not
 * derived from date or week, so callers must set each pair to keep them consistent.
 */
package com.neusoft.healthcarebao.zszl.dto;

public class ScheduleDto {
	/**
	 * 排班ID
	 */
	private String schemaId;

	/**
	 * 午别编码
	 */
	private String noonCode;
	/**
	 * 上午/下午/中午
	 */
	private String noonText;
	/**
	 * 日期
	 */
	private long date;
	/**
	 * 日期显示文字
	 */
	private String dateShow;
	/**
	 * 星期
	 */
	private String week;
	/**
	 * 星期显示文字
	 */
	private String weekShow;
	/**
	 * 号种等级名称
	 */
	private String regLevelName;
	/**
	 * 挂号费用
	 */
	private String regFee;
	/**
	 * 诊室
	 */
	private String clinickRoom;

	/**
	 * Kept apart from schemaId; neither is filled from the other.
	 */
	private String id;

	/**
	 * 开始时间-结束时间
	 */
	private String timeRange;

	public String getSchemaId() {
		return schemaId;
	}

	public void setSchemaId(String schemaId) {
		this.schemaId = schemaId;
	}

	public String getNoonCode() {
		return noonCode;
	}

	public void setNoonCode(String noonCode) {
		this.noonCode = noonCode;
	}

	public String getNoonText() {
		return noonText;
	}

	public void setNoonText(String noonText) {
		this.noonText = noonText;
	}

	/**
	 * Returns 0 until setDate is called, because the field is a primitive long with no
	 * initialiser.
	 */
	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getDateShow() {
		return dateShow;
	}

	public void setDateShow(String dateShow) {
		this.dateShow = dateShow;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getWeekShow() {
		return weekShow;
	}

	public void setWeekShow(String weekShow) {
		this.weekShow = weekShow;
	}

	public String getRegLevelName() {
		return regLevelName;
	}

	public void setRegLevelName(String regLevelName) {
		this.regLevelName = regLevelName;
	}

	public String getRegFee() {
		return regFee;
	}

	/**
	 * The fee is stored as text exactly as given, with no number check.
	 */
	public void setRegFee(String regFee) {
		this.regFee = regFee;
	}

	public String getClinickRoom() {
		return clinickRoom;
	}

	public void setClinickRoom(String clinickRoom) {
		this.clinickRoom = clinickRoom;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTimeRange() {
		return timeRange;
	}

	/**
	 * A single string; the start and end times are not split or validated here.
	 */
	public void setTimeRange(String timeRange) {
		this.timeRange = timeRange;
	}

}
