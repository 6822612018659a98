/* Stand-in for the Tencent IM SDK (its Android native libraries cannot load on a JVM): custom message payload. */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] data;

    public V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
