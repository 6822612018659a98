/*
 * Wraps the remote calls for outpatient visit records. Each method builds the method-specific
 * fields, appends the token last through addTokenParam, calls executor.executeMethod and reads
 * getResultString from the parsed ResultDto. As in the inpatient service, the accountRid field
 * carries app.getToken() and the accountRid argument goes unused. getVisitbyUserRid parses one
 * UserVisitDto with parseOut, and getSyncVisitbyUserRid parses a list with parseList. The
 * remaining calls hand back the raw result string.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.dto.UserVisitDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IVisitService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VisitService extends HttpServiceBase implements
		IVisitService {

	public VisitService(Context context) {
		super(context);
	}

	@Override
	protected String getControllerName() {
		// Only this controller name differs from the inpatient service for the shared method names
		// GetVisitByUserRid, AddVisitId and DeleteVisit.
		return "VisitOutpatient";
	}

	//根据用户ID获取门诊记录
	@Override
	public UserVisitDto getVisitbyUserRid(String accountRid, String userRid)
			throws NetworkException {

		String methodName = "GetVisitByUserRid";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountRid", app.getToken()));
		params.add(new BasicNameValuePair("userRid", userRid));
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<UserVisitDto>  resultDto = (ResultDto) ResultDto.parse(result);
		String jsonString = resultDto.getResultString();
		UserVisitDto visitInfo=UserVisitDto.parseOut(jsonString);
		
		return visitInfo;
	}

	//同步用户ID获取门诊记录
	@Override
	public List<UserVisitDto> getSyncVisitbyUserRid(String accountRid,
			String userRid) throws NetworkException {

		// The fields are the same as in getVisitbyUserRid, but the remote method differs and the
		// result string goes through parseList, so the reply must hold an array of visits.
		String methodName = "GetSyncVisitByUserRid";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountRid", app.getToken()));
		params.add(new BasicNameValuePair("userRid", userRid));
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<UserVisitDto>  resultDto = (ResultDto) ResultDto.parse(result);
		String jsonString = resultDto.getResultString();
		List<UserVisitDto> visitInfo=UserVisitDto.parseList(jsonString);
		
		return visitInfo;
	}

	//新增门诊记录
	@Override
	public String AddVisitId(String accountRid, String userRid, String visitId)
			throws NetworkException {
		
		// Unlike the inpatient AddVisitId, no accountBindingType field is sent.
		String methodName = "AddVisitId";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountRid", app.getToken()));
		params.add(new BasicNameValuePair("userRid", userRid));
		params.add(new BasicNameValuePair("visitId", visitId));
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<UserVisitDto>  resultDto = (ResultDto) ResultDto.parse(result);
		String jsonString = resultDto.getResultString();
		return jsonString;
	}

	//删除门诊记录
	@Override
	public String DeleteVisit(String accountRid, String visitRid)
			throws NetworkException {

		String methodName = "DeleteVisit";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountRid", app.getToken()));
		params.add(new BasicNameValuePair("visitRid", visitRid));
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<UserVisitDto>  resultDto = (ResultDto) ResultDto.parse(result);
		resultDto.getRn();
		String jsonString = resultDto.getResultString();
		return jsonString;
	}

	//申请门诊流水号
	@Override
	public String ApplyOutpatientVisitId(String accountRid, String userRid)
			throws NetworkException {
			
        // Only userRid and the token-derived fields are sent, and whatever the server puts in the
        // result string is passed back unparsed.
        String methodName = "ApplyOutpatientVisitId";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountRid", app.getToken()));
		params.add(new BasicNameValuePair("userRid", userRid));
        addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<UserVisitDto>  resultDto = (ResultDto) ResultDto.parse(result);
		String jsonString = resultDto.getResultString();
		return jsonString;
	}


}
