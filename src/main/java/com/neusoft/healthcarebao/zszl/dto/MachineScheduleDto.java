/*
 * Fills one machine schedule slot from JSON: a timestamp with derived date text, the weekday,
 * name, start and end times, remaining count, department and id. The base loader runs first, then
 * each key that is present overwrites its field; missing keys leave fields unchanged. Static parse
 * and parseList return MachineScheduleDto values through the inherited helpers.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机器人排班
 *
 */
public class MachineScheduleDto extends DtoBase {

	/**
	 * 开始时间点
	 */
	private String startTime;
	/**
	 * 截止时间点
	 */
	private String endTime;
	/**
	 * 剩余挂号数
	 */
	private String regRemainder;
	/**
	 * 工作日期
	 */
	private long date;
	/**
	 * 名称
	 */
	private String name;
	/**
	 * 科室名称
	 */
	private String deptName;
	/**
	 * 编号
	 */
	private String id;
	/**
	 * 星期
	 */
	private String weekText;
	/**
	 * 工作日期文本
	 */
	private String dateText;
	/**
	 * 午别Code
	 */
	private String noonCode;
	/**
	 * 午别文本
	 */
	private String noonCodeText;
	/**
	 * 星期几
	 */
	private String week;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getRegRemainder() {
		return regRemainder;
	}

	public void setRegRemainder(String regRemainder) {
		this.regRemainder = regRemainder;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWeekText() {
		return weekText;
	}

	public void setWeekText(String weekText) {
		this.weekText = weekText;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}
	
	public String getNoonCode() {
		return noonCode;
	}

	public void setNoonCode(String noonCode) {
		this.noonCode = noonCode;
	}

	public String getDateText() {
		return dateText;
	}

	public void setDateText(String dateText) {
		this.dateText = dateText;
	}

	public String getNoonCodeText() {
		return noonCodeText;
	}

	public void setNoonCodeText(String noonCodeText) {
		this.noonCodeText = noonCodeText;
	}

	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		if (json.has("date")) {
			// The date must be a plain numeric string. No spaces are removed here, so
			// Long.parseLong throws NumberFormatException on any other text, including "1 600".
			// The parsed value is then turned into dateText by DateTimeUtil.
			long date = Long.parseLong(json.getString("date").toString());
			setDate(date);
			setDateText(DateTimeUtil.getDateText(date));
		}
		// The same week value is stored twice, in week and in weekText, without formatting. This
		// differs from date, whose text is derived from the timestamp.
		if (json.has("week")) {
			setWeek(json.getString("week").toString());
			setWeekText(json.getString("week").toString());
		}
		// Name, start and end times, remaining count, department and id are copied as strings
		// exactly as read. regRemainder is not converted to a number, so callers must parse it
		// themselves to do arithmetic.
		if (json.has("name")) {
			setName(json.getString("name").toString());
		}
		if (json.has("startTime")) {
			setStartTime(json.getString("startTime").toString());
		}
		if (json.has("endTime")) {
			setEndTime(json.getString("endTime").toString());
		}
		if (json.has("regRemainder")) {
			setRegRemainder(json.getString("regRemainder").toString());
		}
		if (json.has("deptName")) {
			setDeptName(json.getString("deptName").toString());
		}
		if (json.has("id")) {
			setId(json.getString("id").toString());
		}
	}

	/**
	 * 将Json字符串转换为Dto
	 * 
	 * @param jsonString
	 *            字符串Dto
	 * @return
	 */
	public static MachineScheduleDto parse(String jsonString) {
		return parse(jsonString, MachineScheduleDto.class);
	}

	/**
	 * 将Json字符串转换为DtoList
	 * 
	 * @param jsonString
	 *            字符串Dto
	 * @return
	 */
	public static List<MachineScheduleDto> parseList(String jsonString) {
		return parseList(jsonString, MachineScheduleDto.class);
	}

}
