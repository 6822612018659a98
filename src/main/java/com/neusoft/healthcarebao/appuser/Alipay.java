/*
 * Runs an Alipay payment for an order string and reports the outcome to the WXPayEntryActivity
 * given at construction. Start runs the SDK's payV2 on a new thread and posts the result map to
 * mHandler. The handler reads resultStatus, calls the activity's ThirdCallback with a flag, the
 * status and a message, and then shows a toast.
 */
package com.neusoft.healthcarebao.appuser;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.neusoft.healthcarebao.pay.alipay.PayResult;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;

import java.util.Map;

public class Alipay {

	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	private WXPayEntryActivity contextActivity;
	public Alipay(WXPayEntryActivity activity)
	{
		contextActivity=activity;
	}
	public void Start(final String message)
	{
		// 开启一个子线程进行支付
		final Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(contextActivity);
				// payV2 runs here on the worker thread, and its result map is carried to the
				// handler as msg.obj under SDK_PAY_FLAG.
				Map<String, String> result = alipay.payV2(message, true);
				// 支付结果：result
				Message msg= new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs Alipay. The object
	 * must therefore be created on the main thread so that ThirdCallback and the toasts run there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// payV2 returns a Map, which PayResult reads.
				@SuppressWarnings("unchecked")
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				
				/**
				 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
				 */
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					// Only status 9000 passes 1 to ThirdCallback. Status 8000 (still confirming)
					// and every other status, a user cancel included, pass 0, so the callee tells
					// pending apart from failed by the status string.
					contextActivity.ThirdCallback(1,resultStatus, "支付成功");
					ToastUtil.makeText(contextActivity, "支付成功").show();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						contextActivity.ThirdCallback(0,resultStatus, "支付结果确认中");
						ToastUtil.makeText(contextActivity, "支付结果确认中").show();

					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						contextActivity.ThirdCallback(0,resultStatus, "支付失败");
						ToastUtil.makeText(contextActivity, "支付失败").show();
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(contextActivity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		}
	};
}
