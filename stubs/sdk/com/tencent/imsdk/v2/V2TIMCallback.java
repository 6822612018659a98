/* Stand-in for the Tencent IM SDK (its Android native libraries cannot load on a JVM): result callback. */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
