/*
 * Describes one item record with text, alias, ids, image address, grade and price, and fills it
 * from either a ksoap2 SoapObject or JSON. The SOAP path reads capitalized property names such as
 * Introduce and ImgUrl, while the JSON path reads lowercase keys such as introduce and imgUrl.
 * Both paths copy a field only when its key is present, so absent keys leave strings null and
 * numbers 0.
 */
package com.neusoft.healthcarebao.dto;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class AreaThingsDto extends DtoBase {


	private String introduce;

	private String introduce2;

	private String alias;

	private String itemName;

	private String hospitalId;

	private String areaInfoId;

	private String conCode;

	private String imgUrl;

	private float grade;

	public float getGrade() {
		return grade;
	}

	public void setGrade(float grade) {
		this.grade = grade;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	private float price;

	private String operCode;

	private Date operDate;

	public String getOperCode() {
		return operCode;
	}

	public void setOperCode(String operCode) {
		this.operCode = operCode;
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

	public String getIntroduce2() {
		return introduce2;
	}

	public void setIntroduce2(String introduce2) {
		this.introduce2 = introduce2;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getAreaInfoId() {
		return areaInfoId;
	}

	public void setAreaInfoId(String areaInfoId) {
		this.areaInfoId = areaInfoId;
	}

	public String getConCode() {
		return conCode;
	}

	public void setConCode(String conCode) {
		this.conCode = conCode;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public AreaThingsDto() {
	}

	/**
	 * Each property that is present is turned into text with toString and stored. OperCode is read
	 * on this path but not on the JSON path.
	 */
	@SuppressLint("SimpleDateFormat")
	public static AreaThingsDto parse(SoapObject so) {
		AreaThingsDto dto = new AreaThingsDto();

		if (so.hasProperty("Introduce")) {
			dto.setIntroduce(so.getProperty("Introduce").toString());
		}

		if (so.hasProperty("Introduce2")) {
			dto.setIntroduce2(so.getProperty("Introduce2").toString());
		}

		if (so.hasProperty("Alias")) {
			dto.setAlias(so.getProperty("Alias").toString());
		}

		if (so.hasProperty("ItemName")) {
			dto.setItemName(so.getProperty("ItemName").toString());
		}

		if (so.hasProperty("Id")) {
			dto.setId(so.getProperty("Id").toString());
		}

		if (so.hasProperty("HospitalId")) {
			dto.setHospitalId(so.getProperty("HospitalId").toString());
		}
		if (so.hasProperty("AreaInfoId")) {
			dto.setAreaInfoId(so.getProperty("AreaInfoId").toString());
		}

		if (so.hasProperty("OperCode")) {
			dto.setOperCode(so.getProperty("OperCode").toString());
		}

		if (so.hasProperty("ConCode")) {
			dto.setConCode(so.getProperty("ConCode").toString());
		}
		if (so.hasProperty("ImgUrl")) {
			dto.setImgUrl(so.getProperty("ImgUrl").toString());
		}

		if (so.hasProperty("Grade")) {
			// Grade and Price are parsed with Float.parseFloat, so "4.5" becomes 4.5f and a
			// non-numeric value throws NumberFormatException.
			dto.setGrade(Float.parseFloat(so.getProperty("Grade").toString()));
		}
		if (so.hasProperty("Price")) {
			dto.setPrice(Float.parseFloat(so.getProperty("Price").toString()));
		}

		return dto;
	}

	/**
	 * Every child property is cast to SoapObject and parsed in index order. Zero children give an
	 * empty list, and a child that is not a SoapObject throws ClassCastException.
	 */
	public static List<AreaThingsDto> parseList(SoapObject so) {
		int count = so.getPropertyCount();
		List<AreaThingsDto> list = new ArrayList<AreaThingsDto>();
		for (int index = 0; index < count; index++) {
			SoapObject item = (SoapObject) so.getProperty(index);
			AreaThingsDto dto = AreaThingsDto.parse(item);
			list.add(dto);
		}
		return list;
	}

	/**
	 * The superclass fills the shared fields first, then the lowercase keys below fill this class.
	 * A present "id" overwrites any id the superclass set.
	 */
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		if (json.has("introduce")) {
			this.setIntroduce(json.getString("introduce").toString());
		}

		if (json.has("introduce2")) {
			this.setIntroduce2(json.getString("introduce2").toString());
		}

		if (json.has("alias")) {
			this.setAlias(json.getString("alias").toString());
		}

		if (json.has("itemName")) {
			this.setItemName(json.getString("itemName").toString());
		}

		if (json.has("id")) {
			this.setId(json.getString("id").toString());
		}

		if (json.has("hospitalId")) {
			this.setHospitalId(json.getString("hospitalId").toString());
		}

		if (json.has("areaInfoId")) {
			this.setAreaInfoId(json.getString("areaInfoId").toString());
		}

		if (json.has("conCode")) {
			this.setConCode(json.getString("conCode").toString());
		}
		if (json.has("imgUrl")) {
			this.setImgUrl(json.getString("imgUrl").toString());
		}

		if (json.has("grade")) {
			// getString turns a JSON number into text first, so "grade": 4 becomes "4" and then
			// 4.0f.
			this.setGrade(Float.parseFloat(json.getString("grade").toString()));
		}

		if (json.has("price")) {
			this.setPrice(Float.parseFloat(json.getString("price").toString()));
		}
	}

	/**
	 * Delegates to the inherited generic parse with this class, so getJsonValue above does the
	 * field mapping.
	 */
	public static AreaThingsDto parse(String jsonString) {
		return parse(jsonString, AreaThingsDto.class);
	}

	/**
	 * Parses a JSON array text into one AreaThingsDto per element through the inherited generic
	 * parseList.
	 */
	public static List<AreaThingsDto> parseList(String jsonString) {
		return parseList(jsonString, AreaThingsDto.class);
	}
}
