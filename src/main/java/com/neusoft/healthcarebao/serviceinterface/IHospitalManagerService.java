/*
 * Declares hospital directory lookups that each wrap a list in a ResultDto and may throw
 * NetworkException. They cover doctors filtered by login user, department and search text, doctors
 * found by a search key alone, the departments of one hospital code, and help-center entries.
 * GetHelp is the only one that takes no arguments, and GetDoctors is the only one that takes three
 * arguments.
 */
package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.DeptInfoIntroduceDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.dto.ViewDoctorInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.zszl.dto.HelpDto;

import java.util.List;

public interface IHospitalManagerService {

	/**
	 * 根据科室获取科室医生信息（本地）
	 * 
	 * @param loginUserId
	 * @param searchStr
	 * @return
	 */
	public ResultDto<List<ViewDoctorInfoDto>> GetDoctors(String loginUserId,
			String deptId, String searchStr) throws NetworkException;

	/**
	 * 根据关键字获取科室医生信息（公共）
	 * 
	 * @param searchStr
	 * @return
	 */
	public ResultDto<List<ViewDoctorInfoDto>> GetDoctorBySearchKey(
			String searchStr) throws NetworkException;

	/**
	 * 获取科室信息（公共）
	 * 
	 * @param hospitalCode
	 * @return
	 */
	public ResultDto<List<DeptInfoIntroduceDto>> GetDepartments(
			String hospitalCode) throws NetworkException;

	/**
	 * 获得帮助中心内容
	 * 
	 * @return
	 */
	public ResultDto<List<HelpDto>> GetHelp() throws NetworkException;

}
