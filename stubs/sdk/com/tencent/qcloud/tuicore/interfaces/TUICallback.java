/* Stand-in for Tencent TUICore (not served by any registry; it needs the IM SDK's native libraries): result callback. */
package com.tencent.qcloud.tuicore.interfaces;

public interface TUICallback {

    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
