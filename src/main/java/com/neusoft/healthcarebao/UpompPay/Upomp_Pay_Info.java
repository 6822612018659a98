package com.neusoft.healthcarebao.UpompPay;

/**
 * 银联手机支付的公共信息
 */
public class Upomp_Pay_Info {

	/** 日志标签 */
	public static String tag = "Upomp_Pay";
}
