/*
 * Holds one department record that can be filled from a SOAP response or from JSON, and can be
 * passed between Android components as a Parcelable. The SOAP and JSON paths read the same fields
 * under different key names, for example Rid versus Name for the name. writeToParcel and CREATOR
 * must read and write the same fields in the same order.
 */
package com.neusoft.healthcarebao.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ViewDeptInfoDto extends DtoBase implements Parcelable {

	private String deptCode;
	private String deptName;
	private String deptType;

	public String getDeptType() {
		return deptType;
	}

	public void setDeptType(String deptType) {
		this.deptType = deptType;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	private String isRegisr;

	public String getIsRegisr() {
		return isRegisr;
	}

	public void setIsRegisr(String isRegisr) {
		this.isRegisr = isRegisr;
	}

	private String hospitalId;

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	/**
	 * Each property is converted with toString. DeptInfoId becomes the inherited id and Rid
	 * becomes deptCode. Absent properties leave their fields null.
	 */
	public static ViewDeptInfoDto parse(SoapObject so) {

		ViewDeptInfoDto dto = new ViewDeptInfoDto();
		if (so.hasProperty("DeptInfoId")) {
			dto.setId(so.getProperty("DeptInfoId").toString());
		}
		if (so.hasProperty("DeptType")) {
			dto.setDeptType(so.getProperty("DeptType").toString());
		}
		if (so.hasProperty("Rid")) {
			dto.setDeptCode(so.getProperty("Rid").toString());
		}
		if (so.hasProperty("DeptName")) {
			dto.setDeptName(so.getProperty("DeptName").toString());
		}
		if (so.hasProperty("IsRegisr")) {
			dto.setIsRegisr(so.getProperty("IsRegisr").toString());
		}
		if (so.hasProperty("HospitalId")) {
			dto.setHospitalId(so.getProperty("HospitalId").toString());
		}
		return dto;
	}

	public static List<ViewDeptInfoDto> parseList(SoapObject so) {

		int count = so.getPropertyCount();
		List<ViewDeptInfoDto> list = new ArrayList<ViewDeptInfoDto>();
		for (int index = 0; index < count; index++) {
			// Every child must itself be a SoapObject, or the cast throws ClassCastException. An
			// empty response yields an empty list.
			SoapObject item = (SoapObject) so.getProperty(index);
			list.add(parse(item));
		}

		return list;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {

		// The base class reads its keys first, so any id it sets is replaced here when
		// ParentDepartmentCode is present.
		super.getJsonValue(json);
		if (json.has("ParentDepartmentCode")) {
			this.setId(json.getString("ParentDepartmentCode").toString());
		}
		if (json.has("DeptType")) {
			this.setDeptType(json.getString("DeptType").toString());
		}
		if (json.has("Rid")) {
			this.setDeptCode(json.getString("Rid").toString());
		}
		if (json.has("Name")) {
			this.setDeptName(json.getString("Name").toString());
		}
		if (json.has("IsAllowRegistered")) {
			this.setIsRegisr(json.getString("IsAllowRegistered").toString());
		}
		if (json.has("HospitalCode")) {
			this.setHospitalId(json.getString("HospitalCode").toString());
		}
	}

	/**
	 * json
	 * 
	 * @param jsonString
	 * @return
	 */
	public static ViewDeptInfoDto parse(String jsonString) {
		return DtoBase.parse(jsonString, ViewDeptInfoDto.class);
	}

	/**
	 * json
	 * 
	 * @param jsonString
	 * @return
	 */
	public static List<ViewDeptInfoDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, ViewDeptInfoDto.class);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The write order here (deptCode, deptName, deptType, isRegisr, hospitalId, id) must match
		// the read order in createFromParcel exactly. Adding a field means adding it at the same
		// position in both places.
		parcel.writeString(deptCode);
		parcel.writeString(deptName);
		parcel.writeString(deptType);
		parcel.writeString(isRegisr);
		parcel.writeString(hospitalId);
		parcel.writeString(getId());
	}

	public static final Parcelable.Creator<ViewDeptInfoDto> CREATOR = new Parcelable.Creator<ViewDeptInfoDto>() {
		@Override
		public ViewDeptInfoDto createFromParcel(Parcel source) {
			ViewDeptInfoDto contact = new ViewDeptInfoDto();
			contact.deptCode = source.readString();
			contact.deptName = source.readString();
			contact.deptType = source.readString();
			contact.isRegisr = source.readString();
			contact.hospitalId = source.readString();
			contact.setId(source.readString());
			return contact;
		}

		@Override
		public ViewDeptInfoDto[] newArray(int size) {
			return new ViewDeptInfoDto[size];
		}
	};
}
