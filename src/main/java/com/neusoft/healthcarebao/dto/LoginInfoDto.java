/*
 * Reads a login response. The account id and name go into inherited fields and Token goes into
 * accessToken. The AccountMobileNumber and Users values are passed as text to
 * UserIndexDto.parseList and UserInfoDto.parseList to build nested lists.
 */
package com.neusoft.healthcarebao.dto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfoDto extends DtoBase {

	private String accessToken;
	
	private List<UserIndexDto> loginerCarNo;
	
	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public List<UserIndexDto> getLoginerCarNo() {
		return loginerCarNo;
	}

	public void setLoginerCarNo(List<UserIndexDto> loginerCarNo) {
		this.loginerCarNo = loginerCarNo;
	}

	public List<UserInfoDto> getAllUsers() {
		return allUsers;
	}

	public void setAllUsers(List<UserInfoDto> allUsers) {
		this.allUsers = allUsers;
	}

	/**
	 * Declared after its accessors. It stays null, not empty, when the Users key is absent, and
	 * loginerCarNo likewise stays null without AccountMobileNumber.
	 */
	private List<UserInfoDto> allUsers;

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		if (json.has("AccountRId")) {
			setId(json.getString("AccountRId"));
		}

		if (json.has("Token")) {
			setAccessToken(json.getString("Token"));
		}

		// The nested value is read with getString, so the list parser receives a String rather
		// than a JSON array object.
		if (json.has("AccountMobileNumber")) {
			List<UserIndexDto> list = UserIndexDto
					.parseList(json.getString("AccountMobileNumber"));
			setLoginerCarNo(list);
		}
		if (json.has("AccountName")) {
			setName(json.getString("AccountName"));
		}
		if (json.has("Users")) {
			List<UserInfoDto> listUserDto = UserInfoDto.parseList(json
					.getString("Users"));
			setAllUsers(listUserDto);
		}
	}

	public static LoginInfoDto parse(String jsonString) {
		return parse(jsonString, LoginInfoDto.class);
	}
}
