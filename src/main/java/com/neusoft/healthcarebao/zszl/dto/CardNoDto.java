/*
 * Represents one stored card-number entry read from JSON: its id, number, a default flag, a
 * creation time as a long plus formatted text, a last-used hint and a balance. getJsonValue runs
 * the base mapping, then fills each field whose key is present, turning defaultUsed into a boolean
 * and createlong into both a long and display text. parse and parseList delegate to BaseDto.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardNoDto extends BaseDto {

	/**
	 * getId and setId are overridden to use this field, so the id read in getJsonValue is stored
	 * here.
	 */
	public String Id;
	public String number;
	public boolean defaultUsed;
	public long createlong;
	public String createText;
	public String lastUsedHint;
	public String balance;

	@Override
	public String getId() {
		return Id;
	}

	@Override
	public void setId(String id) {
		Id = id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public boolean getDefaultUsed() {
		return defaultUsed;
	}

	public void setDefaultUsed(boolean defaultUsed) {
		this.defaultUsed = defaultUsed;
	}

	public long getCreatelong() {
		return createlong;
	}

	public void setCreatelong(long createlong) {
		this.createlong = createlong;
	}

	public String getCreateText() {
		return createText;
	}

	public void setCreateText(String createText) {
		this.createText = createText;
	}

	public String getLastUsedHint() {
		return lastUsedHint;
	}

	public void setLastUsedHint(String lastUsedHint) {
		this.lastUsedHint = lastUsedHint;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		if (json.has("id"))
			setId(json.getString("id").toString());
		if (json.has("number"))
			setNumber(json.getString("number").toString());
		// Only the exact string "1" gives true, and "0", "true" or any other text gives false.
		if (json.has("defaultUsed"))
			setDefaultUsed(json.getString("defaultUsed").toString().equals("1"));
		// The value is parsed to a long once and used for both the numeric field and the text from
		// DateTimeUtil.getDateTimeText. A non-numeric value throws NumberFormatException before
		// either field is set.
		if (json.has("createlong")) {
			long dateTime = Long.parseLong(json.getString("createlong").toString());
			setCreatelong(dateTime);
			setCreateText(DateTimeUtil.getDateTimeText(dateTime));
		}
		if (json.has("lastUsedHint"))
			setLastUsedHint(json.getString("lastUsedHint").toString());
		if (json.has("balance"))
			setBalance(json.getString("balance").toString());
	}

	public static CardNoDto parse(String jsonString) {
		return BaseDto.parse(jsonString, CardNoDto.class);
	}

	public static List<CardNoDto> parseList(String jsonString) {
		return BaseDto.parseList(jsonString, CardNoDto.class);
	}
}
