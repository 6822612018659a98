/*
 * Declares two hospital card calls: one returns recharge payment parameters for a card number,
 * amount and pay type as a string inside a ResultDto, the other a login-state string.
 */
package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;

public interface IHospitalCardService {
    /**
     * 获得医院卡充值交易信息内容
     *
     * @param cardNo
     * @param money
     * @return
     */
    public ResultDto<String> GetRechargePayParams(String cardNo, String money,
                                                  String payType) throws NetworkException;


    /**
     * 检测是否登陆
     *
     * @return (0未登录，1已登录)
     */
    String StarLog() throws NetworkException;
}
