/* Stand-in for the UnionPay payment SDK (com.unionpay, not served by any registry; a payment
 * service). No payment is made: the pay screen (PayActivity) answers at once with the result
 * extra "pay_result", which is "cancel" (unpaid) unless a test set another answer beforehand with
 * setTestResult. */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    /** Request code of the pay screen started for a result. */
    private static final int PAY_REQUEST_CODE = 10;

    private static String testResult;

    /**
     * Tests only: the "pay_result" the next payment answers ("success", "fail" or "cancel"); it is
     * used by one payment, after which payments answer "cancel" again.
     */
    public static synchronized void setTestResult(String result) {
        testResult = result;
    }

    public static void startPayByJAR(Activity activity, Class<?> payActivityClass, String spId,
                                     String sysProvider, String orderInfo, String mode) {
        activity.startActivityForResult(payIntent(activity, payActivityClass, orderInfo, mode), PAY_REQUEST_CODE);
    }

    /** Returns 0: the pay screen was started. Only an Activity receives the result. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = payIntent(context, PayActivity.class, orderInfo, mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, PAY_REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return 0;
    }

    private static Intent payIntent(Context context, Class<?> payActivityClass, String orderInfo, String mode) {
        Intent intent = new Intent(context, payActivityClass);
        intent.putExtra(PayActivity.EXTRA_ORDER_INFO, orderInfo);
        intent.putExtra(PayActivity.EXTRA_MODE, mode);
        intent.putExtra(PayActivity.EXTRA_ANSWER, takeTestResult());
        return intent;
    }

    private static synchronized String takeTestResult() {
        String result = testResult != null ? testResult : "cancel";
        testResult = null;
        return result;
    }
}
