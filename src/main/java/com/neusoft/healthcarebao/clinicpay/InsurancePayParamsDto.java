package com.neusoft.healthcarebao.clinicpay;

/**
 * 医保支付参数（InsurancePayParamsResp 的 data；调用方不读其成员）。
 */
public class InsurancePayParamsDto {
}
