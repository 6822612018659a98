/*
 * Maps one department schedule entry from a JSON object onto this DTO, and parse and parseList
 * pass this class to the inherited DtoBase helpers for a single object or an array. getJsonValue
 * lets the base class read its fields first, then copies each optional key. Only the date key
 * produces derived values: dateShow and weekShow, which DateTimeUtil builds from that same number.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科室号源数据传输对象
 * @ClassName: RegDeptScheduleDto
 */
public class RegDeptScheduleDto extends DtoBase {
	/**日期*/
	private long date;
	private String week;
	private String is4Online;
	private String regRemainder;
	/**
	 * Filled from date only inside getJsonValue; a later setDate does not update it.
	 */
	private String dateShow;
	private String weekShow;
	private String clinickRoom;
	private String regFee;

	public String getIs4Online() {
		return is4Online;
	}
	public void setIs4Online(String is4Online) {
		this.is4Online = is4Online;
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
	public String getRegRemainder() {
		return regRemainder;
	}
	public void setRegRemainder(String regRemainder) {
		this.regRemainder = regRemainder;
	}
	public String getDateShow() {
		return dateShow;
	}
	public void setDateShow(String dateShow) {
		this.dateShow = dateShow;
	}
	public String getWeekShow() {
		return weekShow;
	}
	public void setWeekShow(String weekShow) {
		this.weekShow = weekShow;
	}
	
	
	/**
	 * An absent key leaves its field unchanged, so on a fresh object the strings stay null and
	 * date stays 0.
	 */
	public void getJsonValue(JSONObject ojbJson) throws JSONException {
		super.getJsonValue(ojbJson);
		if(ojbJson.has("date")){
			// The date arrives as text and must be a whole number. Anything else makes
			// Long.parseLong throw NumberFormatException, which is unchecked and not a
			// JSONException.
			String date = ojbJson.getString("date").toString();
			this.setDate(Long.parseLong(date));
			// The same parsed number feeds both display strings, so they describe the date stored
			// just above.
			String dateShow = DateTimeUtil.getDateText(Long.parseLong(date));
			String weekShow = DateTimeUtil.getWeekText(Long.parseLong(date));
			this.setWeekShow(weekShow);
			this.setDateShow(dateShow);
		}
		if(ojbJson.has("regRemainder")){
			this.setRegRemainder(ojbJson.getString("regRemainder").toString());
		}
		if(ojbJson.has("is4Online")){
			this.setIs4Online(ojbJson.getString("is4Online").toString());
		}
		if(ojbJson.has("clinickRoom")){
			this.setClinickRoom(ojbJson.getString("clinickRoom").toString());
		}
		if(ojbJson.has("regFee")){
			this.setRegFee(ojbJson.getString("regFee").toString());
		}
	}
	
	/** 
	 * <p>描述:科室号源字符串转为科室号源对象</p>
	 * @Method: parse
	 * @param json
	 * @return RegDeptScheduleDto
	 */
	public static RegDeptScheduleDto parse(String json){
		// Delegates to the inherited generic parse, passing this class as the target type.
		return parse(json, RegDeptScheduleDto.class);	
	}
	
    /** 
     * <p>描述:科室号源字符串转为对象数组</p>
     * @Method: parseList
     * @param jsonlist
     * @return List<RegDeptScheduleDto>
     */
    public static List<RegDeptScheduleDto> parseList(String jsonlist){
    	// Delegates to the inherited generic parseList with this class as the element type.
    	return parseList(jsonlist, RegDeptScheduleDto.class);
    	
    }
    public String getRegFee() {
		return regFee;
	}
	public void setRegFee(String regFee) {
		this.regFee = regFee;
	}
	public String getClinickRoom() {
		return clinickRoom;
	}
	public void setClinickRoom(String clinickRoom) {
		this.clinickRoom = clinickRoom;
	}
}
