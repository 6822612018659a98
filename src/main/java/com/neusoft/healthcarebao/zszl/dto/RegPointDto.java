/*
 * Maps one bookable time slot from JSON and builds its display label, regPointText. When type is
 * "1", the label is the text NoonCodeUtil gives for noonCode. Otherwise it is a clock range from
 * startTime to startTime plus interval minutes, formatted by DateTimeUtil.getTimeText. parse and
 * parseList pass this class to the inherited DtoBase helpers.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.NoonCodeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegPointDto  extends DtoBase {
	/*门诊状态Id*/
	private String id;
	/*开始的时间*/
	private long startTime;
	/*需要预约的时长*/
	private int interval;
	/*余号数*/
	private int regRemainder;
	/*门诊时间段显示字段*/
	private String regPointText;
	/*预约的时间段*/
	private String timeCode;
	
	public String getTimeCode() {
		return timeCode;
	}
	public void setTimeCode(String timeCode) {
		this.timeCode = timeCode;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public long getStartTime() {
		return startTime;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	public int getInterval() {
		return interval;
	}
	public void setInterval(int interval) {
		this.interval = interval;
	}
	public int getRegRemainder() {
		return regRemainder;
	}
	public void setRegRemainder(int regRemainder) {
		this.regRemainder = regRemainder;
	}
	public String getRegPointText() {
		return regPointText;
	}
	public void setRegPointText(String regPointText) {
		this.regPointText = regPointText;
	}
	public void getJsonValue(JSONObject ojbJson) throws JSONException {
		super.getJsonValue(ojbJson);

		if(ojbJson.has("id")){
			this.setId(ojbJson.getString("id").toString());
		}

		// For type "1", startTime and interval are not read, so they keep their previous values (0
		// on a fresh object).
		if(ojbJson.has("type") && ojbJson.getString("type").toString().equals("1")){
			if(ojbJson.has("noonCode")){
				this.setRegPointText(NoonCodeUtil.getText(ojbJson.getString("noonCode").toString()));
			}
		}else{
			if(ojbJson.has("startTime")){
				this.setStartTime(Long.parseLong(ojbJson.getString("startTime").toString()));
			}
			
			if(ojbJson.has("interval")){
				this.setInterval(Integer.parseInt(ojbJson.getString("interval").toString()));
			}
			String start;
			// The range is built only when both keys exist; with just one of them, regPointText is
			// left unset.
			if(ojbJson.has("startTime")&&ojbJson.has("interval")){
				long startTime = Long.parseLong(ojbJson.getString("startTime").toString());
				int interval = Integer.parseInt(ojbJson.getString("interval").toString());
				start = DateTimeUtil.getTimeText(startTime);
				// interval is in minutes and startTime is treated as milliseconds. For example, an
				// interval of 30 adds 30 × 1000 × 60 = 1,800,000, which is half an hour.
				long endTime = startTime + interval * 1000 * 60;
				String end = DateTimeUtil.getTimeText(endTime);
				setRegPointText(start + "—" + end);
			}
		}
		
		if(ojbJson.has("regRemainder")){
			// Read outside the type branch, so every slot type gets its remaining count.
			// Non-numeric text throws NumberFormatException.
			this.setRegRemainder(Integer.parseInt(ojbJson.getString("regRemainder").toString()));
		}

	}
	
	/** 
	 * <p>描述:门诊时间段字符串转为门诊时间段对象</p>
	 * @Method: parse
	 * @param json
	 * @return RegPointDto
	 */
	public static RegPointDto parse(String json){
		return parse(json, RegPointDto.class);	
	}
	
    /** 
     * <p>描述:门诊时间段字符串转为对象数组</p>
     * @Method: parseList
     * @param jsonlist
     * @return List<RegPointDto>
     */
    public static List<RegPointDto> parseList(String jsonlist){
    	return parseList(jsonlist, RegPointDto.class);
    	
    }
}
