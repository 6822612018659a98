/*
 * Looks up hospital departments from the Dept controller: all departments of a hospital, one
 * department by id, or those matching a name within a hospital. Each call sends a temporary token.
 * The response is parsed directly into ViewDeptInfoDto objects with no ResultDto envelope, and
 * null is returned when no response arrives.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.ViewDeptInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IDeptService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医院科室服务
 *
 */
public class DeptService extends HttpServiceBase implements IDeptService
{
	public DeptService(Context context)
	{
		super(context);
	}

	@Override
	protected String getControllerName()
	{
		return "Dept";
	}

	@Override
	public List<ViewDeptInfoDto> getAllDepts(String hospitalId) throws NetworkException
	{
		
		String methodName = "GetAllDepts";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hospitalId", hospitalId);
		this.addTempTokenParam(params);
		
		String result = executor.executeMethod(methodName, params);
		return result == null ? null : ViewDeptInfoDto.parseList(result);
	
	}

	@Override
	public ViewDeptInfoDto getDept(String deptId) throws NetworkException
	{
		
		String methodName = "GetDept";
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the department id is sent, so the id alone identifies the department.
		params.put("deptId", deptId);
		this.addTempTokenParam(params);
		
		String result = executor.executeMethod(methodName, params);
		// A single department is parsed with parse rather than parseList.
		return result == null ? null : ViewDeptInfoDto.parse(result);
	
	}

	@Override
	public List<ViewDeptInfoDto> getDeptsByName(String hospitalId ,String deptName) throws NetworkException
	{
		String methodName = "GetDeptsByName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hospitalId", hospitalId);
		params.put("deptName", deptName);
		this.addTempTokenParam(params);
		
		String result = executor.executeMethod(methodName, params);
		return result == null ? null : ViewDeptInfoDto.parseList(result);
	}
}
