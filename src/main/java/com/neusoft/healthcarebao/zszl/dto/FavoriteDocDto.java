/*
 * Fills a favourite-doctor record from JSON: department, title, speciality, photo path, intro and
 * favourite flag, after the base class reads its own keys. Several JSON keys differ from the
 * fields they fill. Name and id go through setters inherited from DtoBase. parse and parseList
 * pass this class to the inherited helpers and return typed results.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteDocDto extends DtoBase {
	/**
	 * 擅长
	 */
	private String specialty;
	/**
	 * 级别
	 */
	private String rankName;
	/**
	 * 头像路径
	 */
	private String imageUrl;
	/**
	 * 科室
	 */
	private String deptName;
	/**
	 * 科室Id
	 */
	private String deptId;
	
	private String intro;

	/**
	 * Holds the raw favoriteFlag string from the JSON. No conversion to a boolean is done here.
	 */
	public String getCollectedFlag() {
		return collectedFlag;
	}

	public void setCollectedFlag(String collectedFlag) {
		this.collectedFlag = collectedFlag;
	}

	/**
	 * 收藏标记
	 */
	private String collectedFlag;

	/**
	 * 加载Json字符串到Dto中
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		if (json.has("deptId")) {
			setDeptId(json.getString("deptId").toString());
		}
		if (json.has("deptName")) {
			setDeptName(json.getString("deptName").toString());
		}
		
		if (json.has("imageUrl")) {
			setImageUrl(json.getString("imageUrl").toString());
		}
		// The JSON key "title" fills rankName; there is no title field.
		if (json.has("title")) {
			setRankName(json.getString("title").toString());
		}
		// The JSON spells the key "speciality" while the field is specialty, so renaming either
		// side breaks the mapping.
		if (json.has("speciality")) {
			setSpecialty(json.getString("speciality").toString());
		}
		if (json.has("intro")) {
			setIntro(json.getString("intro").toString());
		}
		if (json.has("name")) {
			setName(json.getString("name").toString());
		}
		// Every value in this method is kept exactly as getString returns it, without the space
		// removal that some other DTOs here apply.
		if(json.has("id")){
			setId(json.getString("id").toString());
		}
		if(json.has("favoriteFlag")){
			setCollectedFlag(json.getString("favoriteFlag").toString());
		}
	}

	/**
	 * 将json字符串转换为DTO
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return 返回值DTO对象
	 */
	public static FavoriteDocDto parse(String jsonString) {
		return parse(jsonString, FavoriteDocDto.class);
	}

	/**
	 * 将json字符串转换为DTOList
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return 返回值DTOList
	 * */
	public static List<FavoriteDocDto> parseList(String jsonString) {
		return parseList(jsonString, FavoriteDocDto.class);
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

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
