/*
 * Client-side proxy for the CloudClinic controller: each public method makes one remote call for
 * department and doctor lookups, schedules, slot holds, payment, cancellation and examination
 * appointments. Every method follows the same path: fill a HashMap with the request fields, add a
 * token through an inherited helper, pass the method name and map to the inherited executor, then
 * parse the reply. A non-null reply is parsed into a ResultDto envelope, and its result string
 * becomes the typed return value, either parsed into DTOs or kept as a raw string. A null reply
 * produces a ResultDto with code -1 and a fixed failure message. The class holds no fields of its
 * own, so calls do not depend on each other's order.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICloudClinicService;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicDto;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicPostDto;
import com.neusoft.healthcarebao.zszl.dto.DeptDto;
import com.neusoft.healthcarebao.zszl.dto.DeptScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.DocScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.MachineScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.RegDocDto;
import com.neusoft.healthcarebao.zszl.dto.RegNoticeDto;
import com.neusoft.healthcarebao.zszl.dto.ResponseCloudClinicDto;
import com.neusoft.healthcarebao.zszl.dto.SbHistoryDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云诊室HTTP访问Service
 */
public class CloudClinicService extends HttpServiceBase implements ICloudClinicService{

	/**
	 * Passes the Android context straight to HttpServiceBase; the class does no setup of its own.
	 */
	public CloudClinicService(Context context){
		super(context);
	}
	
	/**
	 * Hook for the base class; it returns the fixed name CloudClinic, which does not depend on the
	 * method being called.
	 */
	@Override
	protected String getControllerName() {
		return "CloudClinic";
	}
	
	/**
	 * 判断是否存在当前就诊对象的预约和就诊记录
	 */
	@Override
	public ResultDto<RegNoticeDto> getRegNotice(String cardNo,String token) throws NetworkException {
		String methodName = "GetRegNoticeDoctors";
		Map<String, Object> params = new HashMap<String, Object>();		
		
		// The card number goes under the key cardId; the other field names are the server's, so
		// renaming a key changes the request.
		params.put("cardId", cardNo);
		
		// getRegNotice uses addTokenParam, as the appointment, payment and cancellation calls do;
		// the plain lookup calls (departments, doctors, schedules) use addTempTokenParam instead.
		this.addTokenParam(params);

		String strReturn = executor.executeMethod(methodName, params);
		ResultDto<RegNoticeDto> result;
		
		// A null reply means the request got no response; it returns a ResultDto carrying the
		// local failure code and message, like the other methods here.
		if (strReturn != null) {
			// Keeps the server's code and message on the returned result and stores the parsed
			// notice from the envelope's result string as the return value.
			result = ResultDto.parse(strReturn, ResultDto.class);
			result.setReturnValue(RegNoticeDto.parse(result.getResultString()));
		} else {
			result = new ResultDto<RegNoticeDto>();
			// -1 is the local code for no reply, so callers can tell it apart from any code the
			// server itself returns.
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		
		return result;
	}

	@Override
	public ResultDto<List<DeptDto>> queryDeptList(String token) throws NetworkException {
		String methodName = "QueryDeptList";
		Map<String, Object> params = new HashMap<String, Object>();	
		
		// The request carries only the temporary token and no filter, so the whole department list
		// is requested.
		this.addTempTokenParam(params);
		String strReturn = executor.executeMethod(methodName, params);
		ResultDto<List<DeptDto>> result;
		if (strReturn != null) {
			result = ResultDto.parse(strReturn, ResultDto.class);
			// Replaces the raw envelope payload with the list parsed by DeptDto.parseList;
			// whatever that parser returns for an empty payload is passed to the caller unchanged.
			result.setReturnValue(DeptDto.parseList(result.getResultString()));
		}else{
			result = new ResultDto<List<DeptDto>>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}

	@Override
	public ResultDto<List<RegDocDto>> queryDoctorList(String depId,String token)
			throws NetworkException {
		String methodName = "QueryDoctorList";
		Map<String, Object> params = new HashMap<String, Object>();	
		// This method sends the department id under deptId, while queryOneDayDoctorList and
		// queryDeptSchedule send it under depId; each key must match what its server method reads.
		params.put("deptId", depId);
		
		this.addTempTokenParam(params);
		String strReturn = executor.executeMethod(methodName,params);
		ResultDto<List<RegDocDto>> result;
		if(strReturn != null){
			result = ResultDto.parse(strReturn, ResultDto.class);
			result.setReturnValue(RegDocDto.parseList(result.getResultString()));
	    }else{
	    	result = new ResultDto<List<RegDocDto>>();
	    	result.setRn(-1);
	    	result.setRd("访问服务器失败");
	    }
		return result;
	}
	
	
	@Override
	/**
	 * 查询某日期有出诊医生列表
	 */
	public ResultDto<List<RegDocDto>> queryOneDayDoctorList(String depId,long date)
			throws NetworkException {
		String methodName = "QueryDoctorListByDate";
		Map<String, Object> params = new HashMap<String, Object>();	
		params.put("depId", depId);
		// The long date is placed in the map as a Long, with no formatting here, so its unit is
		// whatever the caller passes.
		params.put("date", date);
		
		this.addTempTokenParam(params);
		String strReturn = executor.executeMethod(methodName,params);
		ResultDto<List<RegDocDto>> result;
		if(strReturn != null){
			result = ResultDto.parse(strReturn, ResultDto.class);
			result.setReturnValue(RegDocDto.parseList(result.getResultString()));
	    }else{
	    	result = new ResultDto<List<RegDocDto>>();
	    	result.setRn(-1);
	    	result.setRd("访问服务器失败");
	    }
		return result;
	}

	@Override
	public ResultDto<List<DocScheduleDto>> queryDoctorScheduleWithVip(String depId, String docId,String token,String hospitalIndex)
			throws NetworkException {
		String methodName = "QueryDoctorScheduleWithVip";
		Map<String, Object> params = new HashMap<String, Object>();	
		params.put("deptId", depId);
		params.put("docId", docId);
		// hospitalIndex is sent exactly as given, next to the department and doctor ids.
		params.put("hospitalIndex", hospitalIndex);
		
		this.addTempTokenParam(params);
		
		String strReturn = executor.executeMethod(methodName,params);
		ResultDto<List<DocScheduleDto>> result;
		if(strReturn!=null){
			result = ResultDto.parse(strReturn,ResultDto.class);
			result.setReturnValue(DocScheduleDto.parseList(result.getResultString()));
		}else{
			result = new ResultDto<List<DocScheduleDto>>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}

	@Override
	public ResultDto<ResponseCloudClinicDto> responseCloudClinicPatient(String token)
			throws NetworkException {
		String methodName = "ResponseCloudClinicPatient";
		Map<String, Object> params = new HashMap<String, Object>();
		// Apart from the temporary token, the request carries no parameters.
		this.addTempTokenParam(params);
		String strReturn = executor.executeMethod(methodName,params);
		ResultDto<ResponseCloudClinicDto> result;
		if(strReturn!=null){
			result = ResultDto.parse(strReturn,ResultDto.class);
			result.setReturnValue(ResponseCloudClinicDto.parse(result.getResultString()));
		}else{
			result = new ResultDto<ResponseCloudClinicDto>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}

	@Override
	public ResultDto<List<CloudClinicPostDto>> queryCloudClinicPostList(
			String cloudClinicId,String token) throws NetworkException {
		String methodName = "QueryCloudClinicPostList";
		Map<String, Object> params = new HashMap<String, Object>();	
		params.put("cloudClinicId", cloudClinicId);
		
		// The post list is filtered only by cloudClinicId and uses the regular token.
		this.addTokenParam(params);
		
		String strReturn = executor.executeMethod(methodName,params);
		ResultDto<List<CloudClinicPostDto>> result;
		if(strReturn!=null){
			result = ResultDto.parse(strReturn,ResultDto.class);
			result.setReturnValue(CloudClinicPostDto.parseList(result.getResultString()));
		}else{
			result = new ResultDto<List<CloudClinicPostDto>>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}

	@Override
	public ResultDto<List<MachineScheduleDto>> queryMachineSchedule(
			String checkName,String token) throws NetworkException {
		String methodName = "QueryMachineScheduleList";
		Map<String, Object> params = new HashMap<String, Object>();	
		// The machine schedule is looked up by checkName alone.
		params.put("checkName", checkName);
		
		this.addTokenParam(params);
		
		String strReturn = executor.executeMethod(methodName,params);
		ResultDto<List<MachineScheduleDto>> result;
		if(strReturn!=null){
			result = ResultDto.parse(strReturn,ResultDto.class);
			result.setReturnValue(MachineScheduleDto.parseList(result.getResultString()));
		}else{
			result = new ResultDto<List<MachineScheduleDto>>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}

	@Override
	public ResultDto<String> occupyMachineSchedulePoint(String cardNoId,
			String scheduleId,String token) throws NetworkException {
		String methodName = "OccupyMachineSchedulePoint";
		Map<String, Object> params = new HashMap<String, Object>();	
		params.put("cardNoId", cardNoId);
		params.put("scheduleId", scheduleId);
		
		this.addTokenParam(params);
		
		String strReturn = executor.executeMethod(methodName,params);
		ResultDto<String> result;
		if(strReturn!=null){
			result = ResultDto.parse(strReturn,ResultDto.class);
			// The payload is not parsed: the caller gets the server's result string as it arrived.
			result.setReturnValue(result.getResultString());
		}else{
			result = new ResultDto<String>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}

	@Override
	/**
	 * 请求预约支付参数
	 */
	public ResultDto<String> getRegPayParams(String cardId, String regPointId,String seeNo, String payWay)
			throws NetworkException {
		String methodName = "GetRegPayParams";
		Map<String, Object> params = new HashMap<String, Object>();	
		params.put("cardId", cardId);
		params.put("regPointId", regPointId);
		params.put("seeNo", seeNo);
		
		// A payWay of "0" changes the server method to PayWithHospitalCard and leaves out the
		// payWay key. For example, payWay "2" calls GetRegPayParams with payWay=2. A null payWay
		// fails the "0" comparison without throwing, so it also goes to GetRegPayParams with a
		// null value.
		if("0".equals(payWay)){//如果是院内卡支付
			methodName = "PayWithHospitalCard";
		}else{
			params.put("payWay", payWay);
		}
		
		// The token is added after the branch, so both server methods receive it.
		this.addTokenParam(params);
		
		String strReturn = executor.executeMethod(methodName,params);
		ResultDto<String> result;
		if(strReturn!=null){
			result = ResultDto.parse(strReturn,ResultDto.class);
			result.setReturnValue(result.getResultString());
		}else{
			result = new ResultDto<String>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}
	
	@Override
	public ResultDto<String> getPayNotify(String orderId,
			String payResultCode, String payResult,String token) throws NetworkException {
		String methodName = "GtPayNotify";
		Map<String, Object> params = new HashMap<String, Object>();	
		// The order id and both payment result fields are sent together; the reply is returned
		// unparsed as a string.
		params.put("orderId", orderId);
		params.put("payResultCode", payResultCode);
		params.put("payResult", payResult);
		
		this.addTokenParam(params);
		
		String strReturn = executor.executeMethod(methodName,params);
		ResultDto<String> result;
		if(strReturn!=null){
			result = ResultDto.parse(strReturn,ResultDto.class);
			result.setReturnValue(result.getResultString());
		}else{
			result = new ResultDto<String>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}

	@Override
	public ResultDto<List<RegDocDto>> searchDoctorList(String keyword,String token)
			throws NetworkException {
		String methodName = "SearchDoctorList";
		Map<String, Object> params = new HashMap<String, Object>();	
		// The keyword is passed as typed, with no trimming or empty check, and goes through the
		// temporary-token path like the other doctor lookups.
		params.put("keyword", keyword);
		
		
		this.addTempTokenParam(params);
		
		String strReturn = executor.executeMethod(methodName,params);
		ResultDto<List<RegDocDto>> result;
		if(strReturn!=null){
			result = ResultDto.parse(strReturn,ResultDto.class);
			result.setReturnValue(RegDocDto.parseList(result.getResultString()));
		}else{
			result = new ResultDto<List<RegDocDto>>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}

	@Override
	public ResultDto<String> occupyDoctorSchedulePoint(String cardId,
			String depId, String docId,String regPointId,String token) throws NetworkException {
		String methodName = "OccupyRegPoint";
		Map<String, Object> params = new HashMap<String, Object>();	
		// Holding a doctor slot needs all four ids: card, department (key deptId), doctor and
		// registration point.
		params.put("cardId", cardId);
		params.put("deptId", depId);
		params.put("docId", docId);
		params.put("regPointId", regPointId);
		
		
		this.addTokenParam(params);
		
		String strReturn = executor.executeMethod(methodName, params);
		ResultDto<String> result;
		if(strReturn!=null){
			result = ResultDto.parse(strReturn,ResultDto.class);
			result.setReturnValue(result.getResultString());
		}else{
			result = new ResultDto<String>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}

	@Override
	/**
	 * 查询科室日期
	 */
	public ResultDto<List<DeptScheduleDto>> queryDeptSchedule(String depId,
			String token) throws NetworkException {
		Map<String, Object> params = new HashMap<String, Object>();	
		// The token argument is put under the key token first. addTokenParam then runs on the same
		// map, so if it writes that key too, its value replaces this one.
		params.put("depId", depId);
		params.put("token", token);
		
		this.addTokenParam(params);
		
		// The server method name is passed inline here instead of through a methodName local.
		String strReturn = executor.executeMethod("QueryDeptSchedule", params);
		ResultDto<List<DeptScheduleDto>> result;
		if(strReturn!=null){
			result = ResultDto.parse(strReturn,ResultDto.class);
			result.setReturnValue(DeptScheduleDto.parseList(result.getResultString()));
		}else{
			result = new ResultDto<List<DeptScheduleDto>>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}

	/**
	 * 退预约
	 */
	@Override
	public ResultDto<String> withdrawCloudClinic(String cardId, String regPointId, String visitUid, String token) throws NetworkException {
		String methodName = "WithdrawRegByHospitalCard";
		Map<String, Object> params = new HashMap<String, Object>();	
		// The same three keys as cancelCloudClinic; only the server method differs
		// (WithdrawRegByHospitalCard here, CancelReg there). The choice between them is made by
		// the caller.
		params.put("cardId", cardId);
		params.put("regPointId", regPointId);
		params.put("visitUid", visitUid);
		
		addTokenParam(params);
		
		String strReturn = executor.executeMethod(methodName, params);
		ResultDto<String> result;
		if(strReturn != null){
			result = ResultDto.parse(strReturn,ResultDto.class);
			result.setReturnValue(result.getResultString());
		}else{
			result = new ResultDto<String>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}
	
	@Override
	public ResultDto<String> cancelCloudClinic(String cardId, String regPointId, String visitUid, String token) throws NetworkException {
		// The fields are the same as in withdrawCloudClinic, but the server method is CancelReg.
		String methodName = "CancelReg";
		Map<String, Object> params = new HashMap<String, Object>();	
		params.put("cardId", cardId);
		params.put("regPointId", regPointId);
		params.put("visitUid", visitUid);
		
		addTokenParam(params);
		
		String strReturn = executor.executeMethod(methodName, params);
		ResultDto<String> result;
		if(strReturn != null){
			result = ResultDto.parse(strReturn, ResultDto.class);
			result.setReturnValue(result.getResultString());
		}else{
			result = new ResultDto<String>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}

	@Override
	public ResultDto<List<CloudClinicDto>> queryCloudClinicItemList(String token,
			String cardId, int state) throws NetworkException {
		String methodName = "QueryRegListNew";
		Map<String, Object> params = new HashMap<String, Object>();	
		params.put("cardId", cardId);
		// -1 means no status filter and sends an empty status string. Any other value is sent as
		// its decimal text, so state 3 becomes "3" and state 0 becomes "0".
		if(state != -1)
			params.put("status", ""+state);
		else
			params.put("status", "");
		
		// This call uses the regular token because it returns records tied to a card.
		addTokenParam(params);
		
		String strReturn = executor.executeMethod(methodName, params);
		ResultDto<List<CloudClinicDto>> result;
		if(strReturn != null){
			result = ResultDto.parse(strReturn, ResultDto.class);
			result.setReturnValue(CloudClinicDto.parseList(result.getResultString()));
		}else{
			result = new ResultDto<List<CloudClinicDto>>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}
	
	/**
	 * 预约检查
	 */
	@Override
	public ResultDto<List<SbHistoryDto>> appointMachine(String cardId, String scheduleId, String token) throws NetworkException{
		String methodName = "AppointMachine";
		Map<String, Object> params = new HashMap<String, Object>();	
		// Booking an examination sends the card and the chosen schedule id. The reply is parsed as
		// a list of SbHistoryDto, not as a single confirmation string.
		params.put("cardId", cardId);
		params.put("scheduleId", scheduleId);
		
		addTokenParam(params);
		
		String strReturn = executor.executeMethod(methodName, params);
		ResultDto<List<SbHistoryDto>> result;
		if(strReturn != null){
			result = ResultDto.parse(strReturn, ResultDto.class);
			result.setReturnValue(SbHistoryDto.parseList(result.getResultString()));
		}else{
			result = new ResultDto<List<SbHistoryDto>>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}
	
	/**
	 * 查询检查预约记录
	 */
	@Override
	public ResultDto<List<SbHistoryDto>> queryMachineAppointList(String cardId, String token) throws NetworkException{
		String methodName = "QueryAppointmentReqInspectionRecord";
		Map<String, Object> params = new HashMap<String, Object>();	
		// The card id goes under the key patientId here, while the other card-based calls use
		// cardId or cardNoId.
		params.put("patientId", cardId);
		
		addTokenParam(params);
		
		String strReturn = executor.executeMethod(methodName, params);
		ResultDto<List<SbHistoryDto>> result;
		if(strReturn != null){
			result = ResultDto.parse(strReturn, ResultDto.class);
			result.setReturnValue(SbHistoryDto.parseList(result.getResultString()));
		}else{
			result = new ResultDto<List<SbHistoryDto>>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}
	
	/**
	 * 退预约 检查
	 */
	@Override
	public ResultDto<List<SbHistoryDto>> withdrawMachineAppoint(String cardId, String appointId, String token) throws NetworkException{
		String methodName = "WithdrawMachineAppoint";
		Map<String, Object> params = new HashMap<String, Object>();	
		// The appointment to withdraw is named by appointId, which is sent together with the
		// owning card id.
		params.put("cardId", cardId);
		params.put("appointId", appointId);
		addTokenParam(params);
		String strReturn = executor.executeMethod(methodName, params);
		ResultDto<List<SbHistoryDto>> result;
		if(strReturn != null){
			result = ResultDto.parse(strReturn, ResultDto.class);
			// The reply is parsed as SbHistoryDto records, the same shape that appointMachine and
			// queryMachineAppointList return.
			result.setReturnValue(SbHistoryDto.parseList(result.getResultString()));
		}else{
			result = new ResultDto<List<SbHistoryDto>>();
			result.setRn(-1);
			result.setRd("访问服务器失败");
		}
		return result;
	}
}
