/*
 * Adapts AppointmentRegistService to IRegistermentRegist; apart from the one overridden method,
 * every interface call runs the parent's code unchanged.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IRegistermentRegist;

/**
 * 挂号服务的旧接口：与 IAppointmentRegistService 同是 "Register" 控制器的请求，同名方法沿用
 * AppointmentRegistService（挂号历史即 GetRegisterRecords）。
 */
public class RegistermentRegistService extends AppointmentRegistService implements
		IRegistermentRegist {

	/**
	 * Only forwards the Context; this class adds no state of its own.
	 */
	public RegistermentRegistService(Context context) {
		super(context);
	}

	@Override
	public String returnCost(String surclg_sec_result, String cardno)
			throws NetworkException {
		// No caller; refunds go through returnCost(orderId, reasonId, accountRid).
		return null;
	}
}
