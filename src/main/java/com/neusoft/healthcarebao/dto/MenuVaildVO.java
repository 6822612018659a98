/*
 * Bean for one menu entry carrying funcName, isVaild and serialNo.
 */
package com.neusoft.healthcarebao.dto;

public class MenuVaildVO {

//	功能名称
	public String funcName;
	/**
	 * Held as a String. The fields are public, so they can be set without the setters.
	 */
	public String isVaild;
//	流水号
	public String serialNo;
	public String getFuncName() {
		return funcName;
	}
	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}
	public String getIsVaild() {
		return isVaild;
	}
	public void setIsVaild(String isVaild) {
		this.isVaild = isVaild;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	
	
}
