/* Stand-in for the Tencent IM SDK (its Android native libraries cannot load on a JVM): a user's profile. */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String nickName;

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
