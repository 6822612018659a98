/*
 * Wraps the remote calls for inpatient visit records. Each public method builds a name/value list,
 * appends the token through addTokenParam, and sends it with executor.executeMethod under a fixed
 * method name. The reply is then unwrapped with ResultDto.parse and getResultString. The
 * accountRid argument is never sent; the accountRid field is filled from app.getToken() instead.
 * Only GetVisitByUserRid turns the result string into a UserVisitDto, and the other two return the
 * raw result string.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.dto.UserVisitDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IVisitInpatientService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VisitInpatientService extends HttpServiceBase implements
		IVisitInpatientService {

	public VisitInpatientService(Context context) {
		super(context);

	}

	@Override
	protected String getControllerName() {
		// The method names sent below match those of the outpatient service, so within these calls
		// this override is the value that sets the two apart.
		return "VisitInpatient";
	}

	//根据用户ID获取住院记录
	@Override
	public UserVisitDto GetVisitByUserRid(String accountRid, String userRid)
			throws NetworkException {

		String methodName = "GetVisitByUserRid";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountRid", app.getToken()));
		params.add(new BasicNameValuePair("userRid", userRid));
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<UserVisitDto>  resultDto = (ResultDto) ResultDto.parse(result);
		String jsonString = resultDto.getResultString();
		// The result string is parsed with parseOut into one UserVisitDto rather than a list.
		UserVisitDto visitInfo=UserVisitDto.parseOut(jsonString);
		
		return visitInfo;
		
	}

	//新增住院记录
	@Override
	public String AddVisitId(String accountRid, String userRid, String visitId,String accountBindingType)
			throws NetworkException {
		
		String methodName = "AddVisitId";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountRid", app.getToken()));      //用户Rid
		params.add(new BasicNameValuePair("userRid", userRid));
		params.add(new BasicNameValuePair("visitId", visitId));              //住院流水号
		// accountBindingType is the one field this call sends that the outpatient AddVisitId does
		// not.
		params.add(new BasicNameValuePair("accountBindingType", accountBindingType));
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<UserVisitDto>  resultDto = (ResultDto) ResultDto.parse(result);
		String jsonString = resultDto.getResultString();	
		return jsonString;
	}

	//删除住院记录
	@Override
	public String DeleteVisit(String accountRid, String visitRid)
			throws NetworkException {
		
		String methodName = "DeleteVisit";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountRid", app.getToken()));  //用户Rid
		params.add(new BasicNameValuePair("visitRid", visitRid));
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<UserVisitDto>  resultDto = (ResultDto) ResultDto.parse(result);
		String jsonString = resultDto.getResultString();
		UserVisitDto.parseList(jsonString);
		
		// The caller gets the unparsed result string.
		return jsonString;
		
	}

}
