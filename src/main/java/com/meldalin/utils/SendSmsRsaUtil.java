/*
 * Encrypts a string with an embedded RSA public key and returns base64 text for sending with an
 * SMS code request. The key text is the base64 form of an X.509 encoded key. It is decoded and
 * rebuilt into a PublicKey on every call.
 */
package com.meldalin.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 发送短信验证码时的签名：用服务端公钥 RSA 加密手机号
 */
public class SendSmsRsaUtil {

    // 服务端公钥（X.509，base64）；私钥只在服务端
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDkZdrlVjc0HSMOu0w4O6mc4+S1kIrfCOX8jEZrMaFRw4Vc+5Aqui+q5j09lFeC5J2AqDvYdHj0p43Y6L7veFQaOpWnsHDHXstvMmolq6gsySv7cPSAdDq/M7S4EMhciztzYcvIALKnsPO31RaZZKKOkg9DdGvHsEiwLgoVAh+WNwIDAQAB";

    /**
     * RSA/ECB/PKCS1Padding 加密，结果为不换行的 base64 文本
     */
    public static String encryptByPublicKey(String data) throws Exception {
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 padding is randomised, so the same input gives different output on each
        // call; input longer than the key size in bytes minus 11 makes doFinal throw.
        byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
