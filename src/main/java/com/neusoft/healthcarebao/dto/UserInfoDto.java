/*
 * Holds one user's profile and account fields and converts them to and from three forms: ksoap2
 * SOAP objects, JSON strings, and an outgoing JSON object. Each reader starts from a new instance.
 * It copies only the keys that are present, so absent keys leave fields at their defaults. The
 * JSON readers use other key names than the SOAP reader, such as UserRId for the user id and
 * Gender for the sex code. They also store boolean flags as the strings "1" or "0". toJsonObject
 * adds this class's own output keys on top of the JSON built by the base class.
 */
package com.neusoft.healthcarebao.dto;

import android.annotation.SuppressLint;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * The class-wide lint suppression covers the SimpleDateFormat instances created in
 * parse(SoapObject), which rely on the default locale.
 */
@SuppressLint("SimpleDateFormat")
public class UserInfoDto extends DtoBase {
	/**
	 * String fields initialised to "" read back as empty text, not null, when the input lacks
	 * their key; visitId, userInfoId, hospitalizationId, currentLoginUserFlag and the three Date
	 * fields have no initialiser and stay null instead.
	 */
	private String loginId = ""; // 登陆ID--用户名
	private String cardNo = ""; // 就诊卡的卡号
	private Date birthday; // 生日
	private String regWayVersion = ""; // 注册版本号
	private Date reDate;
	private String visitId;

	public String getVisitId() {
		return visitId;
	}

	public void setVisitId(String visitId) {
		this.visitId = visitId;
	}

	private String realName = ""; // 真实姓名
	private String countryId = ""; // 国籍
	private String pwd = ""; // 用户密码
	private String idenType = ""; // 证件类型
	private String isVerify = ""; // 是否验证通过
	private String avatarId = ""; // 头像Id
	private String userId = ""; // 用户Id

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	private String districtId = ""; // 区域Id
	private String provinceId = ""; // 省份Id
	private String operCode = ""; // 操作人Id
	private String primaryUserId = ""; // 主要用户Id
	private String cityId = ""; // 城市Id
	private String address = ""; // 家庭住址
	private String sexCode = ""; // 性别
	private String relaPhone = ""; // 电话
	/**
	 * Stays 0 when the SOAP data has no RegWay key; neither JSON reader sets it.
	 */
	private int regWay = 0; // 注册方式
	private Date operDate; // 操作日期
	private String idenno = ""; // 证件Id
	private String userInfoId;
	private String relationshipCode = ""; // 关系代码
	/**
	 * Filled from Relationship by the SOAP reader and from ProxyRelationshipName by both JSON
	 * readers, while relationshipCode comes from RelationshipCode or ProxyRelationshipCode
	 * respectively.
	 */
	private String relationship = "";
	private String hospitalizationId;
	/**
	 * The SOAP reader copies CurrentLoginUserFlag as text; the JSON readers store "1" when
	 * IsDefaultUser is true and "0" when it is false, and null remains when neither key arrives.
	 */
	private String currentLoginUserFlag;
	private String email = "";

	public String getHospitalizationId() {
		return hospitalizationId;
	}

	public void setHospitalizationId(String hospitalizationId) {
		this.hospitalizationId = hospitalizationId;
	}

	public String getCurrentLoginUserFlag() {
		return currentLoginUserFlag;
	}

	public void setCurrentLoginUserFlag(String currentLoginUserFlag) {
		this.currentLoginUserFlag = currentLoginUserFlag;
	}

	public String getRelationship() {
		return relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getRegWayVersion() {
		return regWayVersion;
	}

	public void setRegWayVersion(String regWayVersion) {
		this.regWayVersion = regWayVersion;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getIdenType() {
		return idenType;
	}

	public void setIdenType(String idenType) {
		this.idenType = idenType;
	}

	public String getIsVerify() {
		return isVerify;
	}

	public void setIsVerify(String isVerify) {
		this.isVerify = isVerify;
	}

	public String getAvatarId() {
		// A null avatar id is replaced by header_common and written back to the field, so later
		// reads return it too; an empty string is returned unchanged.
		if (avatarId == null) {
			avatarId = "header_common";
		}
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

	public String getOperCode() {
		return operCode;
	}

	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}

	public String getPrimaryUserId() {
		return primaryUserId;
	}

	public void setPrimaryUserId(String primaryUserId) {
		this.primaryUserId = primaryUserId;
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

	public String getSexCode() {
		return sexCode;
	}

	public void setSexCode(String sexCode) {
		this.sexCode = sexCode;
	}

	public String getRelaPhone() {
		return relaPhone;
	}

	public void setRelaPhone(String relaPhone) {
		this.relaPhone = relaPhone;
	}

	public int getRegWay() {
		return regWay;
	}

	public void setRegWay(int regWay) {
		this.regWay = regWay;
	}

	public Date getOperDate() {
		return operDate;
	}

	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}

	public String getIdenno() {
		return idenno;
	}

	public void setIdenno(String idenno) {
		this.idenno = idenno;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public Date getReDate() {
		return reDate;
	}

	public void setReDate(Date reDate) {
		this.reDate = reDate;
	}

	public String getRelationshipCode() {
		return relationshipCode;
	}

	public void setRelationshipCode(String relationshipId) {
		this.relationshipCode = relationshipId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	// 解析单条数据
	@SuppressLint("SimpleDateFormat")
	public static UserInfoDto parse(SoapObject so) {
		// Each property is copied only when hasProperty finds it, and its value is taken through
		// toString(), so the field receives the text form of whatever ksoap2 object holds it.
		UserInfoDto dto = new UserInfoDto();
		if (so.hasProperty("LoginId")) {
			dto.setLoginId(so.getProperty("LoginId").toString());
		}

		if (so.hasProperty("CardNo")) {
			dto.setCardNo(so.getProperty("CardNo").toString());
		}
		if (so.hasProperty("RegWayVersion")) {
			dto.setRegWayVersion(so.getProperty("RegWayVersion").toString());
		}
		if (so.hasProperty("RealName")) {
			dto.setRealName(so.getProperty("RealName").toString());
		}
		if (so.hasProperty("CountryId")) {
			dto.setCountryId(so.getProperty("CountryId").toString());
		}
		if (so.hasProperty("Pwd")) {
			dto.setPwd(so.getProperty("Pwd").toString());
		}
		if (so.hasProperty("IdenType")) {
			dto.setIdenType(so.getProperty("IdenType").toString());
		}
		if (so.hasProperty("IsVerify")) {
			dto.setIsVerify(so.getProperty("IsVerify").toString());
		}
		if (so.hasProperty("AvatarId")) {
			dto.setAvatarId(so.getProperty("AvatarId").toString());
		}
		// Id goes to the id inherited from DtoBase, while UserId fills userId; the two are
		// separate values.
		if (so.hasProperty("Id")) {
			dto.setId(so.getProperty("Id").toString());
		}
		if (so.hasProperty("UserId")) {
			dto.setUserId(so.getProperty("UserId").toString());
		}
		if (so.hasProperty("DistrictId")) {
			dto.setDistrictId(so.getProperty("DistrictId").toString());
		}
		if (so.hasProperty("ProvinceId")) {
			dto.setProvinceId(so.getProperty("ProvinceId").toString());
		}
		if (so.hasProperty("OperCode")) {
			dto.setOperCode(so.getProperty("OperCode").toString());
		}
		if (so.hasProperty("PrimaryUserId")) {
			dto.setPrimaryUserId(so.getProperty("PrimaryUserId").toString());
		}
		if (so.hasProperty("CityId")) {
			dto.setCityId(so.getProperty("CityId").toString());
		}
		if (so.hasProperty("Address")) {
			dto.setAddress(so.getProperty("Address").toString());
		}
		if (so.hasProperty("SexCode")) {
			dto.setSexCode(so.getProperty("SexCode").toString());
		}
		if (so.hasProperty("RelaPhone")) {
			dto.setRelaPhone(so.getProperty("RelaPhone").toString());
		}
		if (so.hasProperty("RegWay")) { // 注册方式
			// RegWay must be decimal text: "2" gives 2, while non-numeric text throws
			// NumberFormatException out of this method and no dto is returned.
			dto.setRegWay(Integer.parseInt(so.getProperty("RegWay").toString()));
		}
		if (so.hasProperty("OperDate")) {
			// The text carries a T between date and time; replacing it with a space lets the
			// yyyy-MM-dd HH:mm:ss pattern read it. parse with a ParsePosition returns null instead
			// of throwing on a mismatch, which leaves operDate null.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			java.util.Date date = sdf.parse(
					so.getProperty("OperDate").toString().replace("T", " "), pos);
			dto.setOperDate(date);
		}
		if (so.hasProperty("Idenno")) {
			dto.setIdenno(so.getProperty("Idenno").toString());
		}
		if (so.hasProperty("Birthday")) {
			// The pattern is date-only, and parsing with a ParsePosition stops after the day,
			// ignoring any trailing time text, so a full timestamp yields midnight of that day in
			// the default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			ParsePosition pos = new ParsePosition(0);
			java.util.Date date = sdf.parse(
					so.getProperty("Birthday").toString().replace("T", " "),
					pos);
			dto.setBirthday(date);
		}
		if (so.hasProperty("ReDate")) {
			// Same conversion as OperDate; text that does not match leaves reDate null.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			java.util.Date date = sdf.parse(
					so.getProperty("ReDate").toString().replace("T", " "), pos);
			dto.setReDate(date);
		}
		if (so.hasProperty("RelationshipCode")) {
			dto.setRelationshipCode(so.getProperty("RelationshipCode")
					.toString());
		}
		if (so.hasProperty("Relationship")) {
			dto.setRelationship(so.getProperty("Relationship")
					.toString());
		}
		if (so.hasProperty("Email")) {
			dto.setEmail(so.getProperty("Email")
					.toString());
		}

		if (so.hasProperty("CurrentLoginUserFlag")) {
			dto.setCurrentLoginUserFlag(so.getProperty("CurrentLoginUserFlag")
					.toString());
		}
		return dto;
	}

	public static List<UserInfoDto> parseList(SoapObject so) {
		// Treats every child property of so as one user record, kept in order; a count of 0 gives
		// an empty list, and a child that is not a SoapObject raises ClassCastException.
		final int count = so.getPropertyCount();
		List<UserInfoDto> list = new ArrayList<UserInfoDto>();
		for (int index = 0; index < count; index++) {
			SoapObject item = (SoapObject) so.getProperty(index);
			UserInfoDto dto = parse(item);
			list.add(dto);
		}
		return list;
	}

	@Override
	public JSONObject toJsonObject() {
		// The same phone number is written under both ContactPhone and AccountMobileNumber, and
		// the memo and id inherited from DtoBase are sent as VerifyNumber and Sig.
		JSONObject json = super.toJsonObject();
		// A JSONException from any put ends the remaining puts and is swallowed, so the returned
		// object holds only the keys written up to that point.
		try {
			json.put("ContactPhone", this.getRelaPhone());
			json.put("AccountMobileNumber", this.getRelaPhone());
			json.put("VerifyNumber", this.getMemo());
			json.put("Sig", this.getId());

			json.put("IdentificationNo", getIdenno()); // 证件号码
			json.put("IdentificationType", getIdenType());
			json.put("Name", getRealName());
			json.put("Password", getPwd());
			json.put("AppId", getAppid());
			json.put("ProxyRelationshipCode", getRelationshipCode());
			// getAvatarId never returns null, so this key is always written, as header_common when
			// no avatar id was set.
			json.put("AvatarId", getAvatarId());

		} catch (JSONException e) {
		}
		return json;
	}

	@Override
	public String toJsonString() {
		// Compact text of toJsonObject(), so it carries exactly the same keys.
		return toJsonObject().toString();
	}

	/**
	 * 解析string
	 * */
	public static List<UserInfoDto> parseList(String jsonString) {
		// Text that is not a JSON array gives an empty list, and an empty array returns one at
		// once.
		List<UserInfoDto> list = new ArrayList<UserInfoDto>();
		JSONArray numberList;
		try {
			numberList = new JSONArray(jsonString);
		} catch (JSONException e1) {
			return list;
		}
		int i = 0;
		// The first JSONException ends parsing and returns the users read so far. For example, an
		// array whose second element is a number rather than an object yields a list of one.
		try {
			while (true) {
				if (i < numberList.length()) {
					UserInfoDto uid = new UserInfoDto();
					// UserRId fills userId, ContactPhone fills relaPhone, Gender fills sexCode,
					// Name fills realName, and ProxyRelationshipCode and ProxyRelationshipName
					// fill relationshipCode and relationship.
					if (numberList.getJSONObject(i).has("UserRId")) {
						uid.setUserId(numberList.getJSONObject(i).getString("UserRId"));
					}
					if (numberList.getJSONObject(i).has("AvatarId")) {
						uid.setAvatarId(numberList.getJSONObject(i).getString("AvatarId"));
					}
					if (numberList.getJSONObject(i).has("ContactPhone")) {
						uid.setRelaPhone(numberList.getJSONObject(i).getString("ContactPhone"));
					}
					if (numberList.getJSONObject(i).has("Gender")) {
						uid.setSexCode(numberList.getJSONObject(i).getString("Gender"));
					}
					if (numberList.getJSONObject(i).has("IdentificationNo")) {
						uid.setIdenno(numberList.getJSONObject(i).getString(
								"IdentificationNo"));
					}
					if (numberList.getJSONObject(i).has("IdentificationType")) {
						uid.setIdenType(numberList.getJSONObject(i).getString(
								"IdentificationType"));
					}
					// A value that getBoolean cannot read as a boolean throws JSONException, which
					// ends the whole list rather than skipping this element.
					if (numberList.getJSONObject(i).has("IsDefaultUser")) {
						if (numberList.getJSONObject(i).getBoolean(
								"IsDefaultUser")) {
							uid.setCurrentLoginUserFlag("1");
						} else {
							uid.setCurrentLoginUserFlag("0");
						}
					}
					if (numberList.getJSONObject(i).has("IsVerify")) {
						if (numberList.getJSONObject(i).getBoolean("IsVerify")) {
							uid.setIsVerify("1");
						} else {
							uid.setIsVerify("0");
						}
					}
					if (numberList.getJSONObject(i).has("Name")) {
						uid.setRealName(numberList.getJSONObject(i).getString("Name"));
					}
					if (numberList.getJSONObject(i).has("ProxyRelationshipCode")) {
						uid.setRelationshipCode(
								numberList.getJSONObject(i).getString("ProxyRelationshipCode")
										.toString());
					}
					if (numberList.getJSONObject(i).has("ProxyRelationshipName")) {
						uid.setRelationship(numberList.getJSONObject(i)
								.getString("ProxyRelationshipName").toString());
					}
					list.add(uid);
					i++;
				} else {
					return list;
				}
			}
		} catch (JSONException e) {
			return list;
		}
	}

	public static UserInfoDto parse(String jsonString) {
		// Invalid JSON returns a new instance with every field at its default. Keys map as in
		// parseList(String); any exception while copying stops at that key, and the dto comes back
		// with only the fields set before it.
		UserInfoDto dto = new UserInfoDto();
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (Exception e) {
			return dto;
		}

		try {
			if (jsonObj.has("UserRId")) {
				dto.setUserId(jsonObj.getString("UserRId"));
			}
			if (jsonObj.has("AvatarId")) {
				dto.setAvatarId(jsonObj.getString("AvatarId"));
			}
			if (jsonObj.has("ContactPhone")) {
				dto.setRelaPhone(jsonObj.getString("ContactPhone"));
			}
			if (jsonObj.has("Gender")) {
				dto.setSexCode(jsonObj.getString("Gender"));
			}
			if (jsonObj.has("IdentificationNo")) {
				dto.setIdenno(jsonObj.getString("IdentificationNo"));
			}
			if (jsonObj.has("IdentificationType")) {
				dto.setIdenType(jsonObj.getString("IdentificationType"));
			}
			if (jsonObj.has("IsDefaultUser")) {
				if (jsonObj.getBoolean("IsDefaultUser")) {
					dto.setCurrentLoginUserFlag("1");
				} else {
					dto.setCurrentLoginUserFlag("0");
				}
			}
			if (jsonObj.has("IsVerify")) {
				if (jsonObj.getBoolean("IsVerify")) {
					dto.setIsVerify("1");
				} else {
					dto.setIsVerify("0");
				}
			}
			if (jsonObj.has("Name")) {
				dto.setRealName(jsonObj.getString("Name"));
			}
			if (jsonObj.has("ProxyRelationshipCode")) {
				dto.setRelationshipCode(jsonObj.getString(
						"ProxyRelationshipCode").toString());
			}
			if (jsonObj.has("ProxyRelationshipName")) {
				dto.setRelationship(jsonObj.getString("ProxyRelationshipName")
						.toString());
			}
		} catch (Exception e) {

		}

		return dto;
	}
}
