package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.zszl.dto.WaitingInfoDto;

import java.util.List;

/**
 * [门诊候诊]<br>
 * <p>
 */
public interface IWaitingService {
    /**
     * [获取候诊信息]<br>
     * <p>
     * @param cardNoId - 就诊卡
     * @return ResultDto<List < WaitingInfoDto>>
     * @throws NetworkException
     */
    ResultDto<List<WaitingInfoDto>> getWaitingInfo(String cardNoId) throws NetworkException;
}
