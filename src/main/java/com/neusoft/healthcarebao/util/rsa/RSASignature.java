/*
 * Thin wrapper that passes the content and key unchanged to RsaSigner.sign and returns its result.
 */
package com.neusoft.healthcarebao.util.rsa;

import com.neusoft.sysucc.app.patient.display.AppInfoUtil2.RsaSigner;

/**
 * RSA 签名：SHA1WithRSA，私钥为 PKCS#8 的 Base64，签名结果为 Base64（与新版的 RsaSigner 相同）。
 */
public class RSASignature {

    /**
     * 私钥无效时返回 null。
     */
    public static String sign(String content, String privateKey) {
        return RsaSigner.sign(content, privateKey);
    }
}
