/*
 * Describes one outpatient fee item read from a JSON object as fourteen text fields, each with a
 * getter and setter, filled by getJsonValue after the base class has read the object.
 * PrescriptionItemDto shares most of the key names, but here values are copied without removing
 * spaces. This class has no orderItemProductName and adds ownCost, pubCost, payCost and
 * appointmentFlag. parse and parseList forward to the inherited generic helpers with this class as
 * the target type.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryOutpatientFeeItemListDto extends BaseDto {
	public String orderItemName;
	public String orderItemId;
	public String orderType;
	public String execDeptId;
	public String execDeptName;
	public String unit;
	public String unitPrice;
	public String count;
	/**
	 * All four cost values are stored as the strings received; no sum or relation between
	 * totalCost and the other three is computed or checked here.
	 */
	public String totalCost;
	public String ownCost;
	public String pubCost;
	public String payCost;
	public String specification;
	public String appointmentFlag;//预约标志

	/**
	 * getJsonValue assigns through these setters rather than the fields, so a subclass overriding
	 * a setter sees each parsed value; the fields are also public and can be written directly.
	 */
	public String getOrderItemId() {
		return orderItemId;
	}
	public void setOrderItemId(String orderItemId) {
		this.orderItemId = orderItemId;
	}
	public String getOrderItemName() {
		return orderItemName;
	}
	public void setOrderItemName(String orderItemName) {
		this.orderItemName = orderItemName;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public String getExecDeptId() {
		return execDeptId;
	}
	public void setExecDeptId(String execDeptId) {
		this.execDeptId = execDeptId;
	}
	public String getExecDeptName() {
		return execDeptName;
	}
	public void setExecDeptName(String execDeptName) {
		this.execDeptName = execDeptName;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getTotalCost() {
		return totalCost;
	}
	public void setTotalCost(String totalCost) {
		this.totalCost = totalCost;
	}
	public String getOwnCost() {
		return ownCost;
	}
	public void setOwnCost(String ownCost) {
		this.ownCost = ownCost;
	}
	public String getPubCost() {
		return pubCost;
	}
	public void setPubCost(String pubCost) {
		this.pubCost = pubCost;
	}
	public String getPayCost() {
		return payCost;
	}
	public void setPayCost(String payCost) {
		this.payCost = payCost;
	}
	public String getSpecification() {
		return specification;
	}
	public void setSpecification(String specification) {
		this.specification = specification;
	}
	public String getAppointmentFlag() {
		return appointmentFlag;
	}
	public void setAppointmentFlag(String appointmentFlag) {
		this.appointmentFlag = appointmentFlag;
	}

	/**
	 * Each key is optional and independent: an absent key leaves the field as it was, null on a
	 * fresh object, so a partly filled JSON object yields a partly filled item.
	 */
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);

		if(json.has("orderItemId")){
			setOrderItemId(json.getString("orderItemId").toString());
		  }
		if(json.has("orderItemName")){
			setOrderItemName(json.getString("orderItemName").toString());
		  }
		if(json.has("orderType")){
			setOrderType(json.getString("orderType").toString());
		  }
		if(json.has("execDeptId")){
			setExecDeptId(json.getString("execDeptId").toString());
		  }
		if(json.has("execDeptName")){
			setExecDeptName(json.getString("execDeptName").toString());
		  }
		if(json.has("unit")){
			setUnit(json.getString("unit").toString());
		  }
		if(json.has("unitPrice")){
			setUnitPrice(json.getString("unitPrice").toString());
		  }
		if(json.has("count")){
			setCount(json.getString("count").toString());
		  }
		if(json.has("totalCost")){
			setTotalCost(json.getString("totalCost").toString());
		  }
		if(json.has("ownCost")){
			setOwnCost(json.getString("ownCost").toString());
		  }
		if(json.has("pubCost")){
			setPubCost(json.getString("pubCost").toString());
		  }
		if(json.has("payCost")){
			setPayCost(json.getString("payCost").toString());
		  }
		if(json.has("specification")){
			setSpecification(json.getString("specification").toString());
		  }
		// appointmentFlag is copied as text like the rest; nothing here interprets its value.
		if(json.has("appointmentFlag")){
			setAppointmentFlag(json.getString("appointmentFlag").toString());
		  }
	}

	/**
	 * Both factories only forward to the inherited generic helpers, passing this class so results
	 * are typed as QueryOutpatientFeeItemListDto.
	 */
	public static QueryOutpatientFeeItemListDto parse(String jsonString) {
		return parse(jsonString, QueryOutpatientFeeItemListDto.class);
	}

	public static List<QueryOutpatientFeeItemListDto> parseList(String jsonString) {
		return parseList(jsonString, QueryOutpatientFeeItemListDto.class);
	}
}
