/*
 * Gets the payment parameters for a hospital card top-up from the "HospitalCard" controller, using
 * the account token. A reply comes back as a ResultDto, and a null reply becomes an envelope with
 * rn set to -1 and a failure message.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IHospitalCardService;

import java.util.HashMap;
import java.util.Map;

/**
 * 就诊卡服务
 * 
 */
public class HospitalCardService extends HttpServiceBase implements IHospitalCardService {
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            应用程序上下文
	 */
	public HospitalCardService(Context context) {
		super(context);
	}

	@Override
	protected String getControllerName() {
		return "HospitalCard";
	}
	
	@Override
	public ResultDto<String> GetRechargePayParams(String cardId,String amt,String payWay)
			throws NetworkException {
		String methodName = "GetRechargePayParams";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardId", cardId);
		// The amount and payment method are sent as strings exactly as given, with no parsing or
		// range check here.
		params.put("amt", amt);
		params.put("payWay", payWay);
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<String> response;
		if (result != null) {
			response = ResultDto.parse(result, ResultDto.class);
			// The return value is the envelope's raw result string, not parsed any further, so
			// callers get the payment parameters as text.
			response.setReturnValue(response.getResultString());
		} else {
			response = new ResultDto<String>();
			response.setRn(-1);
			response.setRd("访问服务器失败");
		}
		return response;
	}
	
	@Override
	public String StarLog() throws NetworkException {
		return null;
	}
}
