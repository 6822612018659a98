/*
 * Doctor slot for one day, filled only by getJsonValue because no field has a setter; parseList
 * builds a list of these from the reply text. Most keys match the field names, but clinickRoom is
 * read from "clinicRoom" and regPointID from "regPointId". Renaming either field must leave the
 * JSON key unchanged.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有号源的医生（某天的出诊）。id、name 在基类。levelName 为职称级别，regLevelName 为号别名称；
 * regRemainder 为剩余号数（数字字符串）；clinickRoom 为诊室；noonCode "1" 上午、"2" 下午；regPointID 为号源 id；
 * is4Online 为 "0" 表示仅现场挂号；isAddRegPoint 为 "1" 表示无号时可加号；onlineState 为云诊室在线状态。
 */
public class RegDocDto extends DtoBase {
	private String deptId;
	private String deptName;
	private String imageUrl;
	private String specialty;
	private String levelName;
	private String regLevelName;
	/**
	 * Kept as the text the server sent; any arithmetic on the fee must parse it first.
	 */
	private String regFee;
	/**
	 * Numeric text, so compare it after parsing: as strings "10" sorts before "9".
	 */
	private String regRemainder;
	private String clinickRoom;
	private String noonCode;
	private String regPointID;
	private String is4Online;
	private String isAddRegPoint;
	private String onlineState;

	public String getDeptId() {
		return deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getSpecialty() {
		return specialty;
	}

	public String getLevelName() {
		return levelName;
	}

	public String getRegLevelName() {
		return regLevelName;
	}

	public String getRegFee() {
		return regFee;
	}

	public String getRegRemainder() {
		return regRemainder;
	}

	public String getClinickRoom() {
		return clinickRoom;
	}

	public String getNoonCode() {
		return noonCode;
	}

	public String getRegPointID() {
		return regPointID;
	}

	public String getIs4Online() {
		return is4Online;
	}

	public String getIsAddRegPoint() {
		return isAddRegPoint;
	}

	public String getOnlineState() {
		return onlineState;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		// Base fields are read first, so the keys below overwrite anything the base class stored
		// for them.
		super.getJsonValue(json);
		if (json.has("deptId")) {
			deptId = json.getString("deptId");
		}
		if (json.has("deptName")) {
			deptName = json.getString("deptName");
		}
		if (json.has("imageUrl")) {
			imageUrl = json.getString("imageUrl");
		}
		if (json.has("specialty")) {
			specialty = json.getString("specialty");
		}
		if (json.has("levelName")) {
			levelName = json.getString("levelName");
		}
		if (json.has("regLevelName")) {
			regLevelName = json.getString("regLevelName");
		}
		if (json.has("regFee")) {
			regFee = json.getString("regFee");
		}
		if (json.has("regRemainder")) {
			regRemainder = json.getString("regRemainder");
		}
		// The key is spelled differently from the field, so a search for the field name will not
		// find it in the JSON.
		if (json.has("clinicRoom")) {
			clinickRoom = json.getString("clinicRoom");
		}
		if (json.has("noonCode")) {
			noonCode = json.getString("noonCode");
		}
		if (json.has("regPointId")) {
			regPointID = json.getString("regPointId");
		}
		if (json.has("is4Online")) {
			is4Online = json.getString("is4Online");
		}
		if (json.has("isAddRegPoint")) {
			isAddRegPoint = json.getString("isAddRegPoint");
		}
		if (json.has("onlineState")) {
			onlineState = json.getString("onlineState");
		}
		// id and name are read last and override whatever the base read set for them.
		if (json.has("id")) {
			setId(json.getString("id"));
		}
		if (json.has("name")) {
			setName(json.getString("name"));
		}
	}

	public static List<RegDocDto> parseList(String jsonStr) {
		// The class literal tells the base parser to create RegDocDto items.
		return parseList(jsonStr, RegDocDto.class);
	}
}
