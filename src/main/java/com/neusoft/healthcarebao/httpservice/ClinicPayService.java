/*
 * Wraps the clinic payment calls to the server and returns each reply as a ResultDto. The methods
 * that reach the server build a string-keyed parameter map, add the session token through
 * addTokenParam, and pass a remote method name and the map to the inherited executor. When the
 * reply string is not null, ResultDto.parse reads the envelope and its result string becomes the
 * typed return value: a prescription list, a paid-order list, one prescription, or the raw string.
 * When the reply is null, a new ResultDto carrying rn -1 and a server-access-failure message is
 * returned in its place.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IClinicPayService;
import com.neusoft.healthcarebao.zszl.dto.ClinicPaidDto;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionDto;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionItemDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClinicPayService extends HttpServiceBase implements IClinicPayService {

	/**
	 * The Android context is only handed to HttpServiceBase; the executor and addTokenParam used
	 * below come from that base class.
	 */
	public ClinicPayService(Context ctx) {
		super(ctx);
	}

	@Override
	protected String getControllerName() {
		return "ClinicPay";
	}

	@Override
	public ResultDto<List<PrescriptionDto>> queryClinicPayItemList(String cardNoId) throws NetworkException {
		String methodName = "QueryClinicPayItemList";
		Map<String, Object> params = new HashMap<String, Object>();
		// The argument is sent under the key "cardId", not under its own parameter name.
		params.put("cardId", cardNoId);

		addTokenParam(params);

		String resultStr = executor.executeMethod(methodName, params);

		if (resultStr != null) {
			// Parsing against the raw ResultDto class fills the envelope but leaves the typed
			// value unset, so the next line has to fill it from the result string.
			ResultDto<List<PrescriptionDto>> result = ResultDto.parse(resultStr, ResultDto.class);
			result.setReturnValue(PrescriptionDto.parseList(result.getResultString()));
			return result;
		} else {
			ResultDto<List<PrescriptionDto>> result = new ResultDto<List<PrescriptionDto>>();
			// rn -1 lets callers treat a null reply like any other failed result by checking rn,
			// instead of getting a null back.
			result.setRn(-1);
			result.setRd("访问服务器失败");
			return result;
		}
	}

	//获取交费参数
	@Override
	public ResultDto<String> getClinicPayParams(String cardId, String prescriptionId, String payWay, String clinicId, String payType, String payCost) throws NetworkException {
		String methodName = "GetClinicPayParams";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardId", cardId);
		params.put("prescriptionId", prescriptionId);
		params.put("clinicId", clinicId);
		params.put("payType", payType);
		params.put("payCost", payCost);

		// payWay "0" means paying with the hospital card
		if ("0".equals(payWay)) {
			methodName = "PayWithHospitalCard";
		} else {
			params.put("payWay", payWay);
		}

		addTokenParam(params);

		String resultStr = executor.executeMethod(methodName, params);

		// This empty result is used only on the failure path; on success it is replaced by the
		// parsed one.
		ResultDto<String> result = new ResultDto<String>();
		if (resultStr != null) {
			result = ResultDto.parse(resultStr, ResultDto.class);
			// The result string is passed on without further parsing, so the caller gets the
			// payment parameters exactly as the server sent them.
			result.setReturnValue(result.getResultString());
			return result;
		} else {
			result.setRn(-1);
			result.setRd("访问服务器失败");
			return result;
		}

	}

	@Override
	public ResultDto<String> payClinicFeeNotify(String orderId, String payResultCode, String payResult) throws NetworkException {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		params.put("payResultCode", payResultCode);
		params.put("payResult", payResult);

		addTokenParam(params);

		String resultStr = "{  \"msg\": \"Token已经过期\",  \"msgCode\": 0,  \"data\": ssss}";

		ResultDto<String> result = new ResultDto<String>();
		if (resultStr != null) {
			result = ResultDto.parse(resultStr, ResultDto.class);
			result.setReturnValue(result.getResultString());
			return result;
		} else {
			result.setRn(-1);
			result.setRd("访问服务器失败");
			return result;
		}

	}

	@Override
	public ResultDto<String> refundClinicPayByOneself(String orderId) throws NetworkException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);

		String resultStr = "{  \"msg\": \"Token已经过期\",  \"msgCode\": 0,  \"data\": ssss}";

		ResultDto<String> result = new ResultDto<String>();
		if (resultStr != null) {
			result = ResultDto.parse(resultStr, ResultDto.class);
			result.setReturnValue(result.getResultString());
			return result;
		} else {
			result.setRn(-1);
			result.setRd("访问服务器失败");
			return result;
		}
	}

	@Override
	public ResultDto<List<ClinicPaidDto>> queryClinicPaidList() throws NetworkException {
		String methodName = "QueryClinicPayList";
		Map<String, Object> params = new HashMap<String, Object>();

		// The token is the only parameter sent, so the server selects the paid orders from the
		// token alone.
		addTokenParam(params);

		String resultStr = executor.executeMethod(methodName, params);



		if (resultStr != null) {
			ResultDto<List<ClinicPaidDto>> result = ResultDto.parse(resultStr, ResultDto.class);
			// Each entry of the reply's result string becomes a ClinicPaidDto.
			result.setReturnValue(ClinicPaidDto.parseList(result.getResultString()));
			return result;
		} else {
			ResultDto<List<ClinicPaidDto>> result = new ResultDto<List<ClinicPaidDto>>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
			return result;
		}
	}

	@Override
	public ResultDto<PrescriptionDto> getClinicPaidDetail(String cardNoId, String orderGroupId) throws NetworkException {
		String methodName = "getClinicPaidDetail";
		Map<String, Object> params = new HashMap<String, Object>();
		// This call and SubmitClinicPay send the card under "cardNoId", whereas the item-list
		// queries use "cardId".
		params.put("cardNoId", cardNoId);
		params.put("orderGroupId", orderGroupId);

		addTokenParam(params);

		String resultStr = executor.executeMethod(methodName, params);



		if (resultStr != null) {
			ResultDto<PrescriptionDto> result = ResultDto.parse(resultStr, ResultDto.class);
			// The reply holds a single record, so it is parsed with PrescriptionDto.parse rather
			// than parseList.
			result.setReturnValue(PrescriptionDto.parse(result.getResultString()));
			return result;
		} else {
			ResultDto<PrescriptionDto> result = new ResultDto<PrescriptionDto>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
			return result;
		}
	}

	@Override
	public ResultDto<String> submitClinicPay(String cardNoId, String orderGroupId) throws NetworkException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardNoId", cardNoId);
		params.put("orderGroupId", orderGroupId);

		addTokenParam(params);

		// The remote method name is passed inline here, with the same parameter keys as
		// getClinicPaidDetail.
		String resultStr = executor.executeMethod("SubmitClinicPay", params);

		ResultDto<String> result = new ResultDto<String>();
		if (resultStr != null) {
			result = ResultDto.parse(resultStr, ResultDto.class);
			// The caller gets the submission reply as a raw string.
			result.setReturnValue(result.getResultString());
			return result;
		} else {
			result.setRn(-1);
			result.setRd("访问服务器失败");
			return result;
		}
	}

	@Override
	public ResultDto<List<PrescriptionItemDto>> queryPrescriptionItemList(String cardId, String visitUid,
																		  String prescriptionId, String token) throws NetworkException {
		String methodName = "queryPrescriptionItemList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardId", cardId);
		params.put("visitUid", visitUid);
		params.put("prescriptionId", prescriptionId);

		addTokenParam(params);

		String resultStr = executor.executeMethod(methodName, params);

		if (resultStr != null) {
			ResultDto<List<PrescriptionItemDto>> result = ResultDto.parse(resultStr, ResultDto.class);
			// The result string is parsed into prescription line items rather than whole
			// prescriptions.
			result.setReturnValue(PrescriptionItemDto.parseList(result.getResultString()));
			return result;
		} else {
			ResultDto<List<PrescriptionItemDto>> result = new ResultDto<List<PrescriptionItemDto>>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
			return result;
		}
	}

	@Override
	public ResultDto<List<PrescriptionDto>> queryClinicPayItemList(String cardNoId, String visitUid, String token) throws NetworkException {
		// This overload calls the same remote method as the one-argument version and also sends
		// visitUid, so the server can limit the list to one visit.
		String methodName = "QueryClinicPayItemList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardId", cardNoId);
		params.put("visitUid", visitUid);

		addTokenParam(params);

		String resultStr = executor.executeMethod(methodName, params);

		if (resultStr != null) {
			ResultDto<List<PrescriptionDto>> result = ResultDto.parse(resultStr, ResultDto.class);
			result.setReturnValue(PrescriptionDto.parseList(result.getResultString()));
			return result;
		} else {
			ResultDto<List<PrescriptionDto>> result = new ResultDto<List<PrescriptionDto>>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
			return result;
		}
	}

}
