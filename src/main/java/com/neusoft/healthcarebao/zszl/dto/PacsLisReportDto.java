/*
 * Fills one examination or lab report record from JSON. The check timestamp is parsed once and
 * turned into three display forms by DateTimeUtil: full date-time, month-day and year. Most text
 * values have every space removed before they are stored. A missing state key falls back to a
 * fixed completed-status text, so a load that gets that far always leaves state set. parse and
 * parseList pass this class to the inherited helpers and return typed results.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PacsLisReportDto extends BaseDto {
	/**
	 * Filled from the JSON reportType key as read; it is not derived from checkType.
	 */
	private String reportType;

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public String getVisitType() {
		return visitType;
	}

	public void setVisitType(String visitType) {
		this.visitType = visitType;
	}

	/**
	 * 就诊类型
	 */
	private String visitType;
	/**
	 * 检查日期时间
	 */
	private String checkDateTime;

	public String getCheckDateTime() {
		return checkDateTime;
	}

	public void setCheckDateTime(String checkDateTime) {
		this.checkDateTime = checkDateTime;
	}

	/**
	 * 检查日期
	 */
	private long checkDate;
	/**
	 * ID
	 */
	private String checkId;
	/**
	 * 检查名称
	 */
	private String checkName;
	/**
	 * 检查类型
	 */
	private String checkType;
	/**
	 * 报告详细Url
	 */
	private String reportDetailUrl;
	/**
	 * 检查状态
	 */
	private String state;
	/**
	 * 检查日期文本
	 */
	private String checkDateText;
	/**
	 * 科室名称
	 */
	private String deptName;
	/**
	 * 年份
	 */
	private String checkDateYearText;
	/**
	 * 月日
	 */
	private String checkDateMonthDayText;

	public long getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(long checkDate) {
		this.checkDate = checkDate;
	}

	public String getCheckId() {
		return checkId;
	}

	public void setCheckId(String checkId) {
		this.checkId = checkId;
	}

	public String getCheckName() {
		return checkName;
	}

	public void setCheckName(String checkName) {
		this.checkName = checkName;
	}

	public String getCheckType() {
		return checkType;
	}

	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}

	public String getReportDetailUrl() {
		return reportDetailUrl;
	}

	public void setReportDetailUrl(String reportDetailUrl) {
		this.reportDetailUrl = reportDetailUrl;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCheckDateText() {
		return checkDateText;
	}

	public void setCheckDateText(String checkDateText) {
		this.checkDateText = checkDateText;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getCheckDateYearText() {
		return checkDateYearText;
	}

	public void setCheckDateYearText(String checkDateYearText) {
		this.checkDateYearText = checkDateYearText;
	}

	public String getCheckDateMonthDayText() {
		return checkDateMonthDayText;
	}

	public void setCheckDateMonthDayText(String checkDateMonthDayText) {
		this.checkDateMonthDayText = checkDateMonthDayText;
	}

	/**
	 * 加载Json字符串到Dto中
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		if (json.has("checkDate")) {
			// Spaces are removed before parsing, so "1 600 000 000 000" becomes a valid long. Any
			// other non-digit text throws NumberFormatException, and the keys after this one are
			// not loaded.
			String checkDate = json.getString("checkDate").replace(" ", "");
			long longCheckDate = Long.parseLong(checkDate);
			setCheckDate(longCheckDate);
			// The full text, month-day text and year text all come from the same long, so they
			// describe the same instant.
			String checkDateText = DateTimeUtil
					.getDateTimeText(longCheckDate);
			setCheckDateText(checkDateText);
			
			String checkDateMonthDayText = DateTimeUtil
					.getMonthDayText(longCheckDate);//月日
			setCheckDateMonthDayText(checkDateMonthDayText);
			
			String checkDateYearText = DateTimeUtil
					.getYearText(longCheckDate);//年份
			setCheckDateYearText(checkDateYearText);
			
		}
		if (json.has("checkId")) {
			String checkId = json.getString("checkId").replace(" ", "");
			setCheckId(checkId);
		}
		// The JSON key "name" fills checkName with its spaces removed, so "Chest CT" becomes
		// "ChestCT".
		if (json.has("name")) {
			String checkName = json.getString("name").replace(" ", "");
			setCheckName(checkName);

		}
		if (json.has("checkType")) {
			String checkType = json.getString("checkType").replace(" ", "");
			setCheckType(checkType);
		}
		if (json.has("reportDetailUrl")) {
			String reportDetailUrl = json.getString("reportDetailUrl").replace(
					" ", "");
			setReportDetailUrl(reportDetailUrl);
		}
		// When the key is missing, state gets the fixed completed text instead of staying null. A
		// record with an explicit state keeps that value, with its spaces removed.
		if (json.has("state")) {
			String state = json.getString("state").replace(" ", "");
			setState(state);
		}else{
			setState("已完成");
		}
		if (json.has("deptName")) {
			String deptName = json.getString("deptName").replace(" ", "");
			setDeptName(deptName);
		}
		
		// id is written through the setter inherited from BaseDto. This value, visitType and
		// reportType are stored without the space removal used for the keys above.
		if(json.has("id")){
			String id=json.getString("id").replace("", "");
			setId(id);
		}
		
		if(json.has("visitType")){
			String visitType=json.getString("visitType").replace("", "");
			setVisitType(visitType);
		}
		
		if(json.has("reportType")){
			String reportType=json.getString("reportType").replace("", "");
			setReportType(reportType);
		}
	}

	/**
	 * 将json字符串转换为DTO
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return 返回值DTO对象
	 */
	public static PacsLisReportDto parse(String jsonString) {
		// Passes this class so the inherited helper returns a PacsLisReportDto; parseList below
		// does the same for lists.
		return parse(jsonString, PacsLisReportDto.class);
	}

	/**
	 * 将json字符串转换为DTOList
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return 返回值DTOList
	 * */
	public static List<PacsLisReportDto> parseList(String jsonString) {
		return parseList(jsonString, PacsLisReportDto.class);
	}
}
