/*
 * Static helpers for reading and changing the selected patient's index. Every method returns a
 * constant, uses none of its arguments and never touches appService. getPatientIndex returns an
 * empty string, and both setPatientIndex overloads return true.
 */
package com.neusoft.healthcarebao;

import com.neusoft.healthcarebao.dto.UserInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppService;

public class GetSelectedPatientIndex {

	private static IAppService appService;

	/**
	 * 获取选择病人的序号
	 */
	public static String getPatientIndex(MyApp app) {

		return "";
	}

	/**
	 * 设置选择病人的序号
	 */
	public static boolean setPatientIndex(MyApp app, String messageContent) {

		return true;
	}
	
	/**
	 * 更换就诊人
	 * @param app 全局变量
	 * @param selectUser 更换后的就诊人信息
	 * @throws NetworkException 
	 */
	public static boolean setPatientIndex(MyApp app, UserInfoDto selectUser) throws NetworkException {
		return true;
	}
}
