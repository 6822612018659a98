/*
 * Holds an image verification challenge read from JSON: the image path, the code and the code's
 * id. The fields are public and also have getters and setters, so callers can write them without
 * going through the setters. getJsonValue fills them after the base loader, and parse and
 * parseList return typed results.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图文验证
 */
public class PicVerifyDto extends BaseDto {

	/**
	 * 图片路径
	 */
	public String url;

	/**
	 * 验证码
	 */
	public String number;

	/**
	 * 验证id
	 */
	public String numberId;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getNumberId() {
		return numberId;
	}

	public void setNumberId(String numberId) {
		this.numberId = numberId;
	}

	/**
	 * 加载Json字符串到Dto中
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		if (json.has("url")) {
			// Spaces are removed from the url only, so "a b.png" gives "ab.png". number and
			// numberId keep their text unchanged.
			String url = json.getString("url").toString().replace(" ", "");
			setUrl(url);
		}
		if (json.has("number")) {
			String number = json.getString("number").toString();
			setNumber(number);
		}
		if (json.has("numberId")) {
			String numberId = json.getString("numberId").toString();
			setNumberId(numberId);
		}
	}
	
	/**
	 * 将json字符串转换为DTO
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return 返回值DTO对象
	 */
	public static PicVerifyDto parse(String jsonString) {
		// Passes this class so the inherited helper returns a PicVerifyDto; parseList below does
		// the same for lists.
		return parse(jsonString, PicVerifyDto.class);
	}

	/**
	 * 将json字符串转换为DTOList
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return 返回值DTOList
	 * */
	public static List<PicVerifyDto> parseList(String jsonString) {
		return parseList(jsonString, PicVerifyDto.class);
	}
}
