/*
 * Wraps the result map from the payment SDK by copying its resultStatus, result and memo entries
 * into fields.
 */
package com.neusoft.sysucc.app.patient.model;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2 返回的 Map：resultStatus / result / memo）
 * resultStatus 为 "9000" 表示支付成功。
 */
public class PayResult {
    private String resultStatus; // 结果状态码
    private String result; // 结果数据
    private String memo; // 描述信息

    public PayResult(Map<String, String> rawResult) {
        // A null map gives an object whose getters all return null, rather than throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
