/*
 * Fetches one doctor's introduction by hospital id and doctor id from the DoctorIntroduce
 * controller, sending a temporary token. The response is parsed directly into a
 * DoctorInfoIntroduceDto, or null is returned when no response arrives.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.DoctorInfoIntroduceDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IDoctorIntroduceService;

import java.util.HashMap;
import java.util.Map;

/**
 * 医生介绍服务
 *
 */
public class DoctorIntroduceService extends HttpServiceBase implements IDoctorIntroduceService
{
	public DoctorIntroduceService(Context context)
	{
		super(context);
	}

	@Override
	protected String getControllerName()
	{
		return "DoctorIntroduce";
	}

	@Override
	public DoctorInfoIntroduceDto getDoctorInfo(String hospitalId, String doctorId) throws NetworkException
	{
		
		String methodName = "GetDoctorInfo";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hospitalId", hospitalId);
		params.put("doctorId", doctorId);
		this.addTempTokenParam(params);
		
		String result = executor.executeMethod(methodName, params);
		// No ResultDto envelope is unwrapped here; the whole response is parsed as the DTO.
		return result == null ? null : DoctorInfoIntroduceDto.parse(result);
	}
}
