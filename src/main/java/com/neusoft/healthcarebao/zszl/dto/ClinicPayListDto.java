/*
 * Groups the items of one clinic order for payment, read from JSON on top of DtoBase: a list of
 * ProgressDto entries plus the group id, total cost, department, doctor and order date-time.
 * getJsonValue runs the base mapping, parses the nested list through ProgressDto.parseList, and
 * copies the other present keys with every space removed. parse and parseList delegate to DtoBase.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClinicPayListDto extends DtoBase {

	/**
	 * The list text loses all of its spaces before ProgressDto.parseList reads it, the same as in
	 * ClinicPayDto.
	 */
	private List<ProgressDto> list;

	private String orderGroupId;
	/**
	 * orderTotalCost is kept as text and is not compared with the items in list.
	 */
	private String orderTotalCost;
	private String orderDeptName;
	private String orderDocName;
	/**
	 * orderDateTime is stored as text, and because all spaces are stripped, a date and a time
	 * separated by a space arrive joined with no separator.
	 */
	private String orderDateTime;
	private String withTime;

	public List<ProgressDto> getList() {
		return list;
	}

	public void setList(List<ProgressDto> list) {
		this.list = list;
	}

	public String getOrderGroupId() {
		return orderGroupId;
	}

	public void setOrderGroupId(String orderGroupId) {
		this.orderGroupId = orderGroupId;
	}

	public String getOrderTotalCost() {
		return orderTotalCost;
	}

	public void setOrderTotalCost(String orderTotalCost) {
		this.orderTotalCost = orderTotalCost;
	}

	public String getOrderDeptName() {
		return orderDeptName;
	}

	public void setOrderDeptName(String orderDeptName) {
		this.orderDeptName = orderDeptName;
	}

	public String getOrderDocName() {
		return orderDocName;
	}

	public void setOrderDocName(String orderDocName) {
		this.orderDocName = orderDocName;
	}

	public String getOrderDateTime() {
		return orderDateTime;
	}

	public void setOrderDateTime(String orderDateTime) {
		this.orderDateTime = orderDateTime;
	}

	public String getWithTime() {
		return withTime;
	}

	public void setWithTime(String withTime) {
		this.withTime = withTime;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		// Each key is read only when present, so an absent key leaves its field null on a fresh
		// object.
		if (json.has("list"))
			setList(ProgressDto.parseList(json.getString("list").replace(" ", "")));
		if (json.has("orderGroupId"))
			setOrderGroupId(json.getString("orderGroupId").replace(" ", ""));
		if (json.has("orderTotalCost"))
			setOrderTotalCost(json.getString("orderTotalCost").replace(" ", ""));
		if (json.has("orderDeptName"))
			setOrderDeptName(json.getString("orderDeptName").replace(" ", ""));
		if (json.has("orderDocName"))
			setOrderDocName(json.getString("orderDocName").replace(" ", ""));
		if (json.has("orderDateTime"))
			setOrderDateTime(json.getString("orderDateTime").replace(" ", ""));
	}

	public static ClinicPayListDto parse(String jsonString) {
		return DtoBase.parse(jsonString, ClinicPayListDto.class);
	}

	public static List<ClinicPayListDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, ClinicPayListDto.class);
	}
}
