/*
 * Describes one card transaction read from a JSON object. tradeName, totalCost and vancancy are
 * copied as text without removing spaces, and the trade time arrives as a number that is expanded
 * into three fields. The base class reads the object first, and parse and parseList forward to the
 * inherited generic helpers with this class as the target.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryCardTradeListDto extends BaseDto{
	/**
	 * The fields are public, so code that assigns tradeTime directly leaves the two text fields
	 * stale; setTradeTime alone does not refresh them either.
	 */
	public String tradeName;//交易渠道名称
	public String tradeTimeTest;//交易日期
	public String tradeTimeTestInfo;//交易日期  精确到秒
	public long tradeTime;//交易时间
	public String totalCost;//交易金额
	public String vancancy ;//消费后余额
	
	public String getTradeTimeTestInfo() {
		return tradeTimeTestInfo;
	}

	public void setTradeTimeTestInfo(String tradeTimeTestInfo) {
		this.tradeTimeTestInfo = tradeTimeTestInfo;
	}

	public long getTradeTime() {
		return tradeTime;
	}

	public String getVancancy() {
		return vancancy;
	}

	public void setVancancy(String vancancy) {
		this.vancancy = vancancy;
	}

	public String getTradeName() {
		return tradeName;
	}

	public String getTradeTimeTest() {
		return tradeTimeTest;
	}

	public void setTradeTimeTest(String tradeTimeTest) {
		this.tradeTimeTest = tradeTimeTest;
	}

	public void setTradeTime(long tradeTime) {
		this.tradeTime = tradeTime;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public String getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(String totalCost) {
		this.totalCost = totalCost;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		
		if(json.has("tradeName")){
			setTradeName(json.getString("tradeName").toString());
		  }
		if(json.has("totalCost")){
			setTotalCost(json.getString("totalCost").toString());
		  }
		if(json.has("vancancy")){
			setVancancy(json.getString("vancancy").toString());
		  }
		if(json.has("tradeTime")){
			// One parsed value feeds the raw field plus the text from getDateText and the text
			// from getTimeText; a non-numeric string throws NumberFormatException before any of
			// them is set.
			long TradeTime = Long.parseLong(json.getString("tradeTime").toString());
			setTradeTime(TradeTime);
			setTradeTimeTest(DateTimeUtil.getDateText(TradeTime));
			setTradeTimeTestInfo(DateTimeUtil.getTimeText(TradeTime));
		  }

	}
	
	public static QueryCardTradeListDto parse(String jsonString) {
		return parse(jsonString, QueryCardTradeListDto.class);
	}

	public static List<QueryCardTradeListDto> parseList(String jsonString) {
		return parseList(jsonString, QueryCardTradeListDto.class);
	}

}
