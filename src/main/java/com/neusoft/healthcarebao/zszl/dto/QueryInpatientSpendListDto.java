/*
 * Holds an inpatient stay summary read from a JSON object: the in and out hospital dates as raw
 * longs plus display text, inHospitalNum, preBalance and totalCost as text, and a list of per-day
 * entries built from the hospitalDate array. getJsonValue lets the base class read first, then
 * fills each field whose key is present. parse and parseList forward to the inherited generic
 * helpers.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryInpatientSpendListDto extends BaseDto{
	public long inHospitalDate;
	public long outHospitalDate;
	public String inTime;
	public String outTime;
	public String inHospitalNum;
	public String preBalance;
	public String totalCost;
	/**
	 * Each map in hospitalDate has two keys: "hospitalDate" with the text from getDateTimeText and
	 * "paraTime" with the raw numeric value as a decimal string.
	 */
	public List<Map<String,Object>> hospitalDate;
	public List<Map<String,Object>> date;
	
	public List<Map<String,Object>> getHospitalDate() {
		return hospitalDate;
	}

	public void setHospitalDate(List<Map<String,Object>> hospitalDate) {
		this.hospitalDate = hospitalDate;
	}

	public String getInTime() {
		return inTime;
	}

	public void setInTime(String inTime) {
		this.inTime = inTime;
	}

	public String getOutTime() {
		return outTime;
	}

	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}

	public long getInHospitalDate() {
		return inHospitalDate;
	}

	public void setInHospitalDate(long inHospitalDate) {
		this.inHospitalDate = inHospitalDate;
	}

	public long getOutHospitalDate() {
		return outHospitalDate;
	}

	public void setOutHospitalDate(long outHospitalDate) {
		this.outHospitalDate = outHospitalDate;
	}

	public String getInHospitalNum() {
		return inHospitalNum;
	}

	public void setInHospitalNum(String inHospitalNum) {
		this.inHospitalNum = inHospitalNum;
	}

	public String getPreBalance() {
		return preBalance;
	}

	public void setPreBalance(String preBalance) {
		this.preBalance = preBalance;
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
		
		if(json.has("outHospitalDate")){
			long date = Long.parseLong(json.getString("outHospitalDate").toString());
			setOutHospitalDate(date);
			// A value of 0 is treated as no date: the long stays 0 and the text is empty instead
			// of a formatted time, so "outHospitalDate":"0" gives outTime "".
			if(date==0){
				setOutTime("");
			}else{
				setOutTime(DateTimeUtil.getDateTimeText(date));
			}
		  }
		if(json.has("inHospitalDate")){
			long date = Long.parseLong(json.getString("inHospitalDate").toString());
			setInHospitalDate(date);
			if(date==0){
				setInTime("");
			}else{
				setInTime(DateTimeUtil.getDateTimeText(date));
			}
		  }
		if(json.has("inHospitalNum")){
			setInHospitalNum(json.getString("inHospitalNum").toString());
		  }
		if(json.has("preBalance")){
			setPreBalance(json.getString("preBalance").toString());
		  }
		if(json.has("totalCost")){
			setTotalCost(json.getString("totalCost").toString());
		  }
		
		
		// The list is replaced on every call, even when the key is absent or holds the text
		// "null", so a reused object never keeps entries from an earlier parse; those cases end
		// with an empty list.
		hospitalDate = new ArrayList<Map<String,Object>>();
		if(json.has("hospitalDate")&&!"null".equals(json.getString("hospitalDate")))
		{
			// The array text is flattened by hand: "[1500000000000,1500086400000]" becomes two
			// strings. Each piece is trimmed, and empty pieces (an empty "[]" splits to [""]) are
			// skipped.
			String[] str = json.getString("hospitalDate").toString().replace("[", "").replace("]", "").split(",");
			Long[] date = new Long[str.length];
			for(int i = 0;i<str.length;i++){
				if(str[i].trim().length()==0){
					continue;
				}
				// Skipped pieces leave their slot in date null, but only parsed pieces reach the
				// list; a piece that is not a number throws NumberFormatException, and entries
				// already added stay in the list.
				date[i] = Long.parseLong(str[i].trim());
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("hospitalDate",DateTimeUtil.getDateTimeText(date[i]));
				map.put("paraTime", date[i]+"");
				hospitalDate.add(map);
			}
		}
			
	}

	public static QueryInpatientSpendListDto parse(String jsonString) {
		return parse(jsonString, QueryInpatientSpendListDto.class);
	}

	public static List<QueryInpatientSpendListDto> parseList(String jsonString) {
		return parseList(jsonString, QueryInpatientSpendListDto.class);
	}
}
