package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.OutpatientRegisterDto;
import com.neusoft.healthcarebao.service.NetworkException;

/**
 * 门诊缴费接口 FinOprRegisterService
 * */
public interface IFinOprRegisterService {
	
	/**
	 * 根据身份证信息获取用户门诊缴费信息
	 * @param psnNum
	 * @return OutpatientRegisterDto
	 * */
	OutpatientRegisterDto getFinOprRegisterByPatientId(String psnNum)throws NetworkException;

}
