/*
 * Holds application parameters from a server response as a BaseDto subclass: a config version and
 * config list, latest and minimum version numbers, the latest version text, a description and a
 * system time. The base class's getJsonValue runs first, and then this override reads systemTime
 * from the JSON. The static parse helper passes JSON text to BaseDto.parse together with a class
 * token.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;
import com.neusoft.healthcarebao.dto.ConfigDto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppParamsDto extends BaseDto {

	/**
	 * getJsonValue below does not read configVersion or list itself, so these are filled through
	 * their setters or by the base mapping.
	 */
	private int configVersion;
	private List<ConfigDto> list;

	private int latestVersion;
	private String latestVersionText;
	private int minVersion;
	private String descript;
	private long systemTime;

	public int getLatestVersion() {
		return latestVersion;
	}

	public void setLatestVersion(int latestVersion) {
		this.latestVersion = latestVersion;
	}

	public String getLatestVersionText() {
		return latestVersionText;
	}

	public void setLatestVersionText(String latestVersionText) {
		this.latestVersionText = latestVersionText;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public int getMinVersion() {
		return minVersion;
	}

	public void setMinVersion(int minVersion) {
		this.minVersion = minVersion;
	}

	public long getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}

	public int getConfigVersion() {
		return configVersion;
	}

	public void setConfigVersion(int configVersion) {
		this.configVersion = configVersion;
	}

	public List<ConfigDto> getList() {
		return list;
	}

	public void setList(List<ConfigDto> list) {
		this.list = list;
	}

	/**
	 * Calls the base mapping first so that whatever it sets is already in place before systemTime.
	 * The value is read as a string and parsed with Long.parseLong, so "12345" becomes 12345L. A
	 * non-numeric string throws NumberFormatException out of this method.
	 */
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		if (json.has("systemTime"))
			setSystemTime(Long.parseLong(json.getString("systemTime").toString()));
	}

	public static RegNoticeDto parse(String jsonString) {
		return BaseDto.parse(jsonString, RegNoticeDto.class);
	}
}
