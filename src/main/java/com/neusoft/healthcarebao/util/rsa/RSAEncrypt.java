/*
 * Loads the signing private key from the app's assets as one Base64 string, the form that
 * RSASignature.sign takes.
 */
package com.neusoft.healthcarebao.util.rsa;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 读取签名私钥。
 */
public class RSAEncrypt {

    /** assets 中的私钥文件（PKCS#8，PEM） */
    private static final String PRIVATE_KEY_FILE = "rsa_private_key.pem";

    /**
     * 从 assets 读出私钥，去掉 PEM 的首尾行，返回 Base64 内容。
     */
    public static String loadPrivateKeyByFile(Context context) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(PRIVATE_KEY_FILE), StandardCharsets.US_ASCII));
        try {
            StringBuilder key = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Drops the "-----" BEGIN and END marker lines and joins the trimmed body lines,
                // because PEM wraps its Base64 body across several lines.
                if (!line.startsWith("-----")) {
                    key.append(line.trim());
                }
            }
            return key.toString();
        } finally {
            // Closing the reader also closes the asset stream, on success and on exception alike.
            reader.close();
        }
    }
}
