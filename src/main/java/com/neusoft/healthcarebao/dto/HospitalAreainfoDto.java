/*
 * Describes one hospital area: its names, address, phone, image URL, introduction, grade,
 * coordinates and operator fields. It can be filled from either a ksoap2 response or a JSON
 * object. parse(SoapObject) and getJsonValue read the same keys with the same conversions, so a
 * key added to one path has to be added to the other to keep them in step. parseList(SoapObject)
 * applies parse to every child of a container. The String overloads pass the text to generic
 * helpers inherited from DtoBase. Neither parser reads distance or predistance, so they stay at 0
 * and null until set directly.
 */
package com.neusoft.healthcarebao.dto;

import android.annotation.SuppressLint;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class HospitalAreainfoDto extends DtoBase{
	private Date operDate;
	private String alias;
	private String hospitalId;
	private String areaName;
	private String address;
	private String operCode;
	private int latitude;
	private String conCode;
	private int longitude;
	private String imgUrl;
	private String introduce;
	private String phone;
	private float grade;
	private int distance;
	private String predistance;
	
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public float getGrade() {
		return grade;
	}
	public void setGrade(float grade) {
		this.grade = grade;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public Date getOperDate() {
		return operDate;
	}
	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getHospitalId() {
		return hospitalId;
	}
	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getOperCode() {
		return operCode;
	}
	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}
	public int getLatitude() {
		return latitude;
	}
	public void setLatitude(int latitude) {
		this.latitude = latitude;
	}
	public String getConCode() {
		return conCode;
	}
	public void setConCode(String conCode) {
		this.conCode = conCode;
	}
	public int getLongitude() {
		return longitude;
	}
	public void setLongitude(int longitude) {
		this.longitude = longitude;
	}
	
	public int getDistance() {
		return distance;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public String getPredistance() {
		return predistance;
	}
	public void setPredistance(String predistance) {
		this.predistance = predistance;
	}
	
    /**
     * The lint suppression covers a SimpleDateFormat built without an explicit locale. The pattern
     * uses the device's default locale and time zone, so the same text can map to different
     * instants on devices set up differently.
     */
    @SuppressLint("SimpleDateFormat")
	public static HospitalAreainfoDto parse(SoapObject so) {
		HospitalAreainfoDto npdto = new HospitalAreainfoDto();
		
		if(so.hasProperty("OperDate")){
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
			ParsePosition pos=new ParsePosition(0);
			// On a mismatch the ParsePosition overload returns null rather than throwing, which
			// leaves operDate null.
			Date date = sdf.parse(so.getProperty("OperDate").toString(),pos);
			npdto.setOperDate(date);
		}
		if(so.hasProperty("Introduce")){
			npdto.setIntroduce(so.getProperty("Introduce").toString());
		}
		if(so.hasProperty("Alias")){
			npdto.setAlias(so.getProperty("Alias").toString());
		}
		if(so.hasProperty("AreaName")){
			npdto.setAreaName(so.getProperty("AreaName").toString());
		}
		if(so.hasProperty("Id")){
			npdto.setId(so.getProperty("Id").toString());
		}
		if(so.hasProperty("HospitalId")){
			npdto.setHospitalId(so.getProperty("HospitalId").toString());
		}
		if(so.hasProperty("Address")){
			npdto.setAddress(so.getProperty("Address").toString());
		}
		if(so.hasProperty("OperCode")){
			npdto.setOperCode(so.getProperty("OperCode").toString());
		}
		if(so.hasProperty("Latitude")){
			// Latitude and Longitude are ints, so the text must be a whole number. Decimal text
			// such as "39.9" makes Integer.parseInt throw NumberFormatException and aborts the
			// whole parse.
			npdto.setLatitude(Integer.parseInt(so.getProperty("Latitude").toString()));
		}
		if(so.hasProperty("ConCode")){
			npdto.setConCode(so.getProperty("ConCode").toString());
		}
		if(so.hasProperty("Longitude")){
			npdto.setLongitude(Integer.parseInt(so.getProperty("Longitude").toString()));
		}
		if(so.hasProperty("ImgUrl")){
			npdto.setImgUrl(so.getProperty("ImgUrl").toString());
		}
		if(so.hasProperty("Phone")){
			npdto.setPhone(so.getProperty("Phone").toString());
		}
		if(so.hasProperty("Grade")){
			// Grade accepts decimal text through Float.parseFloat. An empty or non-numeric string
			// throws.
			npdto.setGrade(Float.parseFloat(so.getProperty("Grade").toString()));
		}
		return npdto;
	}

	public static List<HospitalAreainfoDto> parseList(SoapObject so) {
		int len = so.getPropertyCount();
		List<HospitalAreainfoDto> list = new ArrayList<HospitalAreainfoDto>();
		for (int i = 0; i < len; i++) {
			// Each child must be a complex SoapObject, or the cast throws ClassCastException.
			SoapObject _so = (SoapObject) so.getProperty(i);
			HospitalAreainfoDto npdto = HospitalAreainfoDto.parse(_so);
			list.add(npdto);
		}
		return list;
	}
	
	@Override
	@SuppressLint("SimpleDateFormat")
	public void getJsonValue(JSONObject bak) throws JSONException {
		// The base class reads its own keys first. Any field it sets that is also handled below,
		// such as the id, ends up with the value assigned here.
		super.getJsonValue(bak);
		
		if(bak.has("OperDate")){
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
			ParsePosition pos=new ParsePosition(0);
			Date date = sdf.parse(bak.getString("OperDate").toString(),pos);
			setOperDate(date);
		}
		if(bak.has("Introduce")){
			setIntroduce(bak.getString("Introduce").toString());
		}
		if(bak.has("Alias")){
			setAlias(bak.getString("Alias").toString());
		}
		if(bak.has("AreaName")){
			setAreaName(bak.getString("AreaName").toString());
		}
		if(bak.has("Id")){
			setId(bak.getString("Id").toString());
		}
		if(bak.has("HospitalId")){
			setHospitalId(bak.getString("HospitalId").toString());
		}
		if(bak.has("Address")){
			setAddress(bak.getString("Address").toString());
		}
		if(bak.has("OperCode")){
			setOperCode(bak.getString("OperCode").toString());
		}
		if(bak.has("Latitude")){
			// As in the SOAP path, Latitude must be whole-number text. A NumberFormatException
			// here, or a JSONException from getString, reaches the caller with the earlier fields
			// already set on this object.
			setLatitude(Integer.parseInt(bak.getString("Latitude").toString()));
		}
		if(bak.has("ConCode")){
			setConCode(bak.getString("ConCode").toString());
		}
		if(bak.has("Longitude")){
			setLongitude(Integer.parseInt(bak.getString("Longitude").toString()));
		}
		if(bak.has("ImgUrl")){
			setImgUrl(bak.getString("ImgUrl").toString());
		}
		if(bak.has("Phone")){
			setPhone(bak.getString("Phone").toString());
		}
		if(bak.has("Grade")){
			setGrade(Float.parseFloat(bak.getString("Grade").toString()));
		}
	}
	
	public static HospitalAreainfoDto parse(String json) {
		// Delegates to the generic parser inherited from DtoBase, naming this class as the type to
		// build.
		return parse(json, HospitalAreainfoDto.class);
	}

	public static List<HospitalAreainfoDto> parseList(String json) {
		return parseList(json, HospitalAreainfoDto.class);
	}
}
