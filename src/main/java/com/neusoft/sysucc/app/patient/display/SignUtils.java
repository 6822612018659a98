/*
 * Signs request strings by passing them, together with a cached private key, to RsaSigner.sign.
 * The key is read from an asset on the first call and kept in a static field for the life of the
 * process.
 */
package com.neusoft.sysucc.app.patient.display;

import com.neusoft.sysucc.app.patient.MyApp;
import com.neusoft.sysucc.app.patient.display.AppInfoUtil2.RsaSigner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 接口请求签名：用应用私钥（assets/sign_key.pem，PKCS#8）对字符串做 SHA1WithRSA 签名，结果为 Base64。
 */
public class SignUtils {
    private static final String KEY_FILE = "sign_key.pem";

    /**
     * Holds the Base64 body of the key with the PEM marker lines removed. It stays null until a
     * read succeeds.
     */
    private static String privateKey;

    public static String sign(String data) {
        return RsaSigner.sign(data, getPrivateKey());
    }

    /**
     * 读取一次私钥并缓存，去掉 PEM 的首尾行，只留 Base64 内容。
     */
    private static synchronized String getPrivateKey() {
        // Because the method is synchronized, threads that call it for the first time at the same
        // moment read the asset only once.
        if (privateKey == null) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    MyApp.getAppContext().getAssets().open(KEY_FILE), StandardCharsets.US_ASCII))) {
                StringBuilder key = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines starting with five dashes are the BEGIN and END markers. All other
                    // lines are trimmed and joined with no separator.
                    if (!line.startsWith("-----")) {
                        key.append(line.trim());
                    }
                }
                privateKey = key.toString();
            } catch (IOException e) {
                // If the read fails, privateKey stays null, so this call returns null and the next
                // call tries the asset again.
                e.printStackTrace();
            }
        }
        return privateKey;
    }
}
