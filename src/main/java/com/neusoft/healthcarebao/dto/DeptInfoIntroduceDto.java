/*
 * A department introduction read from JSON only. The lowercase "id" and "name" keys set the
 * inherited id and name, and "profile" supplies the introduction text.
 */
package com.neusoft.healthcarebao.dto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科室简介实体
 * 
 * 
 */
public class DeptInfoIntroduceDto extends DtoBase
{

	private String introduce; // 介绍

	public String getIntroduce()
	{
		return introduce;
	}

	public void setIntroduce(String introduce)
	{
		this.introduce = introduce;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException
	{
		// The base reads the capitalised "Id" and "Name" first. The lowercase keys below overwrite
		// those fields when both forms are present.
		super.getJsonValue(json);
		if (json.has("id"))
		{
			this.setId(json.getString("id").toString());
		}

		if (json.has("name"))
		{
			this.setName(json.getString("name").toString());
		}

		if (json.has("profile"))
		{
			this.setIntroduce(json.getString("profile").toString());
		}

	}

	/**
	 * Returns null for text that is not a JSON object.
	 */
	public static DeptInfoIntroduceDto parse(String jsonStr)
	{
		return parse(jsonStr, DeptInfoIntroduceDto.class);
	}

	public static List<DeptInfoIntroduceDto> parseList(String jsonStr)
	{
		return parseList(jsonStr, DeptInfoIntroduceDto.class);
	}

}
