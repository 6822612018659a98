package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.zszl.dto.PacsLisReportDto;

import java.util.List;

/**
 * 检查检验报告服务
 */
public interface IPacsLisReportService {

    /**
     * 报告列表查询
     *
     * @param userid
     * @return
     * @throws NetworkException
     */
    public ResultDto<List<PacsLisReportDto>> queryReportListNew(String userid) throws NetworkException;

    /**
     * 检验报告接口查询
     *
     * @param userId
     * @return
     */
    public ResultDto<List<PacsLisReportDto>> queryCheckList(String userId) throws NetworkException;


}
