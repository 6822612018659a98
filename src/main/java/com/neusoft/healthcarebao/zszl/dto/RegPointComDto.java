/*
 * Maps one department schedule-slot count from JSON after the base class has read its own fields.
 * Strings are copied as text, while timesCode and remainder are read as ints. parse and parseList
 * pass this class to the inherited DtoBase helpers.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegPointComDto extends DtoBase {

	/**科室schema*/
	private String schemaId;
	/**排班*/
	private int timesCode;
	/**时间戳*/
	private String timestemp;
	/**余号数*/
	private int remainder;
	/**Id*/
	private String id;
	/**名称*/
	private String name;

	public String getSchemaId() {
		return schemaId;
	}
	public void setSchemaId(String schemaId) {
		this.schemaId = schemaId;
	}
	public int getTimesCode() {
		return timesCode;
	}
	public void setTimesCode(int timesCode) {
		this.timesCode = timesCode;
	}
	public String getTimestemp() {
		return timestemp;
	}
	public void setTimestemp(String timestemp) {
		this.timestemp = timestemp;
	}
	public int getRemainder() {
		return remainder;
	}
	public void setRemainder(int remainder) {
		this.remainder = remainder;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Absent keys leave their fields unchanged. On a fresh object the int fields stay 0, which
	 * cannot be told apart from a 0 that was sent.
	 */
	public void getJsonValue(JSONObject ojbJson) throws JSONException {
		super.getJsonValue(ojbJson);
		
		if(ojbJson.has("schemaId")){
			this.setSchemaId(ojbJson.getString("schemaId").toString());
		}
		
		if(ojbJson.has("timesCode")){
			// getInt throws JSONException when the value cannot be read as an int.
			this.setTimesCode(ojbJson.getInt("timesCode"));
		}
		
		if(ojbJson.has("timestemp")){
			this.setTimestemp(ojbJson.getString("timestemp").toString());
		}
		
		if(ojbJson.has("remainder")){
			// Read as an int like timesCode. A value that cannot be converted stops parsing with a
			// JSONException, so the later keys id and name are not read.
			this.setRemainder(ojbJson.getInt("remainder"));
		}
		
		if(ojbJson.has("id")){
			this.setId(ojbJson.getString("id").toString());
		}
		
		if(ojbJson.has("name")){
			this.setName(ojbJson.getString("name").toString());
		}
	}
	
	/** 
	 * <p>描述:科室排班号数字符串转为科室排班号数对象</p>
	 * @Method: parse
	 * @param json
	 * @return RegPointComDto
	 */
	public static RegPointComDto parse(String json){
		// Delegates to the inherited generic parse with this class as the target type.
		return parse(json, RegPointComDto.class);	
	}
	
    /** 
     * <p>描述:科室排班号数字符串转为对象数组</p>
     * @Method: parseList
     * @param jsonlist
     * @return List<RegPointComDto>
     */
    public static List<RegPointComDto> parseList(String jsonlist){
    	return parseList(jsonlist, RegPointComDto.class);
    	
    }
}
