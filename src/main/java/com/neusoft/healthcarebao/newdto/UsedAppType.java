/*
 * Ties each client platform to a string code; codes don't follow declaration order, and WeiXin
 * takes "8".
 */
package com.neusoft.healthcarebao.newdto;

public enum  UsedAppType {
    Ios_Phone("0"),
    Android_Phone("1"),
    //微信
    WeiXin("8"),
    YiXin("2"),
    Android_Pad("3"),
    WeiboQQ("4"),
    WeiboSina("5"),
    Weibo163("6"),
    Other("7");
    public String value;
    UsedAppType(String value){
        this.value = value;
    }
}
