/*
 * Holds one login log record and builds it from ksoap2 SoapObject responses. fromSoapObject copies
 * each named property that is present into the matching field and parses the two timestamps with a
 * fixed pattern. fromRootSoapObject applies that conversion to every child of a root object to
 * build a list. Fields whose property is absent stay null.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class LoginLogDto extends DtoBase {
	// 应用代码
	private String appCode;
	// 操作时间
	private Date operDate;
	// 用户Id
	private String userId;
	// 设备Id
	private String deviceId;
	// 登录时间
	private Date loginTime;
	// 操作代码
	private String operCode;
	// 激活码
	private String activeCode;
	// LoginLogId
	private String loginLogId;
	
	public String getAppCode() {
		return appCode;
	}
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
	public Date getOperDate() {
		return operDate;
	}
	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public Date getLoginTime() {
		return loginTime;
	}
	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}
	public String getOperCode() {
		return operCode;
	}
	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}
	public String getActiveCode() {
		return activeCode;
	}
	public void setActiveCode(String activeCode) {
		this.activeCode = activeCode;
	}
	
	public String getLoginLogId() {
		return loginLogId;
	}
	public void setLoginLogId(String loginLogId) {
		this.loginLogId = loginLogId;
	}
	/**
	 * Each property is checked with hasProperty before it is read, so a missing key leaves the
	 * field null instead of failing. Present values are converted with toString.
	 */
	public static LoginLogDto fromSoapObject(SoapObject so){
		LoginLogDto result =new LoginLogDto();
		if(so.hasProperty("AppCode"))
		result.setAppCode(so.getProperty("AppCode").toString());
		if(so.hasProperty("OperDate"))
		{SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ParsePosition pos1= new ParsePosition(0);
		Date d1 = f1.parse(so.getProperty("OperDate").toString(),pos1);
		result.setOperDate(d1);
		}
		if(so.hasProperty("UserId"))
		result.setUserId(so.getProperty("UserId").toString());
		if(so.hasProperty("DeviceId"))
		result.setDeviceId(so.getProperty("DeviceId").toString());
		if(so.hasProperty("LoginTime"))
		{SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ParsePosition pos1= new ParsePosition(0);
		Date d1 = f1.parse(so.getProperty("LoginTime").toString(),pos1);
		result.setLoginTime(d1);
		}
		if(so.hasProperty("OperCode"))
		result.setOperCode(so.getProperty("OperCode").toString());
		if(so.hasProperty("ActiveCode"))
		result.setActiveCode(so.getProperty("ActiveCode").toString());
		if(so.hasProperty("LoginLogId"))
		result.setLoginLogId(so.getProperty("LoginLogId").toString());
		return result;
	}
	/**
	 * Treats every child property of the root as one record, in index order. An empty root yields
	 * an empty list, and a child that is not a SoapObject makes the cast throw ClassCastException.
	 */
	public static List<LoginLogDto> fromRootSoapObject(SoapObject so){
		int length = so.getPropertyCount();
		List<LoginLogDto> result = new ArrayList<LoginLogDto>();
		for(int i =0;i< length ;i++){
			SoapObject obj =(SoapObject) so.getProperty(i);
			LoginLogDto dto = fromSoapObject(obj);
			result.add(dto);
		}
		return result;
	}
	
}
