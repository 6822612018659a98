package com.neusoft.healthcarebao.UpompPay;

import android.app.Activity;
import android.util.Log;

import com.unionpay.UPPayAssistEx;

/**
 * 启动银联手机支付：把服务端给出的支付报文交给银联支付控件，支付结果回到调用页的 onActivityResult。
 */
public class Star_Upomp_Pay {

	/** 银联支付环境："00" 为正式环境 */
	private static final String MODE = "00";

	public void start_upomp_pay(Activity activity, String lanchPay) {
		Log.d(Upomp_Pay_Info.tag, "start upomp pay");
		// lanchPay goes to the control unchanged, and the two nulls leave its optional arguments
		// unset.
		UPPayAssistEx.startPay(activity, null, null, lanchPay, MODE);
	}
}
