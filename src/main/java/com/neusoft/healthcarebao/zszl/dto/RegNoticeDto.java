/*
 * Holds the booking notice text and a doctor list taken from the same JSON object. The base class
 * reads its fields first, then notice is copied and doctorList is handed to DocDto.parseList.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegNoticeDto extends DtoBase {
	/**预约须知*/
	private String  notice;
	/**医生列表*/
	private List<DocDto>  list;
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public List<DocDto> getList() {
		return list;
	}
	public void setList(List<DocDto> list) {
		this.list = list;
	}


	public void getJsonValue(JSONObject ojbJson) throws JSONException {
		super.getJsonValue(ojbJson);
		if(ojbJson.has("notice")){
			this.setNotice(ojbJson.getString("notice").toString());
		}
		
		if(ojbJson.has("doctorList")){
			// The doctorList value is read back as a string and parsed again by DocDto.parseList,
			// which yields the List<DocDto> stored here.
			this.setList(DocDto.parseList(ojbJson.getString("doctorList").toString()));
		}

	}
	
	/** 
	 * <p>描述:挂号须知字符串转为对象</p>
	 * @Method: parse
	 * @param json
	 * @return RegNoticeDto
	 */
	public static RegNoticeDto parse(String json){
		return parse(json,RegNoticeDto.class);	
	}
	
}
