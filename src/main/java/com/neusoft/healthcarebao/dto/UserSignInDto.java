/*
 * Pairs a user's account data with common data and serialises both into one JSON object on top of
 * the base class's keys.
 */
package com.neusoft.healthcarebao.dto;

import com.neusoft.healthcarebao.newdto.UserCommonInfoDto;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSignInDto extends DtoBase{	
	
	/**
	 * 用户账号信息
	 */
	private UserAccountInfoDto userAccountInfoDto;	
	/**
	 * 用户公共信息
	 */
	private UserCommonInfoDto userCommonInfoDto;
	public UserAccountInfoDto getUserAccountInfoDto() {
		return userAccountInfoDto;
	}
	public void setUserAccountInfoDto(UserAccountInfoDto userAccountInfoDto) {
		this.userAccountInfoDto = userAccountInfoDto;
	}
	public UserCommonInfoDto getUserCommonInfoDto() {
		return userCommonInfoDto;
	}
	public void setUserCommonInfoDto(UserCommonInfoDto userCommonInfoDto) {
		this.userCommonInfoDto = userCommonInfoDto;
	}
	
	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try{
			// Each part is nested as a JSON string rather than an object, with the common part
			// under the key UserNaturalInfoDto. Both parts must be set, since a null one throws
			// NullPointerException, which the JSONException handler does not catch.
			json.put("UserAccountInfoDto",
					getUserAccountInfoDto().toJsonString());
			json.put("UserNaturalInfoDto",
					getUserCommonInfoDto().toJsonString());
		}catch(JSONException e){;}
		return json;
	}
}
