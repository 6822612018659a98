/*
 * Reads a login response from JSON into token, key and id strings after the base loader runs. It
 * also offers static parse and parseList methods that return LoginDto results through the
 * inherited helpers.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDto extends BaseDto {
	/**
	 * The fields use capitalised names, so the setters' lowercase parameters do not shadow them
	 * and the fields can be assigned without "this".
	 */
	private String Token;
	private String Key;
	private String Id;

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getKey() {
		return Key;
	}

	public void setKey(String key) {
		Key = key;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	/**
	 * 加载Json字符串到Dto中
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		// Only the token has every space removed, so "ab c" becomes "abc". Key and id are stored
		// exactly as read.
		if (json.has("token")) {
			String token = json.getString("token").toString()
					.replace(" ", "");
			setToken(token);
		}

		if (json.has("key")) {
			String key = json.getString("key").toString();
			setKey(key);
		}
		if (json.has("id")) {
			String id = json.getString("id").toString();
			setId(id);
		}
	}

	/**
	 * 将json字符串转换为DTO
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return 返回值DTO对象
	 */
	public static LoginDto parse(String jsonString) {
		return parse(jsonString, LoginDto.class);
	}

	/**
	 * 将json字符串转换为DTOList
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return 返回值DTOList
	 * */
	public static List<LoginDto> parseList(String jsonString) {
		return parseList(jsonString, LoginDto.class);
	}

}
