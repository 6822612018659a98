/*
 * Adds no fields, so a parsed reply exposes only what the base class reads.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

/**
 * 云诊室应答患者（ResponseCloudClinicPatient）的结果；调用方只解析它。
 */
public class ResponseCloudClinicDto extends DtoBase {

	public static ResponseCloudClinicDto parse(String jsonStr) {
		return parse(jsonStr, ResponseCloudClinicDto.class);
	}
}
