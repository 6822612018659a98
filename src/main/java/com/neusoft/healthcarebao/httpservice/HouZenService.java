/*
 * Reads outpatient waiting-queue data from the "Waiting" controller. Three methods call the same
 * server method, GetOutpatientQueue, and tell it apart by their keys: houZhenInfoId, patientId, or
 * accountRid with userRId. The other two methods call GetHouzhenListForPatientSerialNo and
 * GetHouzhen, each keyed by patient. Two methods add the account token. Methods returning one
 * record use parse, and list methods use parseList.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.dto.ViewHouzhenInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IHouZenService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 候诊服务
 * 
 */
public class HouZenService extends HttpServiceBase implements IHouZenService {
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            应用程序上下文
	 */
	public HouZenService(Context context) {
		super(context);
	}

	@Override
	protected String getControllerName() {
		return "Waiting";
	}

	/**
	 * 根据ID来获取候诊信息
	 */
	public ViewHouzhenInfoDto getHouzhenItem(String id) throws NetworkException {
		String methodName = "GetOutpatientQueue";
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("houZhenInfoId", id);
		String result = executor.executeMethod(methodName, params);
		return result == null ? null : ViewHouzhenInfoDto.parse(result);
	}

	@Override
	public List<ViewHouzhenInfoDto> getHouzhenListByPatientIdAndTime(
			String patientId) throws NetworkException {
		String methodName = "GetOutpatientQueue";
		// A LinkedHashMap keeps patientId ahead of the token entry in iteration order, which the
		// HashMap in the other methods does not promise.
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("patientId", patientId);
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);

		return result == null ? null : ViewHouzhenInfoDto.parseList(result);

	}

	/**
	 * 根据病人就诊卡Id来获取候诊信息记录
	 */
	public ViewHouzhenInfoDto getHouzhenListForPatientSerialNo(String patientId)
			throws NetworkException {
		String methodName = "GetHouzhenListForPatientSerialNo";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("patientId", patientId);
		String result = executor.executeMethod(methodName, params);
		return result == null ? null : ViewHouzhenInfoDto.parse(result);
	}

	/**
	 * 根据病人卡号查询用户候诊信息
	 * 
	 * @param patientSerialNo
	 * @return
	 * @throws NetworkException
	 */
	@Override
	public ViewHouzhenInfoDto getHouzhen(String patientSerialNo)
			throws NetworkException {
		String methodName = "GetHouzhen";
		Map<String, Object> params = new HashMap<String, Object>();
		// The card number is sent under the key patientSerialNo, and the single queue record in
		// the reply is parsed.
		params.put("patientSerialNo", patientSerialNo);
		String result = executor.executeMethod(methodName, params);
		return result == null ? null : ViewHouzhenInfoDto.parse(result);
	}
	
	/**
	 * 根据用户Id，获得其名下就诊卡候诊列表提醒信息
	 */
	@Override
	public List<ViewHouzhenInfoDto> getHouzhenHintByPatientId(String userRId)
			throws NetworkException {
		String methodName = "GetOutpatientQueue";
		Map<String, Object> params = new HashMap<String, Object>();
		// The app object's token is sent under accountRid, and addTokenParam then adds the account
		// token in its own way.
		params.put("accountRid", app.getToken());
		params.put("userRId", userRId);
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		// The reply is an envelope, and the queue list is parsed from its result string, not from
		// the raw reply.
		ResultDto<String> message = (ResultDto) ResultDto.parse(result);

		return ViewHouzhenInfoDto.parseList(message.getResultString());
	}

}
