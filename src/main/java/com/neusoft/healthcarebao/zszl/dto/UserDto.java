/*
 * Reads a user's name, mobile number and image ID from JSON on top of what BaseDto reads, and
 * offers typed parse helpers. The three fields are public, so code can also assign them directly
 * without going through the setters.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDto extends BaseDto {

	public String Name;
	public String mobileNumber;
	public String imageId;

	@Override
	public String getName() {
		return Name;
	}

	@Override
	public void setName(String name) {
		Name = name;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {

		super.getJsonValue(json);
		// Only the key "Name" with a capital N is matched, and only this value has its spaces
		// removed; mobileNumber and imageId are kept exactly as received.
		if (json.has("Name")) {
			this.setName(json.getString("Name").toString().replace(" ", ""));
		}
		if (json.has("mobileNumber")) {
			this.setMobileNumber(json.getString("mobileNumber").toString());
		}
		if (json.has("imageId")) {
			this.setImageId(json.getString("imageId").toString());
		}
	}

	/**
	 * Passes this class so the inherited helper returns a UserDto; parseList does the same for
	 * many users.
	 */
	public static UserDto parse(String jsonString) {
		return parse(jsonString, UserDto.class);
	}

	public static List<UserDto> parseList(String jsonString) {
		return parseList(jsonString, UserDto.class);
	}

}
