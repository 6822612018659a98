package com.neusoft.healthcarebao.cloudclinic.dto;

/**
 * 云诊室处方项目（QueryCloudPrescriptionItemListResponse 的元素；无人读取其成员）。
 */
public class QueryCloudPrescriptionItemListVO {
}
