/*
 * Describes a hospital and can be filled from two sources that use different key names.
 * parse(SoapObject) builds a new instance from SOAP properties, and parseList(SoapObject) applies
 * it to each child of a root object. getJsonValue fills an existing instance from JSON after the
 * base class reads its keys. parse(String) and parseList(String) pass this class to the inherited
 * JSON parsers. Both paths turn OperDate text into a Date with the same pattern.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * @Description: The Class HospitalInfoDto.
 *               医院信息
 */
public class HospitalInfoDto extends DtoBase  {
	private String address;//地址
	private String bus;//交通
	private String groupId;//集团编号
	private String hisHospitalId;//HIS医院编号
	private String hospitalName;//医院名称
	private String operCode;//操作员编号
	/**
	 * The only field not kept as text. On a new instance it stays null when the OperDate key is
	 * absent, and it is set to null when the text does not match yyyy-MM-dd HH:mm:ss.
	 */
	private Date operDate;//操作日期
	private String remark;//备注
	private String web;
	private String phone;//联系电话
	private String picture;//图片路径
	/**
	 * Filled only by getJsonValue from the Introduce key; the SOAP parse does not set it.
	 */
	private String introduce;//介绍
	private Boolean isAllowRegistered;
	
	public String getWeb() {
		return web;
	}
	public void setWeb(String web) {
		this.web = web;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getHisHospitalId() {
		return hisHospitalId;
	}
	public void setHisHospitalId(String hisHospitalId) {
		this.hisHospitalId = hisHospitalId;
	}
	public String getHospitalName() {
		return hospitalName;
	}
	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
	public String getOperCode() {
		return operCode;
	}
	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getBus() {
		return bus;
	}
	public void setBus(String bus) {
		this.bus = bus;
	}
	public Date getOperDate() {
		return operDate;
	}
	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public static HospitalInfoDto parse(SoapObject so) {
		HospitalInfoDto dto = new HospitalInfoDto();
		if(so.hasProperty("Web")){
			dto.setWeb(so.getProperty("Web").toString());
		}		
		if(so.hasProperty("Address")){
			dto.setAddress(so.getProperty("Address").toString());
		}
		if(so.hasProperty("Phone")){
			dto.setPhone(so.getProperty("Phone").toString());
		}
		if(so.hasProperty("Picture")){
			dto.setPicture(so.getProperty("Picture").toString());
		}		
		if(so.hasProperty("HisHospitalId")){
			dto.setHisHospitalId(so.getProperty("HisHospitalId").toString());
		}
		if(so.hasProperty("HospitalName")){
			dto.setHospitalName(so.getProperty("HospitalName").toString());
		}
		if(so.hasProperty("OperCode")){
			dto.setOperCode(so.getProperty("OperCode").toString());
		}
		// The SOAP key for the record id is HospitalId, while getJsonValue reads Rid; both end up
		// in the inherited id field.
		if(so.hasProperty("HospitalId")){
			dto.setId(so.getProperty("HospitalId").toString());
		}
		if(so.hasProperty("GroupId")){
			dto.setGroupId(so.getProperty("GroupId").toString());
		}
		if(so.hasProperty("Bus")){
			dto.setBus(so.getProperty("Bus").toString());
		}	
		if(so.hasProperty("OperDate")){
			// Parsing with a ParsePosition returns null instead of throwing when the text does not
			// match, so a bad date yields a null operDate. Parsing stops after the seconds, so
			// trailing text such as fractional seconds is ignored. The text is read in the default
			// time zone.
			SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos=new ParsePosition(0); 
			Date d = sdf.parse(so.getProperty("OperDate").toString(),pos);
			dto.setOperDate(d);
		}
		if(so.hasProperty("Remark")){
			dto.setRemark(so.getProperty("Remark").toString());
		}			
		return dto;
	}
	public static List<HospitalInfoDto> parseList(SoapObject so) {
		int count = so.getPropertyCount();
		List<HospitalInfoDto> list = new ArrayList<HospitalInfoDto>();
		for (int index=0;index<count;index++){
			SoapObject s = (SoapObject)so.getProperty(index);
			list.add(HospitalInfoDto.parse(s));
		}
		return list;
	}
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		// JSON uses WebSite and Traffic where SOAP uses Web and Bus, so the same fields come from
		// different keys depending on the source.
		if (json.has("WebSite")) {
			setWeb(json.getString("WebSite").toString());
		}
		if (json.has("Address")) {
			setAddress(json.getString("Address").toString());
		}
		if (json.has("Phone")) {
			setPhone(json.getString("Phone").toString());
		}
		if (json.has("Picture")) {
			setPicture(json.getString("Picture").toString());
		}
		if (json.has("HisHospitalId")) {
			setHisHospitalId(json.getString("HisHospitalId").toString());
		}
		if (json.has("HospitalName")) {
			setHospitalName(json.getString("HospitalName").toString());
		}
		if (json.has("OperCode")) {
			setOperCode(json.getString("OperCode").toString());
		}
		// Rid fills the inherited id field; it is the JSON counterpart of the SOAP HospitalId key.
		if (json.has("Rid")) {
			setId(json.getString("Rid").toString());
		}
		if (json.has("GroupId")) {
			setGroupId(json.getString("GroupId").toString());
		}
		if (json.has("Traffic")) {
			setBus(json.getString("Traffic").toString());
		}
		if (json.has("OperDate")) {
			SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos=new ParsePosition(0); 
			// Same pattern and same null-on-mismatch result as the SOAP path. Because the
			// formatter is built inside each call, no formatter instance is shared between calls
			// or threads.
			Date d = sdf.parse(json.getString("OperDate").toString(),pos);
			setOperDate(d);
		}	
		if (json.has("Introduce")) {
			setIntroduce(json.getString("Introduce"));
		}	
		if (json.has("Remark")) {
			setRemark(json.getString("Remark").toString());
		}			
	}
	
	/**
	 * These String overloads sit beside the SoapObject ones, and the argument type alone decides
	 * between JSON and SOAP parsing.
	 */
	public static HospitalInfoDto parse(String jsonString) {
		return parse(jsonString, HospitalInfoDto.class);
	}

	public static List<HospitalInfoDto> parseList(String jsonString) {
		return parseList(jsonString, HospitalInfoDto.class);
	}
	
	public Boolean getIsAllowRegistered() {
		return isAllowRegistered;
	}
	public void setIsAllowRegistered(Boolean isAllowRegistered) {
		this.isAllowRegistered = isAllowRegistered;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	
	
}
