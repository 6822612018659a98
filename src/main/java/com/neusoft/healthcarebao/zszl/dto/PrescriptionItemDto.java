/*
 * Maps one prescription item from a JSON object onto eleven string fields, each with a plain
 * getter and setter. getJsonValue first lets the inherited BaseDto logic read the object. It then
 * copies every key that is present and removes all space characters from its text. Keys that are
 * absent leave the field untouched, which is null on a fresh object. The static parse and
 * parseList methods hand a JSON string to the inherited generic helpers with this class as the
 * target type, returning one item or a list.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionItemDto extends BaseDto {

	/**
	 * Every field, including the price, count and cost values, is stored as text exactly as it
	 * comes out of getJsonValue; nothing here converts or checks numbers.
	 */
	private String orderItemId;
	private String orderItemName;
	private String orderItemProductName;
	private String orderType;
	private String execDeptId;
	private String execDeptName;
	private String unit;
	private String unitPrice;
	private String count;
	private String specification;
	private String totalCost;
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
	public String getOrderItemProductName() {
		return orderItemProductName;
	}
	public void setOrderItemProductName(String orderItemProductName) {
		this.orderItemProductName = orderItemProductName;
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
	public String getSpecification() {
		return specification;
	}
	public void setSpecification(String specification) {
		this.specification = specification;
	}
	public String getTotalCost() {
		return totalCost;
	}
	public void setTotalCost(String totalCost) {
		this.totalCost = totalCost;
	}

	/**
	 * The base class reads the object first, so the fields of this class are filled after any
	 * state the base keeps.
	 */
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);

		// Each block removes every ASCII space, not just leading or trailing ones, so "0.5 g"
		// becomes "0.5g" and a two-word name loses its gap; tabs and other whitespace stay.
		if(json.has("orderItemId")){
			String orderItemId = json.getString("orderItemId").toString().replace(" ", "");
			setOrderItemId(orderItemId);
		  }
		if(json.has("orderItemName")){
			String orderItemName = json.getString("orderItemName").toString().replace(" ", "");
			setOrderItemName(orderItemName);
		 }
		if(json.has("orderItemProductName")){
			String orderItemProductName = json.getString("orderItemProductName").toString().replace(" ", "");
			setOrderItemProductName(orderItemProductName);
		  }
		if(json.has("orderType")){
			String orderType = json.getString("orderType").toString().replace(" ", "");
			setOrderType(orderType);
		  }
		if(json.has("execDeptId")){
			String execDeptId = json.getString("execDeptId").toString().replace(" ", "");
			setExecDeptId(execDeptId);
		  }
		if(json.has("execDeptName")){
			String execDeptName = json.getString("execDeptName").toString().replace(" ", "");
			setExecDeptName(execDeptName);
		  }
		if(json.has("unit")){
			String unit = json.getString("unit").toString().replace(" ", "");
			setUnit(unit);
		  }
		if(json.has("unitPrice")){
			String unitPrice = json.getString("unitPrice").toString().replace(" ", "");
			setUnitPrice(unitPrice);
		  }
		if(json.has("count")){
			String count = json.getString("count").toString().replace(" ", "");
			setCount(count);
		  }
		if(json.has("specification")){
			String specification = json.getString("specification").toString().replace(" ", "");
			setSpecification(specification);
		  }
		if(json.has("totalCost")){
			String totalCost = json.getString("totalCost").toString().replace(" ", "");
			setTotalCost(totalCost);
		  }

	}

	/**
	 * Both factories only forward to the inherited generic helpers, passing this class so the
	 * result is typed as PrescriptionItemDto.
	 */
	public static PrescriptionItemDto parse(String jsonString) {
		return parse(jsonString, PrescriptionItemDto.class);
	}

	public static List<PrescriptionItemDto> parseList(String jsonString) {
		return parseList(jsonString, PrescriptionItemDto.class);
	}
}
