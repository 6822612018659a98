/*
 * Holds the result of an update check: a status code, a message and a CheckUpdateVO, all filled
 * from a JSON object by parseJson. Callers create the object, call parseJson, then read the
 * getters. Parse failures are printed and not rethrown. If msgCode or msg is missing, data stays
 * at its previous value (null on a fresh object). If a required key under "data" is missing,
 * getData returns an empty CheckUpdateVO.
 */
package com.neusoft.healthcarebao.dto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口所需要的返回类
 * 
 * 
 */
public class CheckUpdateResponse {

	/**
	 * 获取状态码
	 * 
	 * @return 状态码
	 */
	public String getMsgCode() {
		return msgCode;
	}

	/**
	 * 设置状态码
	 * 
	 * @param msgCode
	 */
	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	/**
	 * 获取提示信息
	 * 
	 * @return 提示信息
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * 设置提示信息
	 * 
	 * @param msg
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * 获取数据
	 * 
	 * @return 数据
	 */
	public CheckUpdateVO getData() {
		return data;
	}

	/**
	 * 代表提示码
	 */
	private String msgCode;

	/**
	 * 提示信息
	 */
	private String msg;

	/**
	 * 数据
	 */
	private CheckUpdateVO data;

	/**
	 * 解析json解析
	 */
	public void parseJson(JSONObject jSon) {
		try {
			// 1.得到状态码
			this.setMsgCode(jSon.getString("msgCode"));
			// 2.得到提示信息
			this.setMsg(jSon.getString("msg"));

			// Replaces data with an empty object before the nested keys are read. The filled
			// object is assigned only at the end, so a failure part-way leaves this empty instance
			// rather than a partly filled one.
			data = new CheckUpdateVO();

			// 3.得到数据
			CheckUpdateVO mCheckUpdateVO = new CheckUpdateVO();
			JSONObject jsonObj = jSon.getJSONObject("data");
			mCheckUpdateVO.setVersionId(jsonObj.getString("versionId"));
			mCheckUpdateVO.setMinVersion(jsonObj.getString("minVersion"));
			mCheckUpdateVO.setLastestVersion(jsonObj
					.getString("lastestVersion"));
			// lastestVersionCode is the only optional key here and defaults to "0". Each other
			// getString call throws JSONException when its key is absent, which jumps straight to
			// the catch block.
			if (jsonObj.has("lastestVersionCode")) {
				mCheckUpdateVO.setLastestVersionCode(jsonObj
						.getString("lastestVersionCode"));
			}else {
				mCheckUpdateVO.setLastestVersionCode("0");
			}
			
			mCheckUpdateVO.setUpdateDetail(jsonObj.getString("updateDetail"));
			mCheckUpdateVO.setIsForceUpdate(jsonObj.getString("isForceUpdate"));
			mCheckUpdateVO.setVersionURL(jsonObj.getString("versionURL"));
			mCheckUpdateVO.setDeviceType(jsonObj.getString("deviceType"));
			mCheckUpdateVO.setId(jsonObj.getString("id"));
			mCheckUpdateVO.setName(jsonObj.getString("name"));
			data = mCheckUpdateVO;

		} catch (JSONException mE) {
			// The exception is logged and not rethrown, so callers can only detect failure from
			// the field values.
			mE.printStackTrace();
		}
	}

}
