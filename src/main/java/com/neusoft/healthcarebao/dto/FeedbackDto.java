/*
 * Collects device and usage details for a feedback report and turns them into a JSONObject through
 * toJsonObject. Callers set the user id, device id, phone number and the per-screen usage counts.
 * The OS level, manufacturer and product come from android.os.Build at the time of the call, and
 * the app id comes from the inherited getAppid().
 */
package com.neusoft.healthcarebao.dto;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackDto extends DtoBase {
	private static final long serialVersionUID = -1237603129461011286L;
	public static final String OsType = "0";
	public static final int osVersion = android.os.Build.VERSION.SDK_INT;
	public static final String manufacturer = android.os.Build.MANUFACTURER;
	public static final String product = android.os.Build.PRODUCT;

	public String UserId;
	private String deviceId;
	private String phoneNo;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public HashMap<String, Integer> getActivityUsedTimes() {
		return activityUsedTimes;
	}

	public void setActivityUsedTimes(
			HashMap<String, Integer> activityUsedTimes) {
		this.activityUsedTimes = activityUsedTimes;
	}

	private int screenWidth;
	private int screenHeight;
	 /**
	  * Starts as an empty map, so toJsonObject meets a null here only if a caller passes null to
	  * setActivityUsedTimes.
	  */
	 private HashMap<String, Integer> activityUsedTimes =new HashMap<String, Integer>();


	public JSONObject toJsonObject() {
		JSONObject result = new JSONObject();
		// A JSONException stops the remaining puts, and the object is returned with only the keys
		// added before it.
		try {
			result.put("AppId", getAppid());
			result.put("DeviceId", getDeviceId());
			result.put("PhoneNo", getPhoneNo());
			result.put("OsVersion", android.os.Build.VERSION.SDK_INT);
			result.put("Manufacturer", android.os.Build.MANUFACTURER);
			result.put("AccountRId", getUserId());
			result.put("OsType", OsType);
			result.put("Product",android.os.Build.PRODUCT);
			// The map goes in as its toString text, such as {Main=3, Login=1}, not as a nested
			// JSON object; an empty map gives {}.
			result.put("Data", activityUsedTimes.toString());
		} catch (JSONException e) {
		}
		return result;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	
	

}
