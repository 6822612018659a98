/*
 * Member record that is read from the family-member list reply and written back as the add or edit
 * request, so one object serves both directions. getJsonValue copies each key only when it is
 * present, then turns the gender, ID-type, birth-date and relationship codes into display text
 * through the util classes. toJsonObject sends values under capitalised keys that differ from the
 * read keys; for example, cardNo is read from "defaultHospitalCardNo" and sent as
 * "HospitalCardNo". Some fields go only one way: caseId, hospitalIndex, imageType, imageUrl and
 * tel2 are read but never sent, while cardNoPwd, caseNo and mcardNo are only set by callers and
 * then sent.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.GenderUtil;
import com.neusoft.healthcarebao.util.IdCardUtil;
import com.neusoft.healthcarebao.util.RelationshipUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭成员（就诊人）。id、name 在基类。
 * 读取 User/QueryFamilyMemberList 的数据项，键与 newappuser.models.PatientVO 相同：userId、defaultHospitalCardNo、
 * defaultHospitalCardId、gender、idCard、relationshipCode 等；性别、证件类型、出生日期、关系另存显示文字。
 * 作为添加/修改成员的请求体提交时，键与 newappuser.models.AddPatientVo 相同。
 */
public class FamilyMemberDto extends DtoBase {
	/**
	 * Number of the default hospital card; its id is held separately in cardNoId.
	 */
	private String cardNo;
	private String cardNoId;
	/**
	 * Has no getter and is never read from a reply; it leaves this object only as "Password".
	 */
	private String cardNoPwd;
	/**
	 * caseId comes from the reply, while caseNo is a separate value set by callers and sent as
	 * "MedicalRecordNo".
	 */
	private String caseId;
	private String caseNo;
	private String hospitalIndex;
	private String genderType;
	/**
	 * Filled from genderType only inside getJsonValue; setGenderType alone does not refresh it, so
	 * set both when gender changes.
	 */
	private String genderTypeText;
	private String idCardNo;
	private String idCardType;
	private String idCardTypeText;
	/**
	 * Zero until set. Because a long is always written, zero is sent as "DateOfBirth" when no
	 * birth date was given.
	 */
	private long dateOfBirth;
	/**
	 * Derived from dateOfBirth by DateTimeUtil during getJsonValue; setDateOfBirth does not update
	 * it.
	 */
	private String dateOfBirthText;
	/**
	 * Holds the "relationshipCode" value; relationshipName is its text from RelationshipUtil and
	 * must be kept in step by callers who change the code.
	 */
	private String relationshipId;
	private String relationshipName;
	private String imageId;
	private String imageType;
	private String imageUrl;
	private String address;
	private String tel;
	private String tel2;
	private String paykindCode;
	private String paykindName;
	private String userCode;
	private String userName;
	private String pactCode;
	private String pactName;
	private String mcardNo;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardNoId() {
		return cardNoId;
	}

	public void setCardNoId(String cardNoId) {
		this.cardNoId = cardNoId;
	}

	public void setCardNoPwd(String cardNoPwd) {
		this.cardNoPwd = cardNoPwd;
	}

	public String getCaseId() {
		return caseId;
	}

	public void setCaseNo(String caseNo) {
		this.caseNo = caseNo;
	}

	public String getHospitalIndex() {
		return hospitalIndex;
	}

	public String getGenderType() {
		return genderType;
	}

	public void setGenderType(String genderType) {
		this.genderType = genderType;
	}

	public String getGenderTypeText() {
		return genderTypeText;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public void setIdCardType(String idCardType) {
		this.idCardType = idCardType;
	}

	public String getIdCardTypeText() {
		return idCardTypeText;
	}

	public void setIdCardTypeText(String idCardTypeText) {
		this.idCardTypeText = idCardTypeText;
	}

	public long getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(long dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getDateOfBirthText() {
		return dateOfBirthText;
	}

	public String getRelationshipId() {
		return relationshipId;
	}

	public void setRelationshipId(String relationshipId) {
		this.relationshipId = relationshipId;
	}

	public String getRelationshipName() {
		return relationshipName;
	}

	public void setRelationshipName(String relationshipName) {
		this.relationshipName = relationshipName;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImageType() {
		return imageType;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTel2() {
		return tel2;
	}

	public String getPaykindCode() {
		return paykindCode;
	}

	public void setPaykindCode(String paykindCode) {
		this.paykindCode = paykindCode;
	}

	public String getPaykindName() {
		return paykindName;
	}

	public void setPaykindName(String paykindName) {
		this.paykindName = paykindName;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPactCode() {
		return pactCode;
	}

	public void setPactCode(String pactCode) {
		this.pactCode = pactCode;
	}

	public String getPactName() {
		return pactName;
	}

	public void setPactName(String pactName) {
		this.pactName = pactName;
	}

	public void setMcardNo(String mcardNo) {
		this.mcardNo = mcardNo;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		// Base fields are read first so that the member-specific keys below win where they
		// overlap.
		super.getJsonValue(json);
		if (json.has("defaultHospitalCardNo")) {
			setCardNo(json.getString("defaultHospitalCardNo"));
		}
		if (json.has("defaultHospitalCardId")) {
			setCardNoId(json.getString("defaultHospitalCardId"));
		}
		if (json.has("caseId")) {
			caseId = json.getString("caseId");
		}
		if (json.has("hospitalIndex")) {
			hospitalIndex = json.getString("hospitalIndex");
		}
		if (json.has("idCard")) {
			setIdCardNo(json.getString("idCard"));
		}
		if (json.has("imageId")) {
			setImageId(json.getString("imageId"));
		}
		if (json.has("imageType")) {
			imageType = json.getString("imageType");
		}
		if (json.has("imageUrl")) {
			imageUrl = json.getString("imageUrl");
		}
		if (json.has("address")) {
			setAddress(json.getString("address"));
		}
		if (json.has("tel")) {
			setTel(json.getString("tel"));
		}
		if (json.has("tel2")) {
			tel2 = json.getString("tel2");
		}
		if (json.has("paykindCode")) {
			setPaykindCode(json.getString("paykindCode"));
		}
		if (json.has("paykindName")) {
			setPaykindName(json.getString("paykindName"));
		}
		if (json.has("userCode")) {
			setUserCode(json.getString("userCode"));
		}
		if (json.has("userName")) {
			setUserName(json.getString("userName"));
		}
		if (json.has("pactCode")) {
			setPactCode(json.getString("pactCode"));
		}
		if (json.has("pactName")) {
			setPactName(json.getString("pactName"));
		}
		// "userId", not "id", becomes the base id, and it overwrites any id the base read stored.
		if (json.has("userId")) {
			setId(json.getString("userId"));
		}
		if (json.has("name")) {
			setName(json.getString("name"));
		}
		// The code is assigned before its text is looked up because the lookup reads the field
		// just set; reversing the two would translate the previous value.
		if (json.has("gender")) {
			setGenderType(json.getString("gender"));
			genderTypeText = GenderUtil.getText(genderType);
		}
		if (json.has("idCardType")) {
			setIdCardType(json.getString("idCardType"));
			setIdCardTypeText(IdCardUtil.getText(idCardType));
		}
		// getLong throws JSONException when the value cannot be read as a number, which aborts the
		// method, so relationshipCode is then never read.
		if (json.has("dateOfBirth")) {
			setDateOfBirth(json.getLong("dateOfBirth"));
			dateOfBirthText = DateTimeUtil.getDateText(dateOfBirth);
		}
		if (json.has("relationshipCode")) {
			setRelationshipId(json.getString("relationshipCode"));
			setRelationshipName(RelationshipUtil.getText(relationshipId));
		}
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try {
			// A null value removes the key, so a member without an id is sent with no "UserId" key
			// at all.
			json.put("UserId", getId());
			json.put("Tel", tel);
			// Always written, even as 0, because it is a primitive long.
			json.put("DateOfBirth", dateOfBirth);
			json.put("IdCardTypeId", idCardType);
			json.put("IdCardNo", idCardNo);
			json.put("HospitalCardNo", cardNo);
			json.put("HospitalCardId", cardNoId);
			json.put("Password", cardNoPwd);
			json.put("MedicalRecordNo", caseNo);
			json.put("Gender", genderType);
			json.put("Address", address);
			json.put("RelationshipCode", relationshipId);
			json.put("ImageId", imageId);
			json.put("PaykindCode", paykindCode);
			json.put("PaykindName", paykindName);
			json.put("UserCode", userCode);
			json.put("UserName", userName);
			json.put("PactCode", pactCode);
			json.put("PactName", pactName);
			json.put("McardNo", mcardNo);
		} catch (JSONException e) {
		}
		return json;
	}

	public static List<FamilyMemberDto> parseList(String jsonStr) {
		// Builds FamilyMemberDto items by handing the class to the base parser.
		return parseList(jsonStr, FamilyMemberDto.class);
	}
}
