/*
 * Write-only sign-up request: callers set the four values, and toJsonObject adds them under
 * capitalised keys to the base JSON.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册请求体：手机号、密码、验证码及验证码编号。
 */
public class SignInDto extends DtoBase {
	private String tel;
	private String password;
	private String verifyCode;
	private String verifyCodeId;

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void setVerifyCodeId(String verifyCodeId) {
		this.verifyCodeId = verifyCodeId;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject json = super.toJsonObject();
		// A null field leaves its key out. A JSONException stops the puts and returns what was
		// written up to that point.
		try {
			json.put("Tel", tel);
			json.put("Password", password);
			json.put("VerifyCode", verifyCode);
			json.put("VerifyCodeId", verifyCodeId);
		} catch (JSONException e) {
		}
		return json;
	}
}
