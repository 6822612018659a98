/*
 * Client for the hospital registration server. Each method fills a parameter map or name-value
 * list and attaches a token through an inherited helper. It then sends a named server method
 * through the inherited executor and turns the JSON reply into DTOs. The methods before
 * getDepartment return plain values, lists or null; from getDepartment onward each answer comes
 * back in a ResultDto whose rn and rd fields carry the server status. When the executor gives no
 * reply, the first group mostly returns null or false, while the second group builds a ResultDto
 * with rn -1 and a fixed failure message. The class holds no fields of its own: executor, app and
 * context all come from HttpServiceBase.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.dto.AppointmentStateType;
import com.neusoft.healthcarebao.dto.ConfigDto;
import com.neusoft.healthcarebao.dto.DataLoadType;
import com.neusoft.healthcarebao.dto.DefaultResponse;
import com.neusoft.healthcarebao.dto.MetNuoOrderDto;
import com.neusoft.healthcarebao.dto.RegDoctorInfoDto;
import com.neusoft.healthcarebao.dto.RegListInfoDto;
import com.neusoft.healthcarebao.dto.RegPayDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.dto.ViewDeptInfoDto;
import com.neusoft.healthcarebao.dto.ViewDoctorInfoDto;
import com.neusoft.healthcarebao.newdto.PaymentReslutType;
import com.neusoft.healthcarebao.newdto.PaymentWayType;
import com.neusoft.healthcarebao.newdto.UsedAppType;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.zszl.dto.DeptScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.DocDto;
import com.neusoft.healthcarebao.zszl.dto.DocScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.RegDeptScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.RegDocDto;
import com.neusoft.healthcarebao.zszl.dto.RegHistoryDto;
import com.neusoft.healthcarebao.zszl.dto.RegInfoDto;
import com.neusoft.healthcarebao.zszl.dto.RegPointComDto;
import com.neusoft.healthcarebao.zszl.dto.RegPointDto;
import com.neusoft.healthcarebao.zszl.dto.RegisiterWayDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 挂号服务
 */
public class AppointmentRegistService extends HttpServiceBase implements
		IAppointmentRegistService {

	/**
	 * The context goes to HttpServiceBase and is reused when getReturnReason and getInternetPayDto
	 * each create a CommonService.
	 */
	public AppointmentRegistService(Context context) {
		super(context);
	}

	/**
	 * Fixed controller name supplied to HttpServiceBase through this override; it is the same for
	 * every call.
	 */
	@Override
	protected String getControllerName() {
		return "Register";
	}

	/**
	 * Uses executor.get with a NameValuePair list, not the map-based executeMethod used by most
	 * methods here, and parses the raw reply directly without a ResultDto envelope.
	 */
	@Override
	public List<ViewDeptInfoDto> getDepartmentByHospitalID(String hospitalID)
			throws NetworkException {
		String methodName = "GetDepartmentByHospitalID";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("hospitalID", hospitalID));
		// "init" is always sent here, so this call never asks for a refresh load.
		params.add(new BasicNameValuePair("load_data_type", "init"));
		addTokenParam(params);
		String result = executor.get(methodName, params);
		if (result == null) {
			return null;
		} else {
			return ViewDeptInfoDto.parseList(result);
		}

	}
	
	/**
	 * Returns null when there is no reply, otherwise a list of dates that stays empty or partial
	 * if the JSON cannot be read, because JSONException and ParseException are only printed.
	 */
	@Override
	public List<Date> getDoctorDateByDoctorID(String hisHospitalId,
			String departmentID, String doctorID,DataLoadType dataLoadType) throws NetworkException {
		String methodName = "GetDoctorOutpatientDate";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("departmentRid", departmentID);
		// accountRid is filled from app.getToken(), the same source used by the other schedule
		// queries in this class.
		params.put("accountRid", app.getToken());
		params.put("hDoctorId", doctorID);
		addTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object == null) {
			return null;
		} else {
			List<Date> list=new ArrayList<Date>();
			// The reply is an envelope whose result string holds a JSON array of objects, each
			// with a Date field given as epoch milliseconds in text form.
			ResultDto<String> resultDto = ResultDto.parse(object, ResultDto.class);
			try {
			JSONArray jsonArray=new JSONArray(resultDto.getResultString());
			for(int i=0;i<jsonArray.length();i++){
				String str=jsonArray.getJSONObject(i).getString("Date");
				// Formatting the milliseconds to minute precision and parsing them back drops
				// seconds and milliseconds. A value 90500 ms after a whole minute becomes a Date
				// 60000 ms after it, the start of the minute it falls in. Both steps use the same
				// default time zone, so no offset is added.
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.ENGLISH);
				// Long.parseLong throws NumberFormatException for non-numeric text, and neither
				// handler below catches it, so it leaves the method.
				String dateString=sdf.format(Long.parseLong(str));
				Date dt =sdf.parse(dateString);
				list.add(dt);
			}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return list;
		}
	}

	/**
	 * Same decoding as getDoctorDateByDoctorID, but the query covers the whole department, so no
	 * doctor id is sent.
	 */
	@Override
	public List<Date> getDateByDepartmentID(String hospitalId,
			String departmentID,DataLoadType dataLoadType) throws NetworkException {
		String methodName = "GetAllowedRegisterDateByDepartment";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("departmentRid", departmentID);
		params.put("accountRid", app.getToken());
		addTokenParam(params);
		String jsonResult = executor.executeMethod(methodName, params);
		if (jsonResult == null) {
			return null;
		} else {
			List<Date> list=new ArrayList<Date>();
			ResultDto<String> resultDto = ResultDto.parse(jsonResult, ResultDto.class);
			try {
				JSONArray jsonArray = new JSONArray(resultDto.getResultString());
				for(int i=0;i<jsonArray.length();i++){
					String str=jsonArray.getJSONObject(i).getString("Date");
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.ENGLISH);
					// Same minute-truncating round trip as in getDoctorDateByDoctorID, so every
					// returned Date has zero seconds.
					String dateString=sdf.format(Long.parseLong(str));
					Date dt =sdf.parse(dateString);
					list.add(dt);
				}
			}catch (JSONException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return list;
		}
	}

	@Override
	public List<ViewDoctorInfoDto> getDoctorByDepartmentIDAndDate(
			String departmentID, Date date) {
		return null;
	}

	/**
	 * The outpatient date is sent as epoch milliseconds from date.getTime(), so a null date throws
	 * NullPointerException before any request. The envelope's result string is parsed as a list of
	 * MetNuoOrderDto.
	 */
	@Override
	public List<MetNuoOrderDto> getDoctorTimeByDoctorIDAndDate(
			String hisHospitalId, String departmentID, String doctorID,
			Date date) throws NetworkException {
		String methodName = "GetDoctorScheduleRegisterResource";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountRid", app.getToken());
		params.put("hDoctorId", doctorID);
		params.put("departmentRid", departmentID);
		params.put("outpatientDate", date.getTime());
		addTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object == null) {
			return null;
		} else {
			ResultDto<String> resultDto = ResultDto.parse(object, ResultDto.class);
			return MetNuoOrderDto.parseList(resultDto.getResultString());
		}
	}

	/**
	 * No token parameter is added here. The reply is read as a plain integer: "1" or any positive
	 * number gives true, and "0" or null gives false. Non-numeric text makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	@Override
	public boolean setTakedDateTimeByDoctorID(String doctorID, String dateTime)
			throws NetworkException {
		String methodName = "SetTakedDateTimeByDoctorID";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("doctorID", doctorID);
		params.put("dateTime", dateTime);
		String object = executor.executeMethod(methodName, params);
		if (object != null && Integer.parseInt(object) > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Posts the whole appRecord as the request body through executor.postObject, with account,
	 * visit, department, doctor and client type as extra name-value pairs.
	 */
	@Override
	public String saveAppointmentInfo(RegPayDto appRecord)
			throws NetworkException {
		String methodName = "SaveRegister";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountRid", app.getToken()));
		params.add(new BasicNameValuePair("visitRid", appRecord.getVisitId()));
		params.add(new BasicNameValuePair("departmentRid", appRecord.getDeptCode()));
		params.add(new BasicNameValuePair("hDoctorId", appRecord.getDoctorCode()));
		// Tags the request as coming from the Android phone client through the UsedAppType
		// constant.
		params.add(new BasicNameValuePair("prType", UsedAppType.Android_Phone.value));
		addTokenParam(params);
		String result= executor.postObject(methodName, appRecord, params);
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		// Success and failure share one String return. A nonzero rn comes back as its decimal
		// text, so rn 16003 becomes "16003", while rn 0 returns the result string; callers must
		// tell the two apart by content.
		if(resultDto.getRn()!=0){
			return resultDto.getRn()+"";
		}else{
			return resultDto.getResultString();
		}
	
	}

	/**
	 * The enum value itself is put in the map, and no token is added. Only a reply of "true",
	 * ignoring case, gives true; a null reply gives false without parsing.
	 */
	@Override
	public boolean modifyAppointmenState(AppointmentStateType state)
			throws NetworkException {
		String methodName = "ModifyAppointmenState";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("state", state);
		String object = executor.executeMethod(methodName, params);
		if (object == null) {
			return false;
		}
		return Boolean.parseBoolean(object);
	}

	/**
	 * The same id is sent under both registerOrderId and orderId. As in saveAppointmentInfo, rn 0
	 * returns the result string and any other rn returns rn as text.
	 */
	@Override
	public String returnCost(String RegPayDtoID, String returnCostReasonID, String accountRid)
			throws NetworkException {
		String methodName = "RefundRegister";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("registerOrderId", RegPayDtoID);
		params.put("orderId", RegPayDtoID);
		params.put("reasonRId", returnCostReasonID);
		params.put("accountRid", accountRid);
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if(resultDto.getRn()==0){
			return resultDto.getResultString();
		}else{
			return resultDto.getRn()+"";
		}
	}

	@Override
	public String getCostByDoctorID(String doctorID) throws NetworkException {
		return null;
	}

	/**
	 * The payment result and payment way are fixed constants, success and the Alipay client; only
	 * the order id, isFist flag and cost come from the arguments. Returns the result string on rn
	 * 0 and null for any other rn.
	 */
	@Override
	public String payCost(String loginId, String payTypeId, String regPayOrderID,
			String metNuoOrderId,String isFist,String cost) throws NetworkException {
		String methodName = "PaymentSubsequentTreatment";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("registerOrderId", regPayOrderID);
		params.put("paymentReslut", PaymentReslutType.Success.value);
		params.put("paymentWay", PaymentWayType.AlipayClient.value);
		params.put("isFist", isFist);
		params.put("cost", cost);
		addTokenParam(params);
		String result= executor.executeMethod(methodName, params);
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if(resultDto.getRn()==0){
			return resultDto.getResultString();
		}else{
			return null;
		}
		
	}



	/**
	 * Three cases all give null: no reply, a nonzero rn, and an empty record list. A null return
	 * alone does not tell the caller which one happened.
	 */
	@Override
	public List<RegPayDto> getRegPayDtosByPatientUserID(String accountRid,DataLoadType dataLoadType)
			throws NetworkException {
		String methodName ="GetRegisterRecords";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountRid", accountRid);
		addTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object == null) {
			return null;
		} else {
			ResultDto<String> resultDto = ResultDto.parse(object, ResultDto.class);
			if(resultDto.getRn()==0){
				List<RegPayDto> list=RegPayDto.parseList(resultDto.getResultString());
				if(list.size()==0){
					return null;
				}else{
					return list;
				}
			}else{
				return null;
			}
			
		}
	}

	/**
	 * Returns the fixed success text without contacting the server, whatever orderID is passed.
	 */
	@Override
	public String getAppointmentRegistSuccessHintInfo(String orderID)
			throws NetworkException {
		return "挂号成功";
	}

	/**
	 * The raw reply is parsed directly as one RegPayDto, with no ResultDto envelope step.
	 */
	@Override
	public RegPayDto getRegPayDtoByID(String recordID)
			throws NetworkException {
		String methodName = "GetAppointmentRecordByID";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("recordID", recordID);
		params.put("load_data_type", "init");
		addTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object == null) {
			return null;
		} else {
			return RegPayDto.parse(object);
		}
	}

	/**
	 * A new CommonService is created on each call; the config type key selects the list of refund
	 * reasons.
	 */
	@Override
	public List<ConfigDto> getReturnReason() throws NetworkException {
		return new CommonService(context)
				.SelectByConfigType("register_return_reason");
	}

	/**
	 * Same lookup as getReturnReason, but with the payment-type key.
	 */
	@Override
	public List<ConfigDto> getInternetPayDto() throws NetworkException {
		return new CommonService(context)
				.SelectByConfigType("register_payment_type");
	}

	/**
	 * The envelope's result string is parsed with parseList2, and rn is not consulted before
	 * parsing.
	 */
	@Override
	public List<RegDoctorInfoDto> getRegDoctorByDepartmentID(
			String hospitalId, String departmentID) throws NetworkException {
		String methodName = "GetDoctorsByDepartment";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountRid", app.getToken());
		params.put("departmentRid", departmentID);
		addTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object == null) {
			return null;
		} else {
			ResultDto<String> resultDto = ResultDto.parse(object, ResultDto.class);
			return RegDoctorInfoDto.parseList2(resultDto.getResultString());
		}
	}

	@Override
	public List<ViewDoctorInfoDto> getDoctorByDepartmentID(String departmentID) {
		return null;
	}

	/**
	 * The registration date goes out as epoch milliseconds. A missing reply or any nonzero rn
	 * returns null, and rn 0 returns the parsed doctor list.
	 */
	@Override
	public List<RegDoctorInfoDto> getRegDoctorByDepartmentIDAndDate(
			String hisHospitalId, String departmentID, Date date)
			throws NetworkException {
		String methodName = "GetDoctorOutpatientByDepartment";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountRid", app.getToken());
		params.put("departmentRid", departmentID);
		params.put("hisHospitalId", hisHospitalId);
		params.put("regDate", date.getTime());
		addTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object == null) {
			return null;
		} else {
			ResultDto<String> resultDto = ResultDto.parse(object, ResultDto.class);
			if(resultDto.getRn()==0){
				return RegDoctorInfoDto.parseList2(resultDto.getResultString());
			}else{
				return null;
			}
		}
		
	}

	/**
	 * The schedule day sent to the server comes from the regDate string argument, and type is sent
	 * under the noonCode key.
	 */
	@Override
	public RegDoctorInfoDto getRegDoctorByCode(String hospitalId,
			String deptCode, Date date, String doctorCode, String type,String regDate)
			throws NetworkException {
		String methodName = "GetConfirmDoctorsSchedule";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountRid", app.getToken());
		params.put("departmentRid",deptCode);
		date.getTime();
		params.put("regDate",regDate);
		params.put("hDoctorId", doctorCode);
		params.put("noonCode",type);
		addTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object == null) {
			return null;
		} else {
			ResultDto<String> resultDto = ResultDto.parse(object, ResultDto.class);
			// Concatenating "" makes a null result string log as the text "null" instead of
			// passing null to Log.e.
			Log.e("json", resultDto.getResultString()+"");
			return RegDoctorInfoDto.parse(resultDto.getResultString());
			
		}
		
	}

	
	/**
	 * Null and empty replies both give false before parsing, and no token is added. The reply is
	 * trimmed so whitespace such as a trailing newline does not reach Integer.parseInt; any
	 * positive count, such as "2", gives true. The old id goes out under the key ordMetNuoOrderId.
	 */
	@Override
	public boolean setTakedDateTimeByMetNuoOrderId(
			String old_met_nuo_order_id,String new_met_nuo_order_id) throws NetworkException {
		String methodName = "SetTakedDateTimeByMetNuoOrderId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ordMetNuoOrderId", old_met_nuo_order_id);
		params.put("newMetNuoOrderId", new_met_nuo_order_id);
		String object = executor.executeMethod(methodName, params);
		if ( object == null ) {
			return false;
		}
		if(object.equals ("")){
			return false;
		}
		Integer integer = Integer.parseInt(object.trim ());
		if(integer>0){
			return true;
		}else{
			return false;
		}
		
	}

	/**
	 * Returns the executor's raw reply unchanged, null included; no token is added and nothing is
	 * parsed.
	 */
	@Override
	public String getAppointmenHintByLoginUserId(String loginUserId,
			int advanceHours) throws NetworkException {
		String methodName = "GetAppointmenHintByLoginUserId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("loginUserId", loginUserId);
		params.put("advanceHours", advanceHours);
		return executor.executeMethod(methodName, params);
	}

	/**
	 * No token is added, and the raw reply, not an envelope result string, is parsed as the
	 * department list.
	 */
	@Override
	public List<ViewDeptInfoDto> getDepartmentByBigDepartmentID(
			String hospitalID, String bigDepartmentID) throws NetworkException {
		String methodName = "GetDepartmentByBigDepartmentID";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hospitalID", hospitalID);
		params.put("bigDepartmentID", bigDepartmentID);
		params.put("load_data_type", "init");
		String object = executor.executeMethod(methodName, params);
		if (object == null) {
			return null;
		} else {
			return ViewDeptInfoDto.parseList(object);
		}
	}

	/**
	 * oldMetNuoOrderId is sent under the reasonRId key. Returns "1" when the result string reads
	 * "true" ignoring case; otherwise, including a null result string, it returns the server's rd
	 * message.
	 */
	@Override
	public String cancelAppointmentRegist(String orderId,
			String oldMetNuoOrderId) throws NetworkException {
		String methodName ="RefundClinicPay";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		params.put("reasonRId", oldMetNuoOrderId);
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		return Boolean.parseBoolean(resultDto.getResultString())?"1":resultDto.getRd();
	}

	/**
	 * Only rn 16003 is turned into its code text "16003". Every other rn, errors included, returns
	 * the result string, which callers receive as the payment info.
	 */
	@Override
	public String submitOrderAndGetTn(String orderId) throws NetworkException {
		String methodName = "GetPaymentInfo";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		params.put("accountRid", app.getToken());
		params.put("paymentWay", PaymentWayType.AlipayClient.value);
		addTokenParam(params);
		String result= executor.executeMethod(methodName, params);
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if(resultDto.getRn()==16003){
			return resultDto.getRn()+"";
		}else{
			return resultDto.getResultString();
		}
		
	}

	@Override
	public List<RegListInfoDto> getRegListInfo(String hospitalCode,String userId, DataLoadType dataLoadType)
			throws NetworkException {
		String methodName = "GetRegisterNavigate";
		Map<String, Object> params = new HashMap<String, Object>();
		// This key is spelled accountRId with a capital I, unlike the accountRid key the other
		// methods send.
		params.put("accountRId", app.getToken());
		addTokenParam(params);
		// Only init and refresh add a load_data_type entry, and any other constant adds nothing. A
		// null dataLoadType makes the switch throw NullPointerException.
		switch (dataLoadType) {
		case init:
			params.put("load_data_type", "init");
			break;
		case refresh:
				params.put("load_data_type", "refresh");
			break;
		}
		String object = executor.executeMethod(methodName, params);
		if (object == null) {
			return null;
		} else {
			// The raw reply is parsed directly as the list, without the ResultDto step.
			return RegListInfoDto.parseList(object);
		}
	}

	@Override
	public List<ViewDeptInfoDto> getDepartmentByDocotrId(String doctorId,
			String hospitalId, DataLoadType dataLoadType)
			throws NetworkException {
		String methodName = "GetRegDepartmentByCollentionDocotrIdHospitalId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("doctorId", doctorId);
		params.put("hospitalId", hospitalId);
		addTokenParam(params);
		// The load type is added by the inherited helper after the token, rather than through a
		// switch as in getRegListInfo.
		addDataLoadTypeparams(params, dataLoadType);
		String object = executor.executeMethod(methodName, params);
		if (object == null) {
			return null;
		} else {
			return ViewDeptInfoDto.parseList(object);
		}
	}

	/**
	 * Returns the envelope's result string whatever rn is, so a failure reply yields whatever
	 * result string the server put in it.
	 */
	@Override
	public String paymentSuccessSyncSubsequentTreatment(String orderId)
			throws NetworkException {
		String methodName = "PaymentSuccessSyncSubsequentTreatment";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		params.put("accountRid", app.getToken());
		params.put("paymentWay", PaymentWayType.AlipayClient.value);
		addTokenParam(params);
		String result= executor.executeMethod(methodName, params);
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		return resultDto.getResultString();
	}

	/*
	 * (non-Javadoc)
	 * @see com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService#getDepartment(java.lang.String)
	 */
	@Override
	public ResultDto<RegisiterWayDto> getDepartment(String hospitalID)
			throws NetworkException {
		// From here on, methods return the ResultDto envelope itself. This one uses
		// addTempTokenParam instead of addTokenParam and sends no other parameters.
		String methodName = "QueryRegisiterWayList";
		// Declared as a raw ResultDto so setReturnValue can take the parsed value and the method
		// can return it under its generic type through an unchecked conversion.
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		addTempTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			// The envelope is parsed first, then its result string is parsed into the typed value
			// and stored as the return value. Callers then read the status from rn and rd and the
			// data from the return value of one object.
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(RegisiterWayDto.parse(dto.getResultString()));
		} else {
			// With no reply, a local envelope with rn -1 and a fixed failure message is returned,
			// so callers always get a non-null object and can branch on rn alone.
			dto = new ResultDto<RegisiterWayDto>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	/**
	 * Same envelope pattern with the department id; the result string becomes a list of
	 * DeptScheduleDto.
	 */
	@Override
	public ResultDto<List<DeptScheduleDto>> queryDeptSchedule(String depId)
			throws NetworkException {
		String methodName = "QueryExpertDeptSchedule";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("depId", depId);
		addTempTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(DeptScheduleDto.parseList(dto.getResultString()));
			
		} else {
			dto = new ResultDto<List<DeptScheduleDto>>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	/* (non-Javadoc)
	 * @see com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService#queryOneDayDoctorList(java.lang.String, long)
	 */
	@Override
	public ResultDto<List<RegDocDto>> queryOneDayDoctorList(String depId,
			long date) throws NetworkException {
		
		// The day is passed as a long, which the envelope methods in this group take in place of a
		// Date, and it is sent unchanged under the date key.
		String methodName = "QueryOneDayDoctorList";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("depId", depId);
		params.put("date", date);
		addTempTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(RegDocDto.parseList(dto.getResultString()));
			
		} else {
			dto = new ResultDto<List<RegDocDto>>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	/**
	 * The server method name is sent exactly as spelled, with a lowercase first letter, together
	 * with the department, doctor and day.
	 */
	@Override
	public ResultDto<List<RegPointDto>> queryDocRegPoint(String depId,String docId,
			long date) throws NetworkException {
		
		String methodName = "queryDocRegPoint";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("depId", depId);
		params.put("date", date);
		params.put("docId", docId);
		addTempTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(RegPointDto.parseList(dto.getResultString()));
			
		} else {
			dto = new ResultDto<List<RegPointDto>>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}
	
	/**
	 * Same request as queryDocRegPoint, plus schemaId; the result is parsed with the same
	 * RegPointDto list parser.
	 */
	@Override
	public ResultDto<List<RegPointDto>> QueryDocRegPointBySchemaID(String depId,String docId, String schemaId,
			long date) throws NetworkException {
		
		String methodName = "QueryDocRegPointBySchemaID";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("depId", depId);
		params.put("date", date);
		params.put("docId", docId);
		params.put("schemaId", schemaId);
		addTempTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(RegPointDto.parseList(dto.getResultString()));
			
		} else {
			dto = new ResultDto<List<RegPointDto>>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	/* (non-Javadoc)
	 * @see com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService#occupyRegPoint(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public ResultDto<String> occupyRegPoint(String faimlyMemberId, String depId,
			String docId, String regPointId, String token,String timesCode) throws NetworkException {
		
		// faimlyMemberId goes out under the cardId key, and depId goes out under deptId, whereas
		// the query methods send depId. This call uses addTokenParam instead of the temp token
		// helper, and the result string is stored unchanged as the return value.
		String methodName = "OccupyRegPoint";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardId", faimlyMemberId);
		params.put("deptId", depId);
		params.put("docId", docId);
		params.put("regPointId", regPointId);
		params.put("timesCode", timesCode);
		addTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(dto.getResultString());
			
		} else {
			dto = new ResultDto<String>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	/* (non-Javadoc)
	 * @see com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService#queryDoctorList(java.lang.String)
	 */
	@Override
	public ResultDto<List<DocDto>> queryDoctorList(String depId)
			throws NetworkException {
		// The department's doctors are parsed with DocDto.parseList, the same parser used by
		// queryEntityItemList and searchDoctorList.
		String methodName = "QueryDoctorList";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("depId", depId);
		addTempTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(DocDto.parseList(dto.getResultString()));
			
		} else {
			dto = new ResultDto<List<DocDto>>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	/* (non-Javadoc)
	 * @see com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService#queryDoctorSchedule(java.lang.String, java.lang.String)
	 */
	@Override
	public ResultDto<List<DocScheduleDto>> queryDoctorSchedule(String depId,
			String docId) throws NetworkException {
		// Both the department and doctor ids are sent, and the result string becomes a list of
		// DocScheduleDto.
		String methodName = "QueryDoctorSchedule";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("depId", depId);
		params.put("docId", docId);
		addTempTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(DocScheduleDto.parseList(dto.getResultString()));
			
		} else {
			dto = new ResultDto<List<DocScheduleDto>>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	/* (non-Javadoc)
	 * @see com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService#queryRegDeptSchedule(java.lang.String)
	 */
	@Override
	public ResultDto<List<RegDeptScheduleDto>> queryRegDeptSchedule(
			String depId) throws NetworkException {
		
		// Department-level schedule for registration, parsed into RegDeptScheduleDto items.
		String methodName = "QueryRegDeptSchedule";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("depId", depId);
		addTempTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(RegDeptScheduleDto.parseList(dto.getResultString()));
			
		} else {
			dto = new ResultDto<List<RegDeptScheduleDto>>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	/* (non-Javadoc)
	 * @see com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService#queryDeptRegPoint(java.lang.String, long)
	 */
	@Override
	public ResultDto<List<RegPointDto>> queryDeptRegPoint(String depId,long date)
			throws NetworkException {
		// Registration points for a whole department on one day, parsed into the same RegPointDto
		// type as the per-doctor queries.
		String methodName = "QueryDeptRegPoint";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("depId", depId);
		params.put("date", date);
		addTempTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(RegPointDto.parseList(dto.getResultString()));
			
		} else {
			dto = new ResultDto<List<RegPointDto>>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
		
	}
	
	/* (non-Javadoc)
	 * @see com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService#queryDeptRegPointNew(java.lang.String, long)
	 */
	@Override
	public ResultDto<List<RegPointComDto>> queryDeptRegPointNew(String depId,long date)
			throws NetworkException {
		// Same parameters as queryDeptRegPoint, but it calls a different server method and parses
		// the result string into RegPointComDto items.
		String methodName = "QueryDeptRegPointNew";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("depId", depId);
		params.put("date", date);
		addTempTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(RegPointComDto.parseList(dto.getResultString()));
			
		} else {
			dto = new ResultDto<List<RegPointComDto>>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
		
	}
	/**
	 * The reply is read with Gson straight into DefaultResponse, not a ResultDto, so the status is
	 * in msgCode and msg instead of rn and rd.
	 */
	@Override
	public DefaultResponse CanReservation(long date)
			throws NetworkException {
		String methodName = "CanReservation";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("date", date);
		addTempTokenParam(params);
		DefaultResponse resultDto=null;
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			Gson g = new Gson(); 
		     resultDto = g.fromJson(object, DefaultResponse.class);
			
		} else {
			 // The no-reply code here is -99, not the -1 used by the ResultDto methods, so callers
			 // of this method must check for -99.
			 resultDto = new DefaultResponse();
			resultDto.setMsg("访问服务器失败");
			resultDto.setMsgCode(-99);
		}
		return resultDto;
		
	}

	/* (non-Javadoc)
	 * @see com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService#getPayRegNotify(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public ResultDto<String> getPayRegNotify(String orderId,
			String payResultCode, String payResult) throws NetworkException {
		// Sends the order id with the payment result code and text, and returns the envelope with
		// its result string as the return value.
		String methodName = "GetPayRegNotify";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		params.put("payResultCode", payResultCode);
		params.put("payResult", payResult);
		addTempTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(dto.getResultString());
			
		} else {
			dto = new ResultDto<String>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	/* (non-Javadoc)
	 * @see com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService#getRegPayParams(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public ResultDto<String> getRegPayParams(String cardId, String regPointId,
			String seeNo, String payWay) throws NetworkException {
		
		// The card, point and visit number are sent to both server methods; payWay only decides
		// which method is called.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardId", cardId);
		params.put("regPointId", regPointId);
		params.put("seeNo", seeNo);
		String methodName;
		// payWay 为 "0" 时用院内卡支付
		if("0".equals(payWay)){
			methodName="PayWithHospitalCard";
		} else{
			methodName = "GetRegPayParams";
			// payWay is sent only on this branch, so the hospital-card request never carries it.
			params.put("payWay", payWay);
		}
		ResultDto dto = null;
		// Added after the branch, so both server methods receive the token.
		addTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(dto.getResultString());
			
		} else {
			dto = new ResultDto<String>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	/* (non-Javadoc)
	 * @see com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService#queryRegList(java.lang.String)
	 */
	@Override
	public ResultDto<List<RegHistoryDto>> queryRegList(String token)
			throws NetworkException {
		// Sends only the token parameter and parses the result string as a list of RegHistoryDto.
		String methodName = "QueryAppoitmentList";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		addTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(RegHistoryDto.parseList(dto.getResultString()));
			
		} else {
			dto = new ResultDto<List<RegHistoryDto>>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	/* (non-Javadoc)
	 * @see com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService#queryRegInfo(java.lang.String)
	 */
	@Override
	public ResultDto<RegInfoDto> queryRegInfo(String orderId)
			throws NetworkException {
		// Parses the result string as a single RegInfoDto rather than a list.
		String methodName = "QueryRegInfo";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		addTempTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(RegInfoDto.parse(dto.getResultString()));
			
		} else {
			dto = new ResultDto<RegInfoDto>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	/* (non-Javadoc)
	 * @see com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService#withdrawReg(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public ResultDto<String> withdrawReg(String cardId, String regPointId,
			String visitUid, String token) throws NetworkException {
		// Sends the same three identifiers as cancelReg, but to the WithdrawReg server method.
		String methodName = "WithdrawReg";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardId", cardId);
		params.put("regPointId", regPointId);
		params.put("visitUid", visitUid);
		addTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(dto.getResultString());
			
		} else {
			dto = new ResultDto<String>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	/* (non-Javadoc)
	 * @see com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService#cancelReg(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public ResultDto<String> cancelReg(String cardId, String regPointId,
			String visitUid, String token) throws NetworkException {
		// Parameters match withdrawReg, but they go to the CancelReg server method; the result
		// string is returned unchanged as the value.
		String methodName = "CancelReg";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardId", cardId);
		params.put("visitUid", visitUid);
		params.put("regPointId", regPointId);
		addTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(dto.getResultString());
			
		} else {
			dto = new ResultDto<String>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	@Override
	public ResultDto<List<DocDto>> queryEntityItemList(String entityName)
			throws NetworkException {
		// The entity name selects which item list the server returns, and the items are read with
		// the DocDto list parser.
		String methodName = "QueryEntityItemList";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("entityName", entityName);
		addTempTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(DocDto.parseList(dto.getResultString()));
			
		} else {
			dto = new ResultDto<List<DocDto>>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	@Override
	public ResultDto<List<DocDto>> searchDoctorList(String docName)
			throws NetworkException {
		// The search text goes out under the name key, and matching doctors are read with the
		// DocDto list parser.
		String methodName = "SearchDocList";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", docName);
		addTempTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.getResultString();
			DocDto.parseList(dto.getResultString());
			dto.setReturnValue(DocDto.parseList(dto.getResultString()));
			
		} else {
			dto = new ResultDto<List<DocDto>>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}

	@Override
	public ResultDto<List<RegHistoryDto>> QueryOtherAppoitmentList(String token)
			throws NetworkException {
		// Same token-only request and RegHistoryDto parsing as queryRegList, sent to a different
		// server method.
		String methodName = "QueryOtherAppoitmentList";
		ResultDto dto = null;
		Map<String, Object> params = new HashMap<String, Object>();
		addTokenParam(params);
		String object = executor.executeMethod(methodName, params);
		if (object != null) {
			dto = ResultDto.parse(object, ResultDto.class);
			dto.setReturnValue(RegHistoryDto.parseList(dto.getResultString()));
			
		} else {
			dto = new ResultDto<List<RegHistoryDto>>();
			dto.setRn(-1);
			dto.setRd("访问服务器失败");
		}
		return dto;
	}
}
