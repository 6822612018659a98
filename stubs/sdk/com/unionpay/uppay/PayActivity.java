/* Stand-in for the UnionPay payment SDK's pay screen (com.unionpay, not served by any registry; a
 * payment service). It shows nothing: it finishes at once with the answer UPPayAssistEx put in
 * its intent as the result extra "pay_result" ("cancel" when none). Declared in the manifest. */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    public static final String EXTRA_ORDER_INFO = "com.unionpay.orderInfo";
    public static final String EXTRA_MODE = "com.unionpay.mode";
    public static final String EXTRA_ANSWER = "com.unionpay.answer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String answer = getIntent().getStringExtra(EXTRA_ANSWER);
        Intent result = new Intent();
        result.putExtra("pay_result", answer != null ? answer : "cancel");
        setResult(RESULT_OK, result);
        finish();
    }
}
