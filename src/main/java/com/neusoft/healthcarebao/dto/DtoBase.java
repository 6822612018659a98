/*
 * Common base for the DTOs. It holds id, name, memo and appid, fills the first three from SOAP or
 * JSON, and serialises id, name and memo to JSON. The static parse helpers create an instance of
 * the requested class reflectively and call its getJsonValue override. Subclass overrides call
 * super.getJsonValue first and then layer their own keys.
 */
package com.neusoft.healthcarebao.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * DtoBase
 * 
 */
public class DtoBase implements Serializable, IJsonObject
{
	private String id;
	private String name;
	private String memo;
	private String appid;

	public String getMemo()
	{
		return memo;
	}
	public void setMemo(String memo)
	{
		// The literal text anyType{} is stored as an empty string; any other value, including
		// null, is stored unchanged.
		if (null != memo && memo.equals("anyType{}"))
		{
			this.memo = "";
		}
		else
		{
			this.memo = memo;
		}
	}
	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Reads the capitalised "Id", "Name" and "Memo" properties; absent ones leave their fields
	 * unchanged.
	 */
	public void loadSoap(SoapObject so)
	{
		if (so.hasProperty("Id"))
		{
			this.setId(so.getProperty("Id").toString());
		}
		if (so.hasProperty("Name"))
		{
			this.setName(so.getProperty("Name").toString());
		}
		if (so.hasProperty("Memo"))
		{
			this.setMemo(so.getProperty("Memo").toString());
		}
	}

	public JSONObject toJsonObject()
	{
		JSONObject result = new JSONObject();
		try
		{
			// Writes the id under "Rid", while getJsonValue reads "Id", so this output does not
			// round-trip through getJsonValue. With org.json, a null value removes the key, and
			// appid is never written.
			result.put("Rid", this.getId());
			result.put("Name", this.getName());
			result.put("Memo", this.memo);
		}
		catch (JSONException ex)
		{
		}
		return result;
	}
	@Override
	public String toJsonString()
	{
		return this.toJsonObject().toString();
	}
	@Override
	public void getJsonValue(JSONObject json) throws JSONException
	{

		// JSONException is caught here, so this base version never throws even though its
		// signature allows it.
		try
		{
			if (json.has("Id"))
			{
				this.setId(json.getString("Id"));
			}
			if (json.has("Name"))
			{
				this.setName(json.getString("Name"));
			}
			if (json.has("Memo"))
			{
				this.setMemo(json.getString("Memo"));
			}
		}
		catch (JSONException e)
		{
		}
	}
	/**
	 * Returns null when jsonStr is not a valid JSON object.
	 */
	public static <T> T parse(String jsonStr, Class<T> cls){
		T dto = null;
		try{
			JSONObject jsonObj = new JSONObject(jsonStr);
			dto = parse(jsonObj, cls);
		}catch (JSONException e) {
		}
		return dto;
	}
	public static <T> T parse(JSONObject jsonObj, Class<T> cls){
		T dto = null;
		try {
			// cls needs an accessible no-argument constructor and must implement IJsonObject for
			// the cast below.
			dto = cls.newInstance();
		} catch (InstantiationException e1) {
		} catch (IllegalAccessException e1) {
		}
		IJsonObject jo = (IJsonObject) dto;
		try {
			jo.getJsonValue(jsonObj);
		} catch (JSONException e) {
			// A JSONException from the subclass override discards the object, so callers get null
			// instead of a partly filled DTO.
			dto=null;
		}
		return dto;
	}
	/**
	 * Elements can be null when their parse fails. A JSONException from a non-object element ends
	 * the loop but keeps the items already added.
	 */
	public static <T> List<T> parseList(String jsonStr, Class<T> cls){
		List<T> result = new ArrayList<T>();
		try{
			JSONArray jsonObj = new JSONArray(jsonStr);
			int soCount = jsonObj.length();
			for (int i = 0; i < soCount; i++)
			{
				JSONObject jsonItem = jsonObj.getJSONObject(i);
				T dto = parse(jsonItem, cls);
				result.add(dto);
			}
		}catch (JSONException e) {
		}
		return result;
	}
	public String getAppid()
	{
		return appid;
	}
	public void setAppid(String appid)
	{
		this.appid = appid;
	}
}
