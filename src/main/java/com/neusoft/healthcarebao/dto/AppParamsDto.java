/*
 * Holds app parameters read from a JSON reply. getJsonValue runs the superclass parsing and
 * replaces the config list from the "data" entry. It then walks each ConfigDto and copies known
 * keys into version numbers, version texts, the update description and two notice strings. Unknown
 * keys are ignored, and fields whose key never appears keep their defaults of 0 or empty text.
 */
package com.neusoft.healthcarebao.dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppParamsDto extends DtoBase {

	public AppParamsDto() {
	}

	private int latestVersion = 0;
	private String latestVersionText = "";
	private String descript = "";
	private int minVersion = 0;

	private int configVersion = 0;
	private List<ConfigDto> list = new ArrayList<ConfigDto>();

	public String getPaid_recipe_notice() {
		return paid_recipe_notice;
	}

	public void setPaid_recipe_notice(String paid_recipe_notice) {
		this.paid_recipe_notice = paid_recipe_notice;
	}

	public String getReport_notice() {
		return report_notice;
	}

	public void setReport_notice(String report_notice) {
		this.report_notice = report_notice;
	}

	private String paid_recipe_notice;
	private String report_notice;

	public String getMinVersionText() {
		return minVersionText;
	}

	public void setMinVersionText(String minVersionText) {
		this.minVersionText = minVersionText;
	}

	private String minVersionText = "";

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

	/**
	 * Returns the device's current clock in milliseconds, read fresh on each call; the value is
	 * not stored or parsed.
	 */
	public long getSystemTime() {
		Date phoneTime = new Date();
		return phoneTime.getTime();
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

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		// Without a "data" entry, the existing list is scanned instead; it is empty by default.
		if (json.has("data")) {
			setList(ConfigDto.parseList(json.getString("data")));
		}
		// If a key repeats, the last matching entry wins.
		for (ConfigDto dto : getList()) {
			// Version values go through Integer.parseInt, so a non-numeric value throws
			// NumberFormatException out of this method.
			if (dto.getConfigKey().equals("AndroidLatestVersion")) {
				setLatestVersion(Integer.parseInt(dto.getConfigValue()));
			} else if (dto.getConfigKey().equals("AndroidMinVersion")) {
				// AndroidMinVersion fills both fields: the value "12" sets minVersionText to "12"
				// and minVersion to 12.
				setMinVersionText(dto.getConfigValue());
				setMinVersion(Integer.parseInt(dto.getConfigValue()));
			} else if (dto.getConfigKey().equals("AndroidLatestVersionName")) {
				setLatestVersionText(dto.getConfigValue());
			} else if (dto.getConfigKey().equals("AndroidUpdateDetail")) {
				setDescript(dto.getConfigValue());
			} else if (dto.getConfigKey().equals("report_notice")) {
				setReport_notice(dto.getConfigValue());
			} else if (dto.getConfigKey().equals("paid_recipe_notice")) {
				setPaid_recipe_notice(dto.getConfigValue());
			}
		}
	}

	/**
	 * Builds an instance by handing this class to the inherited two-argument parse.
	 */
	public static AppParamsDto parse(String jsonString) {
		return parse(jsonString, AppParamsDto.class);
	}

}
