/*
 * Parses the payment client's result string by splitting on ';' and taking each known key's braced
 * value. Fields stay empty strings when the input is null or a key is missing, and toString
 * rebuilds the same format.
 */
package com.neusoft.healthcarebao.util;

/**
 * 支付宝客户端返回的结果串，形如 resultStatus={9000};memo={...};result={...}。
 */
public class Result {

    private String resultStatus = "";
    private String memo = "";
    private String result = "";

    public Result(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus has to be tested before result, because "resultStatus=..." also starts
            // with "result" and would otherwise land in the result field.
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = getValue(part, "memo");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            }
        }
    }

    /**
     * 取 key={value} 中的 value
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // lastIndexOf keeps inner braces: for "memo={a}b}" the value is "a}b", while a part with
        // no closing brace after the prefix yields "".
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }

    /**
     * 9000 表示支付成功
     */
    public String resultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
