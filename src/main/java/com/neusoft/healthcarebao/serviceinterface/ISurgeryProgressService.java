/*
 * Declares a two-step surgery lookup in which the ID list from querySurgeryProgressList feeds
 * getSurgeryProgress one ID at a time. Both results come wrapped in a ResultDto, and both calls
 * may throw NetworkException.
 */
package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.zszl.dto.SurgeryDto;
import com.neusoft.healthcarebao.zszl.dto.SurgeryListDto;

import java.util.List;

public interface ISurgeryProgressService {
    /**
     * 根据患者id 查询出该患者下的全部手术id信息(仅id，给后面的查询手术详情提供参数)
     */
    public ResultDto<List<SurgeryListDto>> querySurgeryProgressList(String patientId) throws NetworkException;

    /**
     * 根手术id 查询出该手术详情
     */
    public ResultDto<SurgeryDto> getSurgeryProgress(String surOpId) throws NetworkException;
}
