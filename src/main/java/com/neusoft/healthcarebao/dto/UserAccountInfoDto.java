/*
 * Maps a user account JSON object onto string fields. The server's key names differ from the field
 * names: RId fills userId, AccountName fills loginName and AccountPhone fills mobilePhone.
 * getJsonValue reads these keys and then calls BaseDto's getJsonValue. The static parse and
 * parseList pass this class to the inherited generic helpers, which drive getJsonValue.
 */
package com.neusoft.healthcarebao.dto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountInfoDto extends BaseDto {
	private String userId="";
	
	private String loginName="";
	private String mobilePhone="";
	private String password="";
	private String email="";
	private String regWayVersion="";
	/**
	 * Kept as raw JSON text and, unlike the other fields, null rather than "" when the key is
	 * absent.
	 */
	private String AllAssociatedUserCommonInfos;
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getRegWayVersion() {
		return regWayVersion;
	}
	public void setRegWayVersion(String regWayVersion) {
		this.regWayVersion = regWayVersion;
	}
	@Override
	public void getJsonValue(JSONObject json) throws JSONException{
		// Each key is copied only if present, so a missing key keeps the field's "" default
		// instead of clearing it.
		if(json.has("RId")){
			setUserId(json.getString("RId").toString());
		}
		if(json.has("AccountName")){
			setLoginName(json.getString("AccountName").toString());
		}
		if(json.has("AccountPhone")){
			setMobilePhone(json.getString("AccountPhone").toString());
		}
		if(json.has("Password")){
			setPassword(json.getString("Password").toString());
		}
		if(json.has("Email")){
			setEmail(json.getString("Email").toString());
		}
		if(json.has("RegWayVersion")){
			setRegWayVersion(json.getString("RegWayVersion").toString());
		}
		if(json.has("AllAssociatedUserCommonInfos")){
			setAllAssociatedUserCommonInfos(json.getString("AllAssociatedUserCommonInfos").toString());
		}
		// Base fields are read after this class's own, so a JSONException from a key above skips
		// them.
		super.getJsonValue(json);
	}
	/**
	 * Returns one UserAccountInfoDto per element of a JSON array text, through the inherited
	 * generic helper.
	 */
	public static List<UserAccountInfoDto> parseList(String jsonString)
	{
		return parseList(jsonString, UserAccountInfoDto.class);
	}
	public static UserAccountInfoDto parse(String jsonString)
	{
		return parse(jsonString, UserAccountInfoDto.class);
	}
	public String getAllAssociatedUserCommonInfos() {
		return AllAssociatedUserCommonInfos;
	}
	public void setAllAssociatedUserCommonInfos(String allAssociatedUserCommonInfos) {
		AllAssociatedUserCommonInfos = allAssociatedUserCommonInfos;
	}
}
