/*
 * Carries one inpatient fee line read from a JSON object: deptName, orderItemName, unit, count,
 * totalCost and itemGrade, all kept as text without removing spaces. Fields are public and also
 * exposed through getters and setters, and keys missing from the JSON leave the matching field
 * unchanged. parse and parseList forward to the inherited generic helpers with this class as the
 * target.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryInpatientFeeItemListDto extends BaseDto {

	public String deptName;
	public String orderItemName;
	public String unit;
	public String count;
	public String totalCost;

	public String itemGrade;//丙类标识
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getTotalCost() {
		return totalCost;
	}
	public void setTotalCost(String totalCost) {
		this.totalCost = totalCost;
	}
	public String getOrderItemName() {
		return orderItemName;
	}

	public void setOrderItemName(String orderItemName) {
		this.orderItemName = orderItemName;
	}


	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getItemGrade() {
		return itemGrade;
	}

	public void setItemGrade(String itemGrade) {
		this.itemGrade = itemGrade;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);

		if(json.has("deptName")){
			setDeptName(json.getString("deptName").toString());
		  }
		if(json.has("orderItemName")){
			setOrderItemName(json.getString("orderItemName").toString());
		  }
		if(json.has("unit")){
			setUnit(json.getString("unit").toString());
		  }
		if(json.has("count")){
			setCount(json.getString("count").toString());
		  }
		if(json.has("totalCost")){
			setTotalCost(json.getString("totalCost").toString());
		  }
		// When the key is present but getString yields null, the grade is stored as an empty
		// string, so this branch never stores null; if the key is absent the field keeps its
		// previous value, null on a new object.
		if(json.has("itemGrade")){
			if(json.getString("itemGrade")==null){
				setItemGrade("");
			}else {
				setItemGrade(json.getString("itemGrade").toString());
			}
		}
	}

	public static QueryInpatientFeeItemListDto parse(String jsonString) {
		return parse(jsonString, QueryInpatientFeeItemListDto.class);
	}

	public static List<QueryInpatientFeeItemListDto> parseList(String jsonString) {
		return parseList(jsonString, QueryInpatientFeeItemListDto.class);
	}

}
