/*
 * Holds one static helper, MD5, which hashes a string's UTF-8 bytes into lowercase hex.
 */
package com.neusoft.healthcarebao;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 接口签名用的摘要：sig = MD5(token + timeStamp)。
 */
public class EncryptAndDecrypt {

    /**
     * 字符串（UTF-8）的 MD5，32 位小写十六进制。
     */
    public static String MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // & 0xff turns a signed byte into 0 to 255 and %02x pads it, so -1 gives ff and 10
                // gives 0a: two characters per byte, 32 in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
