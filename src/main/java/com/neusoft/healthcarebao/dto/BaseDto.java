/*
 * Base data object with id, name, memo and appid, plus static helpers that build typed objects
 * from JSON text. parse makes an instance of the given class through its no-argument constructor
 * and lets its getJsonValue fill it. parseList repeats that for each array element. JSON errors
 * are swallowed, giving null or a shorter list instead of an exception.
 */
package com.neusoft.healthcarebao.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class BaseDto implements Serializable, IJsonObject {
	private String memo;
	private String id;
	private String name;
	private String appid;

	public String getMemo() {
		return memo;
	}

	/**
	 * The literal "anyType{}" is stored as empty text; every other value, null included, is kept
	 * as given.
	 */
	public void setMemo(String memo) {
		if (memo != null && memo.equals("anyType{}"))
			this.memo = "";
		else
			this.memo = memo;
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

	public void loadSoap(SoapObject so) {
		if (so.hasProperty("Id"))
			this.setId(so.getProperty("Id").toString());
		if (so.hasProperty("Name"))
			this.setName(so.getProperty("Name").toString());
		if (so.hasProperty("Memo"))
			this.setMemo(so.getProperty("Memo").toString());
	}

	/**
	 * The id is written under "Rid" while getJsonValue reads "Id", so this output does not read
	 * back into the id.
	 */
	public JSONObject toJsonObject() {
		JSONObject json = new JSONObject();
		try {
			json.put("Rid", getId());
			json.put("Name", getName());
			json.put("Memo", memo);
		} catch (JSONException e) {
		}
		return json;
	}

	public String toJsonString() {
		return toJsonObject().toString();
	}

	public void getJsonValue(JSONObject json) throws JSONException {
		try {
			if (json.has("Id"))
				this.setId(json.getString("Id"));
			if (json.has("Name"))
				this.setName(json.getString("Name"));
			if (json.has("Memo"))
				this.setMemo(json.getString("Memo"));
		} catch (JSONException e) {
		}
	}

	public static <T> T parse(String jsonString, Class<T> c) {
		T t = null;
		try {
			JSONObject json = new JSONObject(jsonString);
			t = parse(json, c);
		} catch (JSONException e) {
		}
		return t;
	}

	/**
	 * c must have an accessible no-argument constructor and implement IJsonObject. A JSONException
	 * from getJsonValue makes the result null.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T parse(JSONObject json, Class<T> c) {
		T t = null;
		try {
			t = c.newInstance();
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}
		IJsonObject jsonDto = (IJsonObject) t;
		try {
			jsonDto.getJsonValue(json);
		} catch (JSONException e) {
			t = null;
		}
		return t;
	}

	/**
	 * A JSONException stops the loop and returns the items parsed so far, so "[{},5]" yields one
	 * element. Text that is not a JSON array gives an empty list.
	 */
	public static <T> List<T> parseList(String jsonString, Class<T> c) {
		List<T> list = new ArrayList<T>();
		try {
			JSONArray jsonArray = new JSONArray(jsonString);
			int count = jsonArray.length();
			for (int index = 0; index < count; index++) {
				JSONObject item = jsonArray.getJSONObject(index);
				T dto = BaseDto.parse(item, c);
				list.add(dto);
			}
		} catch (JSONException e) {
		}
		return list;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}
}
