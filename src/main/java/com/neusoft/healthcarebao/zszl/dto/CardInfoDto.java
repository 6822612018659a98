/*
 * Describes one card holder record read from JSON on top of DtoBase: identity numbers, name, birth
 * date, gender, status and balance. Each field is public and also has a getter and a setter.
 * getJsonValue runs the base mapping, then copies each present key into its field, deriving
 * display text for the birth date through DateTimeUtil and for gender through GenderUtil. parse
 * builds an instance from JSON text through DtoBase.parse.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.GenderUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInfoDto extends DtoBase {

	public String name;
	public String hospitalCardNo;
	public String hospitalIndexNo;
	public String medicalRecordNo;
	public String idCardNo;
	/**
	 * dateOfBirth keeps the raw string from JSON, and dateOfBirthText holds
	 * DateTimeUtil.getDateText of that string parsed as a long.
	 */
	public String dateOfBirth;
	public String dateOfBirthText;
	/**
	 * gender keeps the raw value, and genderText holds what GenderUtil.getText returns for it.
	 */
	public String gender;
	public String genderText;
	/**
	 * getJsonValue reads status from JSON but does not derive statusText, so statusText is set
	 * only through its setter.
	 */
	public String status;
	public String statusText;
	public String balance;

	/**
	 * Overrides the base class's name accessors so that the name is stored in this class's public
	 * field.
	 */
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public String getHospitalCardNo() {
		return hospitalCardNo;
	}

	public void setHospitalCardNo(String hospitalCardNo) {
		this.hospitalCardNo = hospitalCardNo;
	}

	public String getHospitalIndexNo() {
		return hospitalIndexNo;
	}

	public void setHospitalIndexNo(String hospitalIndexNo) {
		this.hospitalIndexNo = hospitalIndexNo;
	}

	public String getMedicalRecordNo() {
		return medicalRecordNo;
	}

	public void setMedicalRecordNo(String medicalRecordNo) {
		this.medicalRecordNo = medicalRecordNo;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getDateOfBirthText() {
		return dateOfBirthText;
	}

	public void setDateOfBirthText(String dateOfBirthText) {
		this.dateOfBirthText = dateOfBirthText;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getGenderText() {
		return genderText;
	}

	public void setGenderText(String genderText) {
		this.genderText = genderText;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		// The id key goes through setId, which is not declared in this class. Every other key maps
		// to the field of the same name.
		if (json.has("id"))
			setId(json.getString("id").toString());
		if (json.has("name"))
			setName(json.getString("name").toString());
		if (json.has("hospitalCardNo"))
			setHospitalCardNo(json.getString("hospitalCardNo").toString());
		if (json.has("hospitalIndexNo"))
			setHospitalIndexNo(json.getString("hospitalIndexNo").toString());
		if (json.has("medicalRecordNo"))
			setMedicalRecordNo(json.getString("medicalRecordNo").toString());
		if (json.has("idCardNo"))
			setIdCardNo(json.getString("idCardNo").toString());
		// The raw value is stored before it is parsed. If Long.parseLong throws
		// NumberFormatException, dateOfBirth is set, but dateOfBirthText and the keys after it
		// stay unset.
		if (json.has("dateOfBirth")) {
			setDateOfBirth(json.getString("dateOfBirth").toString());
			long dateTime = Long.parseLong(json.getString("dateOfBirth").toString());
			setDateOfBirthText(DateTimeUtil.getDateText(dateTime));
		}
		// Both fields are read from the same JSON value, so gender and genderText stay in step
		// after parsing.
		if (json.has("gender")) {
			setGender(json.getString("gender").toString());
			setGenderText(GenderUtil.getText(json.getString("gender").toString()));
		}
		if (json.has("status"))
			setStatus(json.getString("status").toString());
		if (json.has("balance"))
			setBalance(json.getString("balance").toString());
	}

	public static CardInfoDto parse(String jsonString) {
		return DtoBase.parse(jsonString, CardInfoDto.class);
	}

}
