/*
 * Gathers device and app details and turns them into a JSONObject. OS level, manufacturer and
 * product are read from android.os.Build when an instance is created. App version, device id,
 * phone number, operator and data versions come from setters. toJsonObject writes these under
 * capitalized keys and adds the localDataVersion map as an array of Key/Value objects.
 */
package com.neusoft.healthcarebao.dto;

import android.os.Build;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoDto extends DtoBase {
	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public int getConfigVersion() {
		return configVersion;
	}

	public void setConfigVersion(int configVersion) {
		this.configVersion = configVersion;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	private int appVersionCode;
	/**
	 * Build values are captured once per instance at construction, and the setters can replace
	 * them later.
	 */
	private int osVersionCode = android.os.Build.VERSION.SDK_INT;
	private String manufacturer = android.os.Build.MANUFACTURER;
	private String product = android.os.Build.PRODUCT;
	/**
	 * osType starts as "0" unless a caller sets another value.
	 */
	private String osType = "0";
	private String deviceId;
	private String mobileNumber;
	private int configVersion = 0;

	private int operatorName;

	public void setAppVersionCode(int appVersion) {
		this.appVersionCode = appVersion;
	}

	public int getAppVersionCode() {
		return appVersionCode;
	}

	public void setOperatorName(int operatorName) {
		this.operatorName = operatorName;
	}

	public int getOsVersionCode() {
		return osVersionCode;
	}

	public void setOsVersionCode(int osVersionCode) {
		this.osVersionCode = osVersionCode;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getOsType() {
		return osType;
	}

	public int getOperatorName() {
		return operatorName;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public AppInfoDto() {

	}
	
	/**
	 * Just returns the superclass toJsonString result; what that contains is decided by DtoBase.
	 */
	public String toJsonArrayString() {
		return super.toJsonString();
	}
	
	/**
	 * With org.json, putting a null value removes the key, so DeviceId, PhoneNo or AppId are
	 * simply absent when they are unset.
	 */
	public JSONObject toJsonObject(){
		
		JSONObject json = new JSONObject();
		try {
			json.put("OsVersionCode", getOsVersionCode());
			json.put("Manufacturer", getManufacturer());
			json.put("Product", getProduct());
			json.put("DeviceId", getDeviceId());
			json.put("OsType", getOsType());
			json.put("AppVersionCode", getAppVersionCode());
			json.put("OperatorName", getOperatorName());
			json.put("PhoneNo", getMobileNumber());
			json.put("AppId", getAppid());
			// AppDataVersion is added only when the map is non-null; an empty map yields an empty
			// array.
			if(getLocalDataVersion() != null){
				HashMap<String, String> map = getLocalDataVersion();
				Iterator<?> iter = map.entrySet().iterator();
				// Entries go into the array in HashMap iteration order, which is not stable, so
				// consumers must match on Key rather than position. Example: {"a":"3"} gives
				// [{"Key":"a","Value":"3"}].
				int i = 0;
				JSONArray array = new JSONArray();
				while (iter.hasNext()) {
					   @SuppressWarnings("rawtypes")
					Map.Entry entry = (Map.Entry) iter.next();
					   Object key = entry.getKey();
					   Object val = entry.getValue();
					   JSONObject entryObject = new JSONObject();
					   entryObject.put("Key", key);
					   entryObject.put("Value", val);
					   array.put(i,entryObject);
					   i++;
				}
				json.put("AppDataVersion", array);
			}
			
		} catch (JSONException e) {
		}
		
		return json;
	}

	private HashMap<String, String> localDataVersion;

	public HashMap<String, String> getLocalDataVersion() {
		return localDataVersion;
	}

	public void setLocalDataVersion(HashMap<String, String> localDataVersion) {
		this.localDataVersion = localDataVersion;
	}
}
