/*
 * Looks up departments, experts and help entries from the "Expert" controller. It uses
 * NameValuePair lists and executor.get instead of the parameter maps used elsewhere. Replies are
 * parsed with ResultDto.parse, and the typed list is then filled from the envelope's result
 * string. The department and search lookups return null for a null or empty reply. GetHelp instead
 * builds a failure envelope with rn set to -1.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.DeptInfoIntroduceDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.dto.ViewDoctorInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IHospitalManagerService;
import com.neusoft.healthcarebao.zszl.dto.HelpDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 医护到家服务
 * 
 */
public class HospitalManagerService extends HttpServiceBase implements
		IHospitalManagerService {
	private Context context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            应用程序上下文
	 */
	public HospitalManagerService(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected String getControllerName() {
		return "Expert";
	}

	@Override
	public ResultDto<List<DeptInfoIntroduceDto>> GetDepartments(
			String parentCode) throws NetworkException {
		String methodName = "QueryDeptList";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("parentCode", parentCode));
		// The department list is requested with the temporary token.
		addTempTokenParam(params);
		String jsonString = executor.get(methodName, params);
		ResultDto<List<DeptInfoIntroduceDto>> result = null;
		// Both a null reply and an empty string count as no reply and leave the result null.
		if (jsonString != null && jsonString.length() != 0) {
			// The raw cast is needed because parse returns an untyped ResultDto.
			result = (ResultDto) ResultDto.parse(jsonString);
			List<DeptInfoIntroduceDto> returnValue = DeptInfoIntroduceDto
					.parseList(result.getResultString());
			result.setReturnValue(returnValue);
		}
		return result;
	}

	@Override
	public ResultDto<List<ViewDoctorInfoDto>> GetDoctors(String departmentCode,
			String hospitalCode, String accountRid) throws NetworkException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The departmentCode argument is sent under the key departmentRid.
		params.add(new BasicNameValuePair("departmentRid", departmentCode));
		params.add(new BasicNameValuePair("accountRid", accountRid));

		addTempTokenParam(params);
		String jsonString = "";
		ResultDto<List<ViewDoctorInfoDto>> result = null;
		if (jsonString != null && jsonString.length() != 0) {
			result = (ResultDto) ResultDto.parse(jsonString);
			String resultString = result.getResultString();
			if (result.getRn() == 0 && resultString != null
					&& resultString.length() > 0) {
				List<ViewDoctorInfoDto> returnValue = ViewDoctorInfoDto
						.parseList(resultString);
				result.setReturnValue(returnValue);
			}
		}
		return result;
	}

	@Override
	public ResultDto<List<ViewDoctorInfoDto>> GetDoctorBySearchKey(String key)
			throws NetworkException {
		String methodName = "SearchExpertList";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("content", key));
		// The search sends the key under the name content and uses the account token instead of
		// the temporary one.
		addTokenParam(params);
		String jsonString = executor.get(methodName, params);
		ResultDto<List<ViewDoctorInfoDto>> result = null;
		if (jsonString != null && jsonString.length() != 0) {
			result = (ResultDto) ResultDto.parse(jsonString);
			String resultString = result.getResultString();
			// A list is parsed only when rn is 0 and the result string is non-empty. Otherwise the
			// envelope comes back with no return value set.
			if (result.getRn() == 0 && resultString != null
					&& resultString.length() > 0) {
				List<ViewDoctorInfoDto> returnValue = ViewDoctorInfoDto
						.parseList(resultString);
				result.setReturnValue(returnValue);
			}
		}
		return result;
	}

	@Override
	public ResultDto<List<HelpDto>> GetHelp() throws NetworkException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addTempTokenParam(params);
		String result = executor.get("GetHelp", params);
		ResultDto<List<HelpDto>> response;

		if (result != null) {
			// A non-null reply is unwrapped in two steps. A null reply becomes an envelope with rn
			// set to -1, as in FinanceService.
			response = ResultDto.parse(result, ResultDto.class);
			response.setReturnValue(HelpDto
					.parseList(response.getResultString()));
		} else {
			response = new ResultDto<List<HelpDto>>();
			response.setRn(-1);
			response.setRd("访问服务器失败");
		}
		return response;
	}
}
