package com.neusoft.healthcarebao.zszl.dto;

/**
 * 按证件号查到的医保卡信息（GetInsuranceCardInfoByIdNoResp 的 data；调用方不读其成员）。
 */
public class GetInsuranceCardInfoByIdNoDto {
}
