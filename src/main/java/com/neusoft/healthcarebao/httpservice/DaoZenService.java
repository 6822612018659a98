/*
 * Requests a patient's guide items from the Visit controller and parses them into
 * GuidePatientItemDto objects. Unlike the map-based services, it builds a NameValuePair list and
 * sends it with executor.get.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.GuidePatientItemDto;
import com.neusoft.healthcarebao.dto.GuideUserDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IDaoZenService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 导诊服务
 *
 */
public class DaoZenService extends HttpServiceBase implements IDaoZenService
{
	public DaoZenService(Context context)
	{
		super(context);
	}

	@Override
	protected String getControllerName()
	{
		return "Visit";
	}

	@Override
	public List<GuideUserDto> getAllDaoZhenItem(String userId, String hospitalId, String patientSerialNo)
	{
		return null;
	}

	@Override
	public List<GuidePatientItemDto> getPatientGuideItems(String userId, String hospitalId, String patientSerialNo)	throws NetworkException 
	{
		String methodName = "GetGuideItems";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// for proxy
		params.add(new BasicNameValuePair("proxyAccountRId", this.app.getToken()));
		params.add(new BasicNameValuePair("userRId", userId));
		this.addTokenParam(params);
		
		String res = executor.get(methodName, params);
		// The guide items come from the envelope's result string. A null response returns null.
		ResultDto<String> retDto = ResultDto.parse(res, ResultDto.class);
		return res == null? null : GuidePatientItemDto.parseList(retDto.getResultString());
	}
}
