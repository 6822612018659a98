/*
 * Maps one JSON object from a surgery listing onto string fields, a list of ProgressDto entries
 * and a formatted start time. After the base class reads its keys, getJsonValue copies each
 * listing key only when present and removes every plain space from text values. Two different keys
 * can supply the start time, and their order decides which one wins. parse and parseList pass this
 * class to the inherited helpers for typed results.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SurgeryListDto extends DtoBase {
	/**
	 * 是否在重症监护病房
	 */
	private String isICU;
	/**
	 * 手术间号
	 */
	private String operationRoom;

	/**
	 * 台序号
	 */
	private String sequence;
	/**
	 * 手术开始时间
	 */
	private String startDateTimeText;
	/**
	 * 手术状态
	 */
	private String state;
	/**
	 * 手术ID
	 */
	private String surgeryId;

	/**
	 * 手术状态描述列表
	 */
	private List<ProgressDto> list;
	/**
	 * 手术类型 择期 急诊等
	 */
	private String type;
	/**
	 * 是否有开始时间
	 */
	private String withTime;
	/**
	 * 诊疗项目名称
	 */
	private String operaName;

	public String getIsICU() {
		return isICU;
	}

	public void setIsICU(String isICU) {
		this.isICU = isICU;
	}

	public String getOperationRoom() {
		return operationRoom;
	}

	public void setOperationRoom(String operationRoom) {
		this.operationRoom = operationRoom;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getStartDateTimeText() {
		return startDateTimeText;
	}

	public void setStartDateTimeText(String startDateTimeText) {
		this.startDateTimeText = startDateTimeText;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSurgeryId() {
		return surgeryId;
	}

	public void setSurgeryId(String surgeryId) {
		this.surgeryId = surgeryId;
	}

	public List<ProgressDto> getList() {
		return list;
	}

	public void setList(List<ProgressDto> list) {
		this.list = list;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWithTime() {
		return withTime;
	}

	public void setWithTime(String withTime) {
		this.withTime = withTime;
	}

	public String getOperaName() {
		return operaName;
	}

	public void setOperaName(String operaName) {
		this.operaName = operaName;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		// Spaces are removed from the item name too, so "Knee Scope" is stored as "KneeScope".
		if (json.has("operaName")) {
			this.setOperaName(json.getString("operaName").replace(" ", ""));
		}
		if (json.has("list")) {
			// The list is read as text and has all spaces removed, including those inside item
			// values, before ProgressDto.parseList parses it.
			this.setList(ProgressDto.parseList(json.getString("list").replace(
					" ", "")));
		}
		if (json.has("operationRoom")) {
			this.setOperationRoom(json.getString("operationRoom").replace(" ",
					""));
		}
		if (json.has("sequence")) {
			this.setSequence(json.getString("sequence").replace(" ", ""));
		}
		// Stored as the received string, not converted to a boolean, so callers compare text.
		if (json.has("isICU")) {
			this.setIsICU(json.getString("isICU").replace(" ", ""));
		}
		// startDateTime and bookDate both write startDateTimeText, and bookDate is checked second.
		// When both keys exist, the bookDate text is kept; when only one exists, that one is used.
		// Neither value has spaces stripped, so "12 34" throws NumberFormatException.
		if (json.has("startDateTime")) {
			long datetime = Long.parseLong(json.getString("startDateTime"));
			this.setStartDateTimeText(DateTimeUtil.getDateTimeText(datetime));
		}
		if (json.has("bookDate")) {
			long datetime = Long.parseLong(json.getString("bookDate"));
			this.setStartDateTimeText(DateTimeUtil.getDateTimeText(datetime));
		}
		if (json.has("state")) {
			this.setState(json.getString("state").replace(" ", ""));
		}
		if (json.has("type")) {
			this.setType(json.getString("type").replace(" ", ""));
		}
		if (json.has("withTime")) {
			this.setWithTime(json.getString("withTime").replace(" ", ""));
		}
		// Read last, so a failed date parse above leaves state, type, withTime and surgeryId
		// unset.
		if (json.has("surgeryId")) {
			this.setSurgeryId(json.getString("surgeryId").replace(" ", ""));
		}
	}

	public static SurgeryListDto parse(String jsonString) {
		return parse(jsonString, SurgeryListDto.class);
	}

	/**
	 * Passes this class so the inherited helper returns SurgeryListDto objects.
	 */
	public static List<SurgeryListDto> parseList(String jsonString) {
		return parseList(jsonString, SurgeryListDto.class);
	}

}
