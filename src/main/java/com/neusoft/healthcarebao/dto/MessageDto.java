/*
 * Message record filled from JSON. getJsonValue lets the base class read its own keys first, then
 * copies Content, Code and UserID and maps MessageType. The static parse helpers hand this class
 * to the inherited generic parsers.
 */
package com.neusoft.healthcarebao.dto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDto extends DtoBase {
	/**
	 * Stored under the name MessageType_2 but exposed through getMessageType and setMessageType.
	 */
	private MessageType MessageType_2;
	private String Content;
	private String UserID;
	private String Code;
	
	
	public MessageType getMessageType() {
		return MessageType_2;
	}
	public void setMessageType(MessageType messageType) {
		MessageType_2 = messageType;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	@Override
	public void getJsonValue(JSONObject jo) throws JSONException {
		super.getJsonValue(jo);
		if(jo.has("Content")){
			this.setContent(jo.getString("Content").toString());
		}
		if(jo.has("Code")){
			this.setCode(jo.getString("Code").toString());
		}
		if(jo.has("UserID")){
			this.setUserID(jo.getString("UserID").toString());
		}
		// Only the strings "0" and "1" map to SystemMessage and UserMessage. Any other value, or a
		// missing key, leaves the type as it was, which is null on a new object.
		if(jo.has("MessageType")){
			String typeValue  = jo.getString("MessageType").toString();
			if(typeValue.equals("0")){
				this.setMessageType(MessageType.SystemMessage);
			}else if(typeValue.equals("1")){
				this.setMessageType(MessageType.UserMessage);
			}
		}
	}
	public static MessageDto parse(String jsonString){
		return parse(jsonString,MessageDto.class);
	}
	public static List<MessageDto> parseList(String jsonString){
		return parseList(jsonString,MessageDto.class);
	}
}
