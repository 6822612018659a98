/*
 * Declares doctor queries: one doctor by id, a department's doctors, all of a hospital's doctors,
 * expert lists chosen by a DataLoadType, keyword searches, and a user's collected doctors. Every
 * method returns view DTOs and declares NetworkException, so callers must handle network failure.
 */
package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.DataLoadType;
import com.neusoft.healthcarebao.dto.ViewDoctorInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.List;

/**
 * 获取医生信息
 */
public interface IDoctorService {

	// 查询医生详细信息
	public ViewDoctorInfoDto getDoctor(String doctorId) throws NetworkException;

	// 查询所属科室的医生
	public List<ViewDoctorInfoDto> getDeptDoctor(String hospitalId,String deptId)
			throws NetworkException;

	// 获取所有的医生信息
	public List<ViewDoctorInfoDto> getAllDoctors(String hostHospitalId)
			throws NetworkException;

	// 获取专家号
	public List<ViewDoctorInfoDto> getAllMasterDoctors(String hostHospitalId,
			DataLoadType doctorMasterType) throws NetworkException;

	// 获取全部专家(name/title/spdesc包含搜昂关键词)
	public List<ViewDoctorInfoDto> getMasterDoctorsSearch(String hostHospitalId,
			String keyword) throws NetworkException;

	// 获取全部医生信息(包含搜昂关键词)
	public List<ViewDoctorInfoDto> getDoctorsSearch(String hostHospitalId,
			String keyword) throws NetworkException;

	/**
	 * 获取全院医生
	 * 
	 * @param hostHospitalId
	 *            医院编号
	 * @param userId
	 *            userid
	 * @return 只返回业务表中的数据
	 */
	public List<ViewDoctorInfoDto> getDoctorCollectionList(
			String hostHospitalId, String userId) throws NetworkException;

	/**
	 * Unlike getDoctorCollectionList, takes no hospital id, so the lookup is keyed by the user
	 * alone.
	 */
	public List<ViewDoctorInfoDto> getDoctorCollectionListAll(String userId)
			throws NetworkException;

}
