/*
 * Bean of family-member fields, including PatientId, whose getters and setters store and return
 * values unchanged. Compared with AddPatientVo it has 17 fields instead of 22, lacking
 * DateOfBirth, IdCardTypeId, Gender, Password and MedicalRecordNo.
 */
package com.neusoft.healthcarebao.newappuser.models;

public class UpdFamilyVo {

	/**
	 * Every field is a String and stays null until its setter is called.
	 */
	private String UserId;
	private String Name;
	private String IdCardNo;
	private String Address;
	private String HospitalCardNo;
	private String PatientId;
	private String PaykindCode;
	private String PaykindName;
	private String UserCode;
	private String UserName;
	private String PactCode;
	private String PactName;
	private String McardNo;
	/**
	 * tel and tel2 are lower-case, unlike the other fields here and unlike Tel and Tel2 in
	 * AddPatientVo, so under field-name mapping their keys differ in case from those.
	 */
	private String tel;
	private String tel2;
	private String ImageId;
	private String RelationshipCode;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getIdCardNo() {
		return IdCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		IdCardNo = idCardNo;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getHospitalCardNo() {
		return HospitalCardNo;
	}

	public void setHospitalCardNo(String hospitalCardNo) {
		HospitalCardNo = hospitalCardNo;
	}

	public String getPatientId() {
		return PatientId;
	}

	public void setPatientId(String patientId) {
		PatientId = patientId;
	}

	public String getPaykindCode() {
		return PaykindCode;
	}

	public void setPaykindCode(String paykindCode) {
		PaykindCode = paykindCode;
	}

	public String getPaykindName() {
		return PaykindName;
	}

	public void setPaykindName(String paykindName) {
		PaykindName = paykindName;
	}

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String userCode) {
		UserCode = userCode;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getPactCode() {
		return PactCode;
	}

	public void setPactCode(String pactCode) {
		PactCode = pactCode;
	}

	public String getPactName() {
		return PactName;
	}

	public void setPactName(String pactName) {
		PactName = pactName;
	}

	public String getMcardNo() {
		return McardNo;
	}

	public void setMcardNo(String mcardNo) {
		McardNo = mcardNo;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		// "this." is needed because the parameter shares the field's lower-case name; the
		// capitalized fields avoid that clash.
		this.tel = tel;
	}

	public String getTel2() {
		return tel2;
	}

	public void setTel2(String tel2) {
		this.tel2 = tel2;
	}

	public String getImageId() {
		return ImageId;
	}

	public void setImageId(String imageId) {
		ImageId = imageId;
	}

	public String getRelationshipCode() {
		return RelationshipCode;
	}

	public void setRelationshipCode(String relationshipCode) {
		RelationshipCode = relationshipCode;
	}

}
