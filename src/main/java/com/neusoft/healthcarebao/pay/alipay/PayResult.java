/*
 * Both constructors leave the fields null on null or empty input, so callers must handle a null
 * status.
 */
package com.neusoft.healthcarebao.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus（"9000" 成功，"8000" 确认中，其他失败）与 result。
 * 可由 PayTask.payV2 返回的 Map 构造，也可由旧接口返回的字符串
 * "resultStatus={9000};memo={...};result={...}" 构造。
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Parts are matched by prefix. resultStatus is tested first because "resultStatus" also
        // starts with "result", and reversing the checks would store the status in result. A memo
        // part matches neither check and is skipped.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            }
        }
    }

    /**
     * Returns the text between key={ and the last }, e.g. resultStatus={9000} gives 9000. It
     * returns null when the prefix is missing or no } follows it.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
