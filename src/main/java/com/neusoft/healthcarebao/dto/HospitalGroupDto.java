/*
 * Builds group records from SOAP responses. fromRootSoapObject walks each child of a root object,
 * and fromSoapObject copies the string forms of Remark, HospitalGroupId and HospitalGroupName from
 * that child.
 */
package com.neusoft.healthcarebao.dto;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class HospitalGroupDto extends DtoBase{
	private String hospitalGroupName;
	private String remark;
	
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getHospitalGroupName() {
		return hospitalGroupName;
	}
	public void setHospitalGroupName(String hospitalGroupName) {
		this.hospitalGroupName = hospitalGroupName;
	}
	public static HospitalGroupDto fromSoapObject(SoapObject so) {
		HospitalGroupDto dto = new HospitalGroupDto();
		if(so.hasProperty("Remark")){
			dto.setRemark(so.getProperty("Remark").toString());
		}
		if(so.hasProperty("HospitalGroupId")){
			// The group id goes into the inherited id field through setId, not into a field of
			// this class.
			dto.setId(so.getProperty("HospitalGroupId").toString());	
		}
		if(so.hasProperty("HospitalGroupName")){
			dto.setHospitalGroupName(so.getProperty("HospitalGroupName").toString());
		}
		return dto;
	}
	public static List<HospitalGroupDto> fromRootSoapObject(SoapObject so) {
		int count = so.getPropertyCount();
		List<HospitalGroupDto> list = new ArrayList<HospitalGroupDto>();
		for (int index = 0; index < count; index++) {
			// Each child must itself be a SoapObject; any other property type fails this cast with
			// ClassCastException. A root with no children gives an empty list.
			SoapObject s = (SoapObject) so.getProperty(index);
			list.add(HospitalGroupDto.fromSoapObject(s));
		}
		return list;
	}

}
