/*
 * Fetches hospitals, single hospitals, and the sub-hospitals of a group from the "Hospital"
 * controller. Each query adds the temporary token and parses the reply into HospitalInfoDto
 * objects, returning null when there is no reply. The constructor swaps the app field for the
 * application context.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.dto.HospitalInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IHospitalService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医院服务
 * 
 */
public class HospitalService extends HttpServiceBase implements
		IHospitalService {
	private MyApp app = new MyApp();

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            应用程序上下文
	 */
	public HospitalService(Context context) {
		super(context);
		// This reads the context field set by super(context), so it must come after that call. The
		// cast needs the application object to be a MyApp.
		app = (MyApp) this.context.getApplicationContext();
	}

	@Override
	protected String getControllerName() {
		return "Hospital";
	}

	@Override
	public List<HospitalInfoDto> getAllHospitals() throws NetworkException {
		String methodName = "GetAllHospitals";
		Map<String, Object> params = new HashMap<String, Object>();
		addTempTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		return result == null ? null : HospitalInfoDto.parseList(result);
	}

	@Override
	public HospitalInfoDto getHospital(String id) throws NetworkException {
		String methodName = "GetHospital";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		addTempTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		// GetHospital returns one record, so parse is used instead of parseList.
		return result == null ? null : HospitalInfoDto.parse(result);
	}

	@Override
	public List<HospitalInfoDto> getHospitalSubList(String id) throws NetworkException {
		String methodName = "GetAllHospitalSub";
		Map<String, Object> params = new HashMap<String, Object>();
		// The id argument is sent under the key groupId, which selects the sub-hospitals of that
		// group.
		params.put("groupId", id);
		addTempTokenParam(params);
		String result = executor.executeMethod(methodName, params);
		return result == null ? null : HospitalInfoDto.parseList(result);
	}

	@Override
	public HospitalInfoDto getHospitalSub(String id) {
		return null;
	}

}
