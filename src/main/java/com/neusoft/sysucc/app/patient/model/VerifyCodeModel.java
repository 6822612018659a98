/*
 * Holds a verification code and its id as two strings, with getters and setters that store and
 * return them unchanged; both start as null.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

public class VerifyCodeModel implements Serializable{
	private String verfifyCode;
	private String verfifyCodeId;
	public String getVerfifyCode() {
		return verfifyCode;
	}
	public String getVerfifyCodeId() {
		return verfifyCodeId;
	}
	public void setVerfifyCode(String verfifyCode) {
		this.verfifyCode = verfifyCode;
	}
	public void setVerfifyCodeId(String verfifyCodeId) {
		this.verfifyCodeId = verfifyCodeId;
	}
	
}
