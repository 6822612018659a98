/*
 * encrypt and decrypt share one string layout: a fresh random IV followed by the ciphertext,
 * Base64-encoded without line breaks. The key is rebuilt from BuildConfig.APPLICATION_ID on every
 * call, so a value only decrypts in a build with the same application id. Any failure in either
 * direction collapses to an empty string.
 */
package com.neusoft.sysucc.app.patient.display;

import android.text.TextUtils;
import android.util.Base64;

import com.neusoft.sysucc.app.patient.BuildConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 记住密码时保存的账号、密码的加解密。
 * AES/CBC/PKCS5Padding，密钥取应用包名的 SHA-256 前 16 字节；每次加密用随机 IV，
 * 结果为 Base64(IV + 密文)。
 */
public class CryptoUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    public static String encrypt(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return "";
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            // PKCS5 padding always adds 1 to 16 bytes. A 5-byte password gives 16 ciphertext
            // bytes, 32 with the IV, and 44 Base64 characters. A 16-byte one gives 32, 48 and 64.
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 空串或无法解密的内容返回空串。
     */
    public static String decrypt(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return "";
        }
        try {
            byte[] data = Base64.decode(encoded, Base64.NO_WRAP);
            // Anything not longer than the IV holds no ciphertext, so it is rejected before a
            // cipher is created.
            if (data.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(Arrays.copyOfRange(data, 0, IV_LENGTH)));
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong key and broken padding all end here and return "".
            e.printStackTrace();
            return "";
        }
    }

    private static SecretKeySpec key() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(BuildConfig.APPLICATION_ID.getBytes(StandardCharsets.UTF_8));
        // The first 16 digest bytes make an AES-128 key.
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
