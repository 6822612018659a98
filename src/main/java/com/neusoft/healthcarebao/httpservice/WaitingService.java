/*
 * Fetches outpatient waiting-queue entries for a card number and returns them inside a ResultDto
 * whose return value is a list of WaitingInfoDto.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IWaitingService;
import com.neusoft.healthcarebao.zszl.dto.WaitingInfoDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitingService extends HttpServiceBase implements IWaitingService{

	public WaitingService(Context context) {
		super(context);
	}

	@Override
	protected String getControllerName() {
		return "Waiting";
	}
	
	//根据卡号获取门诊候诊信息
	@Override
	public ResultDto<List<WaitingInfoDto>> getWaitingInfo(String cardNoId)
			throws NetworkException {

	    String methodName = "GetWaitingInfo";
		// Unlike the visit services, parameters go into a Map; the cardNoId argument is sent under
		// the key cardId.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardId", cardNoId);
		addTokenParam(params);
	    String object=executor.executeMethod(methodName, params);
		
		ResultDto<List<WaitingInfoDto>> dto;
		// A null reply is not parsed and instead becomes a new ResultDto marked with setRn(-1) and
		// a fixed server-failure message. Otherwise the parsed result string is converted into the
		// WaitingInfoDto list set as the return value.
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(WaitingInfoDto.parseList(dto.getResultString()));
		} else {
			dto = new ResultDto<List<WaitingInfoDto>>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

}
