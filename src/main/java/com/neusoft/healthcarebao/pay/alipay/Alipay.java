/*
 * Runs an Alipay payment for a WXPayEntryActivity and reports the outcome back to it. Start calls
 * payV2 on a new thread because that SDK call blocks until the payment flow ends. The result map
 * is then posted to mHandler, whose handleMessage turns the status code into a ThirdCallback and a
 * toast. The handler binds to the looper of the thread that constructs Alipay, so build it on the
 * UI thread for the callback and toasts to run there.
 */
package com.neusoft.healthcarebao.pay.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;

import java.util.Map;

public class Alipay {

    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;

    @SuppressWarnings("unused")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The first argument is 1 only for status 9000; every other status passes
                        // 0 with its own message.
                        contextActivity.ThirdCallback(1, resultStatus, "支付成功");
                        ToastUtil.makeText(contextActivity, "支付成功").show();
                    } else {
                            // 8000 means the outcome is still being confirmed, so it is reported
                            // with 0 but a different message than a failure.
                            if (TextUtils.equals(resultStatus, "8000")) {
                                contextActivity.ThirdCallback(0, resultStatus, "支付结果确认中");
                                ToastUtil.makeText(contextActivity, "支付结果确认中").show();
                            } else {
                                // 其他值判断为支付失败
                                contextActivity.ThirdCallback(0, resultStatus, "支付失败");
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

    private WXPayEntryActivity contextActivity;

    public Alipay(WXPayEntryActivity context) {
        this.contextActivity = context;
    }

    public void Start(final String message) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(contextActivity);
                // Blocks this worker thread until the Alipay flow returns its result map, which is
                // why it cannot run on the UI thread.
                Map<String, String> result = alipay.payV2(message, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
