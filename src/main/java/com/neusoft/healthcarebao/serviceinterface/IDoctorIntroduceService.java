/*
 * Declares one call that fetches a doctor's introduction DTO for a given hospital and doctor id,
 * throwing NetworkException on failure.
 */
package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.DoctorInfoIntroduceDto;
import com.neusoft.healthcarebao.service.NetworkException;

public interface IDoctorIntroduceService {

	/**
	 * 医生个人简历
	 * 
	 * @param hostHospitalId
	 * @param doctorId
	 * @return 获取医生简历信息
	 */
	public DoctorInfoIntroduceDto getDoctorInfo(String hostHospitalId,
			String doctorId) throws NetworkException;
}
