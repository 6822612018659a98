package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.MessageDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.List;

/**
 * 请忽使用此接口，旧的服务接口
 */

public interface IAppService {
	/**
	 * 通过ID账号获取AccessToken
	 * 
	 * @param customerId
	 * @param customerSecret
	 * @param iphoneBacodeData
	 * @return
	 */
	public String getAccessToken(String customerId, String customerSecret,
			String iphoneBacodeData) throws NetworkException;

	/**
	 * 开启日志登录
	 * 
	 * @return
	 */
	public String StarLog() throws NetworkException;

	/**
	 * 查询预处理的消息
	 * 
	 * @param userId
	 * @param CustomerType
	 *            获取的来源
	 * @param bfn
	 *            处理类型
	 * @param dt
	 *            处理时间
	 * @return
	 */
	List<MessageDto> QueryMessages(String userId, String CustomerType,
			String bfn, String dt) throws NetworkException;
}
