/*
 * Contract: fill an object from a JSONObject, and render it as a JSON string.
 */
package com.neusoft.healthcarebao.dto;

import org.json.JSONException;
import org.json.JSONObject;

public interface IJsonObject{
	/**
	 * 获取对象的键值模型
	 */
	public void getJsonValue(JSONObject json)throws JSONException;
	/**
	 * 获取json的字符串
	 */
	public String toJsonString();
}
