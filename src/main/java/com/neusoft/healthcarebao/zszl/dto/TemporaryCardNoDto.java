/*
 * Write-only request for a temporary card. Callers fill it through setters, and toJsonObject adds
 * each value under a capitalised key to the base JSON. There are no getters, and no reply is read
 * into it.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请临时就诊卡的请求体：就诊人的姓名（基类 name）、证件、性别、出生日期（毫秒）、关系、头像、电话与医保信息。
 * 提交的键与 newappuser.models.AddPatientVo 相同。
 */
public class TemporaryCardNoDto extends DtoBase {
	private String address;
	/**
	 * Zero when never set, and zero is still sent, because a long key is always written.
	 */
	private long dateOfBirth;
	private String genderType;
	/**
	 * Sent as "IdCardNo" and, with idCardTypeId, as "IdCardTypeId", the same keys FamilyMemberDto
	 * uses for its ID fields.
	 */
	private String idCardNumber;
	private String idCardTypeId;
	private String imageId;
	private String relationshipCode;
	private String tel;
	private String paykindCode;
	private String paykindName;
	private String userCode;
	private String userName;
	private String pactCode;
	private String pactName;
	private String mcardNo;

	public void setAddress(String address) {
		this.address = address;
	}

	public void setDateOfBirth(long dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public void setGenderType(String genderType) {
		this.genderType = genderType;
	}

	public void setIdCardNumber(String idCardNumber) {
		this.idCardNumber = idCardNumber;
	}

	public void setIdCardTypeId(String idCardTypeId) {
		this.idCardTypeId = idCardTypeId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setRelationshipCode(String relationshipCode) {
		this.relationshipCode = relationshipCode;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setPaykindCode(String paykindCode) {
		this.paykindCode = paykindCode;
	}

	public void setPaykindName(String paykindName) {
		this.paykindName = paykindName;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPactCode(String pactCode) {
		this.pactCode = pactCode;
	}

	public void setPactName(String pactName) {
		this.pactName = pactName;
	}

	public void setMcardNo(String mcardNo) {
		this.mcardNo = mcardNo;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try {
			// String fields left null are dropped instead of being sent as JSON null; with no tel
			// set, for example, there is no "Tel" key.
			json.put("Address", address);
			json.put("DateOfBirth", dateOfBirth);
			json.put("Gender", genderType);
			json.put("IdCardNo", idCardNumber);
			json.put("IdCardTypeId", idCardTypeId);
			json.put("ImageId", imageId);
			json.put("RelationshipCode", relationshipCode);
			json.put("Tel", tel);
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
}
