/*
 * Maps a card entry from JSON: a last-registration date turned into display text, a card number
 * and a virtual-card flag, the last two with spaces stripped. BaseDto.parse and parseList build
 * instances, and the getJsonValue override fills these fields after the base class's own mapping.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardDto extends BaseDto {

	/**
	 * Once getJsonValue completes, this field holds the text from DateTimeUtil.getDateText rather
	 * than the raw number from JSON.
	 */
	private String LastRegDate;
	private String cardNo;
	private String isVirtualCard;

	public String getIsVirtualCard() {
		return isVirtualCard;
	}

	public void setIsVirtualCard(String isVirtualCard) {
		this.isVirtualCard = isVirtualCard;
	}

	public String getLastRegDate() {
		return LastRegDate;
	}

	public void setLastRegDate(String lastRegDate) {
		LastRegDate = lastRegDate;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		// The raw string is stored first and then replaced by DateTimeUtil.getDateText of the
		// parsed long. If Long.parseLong throws, the raw string is what stays in the field.
		if (json.has("lastRegDate")) {
			setLastRegDate(json.getString("lastRegDate").toString());
			long dateTime = Long.parseLong(json.getString("lastRegDate").toString());
			setLastRegDate(DateTimeUtil.getDateText(dateTime));
		}
		// The card number comes from the ellipsisHospitalCardNo key and has every space removed,
		// so "12 34" becomes "1234". The isVirtualCard value is stripped the same way.
		if (json.has("ellipsisHospitalCardNo"))
			setCardNo(json.getString("ellipsisHospitalCardNo").replace(" ", ""));
		if (json.has("isVirtualCard"))
			setIsVirtualCard(json.getString("isVirtualCard").replace(" ", ""));
	}

	public static CardDto parse(String jsonString) {
		return BaseDto.parse(jsonString, CardDto.class);
	}

	public static List<CardDto> parseList(String jsonString) {
		return BaseDto.parseList(jsonString, CardDto.class);
	}
}
