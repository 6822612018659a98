/*
 * Holds the fields describing a patient to add for a user, as a mutable bean with one getter and
 * setter per field and no other logic. Every setter stores its argument as given, with no
 * validation.
 */
package com.neusoft.healthcarebao.newappuser.models;

public class AddPatientVo {

	/**
	 * Field names start with capitals; a mapper that works from field names, as Gson does by
	 * default, reads and writes exactly these keys, so renaming a field changes the JSON.
	 */
	private String UserId;
	private String Name;
	private String Tel;
	/**
	 * The only non-String field: unset, it reads as 0 rather than null, so a missing value cannot
	 * be told apart from zero by this field alone.
	 */
	private long DateOfBirth;
	private String IdCardTypeId;
	private String IdCardNo;
	private String HospitalCardNo;
	private String Gender;
	private String Address;
	private String RelationshipCode;
	private String ImageId;
	/**
	 * Held as a plain String in memory and returned unchanged by getPassword.
	 */
	private String Password;
	private String MedicalRecordNo;
	private String PaykindCode;
	private String PaykindName;
	private String UserCode;
	private String UserName;
	private String PactCode;
	private String PactName;
	private String McardNo;
	/**
	 * Tel2 is independent of Tel; setting one never changes the other.
	 */
	private String Tel2;
	private String PatientId;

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

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public long getDateOfBirth() {
		return DateOfBirth;
	}

	/**
	 * Accepts any long, including negative values; no range check happens here.
	 */
	public void setDateOfBirth(long dateOfBirth) {
		DateOfBirth = dateOfBirth;
	}

	public String getIdCardTypeId() {
		return IdCardTypeId;
	}

	public void setIdCardTypeId(String idCardTypeId) {
		IdCardTypeId = idCardTypeId;
	}

	public String getIdCardNo() {
		return IdCardNo;
	}

	/**
	 * Stored as a String, so leading zeros and any non-digit characters survive unchanged.
	 */
	public void setIdCardNo(String idCardNo) {
		IdCardNo = idCardNo;
	}

	public String getHospitalCardNo() {
		return HospitalCardNo;
	}

	public void setHospitalCardNo(String hospitalCardNo) {
		HospitalCardNo = hospitalCardNo;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getRelationshipCode() {
		return RelationshipCode;
	}

	public void setRelationshipCode(String relationshipCode) {
		RelationshipCode = relationshipCode;
	}

	public String getImageId() {
		return ImageId;
	}

	public void setImageId(String imageId) {
		ImageId = imageId;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public String getMedicalRecordNo() {
		return MedicalRecordNo;
	}

	public void setMedicalRecordNo(String medicalRecordNo) {
		MedicalRecordNo = medicalRecordNo;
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

	public String getTel2() {
		return Tel2;
	}

	public void setTel2(String tel2) {
		Tel2 = tel2;
	}

	public String getPatientId() {
		return PatientId;
	}

	public void setPatientId(String patientId) {
		PatientId = patientId;
	}

}
