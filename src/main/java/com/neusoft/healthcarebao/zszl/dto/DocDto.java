/*
 * Doctor entry built from one JSON object of a doctor list; parseList passes this class to the
 * base parser so it knows which type to build. getJsonValue copies each key only when it is
 * present, so a missing key leaves its field null on a new instance. The schedule, online and
 * remainder fields have no setters, so only getJsonValue fills them.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生。id、name 在基类。rankName 为职称级别；is4Online 为 "0" 表示仅现场挂号；kt 为 "1" 表示有特需门诊；
 * regRemainder 为剩余号数；onlineState 为云诊室在线状态。
 */
public class DocDto extends DtoBase {
	private String deptId;
	private String deptName;
	private String imageUrl;
	private String specialty;
	private String rankName;
	private String scheduleHint;
	private String is4Online;
	private String kt;
	private String regRemainder;
	private String onlineState;

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getRankName() {
		return rankName;
	}

	public void setRankName(String rankName) {
		this.rankName = rankName;
	}

	public String getScheduleHint() {
		return scheduleHint;
	}

	public String getIs4Online() {
		return is4Online;
	}

	public String getKt() {
		return kt;
	}

	public String getRegRemainder() {
		return regRemainder;
	}

	public String getOnlineState() {
		return onlineState;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		// Runs first so that the keys read below take precedence over anything the base class
		// stores from the same JSON.
		super.getJsonValue(json);
		if (json.has("deptId")) {
			setDeptId(json.getString("deptId"));
		}
		if (json.has("deptName")) {
			setDeptName(json.getString("deptName"));
		}
		if (json.has("imageUrl")) {
			setImageUrl(json.getString("imageUrl"));
		}
		if (json.has("specialty")) {
			setSpecialty(json.getString("specialty"));
		}
		if (json.has("rankName")) {
			setRankName(json.getString("rankName"));
		}
		if (json.has("scheduleHint")) {
			scheduleHint = json.getString("scheduleHint");
		}
		if (json.has("is4Online")) {
			is4Online = json.getString("is4Online");
		}
		if (json.has("kt")) {
			kt = json.getString("kt");
		}
		// Kept as text; parse it before comparing, because as strings "10" sorts before "9".
		if (json.has("regRemainder")) {
			regRemainder = json.getString("regRemainder");
		}
		if (json.has("onlineState")) {
			onlineState = json.getString("onlineState");
		}
		// id and name are read last, so they overwrite whatever the base call stored for the same
		// keys.
		if (json.has("id")) {
			setId(json.getString("id"));
		}
		if (json.has("name")) {
			setName(json.getString("name"));
		}
	}

	public static List<DocDto> parseList(String jsonStr) {
		// The class literal tells the base parser to create DocDto items for each element.
		return parseList(jsonStr, DocDto.class);
	}
}
