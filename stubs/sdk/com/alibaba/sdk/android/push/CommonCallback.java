/* Stand-in for the Alibaba push SDK (com.alibaba.sdk.android.push, not served by any registry):
 * the callback of register(). */
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
