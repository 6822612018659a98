/*
 * Declares department lookups: list all of a hospital's departments, filter them by name, or fetch
 * one by its id alone. Each returns view DTOs and may throw NetworkException.
 */
package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.ViewDeptInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.List;

public interface IDeptService {
	// 获取全部科室信息
	List<ViewDeptInfoDto> getAllDepts(String hostHospitalId)
	throws NetworkException;
	// 根据条件查询科室信息
	List<ViewDeptInfoDto> getDeptsByName(String hostHospitalId, String deptName)
		throws NetworkException;
	// 根据科室编号ViewDeptInfoDto.getId()获取到科室信息
	ViewDeptInfoDto getDept(String deptId) throws NetworkException;
}
