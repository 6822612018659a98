/*
 * Creates and checks SHA-1/RSA signatures over strings, with keys and signatures passed as Base64
 * text through Base64Codec. Public keys are decoded as X.509 SubjectPublicKeyInfo bytes and
 * private keys as PKCS#8 bytes. Each call builds its own KeyFactory and Signature, so calls share
 * no state. Every exception is printed and turned into false for the verify methods or null for
 * the sign methods.
 */
package com.neusoft.sysucc.app.patient.display.AppInfoUtil2;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaSigner {
    /**
     * The algorithm name the methods pass to Signature.getInstance: a SHA-1 digest with RSA PKCS#1
     * v1.5 signing.
     */
    public static final String SIGN_ALGORITHM = "SHA1WithRSA";

    public RsaSigner() {
    }

    public static boolean verify(String data, String sign, String encodedPublicKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] decodedPublicKey = Base64Codec.decode(encodedPublicKey);
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(decodedPublicKey));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(publicKey);
            // getBytes() uses the platform default charset. Data with non-ASCII characters
            // therefore verifies only if it was signed under the same charset; the WithCharset
            // variants name the charset explicitly.
            signature.update(data.getBytes());
            // Returns false for a mismatched signature. Through the catch, it also returns false
            // when the key, algorithm or input cannot be processed.
            return signature.verify(Base64Codec.decode(sign));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean verifyWithCharset(String data, String sign, String encodedPublicKey, String encode) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] decodedPublicKey = Base64Codec.decode(encodedPublicKey);
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(decodedPublicKey));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(publicKey);
            // An unknown charset name throws UnsupportedEncodingException, which the catch turns
            // into false.
            signature.update(data.getBytes(encode));
            return signature.verify(Base64Codec.decode(sign));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String sign(String data, String encodedPrivateKey) {
        try {
            PKCS8EncodedKeySpec keySpecPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(encodedPrivateKey));
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(keySpecPKCS8);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(privateKey);
            signature.update(data.getBytes());
            // The raw signature is as long as the RSA modulus and is returned as Base64 text.
            return Base64Codec.encode(signature.sign());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String signWithCharset(String data, String encodedPrivateKey, String encode) {
        try {
            PKCS8EncodedKeySpec keySpecPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(encodedPrivateKey));
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(keySpecPKCS8);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(privateKey);
            // Must use the same charset the verifier will pass to verifyWithCharset.
            signature.update(data.getBytes(encode));
            return Base64Codec.encode(signature.sign());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
