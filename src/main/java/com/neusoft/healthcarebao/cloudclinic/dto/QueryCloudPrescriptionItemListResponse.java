/*
 * Holds the cloud clinic prescription item list as data, on top of what BaseVO carries. data is
 * public, so it can be set directly or through setData.
 */
package com.neusoft.healthcarebao.cloudclinic.dto;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.List;

/**
 * @see 获取云诊室中处方（药、检验、检查、卫材）增加基础信息接口(Ⅱ)返回数据
 */
public class QueryCloudPrescriptionItemListResponse extends BaseVO {
    public List<QueryCloudPrescriptionItemListVO> data;

    public List<QueryCloudPrescriptionItemListVO> getData() {
        return data;
    }

    public void setData(List<QueryCloudPrescriptionItemListVO> data) {
        this.data = data;
    }
}
