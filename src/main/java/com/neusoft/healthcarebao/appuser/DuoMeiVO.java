/*
 * Has only a getter, so a parser fills code. A missing code reads as 0, the same as success.
 */
package com.neusoft.healthcarebao.appuser;

/**
 * 多媒体(DuoMei)接口的应答，code 为 0 表示成功（Gson 解析）。
 */
public class DuoMeiVO {
    private int code;

    public int getCode() {
        return code;
    }
}
