package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.AreaThingsDto;
import com.neusoft.healthcarebao.dto.HospitalAreainfoDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.List;

/**
 * 
 * 院内服务和区域展示服务API
 * 
 */
public interface IAreaShowService {
	
	/**
	 * 得到所有区域信息
	 * 
	 * @return
	 */
	public List<HospitalAreainfoDto> getAllAreaInfos(String hostHospitalId) throws NetworkException;
	
	/**
	 * 得到所有服务信息
	 * 
	 * @return
	 */
	public List<AreaThingsDto> getAllThingsInfo(String hostHospitalId) throws NetworkException;
	
	/**
	 * @param areaId
	 * 
	 * @return 得到Id对应的区域信息
	 */
	public HospitalAreainfoDto getAreaInfo(String hostHospitalId,String areaId) throws NetworkException;
	
	/**
	 * 根据类型获得所有区域信息
	 * 
	 * @return
	 */
	public List<HospitalAreainfoDto> getAreaInfosByType(String hostHospitalId,String areaType) throws NetworkException;
	
	/**
	 * 搜索区域信息
	 * 
	 * @return
	 */
	public List<HospitalAreainfoDto> getAreaInfosSearch(String hostHospitalId,String keyWord) throws NetworkException;
}
