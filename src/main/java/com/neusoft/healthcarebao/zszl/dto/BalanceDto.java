/*
 * Carries two amounts from a JSON response, a balance and a total paid cost, both kept as text
 * with no numeric parsing. getJsonValue fills them after the base mapping, and parse and parseList
 * delegate to BaseDto to build one object or a list.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceDto extends BaseDto {

	private String payTotalCost;
	private String balance;

	public String getPayTotalCost() {
		return payTotalCost;
	}

	public void setPayTotalCost(String payTotalCost) {
		this.payTotalCost = payTotalCost;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	
	/**
	 * Each key is copied only when present, so a missing key leaves its field unchanged, which is
	 * null on a fresh object.
	 */
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		if (json.has("balance"))
			setBalance(json.getString("balance").toString());
		if (json.has("payTotalCost"))
			setPayTotalCost(json.getString("payTotalCost").toString());
	}
	public static BalanceDto parse(String jsonString) {
		return BaseDto.parse(jsonString, BalanceDto.class);
	}

	public static List<BalanceDto> parseList(String jsonString) {
		return BaseDto.parseList(jsonString, BalanceDto.class);
	}
}
