/*
 * Request body for adding or changing a card: the base class's JSON plus one extra key.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加/修改就诊卡的请求体：有 cardId 时添加，没有时走修改。
 */
public class AddCardNoDto extends DtoBase {
	private String cardId;

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		try {
			// A null cardId leaves "CardId" out of the object, which is how the change case is
			// sent.
			json.put("CardId", cardId);
		} catch (JSONException e) {
		}
		return json;
	}
}
