/*
 * A configuration entry that can be filled from a SOAP object through the static SoapObject
 * parsers, or from JSON through getJsonValue and DtoBase's generic helpers. The two sources use
 * different keys for the same fields: SOAP uses "ConfigId" and "ConfigType", while JSON uses
 * "Order" and "Group". Only the JSON path sets verson and function. In both paths the key "name"
 * fills configKey, not the inherited name.
 */
package com.neusoft.healthcarebao.dto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * 配置
 * 
 */
public class ConfigDto extends DtoBase
{
	private String configValue;
	private String configId;
	private String configKey;
	private String configType;
	private String verson;
	private String function;

	public String getFunction()
	{
		return function;
	}
	public void setFunction(String function)
	{
		this.function = function;
	}
	public String getConfigValue()
	{
		return configValue;
	}
	public void setConfigValue(String configValue)
	{
		this.configValue = configValue;
	}

	public String getConfigId()
	{
		return configId;
	}
	public void setConfigId(String configId)
	{
		this.configId = configId;
	}
	public String getConfigKey()
	{
		return configKey;
	}
	public void setConfigKey(String configKey)
	{
		this.configKey = configKey;
	}
	public String getConfigType()
	{
		return configType;
	}
	public void setConfigType(String configType)
	{
		this.configType = configType;
	}
	/**
	 * Each field is set only when its property exists, so absent properties leave the field null.
	 * The "value" property feeds configValue and "name" feeds configKey.
	 */
	public static ConfigDto parse(SoapObject so)
	{
		ConfigDto res = new ConfigDto();
		if (so.hasProperty("value"))
		{
			res.setConfigValue(so.getProperty("value").toString());
		}
		if (so.hasProperty("ConfigId"))
		{
			res.setConfigId(so.getProperty("ConfigId").toString());
		}
		if (so.hasProperty("name"))
		{
			res.setConfigKey(so.getProperty("name").toString());
		}
		if (so.hasProperty("ConfigType"))
		{
			res.setConfigType(so.getProperty("ConfigType").toString());
		}

		return res;
	}

	/**
	 * Every child of so must itself be a SoapObject, or the cast throws ClassCastException. The
	 * list keeps the children's order, and a SOAP object with no children gives an empty list.
	 */
	public static List<ConfigDto> parseList(SoapObject so)
	{
		int soCount = so.getPropertyCount();
		List<ConfigDto> configs = new ArrayList<ConfigDto>();
		for (int i = 0; i < soCount; i++)
		{
			SoapObject soItem = (SoapObject) so.getProperty(i);
			ConfigDto config = ConfigDto.parse(soItem);
			configs.add(config);
		}
		return configs;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException
	{
		// The base call first fills id, name and memo from "Id", "Name" and "Memo". The keys below
		// are then layered on top of those fields.
		super.getJsonValue(json);
		if (json.has("value"))
		{
			this.setConfigValue(json.getString("value"));
		}
		if (json.has("Order"))
		{
			this.setConfigId(json.getString("Order").toString());
		}
		if (json.has("name"))
		{
			this.setConfigKey(json.getString("name").toString());
		}
		if (json.has("Group"))
		{
			this.setConfigType(json.getString("Group").toString());
		}
		if (json.has("Verson"))
		{
			this.setVerson(json.getString("Verson").toString());
		}
		if (json.has("home"))
		{
			this.setFunction(json.getString("home").toString());
		}
	}
	/**
	 * Delegates to DtoBase.parse, which returns null when jsonStr is not a valid JSON object.
	 */
	public static ConfigDto parse(String jsonStr)
	{
		return parse(jsonStr, ConfigDto.class);
	}
	/**
	 * Malformed input yields an empty list. An element that fails part-way through the array ends
	 * the loop, keeping only the items parsed before it.
	 */
	public static List<ConfigDto> parseList(String jsonStr)
	{
		return parseList(jsonStr, ConfigDto.class);
	}
	public String getVerson()
	{
		return verson;
	}
	public void setVerson(String verson)
	{
		this.verson = verson;
	}
}
