/*
 * Models one clinic order item awaiting payment, read from JSON on top of DtoBase: item id and
 * names, order type, executing department, unit, unit price, count, total cost, specification, an
 * appointment flag and a nested list of ProgressDto entries. getJsonValue runs the base mapping,
 * turns the list key into ProgressDto objects through ProgressDto.parseList, and copies every
 * other present key with all spaces removed. Amounts and counts stay strings. parse and parseList
 * delegate to DtoBase.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClinicPayDto extends DtoBase {

	private String orderItemId;
	private String orderItemName;
	private String orderItemProductName;
	private String orderType;
	private String execDeptId;
	private String execDeptName;
	private String unit;
	/**
	 * unitPrice, count and totalCost are kept as text, and nothing in this class computes
	 * totalCost from the other two.
	 */
	private String unitPrice;
	private String count;
	private String totalCost;
	private String specification;
	private String appointmentFlag;
	/**
	 * Holds the ProgressDto entries parsed from the nested list value, and stays null when the key
	 * is absent.
	 */
	private List<ProgressDto> list;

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

	public String getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(String totalCost) {
		this.totalCost = totalCost;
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

	public List<ProgressDto> getList() {
		return list;
	}

	public void setList(List<ProgressDto> list) {
		this.list = list;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		// The list value is fetched as a string and stripped of every space before
		// ProgressDto.parseList reads it, so spaces inside nested text values are removed as well.
		if (json.has("list"))
			setList(ProgressDto.parseList(json.getString("list").replace(" ", "")));
		// Every space is removed from each value, not only leading or trailing ones, so a name
		// such as "A B" is stored as "AB".
		if (json.has("orderItemId"))
			setOrderItemId(json.getString("orderItemId").replace(" ", ""));
		if (json.has("orderItemName"))
			setOrderItemName(json.getString("orderItemName").replace(" ", ""));
		if (json.has("orderItemProductName"))
			setOrderItemProductName(json.getString("orderItemProductName").replace(" ", ""));
		if (json.has("orderType"))
			setOrderType(json.getString("orderType").replace(" ", ""));
		if (json.has("execDeptId"))
			setExecDeptId(json.getString("execDeptId").replace(" ", ""));
		if (json.has("execDeptName"))
			setExecDeptName(json.getString("execDeptName").replace(" ", ""));
		if (json.has("unit"))
			setUnit(json.getString("unit").replace(" ", ""));
		if (json.has("unitPrice"))
			setUnitPrice(json.getString("unitPrice").replace(" ", ""));
		if (json.has("count"))
			setCount(json.getString("count").replace(" ", ""));
		if (json.has("totalCost"))
			setTotalCost(json.getString("totalCost").replace(" ", ""));
		if (json.has("specification"))
			setSpecification(json.getString("specification").replace(" ", ""));
		if (json.has("appointmentFlag"))
			setAppointmentFlag(json.getString("appointmentFlag").replace(" ", ""));
	}

	/**
	 * parse returns one instance and parseList returns a list. Both are built by DtoBase with this
	 * class as the target type.
	 */
	public static ClinicPayDto parse(String jsonString) {
		return DtoBase.parse(jsonString, ClinicPayDto.class);
	}

	public static List<ClinicPayDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, ClinicPayDto.class);
	}
}
