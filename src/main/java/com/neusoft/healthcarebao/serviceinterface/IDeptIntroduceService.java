package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.DeptInfoIntroduceDto;
import com.neusoft.healthcarebao.service.NetworkException;

/**
 * Service interface for looking up a department's introduction within a hospital.
 */
public interface IDeptIntroduceService {
	
	/**
	 * @param hostHospitalId
	 * @param deptId
	 * @return 查询科室详细信息
	 * @throws NetworkException
	 */
	DeptInfoIntroduceDto getDeptInfo(String hostHospitalId, String deptId)
	throws NetworkException;

}
