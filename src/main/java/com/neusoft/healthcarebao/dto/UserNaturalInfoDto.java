/*
 * Holds one person's identity and address details and fills them from a JSON object in
 * getJsonValue, copying each key that is present and leaving the rest at their defaults. Values
 * are read with getString, so numbers and booleans arrive as text. Only Birthday is converted, to
 * a Date, and only IsVerify, to a boolean. After its own fields, getJsonValue passes the same
 * object to BaseDto's getJsonValue. The static parse and parseList hand JSON text together with
 * this class to BaseDto's generic helpers.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户自然信息数据类 功能说明：用户详细身份信息
 * 
 */
public class UserNaturalInfoDto extends BaseDto {
	public Date getBirthday() {
		return birthday;
	}
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}
	public String getSexCode() {
		return sexCode;
	}
	public void setSexCode(String sexCode) {
		this.sexCode = sexCode;
	}
	public String getCountryId() {
		return countryId;
	}
	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
	public String getIdenType() {
		return idenType;
	}
	public void setIdenType(String idenType) {
		this.idenType = idenType;
	}
	/**
	 * Returns the stored value as is, with no substitute for null.
	 */
	public String getAvatarId() {
		return avatarId;
	}
	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;
	}
	public String getDistrictId() {
		return districtId;
	}
	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * Kept as text here, and it stays "1" when the JSON has no RegWay key.
	 */
	public String getRegWay() {
		return regWay;
	}
	public void setRegWay(String regWay) {
		this.regWay = regWay;
	}
	public String getIdenno() {
		return idenno;
	}
	public void setIdenno(String idenno) {
		this.idenno = idenno;
	}
	public String getRelationshipCode() {
		return relationshipCode;
	}
	public void setRelationshipCode(String relationshipCode) {
		this.relationshipCode = relationshipCode;
	}
	public String getRelationshipName() {
		return relationshipName;
	}
	public void setRelationshipName(String relationshipName) {
		this.relationshipName = relationshipName;
	}
	public String getPrimaryUserId() {
		return primaryUserId;
	}
	public void setPrimaryUserId(String primaryUserId) {
		this.primaryUserId = primaryUserId;
	}
	public boolean isVerify() {
		return isVerify;
	}
	public void setVerify(boolean isVerify) {
		this.isVerify = isVerify;
	}
	public String getIdentityCard() {
		return identityCard;
	}
	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}
	public String getRealName() {
		return RealName;
	}
	public void setRealName(String userRealName) {
		this.RealName = userRealName;
	}
	/**
	 * 生日
	 */
	private Date birthday;
	
	/**
	 * 性别
	 */
	private String sexCode="";

	/**
	 * 国籍
	 */
	private String countryId = "";

	/**
	 * 证件类型
	 */
	private String idenType = "";

	/**
	 * 用户头像
	 */
	private String avatarId = "";

	/**
	 * 区域编号
	 */
	private String districtId = "";

	private String provinceId = "";

	private String cityId = "";

	/**
	 * 住址
	 */
	private String address = "";

	/**
	 * 注册方式
	 */
	private String regWay = "1";

	/**
	 * 证件号码
	 */
	private String idenno = "";

	/**
	 * 关系代码
	 */
	private String relationshipCode = "";

	/**
	 * 关系名称
	 */
	private String relationshipName = "";

	/**
	 * 主要用户Id
	 */
	private String primaryUserId = "";

	/**
	 * 是否已通过验证
	 */
	private boolean isVerify = false;

	/**
	 * 身份证
	 */
	private String identityCard = "";

	/**
	 * 真实姓名
	 */
	private String RealName = "";

	public UserNaturalInfoDto() {
		super();
	}
	


	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		// Keys match the field names capitalised. getString coerces non-string values, so a
		// numeric CountryId is stored as its digits.
		if (json.has("IdentityCard")) {
			this.setIdentityCard(json.getString("IdentityCard").toString());
		}
		if (json.has("RealName")) {
			this.setRealName(json.getString("RealName").toString());
		}
		if (json.has("IsVerify")) {
			// Verified unless the text is exactly "0": "0" gives false, while "1" or any other
			// text gives true.
			this.setVerify(! json.getString("IsVerify").toString().equals("0"));
		}
		if (json.has("PrimaryUserId")) {
			this.setPrimaryUserId(json.getString("PrimaryUserId").toString());
		}
		if (json.has("CountryId")) {
			this.setCountryId(json.getString("CountryId").toString());
		}
		if (json.has("IdenType")) {
			this.setIdenType(json.getString("IdenType").toString());
		}
		if (json.has("AvatarId")) {
			this.setAvatarId(json.getString("AvatarId").toString());
		}
		if (json.has("DistrictId")) {
			this.setDistrictId(json.getString("DistrictId").toString());
		}
			if (json.has("ProvinceId")) {
				this.setProvinceId(json.getString("ProvinceId").toString());
			}
			if (json.has("CityId")) {
				this.setCityId(json.getString("CityId").toString());
			}
			if (json.has("CityId")) {
				this.setCityId(json.getString("CityId").toString());
			}
			if (json.has("Address")) {
				this.setAddress(json.getString("Address").toString());
			}

			if (json.has("RegWay")) {
				this.setRegWay(json.getString("RegWay").toString());
			}

			if (json.has("Idenno")) {
				this.setIdenno(json.getString("Idenno").toString());
			}

			if (json.has("RelationshipCode")) {
				this.setRelationshipCode(json.getString("RelationshipCode")
						.toString());
			}

			if (json.has("RelationshipName")) {
				this.setRelationshipName(json.getString("RelationshipName")
						.toString());
			}

			// The text must begin with year-month-day. Parsing with a ParsePosition ignores any
			// trailing time part and returns null instead of throwing on a mismatch, so birthday
			// is then set to null.
			if (json.has("Birthday")) {
				String birthdayString = json.getString("Birthday").toString();
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd");
				ParsePosition pos = new ParsePosition(0);
				java.util.Date birthday = sdf.parse(birthdayString, pos);
				
				this.setBirthday(birthday);
			}

			if (json.has("SexCode")) {
				this.setSexCode(json.getString("SexCode")
						.toString());
		}
		// Base-class fields are read last from the same object. A JSONException thrown by any
		// getter above propagates to the caller, leaving the fields set before it in place.
		super.getJsonValue(json);
	}
	
	/**
	 * 解析json数组字符串
	 * @param jsonString
	 * @return
	 */
	public static List<UserNaturalInfoDto> parseList(String jsonString) {
		// Passes this class as the type argument so BaseDto's shared helper returns
		// UserNaturalInfoDto elements.
		return BaseDto.parseList(jsonString, UserNaturalInfoDto.class);
	}
	
	
	public static UserNaturalInfoDto parse(String jsonString) {
		// Single-object counterpart of parseList, delegating the same way to BaseDto.
		return BaseDto.parse(jsonString, UserNaturalInfoDto.class);
	}
}
