package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.GuidePatientItemDto;
import com.neusoft.healthcarebao.dto.GuideUserDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.List;

/**
 * 接诊通API
 */
public interface IDaoZenService {
	/**
	 * 用户接口查询
	 * 
	 * @param hospitalId
	 * @param userId
	 * @param patientId
	 * @return 用户导诊项目,返回空表示没有接诊通内容
	 */
	public List<GuideUserDto> getAllDaoZhenItem(String hospitalId,String userId,String patientId);
	
	/**
	 * Patient流程内容接口
	 * 
	 * @param hospitalId
	 * @param patientId
	 * @param itemId
	 * @return
	 * @throws NetworkException
	 */
	public List<GuidePatientItemDto> getPatientGuideItems(final String hospitalId,final String patientId,final String itemId) throws NetworkException;
	
}
