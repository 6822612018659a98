/*
 * Fills one doctor schedule entry from a JSON object through getJsonValue, after the base class
 * has read its own keys. A date key is parsed as a numeric timestamp and also turned into display
 * date and weekday text by DateTimeUtil. A noon code is turned into display text by NoonCodeUtil.
 * The static parse and parseList methods hand a JSON string and this class to the inherited
 * helpers and return DocScheduleDto results. Keys are read in a fixed order, so when two keys fill
 * the same field, the one read later wins.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.NoonCodeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生排班
 */
public class DocScheduleDto extends DtoBase {

	private String clinicRoom;

	/**
	 * Raw noon code. getJsonValue sets noonText from it in the same step, but calling either
	 * setter alone does not update the other field.
	 */
	private String noonCode;

	private String noonText;

	private String isAddRegPoint;

	private String stopFlag;

	public String getIsAddRegPoint() {
		return isAddRegPoint;
	}

	public void setIsAddRegPoint(String isAddRegPoint) {
		this.isAddRegPoint = isAddRegPoint;
	}

	public String getStopFlag() {
		return stopFlag;
	}

	public void setStopFlag(String stopFlag) {
		this.stopFlag = stopFlag;
	}

	/**
	 * 挂号点ID
	 */
	private String id;
	/**
	 * 工作日期(时间戳)
	 */
	private long date;
	/**
	 * 工作日期(星期)
	 */
	private String week;
	/**
	 * 可约数量
	 */
	private String regRemainder;

	/**
	 * 格式化日期
	 */
	private String dateShow;
	/**
	 * 格式化星期
	 */
	private String weekShow;
	/**
	 * 挂号级别名称
	 */
	private String regLevelName;
	/**
	 * 挂号费用
	 */
	private String regFee;

	/**
	 * 工作时间段
	 */
	private String timeRange;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getRegLevelName() {
		return regLevelName;
	}

	public void setRegLevelName(String regLevelName) {
		this.regLevelName = regLevelName;
	}

	public String getRegFee() {
		return regFee;
	}

	public void setRegFee(String regFee) {
		this.regFee = regFee;
	}

	public String getTimeRange() {
		return timeRange;
	}

	public void setTimeRange(String timeRange) {
		this.timeRange = timeRange;
	}

	/**
	 * 加载Json字符串到Dto中
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public void getJsonValue(JSONObject json) throws JSONException {
		// Runs the base loader before the keys specific to this class, so the class's own keys are
		// read after the base keys.
		super.getJsonValue(json);
		if (json.has("date")) {
			// The timestamp is read as a string and parsed with Long.parseLong, so a non-numeric
			// value throws NumberFormatException and the remaining keys are not loaded.
			String dateStr = json.getString("date").toString();
			setDate(Long.parseLong(dateStr));
			String dateShow = DateTimeUtil.getDateText(Long.parseLong(dateStr));
			String weekShow = DateTimeUtil.getWeekText(Long.parseLong(dateStr));
			setWeekShow(weekShow);
			setDateShow(dateShow);
		}
		// Second key for the work date. It is read after "date", so a record with both keys ends
		// with regDate's value in date, dateShow and weekShow.
		if (json.has("regDate")) {
			String dateStr = json.getString("regDate").toString();
			setDate(Long.parseLong(dateStr));
			String dateShow = DateTimeUtil.getDateText(Long.parseLong(dateStr));
			String weekShow = DateTimeUtil.getWeekText(Long.parseLong(dateStr));
			setWeekShow(weekShow);
			setDateShow(dateShow);
		}
		// regPointId fills id, but the plain "id" key below is read later and replaces it when
		// both are present.
		if (json.has("regPointId")) {
			setId(json.getString("regPointId").toString());
		}
		if (json.has("isAddRegPoint")) {
			setIsAddRegPoint(json.getString("isAddRegPoint").toString());
		}
		if (json.has("regRemainder")) {
			setRegRemainder(json.getString("regRemainder").toString());
		}
		if (json.has("regFee")) {
			setRegFee(json.getString("regFee").toString());
		}
		if (json.has("stopFlag")) {
			setStopFlag(json.getString("stopFlag").toString());
		}
		if (json.has("timeRange")) {
			setTimeRange(json.getString("timeRange").toString());
		}
		// The JSON key regLevel is stored as the level name exactly as read, with no lookup.
		if (json.has("regLevel")) {
			setRegLevelName(json.getString("regLevel").toString());
		}

		if (json.has("id")) {
			setId(json.getString("id").toString());
		}
		
		// The code is read twice: once stored raw, and once passed to NoonCodeUtil.getText to give
		// noonText.
		if(json.has("noonCode")){
			setNoonCode(json.getString("noonCode").toString());
			setNoonText(NoonCodeUtil.getText(json.getString("noonCode").toString()));
		}

	}

	/**
	 * 将json字符串转换为DTO
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return 返回值DTO对象
	 */
	public static DocScheduleDto parse(String jsonString) {
		// Passes this class so the inherited helper returns a DocScheduleDto; parseList below does
		// the same for lists.
		return parse(jsonString, DocScheduleDto.class);
	}

	/**
	 * 将json字符串转换为DTOList
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return 返回值DTOList
	 * */
	public static List<DocScheduleDto> parseList(String jsonString) {
		return parseList(jsonString, DocScheduleDto.class);
	}

	public String getClinicRoom() {
		return clinicRoom;
	}

	public void setClinicRoom(String clinicRoom) {
		this.clinicRoom = clinicRoom;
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
	
	
}
