/*
 * Queries card-based finance data from the "Finance" controller: balance, card trades, and
 * inpatient and outpatient spending and fee items. Each method puts the card id and any filters
 * into a map, adds the account token, and runs the named server method. It then parses the reply
 * as a ResultDto and fills in its typed return value from the envelope's result string. When the
 * executor returns null, each method builds a fresh ResultDto with rn set to -1 and a fixed
 * failure message in rd. A missing reply therefore shows up through rn, not as a null response.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IFinanceService;
import com.neusoft.healthcarebao.zszl.dto.BalanceDto;
import com.neusoft.healthcarebao.zszl.dto.QueryCardTradeListDto;
import com.neusoft.healthcarebao.zszl.dto.QueryInpatientFeeItemListDto;
import com.neusoft.healthcarebao.zszl.dto.QueryInpatientSpendListDto;
import com.neusoft.healthcarebao.zszl.dto.QueryOutpatientFeeItemListDto;
import com.neusoft.healthcarebao.zszl.dto.QueryOutpatientSpendListDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinanceService extends HttpServiceBase implements IFinanceService {
	public FinanceService(Context context) {
		super(context);
	}

	@Override
	protected String getControllerName() {
		return "Finance";
	}

	@Override
	public ResultDto<BalanceDto> GetCardBalance(String cardNoId)
			throws NetworkException {
		String methodName = "GetCardBalance";
		Map<String, Object> params = new HashMap<String, Object>();
		// In every method here, the Java argument cardNoId is sent under the key cardId.
		params.put("cardId", cardNoId);
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<BalanceDto> response;

		if (result != null) {
			// parse gives back an untyped envelope, and the typed value is then parsed from its
			// result string, in this case as one BalanceDto.
			response = ResultDto.parse(result, ResultDto.class);
			response.setReturnValue(BalanceDto.parse(response.getResultString()));
		} else {
			response = new ResultDto<BalanceDto>();
			// rn of -1 marks that the server could not be reached, and rd carries the message to
			// show for it.
			response.setRn(-1);
			response.setRd("访问服务器失败");
		}
		return response;
	}

	@Override
	public ResultDto<List<QueryCardTradeListDto>> GetCardInfo(String cardNoId)
			throws NetworkException {
		// The Java name GetCardInfo maps to the server method QueryCardTradeList, so the result is
		// a list of card trade records.
		String methodName = "QueryCardTradeList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardId", cardNoId);
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<List<QueryCardTradeListDto>> response;

		if (result != null) {
			response = ResultDto.parse(result, ResultDto.class);
			// Each list method repeats the same two-step unwrap, changing only the DTO type passed
			// to parseList.
			response.setReturnValue(QueryCardTradeListDto.parseList(response
					.getResultString()));
		} else {
			response = new ResultDto<List<QueryCardTradeListDto>>();
			response.setRn(-1);
			response.setRd("访问服务器失败");
		}
		return response;
	}

	@Override
	public ResultDto<List<QueryInpatientSpendListDto>> QueryInpatientSpendList(
			String cardNoId) throws NetworkException {
		String methodName = "QueryInpatientSpendList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardId", cardNoId);
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<List<QueryInpatientSpendListDto>> response;

		if (result != null) {
			response = ResultDto.parse(result, ResultDto.class);
			response.setReturnValue(QueryInpatientSpendListDto
					.parseList(response.getResultString()));
		} else {
			response = new ResultDto<List<QueryInpatientSpendListDto>>();
			response.setRn(-1);
			response.setRd("访问服务器失败");
		}
		return response;
	}

	@Override
	public ResultDto<List<QueryInpatientFeeItemListDto>> QueryInpatientFeeItemList(
			String cardNoId, String date) throws NetworkException {
		String methodName = "QueryInpatientFeeItemList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardId", cardNoId);
		// The date string is sent exactly as given, with no formatting or check done here.
		params.put("date", date);
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<List<QueryInpatientFeeItemListDto>> response;

		if (result != null) {
			response = ResultDto.parse(result, ResultDto.class);
			response.setReturnValue(QueryInpatientFeeItemListDto
					.parseList(response.getResultString()));
		} else {
			response = new ResultDto<List<QueryInpatientFeeItemListDto>>();
			response.setRn(-1);
			response.setRd("访问服务器失败");
		}
		return response;
	}

	@Override
	public ResultDto<List<QueryOutpatientSpendListDto>> QueryOutpatientSpendList(
			String cardNoId) throws NetworkException {
		String methodName = "QueryOutpatientSpendList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardId", cardNoId);
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<List<QueryOutpatientSpendListDto>> response;

		if (result != null) {
			response = ResultDto.parse(result, ResultDto.class);
			response.setReturnValue(QueryOutpatientSpendListDto
					.parseList(response.getResultString()));
		} else {
			response = new ResultDto<List<QueryOutpatientSpendListDto>>();
			response.setRn(-1);
			response.setRd("访问服务器失败");
		}
		return response;
	}

	@Override
	public ResultDto<List<QueryOutpatientFeeItemListDto>> QueryOutpatientFeeItemList(
			String cardNoId, String orderGroupId, String visitUid)
			throws NetworkException {
		String methodName = "QueryOutpatientFeeItemList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardId", cardNoId);
		// orderGroupId and visitUid are sent as given, next to cardId, as extra filters.
		params.put("orderGroupId", orderGroupId);
		params.put("visitUid", visitUid);
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<List<QueryOutpatientFeeItemListDto>> response;

		if (result != null) {
			response = ResultDto.parse(result, ResultDto.class);
			response.setReturnValue(QueryOutpatientFeeItemListDto
					.parseList(response.getResultString()));
		} else {
			// This uses the same failure envelope as the other methods, so callers can check rn
			// the same way for every finance query.
			response = new ResultDto<List<QueryOutpatientFeeItemListDto>>();
			response.setRn(-1);
			response.setRd("访问服务器失败");
		}
		return response;
	}
}
