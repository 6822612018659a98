/*
 * Fetches one department's introduction by hospital id and department code from the DeptInfo
 * controller, sending a temporary token. The response is parsed directly into a
 * DeptInfoIntroduceDto, or null is returned when no response arrives.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.DeptInfoIntroduceDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IDeptIntroduceService;

import java.util.HashMap;
import java.util.Map;

/**
 * 科室介绍服务
 *
 */
public class DeptIntroduceService extends HttpServiceBase implements IDeptIntroduceService
{
	public DeptIntroduceService(Context context)
	{
		super(context);
	}

	@Override
	protected String getControllerName()
	{
		return "DeptInfo";
	}

	@Override
	public DeptInfoIntroduceDto getDeptInfo(String hospitalId ,String deptCode) throws NetworkException
	{
		
		String methodName = "GetDeptInfo";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hospitalId", hospitalId);
		params.put("deptCode", deptCode);
		this.addTempTokenParam(params);
		
		String result = executor.executeMethod(methodName, params);
		// No ResultDto envelope is unwrapped here; the whole response is the DTO.
		return result == null ? null : DeptInfoIntroduceDto.parse(result);
	}
}
