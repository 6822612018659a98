/*
 * Reads a user's data from a JSON object whose account, natural and business parts are nested
 * under their own keys, keeping each part as a separate dto. getJsonValue fills those parts first
 * and then passes the same object to the base class.
 */
package com.neusoft.healthcarebao.dto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息数据类 功能说明：用户登陆后的基本信息
 * 
 */
public class UserInfoDtoV2 extends BaseDto {

	
	public UserAccountInfoDto getAccountInfoDto() {
		return userAccountInfoDto;
	}

	public void setUserAccountInfoDto(UserAccountInfoDto accountInfo) {
		this.userAccountInfoDto = accountInfo;
	}

	public List<UserBusinessInfoDto> getUserBusinessInfoDtos() {
		return userBusinessInfoDtos;
	}

	public void setUserBusinessInfoDtos(
			List<UserBusinessInfoDto> businessInfos) {
		this.userBusinessInfoDtos = businessInfos;
	}

	public UserNaturalInfoDto getUserNaturalInfoDto() {
		return userNaturalInfoDto;
	}

	public void setUserNaturalInfoDto(UserNaturalInfoDto naturalInfo) {
		this.userNaturalInfoDto = naturalInfo;
	}

	private UserAccountInfoDto userAccountInfoDto;
	
	private List<UserBusinessInfoDto> userBusinessInfoDtos;
	
	private UserNaturalInfoDto userNaturalInfoDto;

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
	

		 // Each part is fetched with getString and handed as JSON text to that type's parse. An
		 // absent key leaves its field unchanged, which is null on a new instance. The business
		 // part, read from the singular key UserBusinessInfoDto, becomes a list.
		 if(json.has("UserAccountInfoDto"))
		    {
			 
			 UserAccountInfoDto uaiDto = UserAccountInfoDto.parse(json
						.getString("UserAccountInfoDto"));
			 setUserAccountInfoDto(uaiDto);
		    }
		    if(json.has("UserNaturalInfoDto"))
		    {
		    	   UserNaturalInfoDto uniDto = UserNaturalInfoDto.parse(json
							.getString("UserNaturalInfoDto"));
		    	  setUserNaturalInfoDto(uniDto);
		    }
		    if(json.has("UserBusinessInfoDto"))
		    {
		    	
		    	List<UserBusinessInfoDto> ubids = UserBusinessInfoDto.parseList(json
							.getString("UserBusinessInfoDto"));
		    	setUserBusinessInfoDtos(ubids);
		    	
		    }
			super.getJsonValue(json);
	}
}
