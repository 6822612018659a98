/*
 * Wraps the doctor queries of the "Expert" controller. Each method builds a fresh parameter map,
 * adds a token through a base-class helper, and passes the method name and map to the shared
 * executor. It then turns the returned string into doctor DTOs. A null reply from the executor
 * becomes a null return, not an empty list, so callers must check for null. The hospital-wide
 * queries add the temporary token, and the two favourites queries add the account token. Only the
 * favourites list unwraps a ResultDto envelope before parsing; the other methods parse the raw
 * reply directly.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.DataLoadType;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.dto.ViewDoctorInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IDoctorService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医生服务
 * 
 */
public class DoctorService extends HttpServiceBase implements IDoctorService {
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            应用程序上下文
	 */
	public DoctorService(Context context) {
		super(context);
	}

	@Override
	protected String getControllerName() {
		// Every call in this class goes under this controller name, which HospitalManagerService
		// also returns.
		return "Expert";
	}

	/**
	 * 查询指定医院的所有医生
	 * 
	 * @param hospitalId
	 *            医院ID
	 * @return 医生列表
	 */
	public List<ViewDoctorInfoDto> getAllDoctors(String hospitalId)
			throws NetworkException {
		String methodName = "GetAllDoctors";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hospitalId", hospitalId);
		// Adds the temporary token, unlike the favourites queries below, which add the account
		// token.
		addTempTokenParam(params);
		String result = executor.executeMethod(methodName, params);

		// A null reply passes straight through as null, so parseList only ever sees a non-null
		// string.
		return result == null ? null : ViewDoctorInfoDto.parseList(result);
	}

	/**
	 * 查询指定医院的所有专家医生
	 * 
	 * @param hospitalId
	 *            医院id
	 * @param dataLoadType
	 *            数据加载模式
	 * @return
	 * @throws NetworkException
	 */
	@Override
	public List<ViewDoctorInfoDto> getAllMasterDoctors(String hospitalId,
			DataLoadType dataLoadType) throws NetworkException {
		String methodName = "GetAllMasterDoctors";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hospitalId", hospitalId);
		addTempTokenParam(params);
		// The base-class helper puts the entries for dataLoadType into the same map after the
		// token, so they travel in one request.
		addDataLoadTypeparams(params, dataLoadType);
		String result = executor.executeMethod(methodName, params);

		return result == null ? null : ViewDoctorInfoDto.parseList(result);
	}

	/**
	 * 搜索医生
	 */
	public List<ViewDoctorInfoDto> getDoctorsSearch(String hospitalId,
			String doctorName) throws NetworkException {
		String methodName = "GetDoctorsSearch";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hospitalId", hospitalId);
		params.put("doctorName", doctorName);
		addTempTokenParam(params);
		String result = executor.executeMethod(methodName, params);

		return result == null ? null : ViewDoctorInfoDto.parseList(result);
	}

	/**
	 * 搜索医生
	 */
	public List<ViewDoctorInfoDto> getMasterDoctorsSearch(String hospitalId,
			String doctorName) throws NetworkException {
		String methodName = "GetMasterDoctorsSearch";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hospitalId", hospitalId);
		params.put("doctorName", doctorName);
		// Index 0 and count 0 are fixed values here, so the caller has no way to page this search.
		params.put("index", 0);
		params.put("count", 0);
		addTempTokenParam(params);
		String result = executor.executeMethod(methodName, params);

		return result == null ? null : ViewDoctorInfoDto.parseList(result);
	}

	/**
	 * 获得指定用户的医生收藏列表
	 * 
	 * @param userId
	 *            用户ID
	 * @return 用户的医生收藏列表
	 */
	public List<ViewDoctorInfoDto> getDoctorCollectionList(String userId,
			String hospitalId) throws NetworkException {
		String methodName = "GetFavorites";
		Map<String, Object> params = new HashMap<String, Object>();
		// The userId argument is sent under the key accountRId, not userId.
		params.put("accountRId", userId);
		params.put("index", 0);
		params.put("count", 0);

		// Uses the account token rather than the temporary token that the hospital-wide queries
		// use.
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		List<ViewDoctorInfoDto> viewDoctorInfoDtoList = null;

		if (result != null) {
			// The reply is an envelope whose result string holds the doctor JSON, so parsing
			// happens in two steps. A null reply skips both steps and leaves the list null.
			ResultDto<String> resultDto = ResultDto.parse(result,
					ResultDto.class);
			viewDoctorInfoDtoList = ViewDoctorInfoDto.parseList(resultDto
					.getResultString());
		}

		return viewDoctorInfoDtoList;
	}

	@Override
	public List<ViewDoctorInfoDto> getDeptDoctor(String deptCode,
			String hospitalId) throws NetworkException {
		String methodName = "GetDeptDoctor";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("deptCode", deptCode);
		params.put("hospitalId", hospitalId);
		addTempTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		return result == null ? null : ViewDoctorInfoDto.parseList(result);
	}

	@Override
	public ViewDoctorInfoDto getDoctor(String id) throws NetworkException {
		String methodName = "GetItem";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		addTempTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		// GetItem returns one doctor, so parse is used here instead of parseList.
		return result == null ? null : ViewDoctorInfoDto.parse(result);
	}

	@Override
	public List<ViewDoctorInfoDto> getDoctorCollectionListAll(String userId)
			throws NetworkException {
		String methodName = "GetDoctorCollectionListAll";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		// Like GetFavorites, this favourites query is sent with the account token.
		addTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		return result == null ? null : ViewDoctorInfoDto.parseList(result);
	}

}
